/*
 * Binds PrivacyStatusFragment's list and two link TextViews to its fields and sends clicks on
 * those links and on the agree and disagree buttons to its onViewClicked. The constructor keeps
 * its own reference to each of the four clickable views, so unbind can detach their listeners
 * after it clears the fragment's fields. unbind throws if it is called a second time.
 */
package com.telvano.bingmofang.activity.v3.remoteControl;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

public class PrivacyStatusFragment_ViewBinding implements Unbinder {

    private PrivacyStatusFragment target;

    /**
     * These four references exist only for unbind; the two buttons have no matching field on the
     * fragment.
     */
    private View agreement1TvView;
    private View agreement2TvView;
    private View disagreeBtnView;
    private View agreeBtnView;

    public PrivacyStatusFragment_ViewBinding(final PrivacyStatusFragment target, View source) {
        this.target = target;

        View view;
        // A missing view, or one of another class, throws with the quoted field name, so the
        // layout must carry this id.
        target.privacyStatusRv = Utils.findRequiredViewAsType(source, R.id.privacy_status_rv, "field 'privacyStatusRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.agreement_1_tv, "field 'agreement1Tv' and method 'onViewClicked'");
        target.agreement1Tv = Utils.castView(view, R.id.agreement_1_tv, "field 'agreement1Tv'", TextView.class);
        agreement1TvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.agreement_2_tv, "field 'agreement2Tv' and method 'onViewClicked'");
        target.agreement2Tv = Utils.castView(view, R.id.agreement_2_tv, "field 'agreement2Tv'", TextView.class);
        agreement2TvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Used only as a click target: the button is not assigned to the fragment, so any View
        // subclass works here.
        disagreeBtnView = view = Utils.findRequiredView(source, R.id.disagree_btn, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        agreeBtnView = view = Utils.findRequiredView(source, R.id.agree_btn, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PrivacyStatusFragment target = this.target;
        // target doubles as the bound flag, so a second call fails here instead of on the null
        // views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.privacyStatusRv = null;
        target.agreement1Tv = null;
        target.agreement2Tv = null;

        // Dropping each listener releases its captured reference to the fragment.
        agreement1TvView.setOnClickListener(null);
        agreement1TvView = null;
        agreement2TvView.setOnClickListener(null);
        agreement2TvView = null;
        disagreeBtnView.setOnClickListener(null);
        disagreeBtnView = null;
        agreeBtnView.setOnClickListener(null);
        agreeBtnView = null;
    }
}
