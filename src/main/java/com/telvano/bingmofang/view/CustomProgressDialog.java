package com.telvano.bingmofang.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.flyco.animation.FadeEnter.FadeEnter;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.telvano.bingmofang.R;

/**
 * ================================================
 *
 * <p>
 * 进度dialog
 * ================================================
 */

public class CustomProgressDialog extends BaseDialog<CustomProgressDialog> {

    /**
     * Bound in onCreateView, so setProgressText only works once the dialog view has been created.
     */
    private TextView progressText;

    public CustomProgressDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // Scales the dialog width to 0.6 and makes it fade in; the view gets a white background
        // with 5dp rounded corners.
        widthScale(0.6f);
        showAnim(new FadeEnter());
        View inflate = View.inflate(getContext(), R.layout.dialog_progress, null);
        progressText = inflate.findViewById(R.id.text_progress);
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
    }

    /**
     * Adds a fixed download-progress label before the text, so "45%" shows as "下载进度：45%"; a null
     * value leaves the old text in place.
     */
    public void setProgressText(String text) {
        if (text != null) {
            progressText.setText("下载进度：" + text);
        }
    }

}
