/*
 * A compat button that applies one shared typeface in all three constructors, so it looks the same
 * whether built in code or inflated from XML.
 */
package com.telvano.bingmofang.kit.button;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.telvano.bingmofang.kit.utils.FontsUtil;

public class BmfButton extends AppCompatButton {

    public BmfButton(Context context) {
        super(context);
        init();
    }

    public BmfButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BmfButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Runs after the superclass constructor, so it overrides any typeface set through XML
     * attributes or styles.
     */
    private void init(){
        // 实现字体
        Typeface font = FontsUtil.getInstance(getContext()).getTypeface();
        this.setTypeface(font);
    }
}
