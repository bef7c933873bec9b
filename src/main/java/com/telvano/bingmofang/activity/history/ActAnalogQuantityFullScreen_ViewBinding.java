/*
 * Connects the full-screen analog quantity activity's fields to views in its layout and sends taps
 * on five views to its onViewClicked method; unbind undoes both. The constructor finds each view
 * by resource id under a root view, checks it against the field's class and assigns it to the
 * target. Views that need only a click handler are kept in private fields here so unbind can
 * detach their listeners later. unbind must come after construction and only once, because it
 * clears the stored target first and a second call throws.
 */
package com.telvano.bingmofang.activity.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofangchart.charts.LineChart;

public class ActAnalogQuantityFullScreen_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which reads it to detect a repeated call.
     */
    private ActAnalogQuantityFullScreen target;

    /**
     * Views given click listeners below, kept only so unbind can detach those listeners.
     */
    private View view7f09042d;
    private View view7f09042c;
    private View view7f090103;
    private View view7f090448;
    private View view7f09042f;

    /**
     * Searches the activity's whole window, so the content view must already be set or the
     * required lookups below fail.
     */
    public ActAnalogQuantityFullScreen_ViewBinding(ActAnalogQuantityFullScreen target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActAnalogQuantityFullScreen_ViewBinding(final ActAnalogQuantityFullScreen target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws IllegalStateException, with the quoted description in
        // its message, when the id is absent under source or the view is not of the given class,
        // so the layout must contain all fifteen of these ids with matching types.
        target.value1Tv = Utils.findRequiredViewAsType(source, R.id.value_1_tv, "field 'value1Tv'", BmfTextView.class);
        target.value1TitleTv = Utils.findRequiredViewAsType(source, R.id.value_1_title_tv, "field 'value1TitleTv'", BmfTextView.class);
        target.value1Ll = Utils.findRequiredViewAsType(source, R.id.value_1_ll, "field 'value1Ll'", LinearLayout.class);
        target.value2Tv = Utils.findRequiredViewAsType(source, R.id.value_2_tv, "field 'value2Tv'", BmfTextView.class);
        target.value2TitleTv = Utils.findRequiredViewAsType(source, R.id.value_2_title_tv, "field 'value2TitleTv'", BmfTextView.class);
        target.value2Ll = Utils.findRequiredViewAsType(source, R.id.value_2_ll, "field 'value2Ll'", LinearLayout.class);
        target.timeCurrent = Utils.findRequiredViewAsType(source, R.id.time_current, "field 'timeCurrent'", BmfTextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", BmfTextView.class);
        target.statusOneVal = Utils.findRequiredViewAsType(source, R.id.status_one_val, "field 'statusOneVal'", BmfTextView.class);
        target.statusTwoVal = Utils.findRequiredViewAsType(source, R.id.status_two_val, "field 'statusTwoVal'", BmfTextView.class);
        target.statusThreeVal = Utils.findRequiredViewAsType(source, R.id.status_three_val, "field 'statusThreeVal'", BmfTextView.class);
        target.chartLine = Utils.findRequiredViewAsType(source, R.id.chart_line, "field 'chartLine'", LineChart.class);
        target.chartLineFloat = Utils.findRequiredViewAsType(source, R.id.chart_line_float, "field 'chartLineFloat'", RelativeLayout.class);
        target.chartValueTv = Utils.findRequiredViewAsType(source, R.id.chart_value_tv, "field 'chartValueTv'", TextView.class);
        target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
        // time_before is both a field and a click target: findRequiredView fetches it untyped,
        // castView checks that it is an ImageView, and the same reference is kept for unbinding.
        view = Utils.findRequiredView(source, R.id.time_before, "field 'timeBefore' and method 'onViewClicked'");
        target.timeBefore = Utils.castView(view, R.id.time_before, "field 'timeBefore'", ImageView.class);
        view7f09042d = view;
        // All five listeners forward to the same onViewClicked, so the activity has to tell the
        // views apart from the clicked view, for example by its id; the debouncing listener
        // ignores clicks until it re-enables itself on the main thread, so a quick double tap runs
        // the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.time_after, "field 'timeAfter' and method 'onViewClicked'");
        target.timeAfter = Utils.castView(view, R.id.time_after, "field 'timeAfter'", ImageView.class);
        view7f09042c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // close_ll, title_ll and time_current_ll have no field on the activity; they are looked up
        // only to attach the listener.
        view = Utils.findRequiredView(source, R.id.close_ll, "method 'onViewClicked'");
        view7f090103 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_ll, "method 'onViewClicked'");
        view7f090448 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.time_current_ll, "method 'onViewClicked'");
        view7f09042f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling this.target before anything else makes any later unbind
        // call fail fast instead of touching the views again.
        ActAnalogQuantityFullScreen target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every view reference that the constructor stored on the activity.
        target.value1Tv = null;
        target.value1TitleTv = null;
        target.value1Ll = null;
        target.value2Tv = null;
        target.value2TitleTv = null;
        target.value2Ll = null;
        target.timeCurrent = null;
        target.titleTv = null;
        target.statusOneVal = null;
        target.statusTwoVal = null;
        target.statusThreeVal = null;
        target.chartLine = null;
        target.chartLineFloat = null;
        target.chartValueTv = null;
        target.bodyLayout = null;
        target.timeBefore = null;
        target.timeAfter = null;

        // Each anonymous listener holds the final target, so removing the listeners cuts the link
        // from these views back to the activity before the fields are cleared.
        view7f09042d.setOnClickListener(null);
        view7f09042d = null;
        view7f09042c.setOnClickListener(null);
        view7f09042c = null;
        view7f090103.setOnClickListener(null);
        view7f090103 = null;
        view7f090448.setOnClickListener(null);
        view7f090448 = null;
        view7f09042f.setOnClickListener(null);
        view7f09042f = null;
    }
}
