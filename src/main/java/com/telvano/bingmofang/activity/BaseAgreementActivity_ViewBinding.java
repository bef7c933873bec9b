/*
 * Looks up the agreement screen's four views by id, assigns them to the activity's fields, and
 * sends clicks on the agree row and both links to onViewClicked. The three clickable views are
 * also kept here, because unbind must remove their listeners as well as clear the activity's
 * fields. The checkbox is assigned but gets no listener of its own from this class.
 */
package com.telvano.bingmofang.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

public class BaseAgreementActivity_ViewBinding implements Unbinder {
    private BaseAgreementActivity target;

    /**
     * Held only so unbind can detach the click listeners from these views.
     */
    private View llAgreeView;
    private View registerMarkView;
    private View registerMarkView2;

    public BaseAgreementActivity_ViewBinding(BaseAgreementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is missing from the given view tree, naming the field
     * in its message.
     */
    public BaseAgreementActivity_ViewBinding(final BaseAgreementActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_agree, "field 'llAgree' and method 'onViewClicked'");
        target.llAgree = Utils.castView(view, R.id.ll_agree, "field 'llAgree'", LinearLayout.class);
        llAgreeView = view;
        // Each debouncing listener filters rapid repeated clicks, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);

        view = Utils.findRequiredView(source, R.id.tvUserAgreement, "field 'registerMark' and method 'onViewClicked'");
        target.registerMark = Utils.castView(view, R.id.tvUserAgreement, "field 'registerMark'", TextView.class);
        registerMarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPrivacyPolicy, "field 'registerMark2' and method 'onViewClicked'");
        target.registerMark2 = Utils.castView(view, R.id.tvPrivacyPolicy, "field 'registerMark2'", TextView.class);
        registerMarkView2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BaseAgreementActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llAgree = null;
        target.cbAgree = null;
        target.registerMark = null;
        target.registerMark2 = null;

        // The anonymous listeners hold the activity, so removing them stops these views from
        // keeping it reachable.
        llAgreeView.setOnClickListener(null);
        llAgreeView = null;
        registerMarkView.setOnClickListener(null);
        registerMarkView = null;
        registerMarkView2.setOnClickListener(null);
        registerMarkView2 = null;
    }
}
