/*
 * A screen with a title bar and one row; tapping the row hands off to
 * IntentUtil.showAppDetailSettingActivity with this activity.
 */
package com.telvano.bingmofang.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.utils.IntentUtil;
import com.telvano.bingmofang.view.AppTitleBar;

public class ActNotificationInfo extends Leng360Activity {

    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.button_notification)
    RelativeLayout buttonNotification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_info);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        setTitle("新消息通知");
    }

    @OnClick(R.id.button_notification)
    public void onViewClicked() {
        // Nothing is kept here, so each tap repeats the same hand-off.
        IntentUtil.showAppDetailSettingActivity(this);
    }
}
