/*
 * An AppCompat edit field whose three constructors each end by calling init, so every instance
 * shows the medium typeface held by the shared FontsUtil instance.
 */
package com.telvano.bingmofang.kit.edittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.telvano.bingmofang.kit.utils.FontsUtil;

public class BmfEditText extends AppCompatEditText {
    public BmfEditText(@NonNull Context context) {
        super(context);
        init();
    }

    public BmfEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BmfEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // This runs after super has applied the XML attributes, so it replaces any font set in the
        // layout. The first Bmf widget built creates the FontsUtil instance.
        setTypeface(FontsUtil.getInstance(getContext()).getTypeface());
    }
}
