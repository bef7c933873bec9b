/*
 * Runs a full-screen confirmation dialog with two buttons. Once the view exists, it attaches a
 * presenter and copies the agreement list from its arguments. Agree builds one request that marks
 * each of those agreements with 1 and hands it to the presenter. It then dismisses this dialog and
 * its dialog parent without waiting for the answer. The presenter's callback and loading hooks are
 * empty, so nothing on screen reflects how the request ends.
 */
package com.telvano.bingmofang.activity.v3.remoteControl;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.Leng360DialogFragment;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.ActHome;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.v3.remoteControl.PrivacyStatusMode;
import com.telvano.bingmofang.presenter.v3.agreements.SetPrivacyStatusPresenter;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.views.v3.remoteControl.SetPrivacyStatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shown over PrivacyStatusFragment when the user taps "disagree": the app cannot be used without
 * the updated agreements. "同意并继续" accepts the agreements passed in "BUNDLE_AGREEMENTS" (same
 * request as PrivacyStatusFragment's agree) and closes both dialogs; "不同意并退出" closes the app.
 */
public class DisagreePrivacyStatusFragment extends Leng360DialogFragment implements SetPrivacyStatusView {

    Unbinder unbinder;
    private SetPrivacyStatusPresenter presenter;
    /**
     * Never null after onViewCreated. It is empty when there are no arguments or no list.
     */
    private List<PrivacyStatusMode.DataBean.AgreementsBean> agreementsBeans;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_disagree_privacy_status, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Transparent full-screen window, so the layout draws its own card.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new SetPrivacyStatusPresenter();
        // Attached before any click can reach agree, which needs it.
        presenter.attachView(this);

        agreementsBeans = new ArrayList<>();
        Bundle bundle = getArguments();
        // The list is read twice. A missing key leaves the list empty, and agree then sends an
        // empty JSON object, {}.
        if (bundle != null && bundle.getParcelableArrayList("BUNDLE_AGREEMENTS") != null) {
            agreementsBeans.addAll(bundle.<PrivacyStatusMode.DataBean.AgreementsBean>getParcelableArrayList("BUNDLE_AGREEMENTS"));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.agree_btn, R.id.disagree_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.agree_btn:
                agree();
                break;
            case R.id.disagree_btn:
                // Closes every screen of the app through the exit broadcast.
                ActHome.onExit(requireContext());
                break;
            default:
                break;
        }
    }

    private void agree() {
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        JSONObject jsonObject = new JSONObject();
        // Each code becomes a key with value 1. For codes "a" and "b" the field is {"a":1,"b":1}.
        // A repeated code keeps a single key.
        for (PrivacyStatusMode.DataBean.AgreementsBean bean : agreementsBeans) {
            jsonObject.put(bean.getCode(), 1);
        }
        params.put("agreements", jsonObject.toString());
        // The request is only started here. The dialogs close right after, so its result is never
        // shown.
        presenter.setPrivacyStatus(params);

        // The privacy dialog this one was shown from is closed too.
        Fragment parent = getParentFragment();
        dismissAllowingStateLoss();
        // Only a dialog parent is closed. When this dialog is shown from an activity or a plain
        // fragment, only this dialog goes.
        if (parent instanceof DialogFragment) {
            ((DialogFragment) parent).dismissAllowingStateLoss();
        }
    }

    @Override
    public void setPrivacyStatusCallback(BaseMode res) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
