/*
 * Base screen for pages with an agree checkbox and links to the user agreement and the privacy
 * policy; subclasses supply only the layout id. On creation it silently asks the presenter for the
 * agreement list. The callback stores each agreement name as a link's text and its URL in that
 * link's tag. A click on a link opens the stored URL; if no URL is stored yet, it fetches again
 * and opens the page when the answer arrives.
 */
package com.telvano.bingmofang.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.v3.agreements.AgreementsMode;
import com.telvano.bingmofang.presenter.v3.agreements.AgreementsPresenter;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.IntentUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.views.v3.agreements.AgreementsView;

/**
 * 协议抽象类
 */
public abstract class BaseAgreementActivity extends Leng360Activity implements AgreementsView {

    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.ll_agree)
    LinearLayout llAgree;
    @BindView(R.id.tvUserAgreement)
    TextView registerMark;
    @BindView(R.id.tvPrivacyPolicy)
    TextView registerMark2;

    /**
     * Attached in onCreate; its answers come back through getAgreementsCallback with the same
     * position value.
     */
    private AgreementsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        presenter = new AgreementsPresenter();
        presenter.attachView(this);

        // -1 marks a prefetch: the callback fills the links but opens no page and shows no error.
        getAgreements(-1);
    }

    @OnClick({R.id.ll_agree, R.id.tvUserAgreement, R.id.tvPrivacyPolicy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_agree:
                // The whole row toggles the checkbox, so tapping the label text also checks it.
                cbAgree.setChecked(!cbAgree.isChecked());
                break;
            case R.id.tvPrivacyPolicy:
            case R.id.tvUserAgreement:
                showAgreement((TextView) view);
                break;
        }
    }

    public void showAgreement(TextView textView) {
        // The tag holds the URL from a successful callback; while it is still null, the link maps
        // to request id 1 (user agreement) or 2 (privacy policy).
        if (TextUtils.isEmpty((CharSequence)textView.getTag())){
            getAgreements(textView.getId() == R.id.tvUserAgreement ? 1 : 2);
        }else{
            IntentUtil.goWap(getContext(), textView.getText().toString(), (String)textView.getTag());
        }
    }

    private void getAgreements(int position) {
        HttpParams httpParams = new HttpParams();
        // The request carries only the stored login token; position is passed through and returns
        // as id in the callback.
        httpParams.put("token", CookieUtil.getToken());
        presenter.getAgreements(httpParams, position);
    }


    @Override
    public void getAgreementsCallback(AgreementsMode mode, int id) {
        if (mode != null && mode.success()) {
            // Entry 0 is bound to the user-agreement link and entry 1 to the privacy link, so the
            // list must hold at least two entries.
            registerMark.setText(mode.getAgreements().get(0).getName());
            registerMark.setTag(mode.getAgreements().get(0).getUrl());

            registerMark2.setText(mode.getAgreements().get(1).getName());
            registerMark2.setTag(mode.getAgreements().get(1).getUrl());

            // For example, clicking the privacy link before the prefetch arrives sends id 2, so
            // entry 1 opens right after it is stored.
            if (id == 1) {
                IntentUtil.goWap(getContext(), mode.getAgreements().get(0).getName(), mode.getAgreements().get(0).getUrl());
            }else if (id == 2) {
                IntentUtil.goWap(getContext(), mode.getAgreements().get(1).getName(), mode.getAgreements().get(1).getUrl());
            }


        } else {
            // A failed -1 prefetch stays silent; a failed click-driven request shows the server
            // message, or an empty one when mode is null, with the fallback text.
            if (id != -1)
                ToastUtil.showError(mode != null ? mode.getMessage() : "", "获取信息失败");
        }
    }

    /**
     * Layout used by onCreate; the binding requires it to contain cb_agree, ll_agree,
     * tvUserAgreement and tvPrivacyPolicy.
     */
    public abstract int getContentViewId();
}
