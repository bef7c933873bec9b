// Stand-in for the chart library's ComponentBase: the enabled flag and text style shared by chart parts.
package com.telvano.bingmofangchart.components;

import android.graphics.Color;
import android.graphics.Typeface;

public abstract class ComponentBase {

    protected boolean enabled = true;
    protected int textColor = Color.BLACK;
    protected float textSize = 10f;
    protected Typeface typeface;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isEnabled() { return enabled; }
    public void setTextColor(int color) { textColor = color; }
    public int getTextColor() { return textColor; }

    /** Kept as given (no dp conversion). */
    public void setTextSize(float size) { textSize = size; }
    public float getTextSize() { return textSize; }
    public void setTypeface(Typeface tf) { typeface = tf; }
    public Typeface getTypeface() { return typeface; }
}
