package com.telvano.bingmofang;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Entry point for image loading, e.g.
 * {@code GlideApp.with(this).load(url).centerCrop().transition(DrawableTransitionOptions.withCrossFade()).into(view)}.
 * Each overload hands over to Glide.with, so requests follow the lifecycle of the given
 * activity or fragment (a plain Context ties them to the application).
 */
public final class GlideApp {

    private GlideApp() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(Activity activity) {
        if (activity instanceof FragmentActivity) {
            return Glide.with((FragmentActivity) activity);
        }
        return Glide.with((Context) activity);
    }

    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }
}
