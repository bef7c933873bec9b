/*
 * An AppCompat text view whose three constructors each end in init, which sets the medium face
 * shared through FontsUtil.
 */
package com.telvano.bingmofang.kit.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.telvano.bingmofang.kit.utils.FontsUtil;

public class BmfTextView extends AppCompatTextView {
    public BmfTextView(@NonNull Context context) {
        super(context);
        init();
    }

    public BmfTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BmfTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // This is set after super has applied the attributes, so a font chosen in XML is
        // overridden. The first widget to reach here causes FontsUtil to load all four faces.
        setTypeface(FontsUtil.getInstance(getContext()).getTypeface());
    }
}
