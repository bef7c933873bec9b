/*
 * Shows a consent dialog for the user agreement and privacy policy, and loads their titles and
 * page addresses through AgreementsPresenter as soon as it is created. Each link opens its page
 * straight away if its address is already stored, or fetches first and then opens it. Agreeing
 * dismisses the dialog and hands the click to the caller's listener, while disagreeing ends the
 * app process.
 */
package com.telvano.bingmofang.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.v3.agreements.AgreementsMode;
import com.telvano.bingmofang.presenter.v3.agreements.AgreementsPresenter;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.DeviceUtil;
import com.telvano.bingmofang.utils.IntentUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.views.v3.agreements.AgreementsView;

public class AgreementDialog extends Dialog implements AgreementsView {
    /**
     * Optional callback run after the dialog is dismissed by the agree button; may stay null.
     */
    private View.OnClickListener onOkClickListener;
    private AgreementsPresenter presenter;
    /**
     * After a successful fetch, each label holds the agreement name as text and its page address
     * as its tag.
     */
    private TextView registerMark, registerMark2;

    public void setOkListener(View.OnClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    public AgreementDialog(Context context) {
        super(context, R.style.notify_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initView(View.inflate(getContext(), R.layout.dialog_agreement, null)));
        presenter = new AgreementsPresenter();
        presenter.attachView(this);
        // Type -1 only prefetches: the callback fills both labels but opens no page and shows no
        // error.
        getAgreements(-1);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Fills the screen width minus 20dp, e.g. 1080px wide at density 3 gives 1080 - 60 =
        // 1020px.
        attributes.width = getContext().getResources().getDisplayMetrics().widthPixels - DeviceUtil.dp2px(getContext(), 20f);
        getWindow().setAttributes(attributes);
    }

    private View initView(View contentView) {
        registerMark = contentView.findViewById(R.id.tvUserAgreement);
        registerMark2 = contentView.findViewById(R.id.tvPrivacyPolicy);
        registerMark.setOnClickListener(v -> showAgreement((TextView) v));
        registerMark2.setOnClickListener(v -> showAgreement((TextView) v));
        contentView.findViewById(R.id.btnAgree).setOnClickListener(v -> {
            dismiss();
            if (onOkClickListener != null) {
                onOkClickListener.onClick(v);
            }
        });
        contentView.findViewById(R.id.btnDisAgree).setOnClickListener(v -> {
            dismiss();
            // Kills this process, so nothing after this listener runs; the exit call only follows
            // if the kill has not already ended the process.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        });
        return contentView;
    }

    /**
     * An empty tag means the address has not been loaded yet, so it fetches with type 1 for the
     * user agreement or 2 for the privacy policy and lets the callback open the page; otherwise it
     * opens the tagged address titled with the label text.
     */
    public void showAgreement(TextView view) {
        if (TextUtils.isEmpty((CharSequence) view.getTag())) {
            getAgreements(view.getId() == R.id.tvUserAgreement ? 1 : 2);
        } else {
            IntentUtil.goWap(getContext(), view.getText().toString(), (String) view.getTag());
        }
    }

    @Override
    public void showErrorToast(String msg, String def) {

    }

    @Override
    public void showToast(String msg) {

    }

    public void getAgreements(int type) {
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        presenter.getAgreements(params, type);
    }

    @Override
    public void getAgreementsCallback(AgreementsMode agreementsMode, int type) {
        // Entry 0 is taken as the user agreement and entry 1 as the privacy policy, so a
        // successful reply must list at least two agreements.
        if (agreementsMode != null && agreementsMode.success()) {

            registerMark.setText(agreementsMode.getAgreements().get(0).getName());
            registerMark.setTag(agreementsMode.getAgreements().get(0).getUrl());
            registerMark2.setText(agreementsMode.getAgreements().get(1).getName());
            registerMark2.setTag(agreementsMode.getAgreements().get(1).getUrl());

            // Types 1 and 2 come from a link click, so the matching page opens once the data
            // arrives.
            if (type == 1) {
                IntentUtil.goWap(getContext(), agreementsMode.getAgreements().get(0).getName(), agreementsMode.getAgreements().get(0).getUrl());
            } else if (type == 2) {
                IntentUtil.goWap(getContext(), agreementsMode.getAgreements().get(1).getName(), agreementsMode.getAgreements().get(1).getUrl());
            }
        } else {
            // A failed prefetch stays silent; a failed click shows the server message or the
            // default text.
            if (type != -1) {
                ToastUtil.showError(agreementsMode != null ? agreementsMode.getMessage() : "", "获取信息失败");
            }
        }
    }
}
