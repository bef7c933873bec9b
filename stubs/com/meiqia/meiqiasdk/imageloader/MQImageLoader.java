// Stand-in for the Meiqia SDK's MQImageLoader: the image-loader contract the app implements (no chat UI uses it here).
package com.meiqia.meiqiasdk.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public abstract class MQImageLoader {

    public abstract void displayImage(Activity activity, ImageView imageView, String path, int loadingResId,
                                      int failResId, int width, int height, MQDisplayImageListener displayImageListener);

    public abstract void downloadImage(Context context, String path, MQDownloadImageListener downloadImageListener);

    /** A bare absolute file path becomes a file:// URI; anything else (http, content, ...) is returned as is. */
    protected String getPath(String path) {
        if (path == null) {
            return "";
        }
        if (path.startsWith("/")) {
            return "file://" + path;
        }
        return path;
    }

    public interface MQDisplayImageListener {
        void onSuccess(View view, String path);
    }

    public interface MQDownloadImageListener {
        void onSuccess(String path, Bitmap bitmap);

        void onFailed(String path);
    }
}
