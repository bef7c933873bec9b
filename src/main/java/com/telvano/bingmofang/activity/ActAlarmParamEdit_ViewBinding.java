/*
 * Connects the views of the alarm edit layout to the fields of ActAlarmParamEdit and routes clicks
 * on the two switches and the OK button to its onClick. The constructor looks up every field by
 * resource id and fails if a view is missing or of another type. It also keeps the three clickable
 * views so that unbind can detach their listeners. unbind clears every field and listener, and a
 * second call throws.
 */
package com.telvano.bingmofang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.Leng360BodyLayout;

/**
 * Holds the bound activity until unbind runs; a null target marks the bindings as cleared.
 */
public class ActAlarmParamEdit_ViewBinding implements Unbinder {
    private ActAlarmParamEdit target;

    /**
     * Kept only so unbind can remove the click listener from the upper switch; the next two fields
     * do the same for the lower switch and the OK button.
     */
    private View view7f09048e;
    private View view7f090154;
    private View view7f0900c5;

    public ActAlarmParamEdit_ViewBinding(ActAlarmParamEdit target) {
        // Binding against the window's decor view finds the views only once the layout is set,
        // which is why onCreate binds after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public ActAlarmParamEdit_ViewBinding(final ActAlarmParamEdit target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with the quoted description if the id is absent from the layout or
        // the view has a different class.
        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", TextView.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.upEdit = Utils.findRequiredViewAsType(source, R.id.up_edit, "field 'upEdit'", EditText.class);
        // Views that also get a click handler are looked up untyped first, so the same reference
        // can be cast into the field and kept for listener removal.
        view = Utils.findRequiredView(source, R.id.up_switchbutton, "field 'upSwitchbutton' and method 'onClick'");
        target.upSwitchbutton = Utils.castView(view, R.id.up_switchbutton, "field 'upSwitchbutton'", SwitchButton.class);
        view7f09048e = view;
        // The debouncing listener suppresses rapid repeat clicks, then hands the clicked view to
        // the activity's onClick, which decides by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.downEdit = Utils.findRequiredViewAsType(source, R.id.down_edit, "field 'downEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.down_switchbutton, "field 'downSwitchbutton' and method 'onClick'");
        target.downSwitchbutton = Utils.castView(view, R.id.down_switchbutton, "field 'downSwitchbutton'", SwitchButton.class);
        view7f090154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.upEditUnit = Utils.findRequiredViewAsType(source, R.id.up_edit_unit, "field 'upEditUnit'", TextView.class);
        target.downEditUnit = Utils.findRequiredViewAsType(source, R.id.down_edit_unit, "field 'downEditUnit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.button_ok, "field 'buttonOk' and method 'onClick'");
        target.buttonOk = Utils.castView(view, R.id.button_ok, "field 'buttonOk'", Button.class);
        view7f0900c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
        target.headerAlarmStatusbg = Utils.findRequiredViewAsType(source, R.id.header_alarm_statusbg, "field 'headerAlarmStatusbg'", ImageView.class);
        target.headerAlarmStatus = Utils.findRequiredViewAsType(source, R.id.header_alarm_status, "field 'headerAlarmStatus'", TextView.class);
        target.headerAlarmStatusbar = Utils.findRequiredViewAsType(source, R.id.header_alarm_statusbar, "field 'headerAlarmStatusbar'", FrameLayout.class);
        target.headerAlarmParam = Utils.findRequiredViewAsType(source, R.id.header_alarm_param, "field 'headerAlarmParam'", TextView.class);
        target.headerAlarmTags = Utils.findRequiredViewAsType(source, R.id.header_alarm_tags, "field 'headerAlarmTags'", TextView.class);
        target.headerAlarmSystem = Utils.findRequiredViewAsType(source, R.id.header_alarm_system, "field 'headerAlarmSystem'", TextView.class);
        target.headerAlarmProject = Utils.findRequiredViewAsType(source, R.id.header_alarm_project, "field 'headerAlarmProject'", TextView.class);
    }

    @Override
    public void unbind() {
        ActAlarmParamEdit target = this.target;
        // A second unbind fails here because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Drops the activity's references to its views; code in the activity that runs after this
        // sees these fields as null.
        target.titleBack = null;
        target.titleName = null;
        target.upEdit = null;
        target.upSwitchbutton = null;
        target.downEdit = null;
        target.downSwitchbutton = null;
        target.upEditUnit = null;
        target.downEditUnit = null;
        target.buttonOk = null;
        target.bodyLayout = null;
        target.headerAlarmStatusbg = null;
        target.headerAlarmStatus = null;
        target.headerAlarmStatusbar = null;
        target.headerAlarmParam = null;
        target.headerAlarmTags = null;
        target.headerAlarmSystem = null;
        target.headerAlarmProject = null;

        // Removing the listeners leaves the views without the anonymous listeners that refer to
        // the target.
        view7f09048e.setOnClickListener(null);
        view7f09048e = null;
        view7f090154.setOnClickListener(null);
        view7f090154 = null;
        view7f0900c5.setOnClickListener(null);
        view7f0900c5 = null;
    }
}
