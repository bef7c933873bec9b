/*
 * Renders remote-control parameter rows, showing each parameter's name and its current value, with
 * enum codes turned into labels taken from the parameter's JSON range. Rows whose read/write
 * status or owner authorisation is 0 or 1 show a marker view. Tapping that marker opens or closes
 * one shared tip popup. That popup is built by showTipPopupWindow. Once it is laid out,
 * autoAdjustArrowPos places its arrow under the tapped marker. The dismiss handlers clear
 * tipsPopupWindow so the next tap builds a fresh popup.
 */
package com.telvano.bingmofang.adapter.v3.remoteControl;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.v3.remoteControl.RemoteControlParameterMode;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.Set;

public class RemoteControlParametersAdapter extends CommonAdapter<RemoteControlParameterMode.DataBean> {

    /**
     * One popup is shared by all rows of this adapter; null means no popup exists, and the dismiss
     * listener and outside-touch handler reset it to null.
     */
    private PopupWindow tipsPopupWindow;

    public RemoteControlParametersAdapter(Context context, List<RemoteControlParameterMode.DataBean> datas) {
        super(context, R.layout.item_remote_control_parameters, datas);
    }

    @Override
    protected void convert(ViewHolder holder, RemoteControlParameterMode.DataBean item, int position) {
        holder.setText(R.id.param_name_tv, item.getParameter_name());

        LinearLayout notRemoteControlView = holder.getView(R.id.not_remote_control_iv);

        // The marker is shown if either field is 0 or 1, so rw_status 2 with owner_auth 1 still
        // shows it; only values outside 0 and 1 in both fields hide it.
        if (item.getRw_status() == 0 || item.getRw_status() == 1 ||
                item.getOwner_auth() == 0 || item.getOwner_auth() == 1) {
            notRemoteControlView.setVisibility(View.VISIBLE);
        } else {
            notRemoteControlView.setVisibility(View.GONE);
        }

        // The click listener is attached whether or not the marker is visible. The first tap
        // creates and shows the popup, a tap while it is showing dismisses it, and a tap on a kept
        // but hidden popup re-shows it under the tapped view.
        notRemoteControlView.setOnClickListener(v -> {
            if (tipsPopupWindow == null) {
                tipsPopupWindow = showTipPopupWindow(v);
            } else {
                if (tipsPopupWindow != null && tipsPopupWindow.isShowing()) {
                    tipsPopupWindow.dismiss();
                    tipsPopupWindow = null;
                } else {
                    tipsPopupWindow.showAsDropDown(v);
                }
            }
        });


        // A directive_status of 1 replaces the value with an in-progress label, regardless of
        // current_value.
        if (item.getDirective_status() == 1) {
            holder.setText(R.id.value_tv, "修改中");
        } else {
            // An empty or null current value shows "--" and skips the unit.
            if (TextUtils.isEmpty(item.getCurrent_value())) {
                holder.setText(R.id.value_tv, "--");
            } else {
                // For enum ranges, rangle_value is a JSON object mapping value codes to labels;
                // e.g. {"0":"Off","1":"On"} with current_value "1" and unit "" shows "On".
                if (item.getRangle_type().equals("enum") && !TextUtils.isEmpty(item.getRangle_value())) {
                    JSONObject object = JSONObject.parseObject(item.getRangle_value());
                    Set<String> keys = object.keySet();

                    boolean isSet = false;

                    for (String temp : keys) {
                        if (temp.equals(item.getCurrent_value())) {
                            holder.setText(R.id.value_tv, object.getString(temp) + item.getUnit());
                            isSet = true;
                            break;
                        }
                    }
                    // If no key matches, the raw current value plus unit is shown, so unknown
                    // codes still appear.
                    if (!isSet) {
                        holder.setText(R.id.value_tv, item.getCurrent_value() + item.getUnit());
                    }
                } else {
                    holder.setText(R.id.value_tv, item.getCurrent_value() + item.getUnit());
                }
            }
        }
    }

    /**
     * Builds and shows the tip popup below clickView and returns it so the caller can keep it in
     * tipsPopupWindow.
     */
    private PopupWindow showTipPopupWindow(View clickView) {
        View contentView = LayoutInflater.from(clickView.getContext()).inflate(R.layout.popuw_no_remote_control_tips_layout, null);
        // Measuring with unspecified specs gives the content's natural height, which the popup
        // then uses as its fixed height while its width fills the parent.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                contentView.getMeasuredHeight(), false);
        contentView.setOnClickListener(v -> popupWindow.dismiss());
        // A background drawable is set alongside outside-touchable so that touches outside the
        // popup reach the window and can dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);

        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // An outside touch dismisses the popup, clears the shared field and consumes the event;
        // every other touch is passed on.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    tipsPopupWindow = null;
                    return true;
                }
                return false;
            }
        });

        // Arrow positions need real screen coordinates, which exist only after layout, so the
        // adjustment runs on the first global layout and the listener then removes itself to avoid
        // running again.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                autoAdjustArrowPos(popupWindow, contentView, clickView);
                contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        popupWindow.setOnDismissListener(() -> tipsPopupWindow = null);
        // The popup is shown before return, so the global layout pass that positions the arrow
        // happens after this call.
        popupWindow.showAsDropDown(clickView);

        return popupWindow;
    }

    /**
     * Centres the visible arrow under clickView by setting the same left margin on both arrows.
     * For example, content at screen x 0, click view at x 300 and 60 wide, and an arrow 20 wide
     * give 300 - 0 + 30 - 10 = 320, plus the offset 15 = 335.
     */
    private void autoAdjustArrowPos(PopupWindow popupWindow, View contentView, View clickView) {
        View upArrow = contentView.findViewById(R.id.up_arrow);
        View downArrow = contentView.findViewById(R.id.down_arrow);

        int pos[] = new int[2];
        contentView.getLocationOnScreen(pos);
        int left = pos[0];
        clickView.getLocationOnScreen(pos);
        int arrowLeftMargin = pos[0] - left + clickView.getWidth() / 2 - upArrow.getWidth() / 2;
        int offset = 15;
        arrowLeftMargin += offset;

        // When the popup had to open above the anchor, the down arrow is shown instead of the up
        // arrow; INVISIBLE keeps the hidden arrow's space in the layout.
        if (popupWindow.isAboveAnchor()) {
            upArrow.setVisibility(View.INVISIBLE);
            downArrow.setVisibility(View.VISIBLE);
        } else {
            upArrow.setVisibility(View.VISIBLE);
            downArrow.setVisibility(View.INVISIBLE);
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) upArrow.getLayoutParams();
        lp.leftMargin = arrowLeftMargin;
        upArrow.setLayoutParams(lp);

        lp = (LinearLayout.LayoutParams) downArrow.getLayoutParams();
        lp.leftMargin = arrowLeftMargin;
        downArrow.setLayoutParams(lp);
    }
}
