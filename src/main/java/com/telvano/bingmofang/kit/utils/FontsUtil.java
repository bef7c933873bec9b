/*
 * Loads four font faces from the app's assets and shares them through one lazily created instance,
 * which the Bmf widgets query in their constructors. The constructor fills static fields for all
 * four faces. Each getter returns its field and rebuilds the face from the held context only when
 * that field is null. The two span getters wrap the char or number face in a new CTypefaceSpan.
 */
package com.telvano.bingmofang.kit.utils;

import android.content.Context;
import android.graphics.Typeface;

public class FontsUtil {
    /**
     * Used only by the getters, when one of them has to reload a face whose static field is null.
     */
    private Context mContext;
    private static Typeface numTypeface;
    private static Typeface charTypeface;
    private static Typeface typeface;
    private static Typeface boldTypeface;
    public static FontsUtil fontsUtil;

    public FontsUtil(Context context)
    {
        this.mContext = context;
        // Every construction reassigns these static fields, so building another instance directly
        // replaces the faces seen through all instances, the singleton included. numTypeface and
        // charTypeface come from the same asset file but are separate Typeface objects.
        numTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaBd.ttf");
        charTypeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/HelveticaBd.ttf");
        typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/PingFangMedium.ttf");
        boldTypeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/PingFangBold.ttf");
    }

    /**
     * Only the first call's application context is kept. Later calls return the same instance and ignore their
     * context argument.
     */
    public static FontsUtil getInstance(Context context){
        if(fontsUtil == null){
            // Keeping the application context instead of the caller's stops this static reference
            // from holding on to an Activity.
            fontsUtil = new FontsUtil(context.getApplicationContext());
            return fontsUtil;
        }
        else{
            return fontsUtil;
        }
    }

    public CTypefaceSpan getCharTypefaceSpan(){
        // Each call builds a new span object around the shared char face.
        return new CTypefaceSpan(charTypeface);
    }

    public CTypefaceSpan getNumTypefaceSpan(){
        return new CTypefaceSpan(numTypeface);
    }


    public Typeface getTypeface(){
        if(typeface == null){
            // This reload relies on mContext, which the constructor always sets before any getter
            // can run.
            typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/PingFangMedium.ttf");

        }

        return typeface;
    }

    public Typeface getBoldTypeface(){
        if(boldTypeface == null){
            boldTypeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/PingFangBold.ttf");

        }

        return boldTypeface;
    }

    public Typeface getNumTypeface(){
        if(numTypeface == null){
            numTypeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/HelveticaBd.ttf");

        }

        return numTypeface;
    }
}
