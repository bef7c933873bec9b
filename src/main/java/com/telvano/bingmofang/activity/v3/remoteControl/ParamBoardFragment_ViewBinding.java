/*
 * Binds the views of ParamBoardFragment's layout to its fields and sends clicks on three header
 * rows to its single onViewClicked handler. The constructor looks up each view by id under the
 * given root and fails at once if a view is absent or of the wrong type. It also keeps its own
 * references to the three clickable views. unbind reverses this by clearing the fragment's fields
 * and detaching the click listeners, and it may run only once per binding.
 */
package com.telvano.bingmofang.activity.v3.remoteControl;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.kit.textview.BmfBoldTextView;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Each instance ties one fragment to one inflated view tree; after unbind it holds nothing and
 * cannot be reused.
 */
public class ParamBoardFragment_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind; a null value marks that the bindings are
     * already cleared.
     */
    private ParamBoardFragment target;

    /**
     * Kept apart from the fragment's fields so unbind can still reach these views to remove their
     * listeners after those fields are nulled.
     */
    private View headerStatusBaroneView;
    private View headerStatusBartwoView;
    private View manageGroupLlView;

    /**
     * source must be the root that contains every id below; a missing view, or one of another
     * class, throws with the quoted description naming the field, so layout and field types must
     * change together.
     */
    public ParamBoardFragment_ViewBinding(final ParamBoardFragment target, View source) {
        this.target = target;

        View view;
        target.appTitleBar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitleBar'", AppTitleBar.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.paramBoardVp = Utils.findRequiredViewAsType(source, R.id.param_board_vp, "field 'paramBoardVp'", ViewPager.class);
        target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
        target.statusOneVal = Utils.findRequiredViewAsType(source, R.id.status_one_val, "field 'statusOneVal'", BmfBoldTextView.class);
        target.statusOneUnit = Utils.findRequiredViewAsType(source, R.id.status_one_unit, "field 'statusOneUnit'", BmfTextView.class);
        target.statusOneText = Utils.findRequiredViewAsType(source, R.id.status_one_text, "field 'statusOneText'", BmfTextView.class);
        target.statusTwoVal = Utils.findRequiredViewAsType(source, R.id.status_two_val, "field 'statusTwoVal'", BmfBoldTextView.class);
        target.statusTwoUnit = Utils.findRequiredViewAsType(source, R.id.status_two_unit, "field 'statusTwoUnit'", BmfTextView.class);
        target.statusTwoText = Utils.findRequiredViewAsType(source, R.id.status_two_text, "field 'statusTwoText'", BmfTextView.class);
        target.statusThreeVal = Utils.findRequiredViewAsType(source, R.id.status_three_val, "field 'statusThreeVal'", BmfBoldTextView.class);
        target.statusThreeUnit = Utils.findRequiredViewAsType(source, R.id.status_three_unit, "field 'statusThreeUnit'", BmfTextView.class);
        target.statusThreeText = Utils.findRequiredViewAsType(source, R.id.status_three_text, "field 'statusThreeText'", BmfTextView.class);
        target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
        // Looked up as a plain View first because the same reference serves both the typed field
        // and the click listener.
        view = Utils.findRequiredView(source, R.id.header_status_barone, "field 'headerStatusBarone' and method 'onViewClicked'");
        target.headerStatusBarone = Utils.castView(view, R.id.header_status_barone, "field 'headerStatusBarone'", LinearLayout.class);
        headerStatusBaroneView = view;
        // The debouncing listener drops a second click that follows too closely, so the fragment
        // sees one onViewClicked per tap and must tell the three rows apart by the passed view's
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a plain View, so any view class in the layout fits this field.
        target.statusTwoLine = Utils.findRequiredView(source, R.id.status_two_line, "field 'statusTwoLine'");
        view = Utils.findRequiredView(source, R.id.header_status_bartwo, "field 'headerStatusBartwo' and method 'onViewClicked'");
        target.headerStatusBartwo = Utils.castView(view, R.id.header_status_bartwo, "field 'headerStatusBartwo'", LinearLayout.class);
        headerStatusBartwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.manage_group_ll, "field 'manageGroupLl' and method 'onViewClicked'");
        target.manageGroupLl = Utils.castView(view, R.id.manage_group_ll, "field 'manageGroupLl'", LinearLayout.class);
        manageGroupLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ParamBoardFragment target = this.target;
        // Guards against a second call, which would otherwise reach the already nulled listener
        // references below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the instance counts as finished even if a later step
        // throws.
        this.target = null;

        target.appTitleBar = null;
        target.magicIndicator = null;
        target.paramBoardVp = null;
        target.bodyLayout = null;
        target.statusOneVal = null;
        target.statusOneUnit = null;
        target.statusOneText = null;
        target.statusTwoVal = null;
        target.statusTwoUnit = null;
        target.statusTwoText = null;
        target.statusThreeVal = null;
        target.statusThreeUnit = null;
        target.statusThreeText = null;
        target.refreshSrl = null;
        target.headerStatusBarone = null;
        target.statusTwoLine = null;
        target.headerStatusBartwo = null;
        target.manageGroupLl = null;

        // Removing each listener drops the fragment reference that the anonymous listener
        // captured, so the views no longer keep the fragment reachable.
        headerStatusBaroneView.setOnClickListener(null);
        headerStatusBaroneView = null;
        headerStatusBartwoView.setOnClickListener(null);
        headerStatusBartwoView = null;
        manageGroupLlView.setOnClickListener(null);
        manageGroupLlView = null;
    }
}
