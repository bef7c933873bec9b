/*
 * An AppCompat text view whose three constructors each call init to apply the bold face from
 * FontsUtil, loaded from the PingFangBold asset.
 */
package com.telvano.bingmofang.kit.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.telvano.bingmofang.kit.utils.FontsUtil;

public class BmfBoldTextView extends AppCompatTextView {
    public BmfBoldTextView(@NonNull Context context) {
        super(context);
        init();
    }

    public BmfBoldTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BmfBoldTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // This is applied after super processes the attributes, so a fontFamily given in XML is
        // replaced. Every instance shares the one bold Typeface object kept in a FontsUtil static
        // field.
        setTypeface(FontsUtil.getInstance(getContext()).getBoldTypeface());
    }
}
