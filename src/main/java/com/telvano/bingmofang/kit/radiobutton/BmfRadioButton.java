/*
 * An AppCompat radio button whose three constructors each finish with init, giving every instance
 * the same medium typeface that BmfEditText and BmfTextView use.
 */
package com.telvano.bingmofang.kit.radiobutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.telvano.bingmofang.kit.utils.FontsUtil;

public class BmfRadioButton extends AppCompatRadioButton {
    public BmfRadioButton(@NonNull Context context) {
        super(context);
        init();
    }

    public BmfRadioButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BmfRadioButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // This is set after super has read the attributes, so it overrides any font named in the
        // layout. The face is loaded once and shared across widgets rather than read per view.
        setTypeface(FontsUtil.getInstance(getContext()).getTypeface());
    }
}
