/*
 * Dialog that offers to open the app's settings page. onCreate inflates the layout, binds the
 * close image and the open button through ButterKnife, stops outside taps from dismissing it and
 * widens the window to the screen width minus 20dp. Both bound clicks go to onViewClicked, which
 * always dismisses first and, for the open button, then calls
 * IntentUtil.showAppDetailSettingActivity.
 */
package com.telvano.bingmofang.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.utils.DeviceUtil;
import com.telvano.bingmofang.utils.IntentUtil;

public class NotificationDialog extends Dialog {
    @BindView(R.id.dialog_close)
    ImageView dialogClose;
    @BindView(R.id.button_open)
    Button buttonOpen;

    public NotificationDialog(Context context) {
        super(context, R.style.notify_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notification);
        // Must follow setContentView, because binding searches the window's decor view for the ids
        // that the layout supplies.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Only the width is changed on the window attributes. The height stays as the layout and
        // the notify_dialog style give it.
        attributes.width = getContext().getResources().getDisplayMetrics().widthPixels - DeviceUtil.dp2px(getContext(), 20);
        getWindow().setAttributes(attributes);
    }

    @OnClick({R.id.dialog_close, R.id.button_open})
    public void onViewClicked(View view) {
        dismiss();
        switch (view.getId()) {
            case R.id.dialog_close:
                break;
            case R.id.button_open:
                IntentUtil.showAppDetailSettingActivity(getContext());
                break;
        }
    }
}
