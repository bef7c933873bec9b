/*
 * Connects ActAlarmManage to its layout. It looks up each bound view by id, assigns it to the
 * activity's field, and gives the level and part rows click listeners that forward to
 * onViewClicked. The two rows are kept so unbind can remove their listeners. unbind can run only
 * once, because it clears target and a second call throws.
 */
package com.telvano.bingmofang.activity.v3.alarm;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.kit.textview.BmfTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActAlarmManage_ViewBinding implements Unbinder {
    private ActAlarmManage target;

    private View view7f090230;
    private View view7f0904cd;

    public ActAlarmManage_ViewBinding(ActAlarmManage target) {
        // This form searches the activity's whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ActAlarmManage_ViewBinding(final ActAlarmManage target, View source) {
        this.target = target;

        View view;

        // The description string names the field or method in the error raised when a required
        // view is missing from the layout.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.alarmManageVp = Utils.findRequiredViewAsType(source, R.id.alarm_manage_vp, "field 'alarmManageVp'", ViewPager.class);
        target.topHeaderV = Utils.findRequiredView(source, R.id.top_header_v, "field 'topHeaderV'");
        target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", BmfTextView.class);
        target.widgetTv = Utils.findRequiredViewAsType(source, R.id.widget_tv, "field 'widgetTv'", BmfTextView.class);
        view = Utils.findRequiredView(source, R.id.level_ll, "method 'onViewClicked'");
        view7f090230 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.widget_ll, "method 'onViewClicked'");
        view7f0904cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ActAlarmManage target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magicIndicator = null;
        target.alarmManageVp = null;
        target.topHeaderV = null;
        target.levelTv = null;
        target.widgetTv = null;

        // Removing the listeners stops clicks from reaching the activity after unbind.
        view7f090230.setOnClickListener(null);
        view7f090230 = null;
        view7f0904cd.setOnClickListener(null);
        view7f0904cd = null;
    }
}
