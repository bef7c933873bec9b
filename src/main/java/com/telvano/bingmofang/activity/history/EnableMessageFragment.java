/*
 * Shows a full-screen dialog for choosing whether messages for one parameter are subscribed or
 * disabled, then sends that choice to the server. Two rows, each with a check icon, set the status
 * field, which is what gets sent. The status passed in "_src" is inverted when the dialog opens.
 * The status carried by the broadcast event is inverted again, so it uses the same encoding as
 * "_src". Views are bound in onCreateView and released in onDestroyView.
 */
package com.telvano.bingmofang.activity.history;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.Leng360DialogFragment;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.Param;
import com.telvano.bingmofang.event.EnableMessageEvent;
import com.telvano.bingmofang.utils.CookieUtil;

import org.simple.eventbus.EventBus;

/**
 * 订阅消息
 */
public class EnableMessageFragment extends Leng360DialogFragment {

    @BindView(R.id.disable_message_iv)
    ImageView disableMessageIv;
    @BindView(R.id.enable_message_iv)
    ImageView enableMessageIv;
    Unbinder unbinder;
    private Param param;
    /**
     * This is the value sent as "status". The two row click handlers and onViewCreated keep it
     * matched to whichever check icon is visible.
     */
    private int status;     // 0订阅  1禁用
    private String companyId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_enable_message_dialog, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // A missing "_src" key reads as 0, which the inversion below turns into status 1.
            status = getArguments().getInt("_src");
            param = (Param) getArguments().getSerializable("_data");
            companyId = getArguments().getString("_company_id");

            // Example: "_src" 0 gives status 1, so the disable icon shows; "_src" 1 gives status
            // 0, so the subscribe icon shows.
            status = status == 0 ? 1 : 0;
            // Exactly one icon is visible. INVISIBLE rather than GONE keeps the row layout from
            // shifting.
            disableMessageIv.setVisibility(status == 1 ? View.VISIBLE : View.INVISIBLE);
            enableMessageIv.setVisibility(status == 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @OnClick({R.id.button_cancel, R.id.button_ok, R.id.disable_message_rl, R.id.enable_message_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_cancel:
                dismissAllowingStateLoss();
                break;
            case R.id.disable_message_rl:
                // Each row click sets status and swaps the icons in one step, so the value sent
                // always matches what the user sees.
                status = 1;
                disableMessageIv.setVisibility(View.VISIBLE);
                enableMessageIv.setVisibility(View.INVISIBLE);
                break;
            case R.id.enable_message_rl:
                status = 0;
                disableMessageIv.setVisibility(View.INVISIBLE);
                enableMessageIv.setVisibility(View.VISIBLE);
                break;
            case R.id.button_ok:
                setParamBlackList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void setParamBlackList() {
        HttpClient httpClient = HttpClient.getInstance();
        HttpParams params = new HttpParams();
        params.put("company_id", companyId);
        params.put("token", CookieUtil.getToken());
        params.put("param_id", param.getParameter_id());
        // The server receives status in the dialog's encoding (0 or 1), not the "_src" encoding.
        params.put("status", status);
        httpClient.post(Domain.getUrl("msg/set-param-blacklist"), params, new HttpCallBack<BaseMode>() {
            @Override
            public void onStarted() {
                if (!isAdded()) return;
                showLoadingDialog();
            }

            @Override
            public void onStopped() {
                if (!isAdded()) return;
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(BaseMode t) {
                if (!isAdded()) return;
                if (t != null && t.success()) {
                    // The toast text is chosen before status is flipped below, so it describes the
                    // action that was just sent.
                    showToast(status == 0 ? "已成功订阅" : "已取消订阅");
                    EnableMessageEvent e = new EnableMessageEvent();
                    e.param_id = param.getParameter_id();
                    // This chained assignment flips status and stores the flipped value in the
                    // event. Example: sending 0 posts an event with status 1, which matches the
                    // "_src" encoding used on open. The dialog is dismissed right after, so the
                    // flip only affects the event.
                    e.status = status = status == 0 ? 1 : 0;
                    EventBus.getDefault().post(e, "event_enable_message");
                    dismissAllowingStateLoss();
                } else {
                    // On rejection, status is left unchanged, so the fallback text matches the
                    // action that was attempted; a null response falls back to a generic failure
                    // message.
                    showErrorToast(t != null ? t.getMessage() : "操作失败", status == 0 ? "订阅失败" : "取消订阅失败");
                }

            }

            @Override
            public void onFailed(int code, String errorMsg, Throwable e) {
                if (!isAdded()) return;
                // Transport failures use the same status-based fallback as a rejected response.
                showErrorToast(errorMsg, status == 0 ? "订阅失败" : "取消订阅失败");
            }
        });
    }
}
