/*
 * Image loader for the Meiqia chat SDK that carries out its display and download requests with
 * Glide. Both methods first pass the URL through the inherited getPath and report that path, not
 * the raw URL, to the SDK's listeners.
 */
package com.telvano.bingmofang;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.meiqia.meiqiasdk.imageloader.MQImageLoader;
import com.meiqia.meiqiasdk.util.MQUtils;

public class MQGlideImageLoader4 extends MQImageLoader {
    @Override
    public void displayImage(Activity activity, final ImageView imageView, String url, int loadingResId, int failResId, int width, int height, final MQDisplayImageListener displayImageListener) {
        final String finalUrl = getPath(url);
        // Placeholder, error image and size come from the SDK; returning false from both callbacks
        // lets Glide still put the image or error drawable into the view, and a failure is not
        // reported to displayImageListener.
        Glide.with(activity).load(finalUrl).apply(new RequestOptions().placeholder(loadingResId).error(failResId)
                .override(width, height)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (displayImageListener != null) {
                    displayImageListener.onSuccess(imageView, finalUrl);
                }
                return false;
            }

            @Override
            public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // do nothing
                return false;
            }
        }).into(imageView);
    }

    @Override
    public void downloadImage(Context context, String url, final MQDownloadImageListener downloadImageListener) {
        final String finalUrl = getPath(url);
        // The application context keeps the load from being tied to one activity's lifecycle, and
        // the no-argument target receives the image at its original size before it is converted to
        // a bitmap for the listener.
        Glide.with(context.getApplicationContext()).load(finalUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if (downloadImageListener != null) {
                    downloadImageListener.onSuccess(finalUrl, MQUtils.drawableToBitmap(resource));
                }
            }

            @Override
            public void onLoadFailed(@androidx.annotation.Nullable Drawable errorDrawable) {
                if (downloadImageListener != null) {
                    downloadImageListener.onFailed(finalUrl);
                }
            }
        });
    }
}
