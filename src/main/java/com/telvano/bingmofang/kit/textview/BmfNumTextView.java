/*
 * An AppCompat text view whose three constructors each call init to apply FontsUtil's number face,
 * which is loaded from the HelveticaBd asset.
 */
package com.telvano.bingmofang.kit.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.telvano.bingmofang.kit.utils.FontsUtil;

public class BmfNumTextView extends AppCompatTextView {
    public BmfNumTextView(@NonNull Context context) {
        super(context);
        init();
    }

    public BmfNumTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BmfNumTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // This comes after super has read the attributes, so this face wins over any layout font.
        // All instances share the single number Typeface stored statically in FontsUtil.
        setTypeface(FontsUtil.getInstance(getContext()).getNumTypeface());
    }
}
