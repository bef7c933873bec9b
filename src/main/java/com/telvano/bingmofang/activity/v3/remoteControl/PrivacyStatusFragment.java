/*
 * Shows a full-screen dialog that asks the user to accept the privacy agreements of the currently
 * bound company, with links to two agreement documents. The agreement list arrives in the
 * arguments under BUNDLE_AGREEMENTS. The names and URLs of the two linked documents come from
 * AgreementsPresenter, whose reply lands in getAgreementsCallback and is cached on each TextView's
 * tag. Agreeing posts every agreement code with the value 1 through SetPrivacyStatusPresenter and
 * closes the dialog, while disagreeing opens a child DisagreePrivacyStatusFragment that receives
 * the same list. Both presenters are attached in onViewCreated, so the click and callback paths
 * assume that step has run.
 */
package com.telvano.bingmofang.activity.v3.remoteControl;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.Leng360DialogFragment;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.v3.agreements.AgreementsMode;
import com.telvano.bingmofang.bean.v3.remoteControl.PrivacyStatusMode;
import com.telvano.bingmofang.presenter.v3.agreements.AgreementsPresenter;
import com.telvano.bingmofang.presenter.v3.agreements.SetPrivacyStatusPresenter;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.IntentUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.views.v3.agreements.AgreementsView;
import com.telvano.bingmofang.views.v3.remoteControl.SetPrivacyStatusView;

import java.util.ArrayList;
import java.util.List;

public class PrivacyStatusFragment extends Leng360DialogFragment implements SetPrivacyStatusView, AgreementsView {

    @BindView(R.id.privacy_status_rv)
    RecyclerView privacyStatusRv;
    @BindView(R.id.agreement_1_tv)
    TextView agreement1Tv;
    @BindView(R.id.agreement_2_tv)
    TextView agreement2Tv;
    Unbinder unbinder;
    private SetPrivacyStatusPresenter presenter;
    private AgreementsPresenter agreementsPresenter;
    /**
     * Agreements the user is asked to accept; their codes become the keys of the request built in
     * setPrivacyStatus.
     */
    private List<PrivacyStatusMode.DataBean.AgreementsBean> agreementsBeans;

    public PrivacyStatusFragment() {
        // Required empty public constructor
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * The result of the status update is not acted on, since the dialog is dismissed right after
     * the request is sent.
     */
    @Override
    public void setPrivacyStatusCallback(BaseMode mode) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_privacy_status_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A colour of 0 is fully transparent, so only the layout's own background shows, and the
        // window is stretched to fill the screen; getDialog() must be non-null here.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter = new SetPrivacyStatusPresenter();
        presenter.attachView(this);

        agreementsPresenter = new AgreementsPresenter();
        agreementsPresenter.attachView(this);

        agreementsBeans = new ArrayList<>();
        // Passing -1 preloads the two link titles and URLs without opening a page, and without
        // showing an error toast on failure.
        getAgreements(-1);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments the list stays empty, and agreeing then sends an empty JSON
            // object.
            agreementsBeans.addAll(bundle.<PrivacyStatusMode.DataBean.AgreementsBean>getParcelableArrayList("BUNDLE_AGREEMENTS"));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, which is why the callback checks getView() before touching the
        // TextViews.
        unbinder.unbind();
    }

    @OnClick({R.id.agreement_1_tv, R.id.agreement_2_tv, R.id.disagree_btn, R.id.agree_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.agreement_1_tv:
            case R.id.agreement_2_tv:
                showAgreement((TextView) view);
                break;
            case R.id.disagree_btn:
                Bundle bundle = new Bundle();
                // The cast holds because agreementsBeans is created as an ArrayList in
                // onViewCreated.
                bundle.putParcelableArrayList("BUNDLE_AGREEMENTS", (ArrayList<? extends Parcelable>) agreementsBeans);
                DisagreePrivacyStatusFragment disagreePrivacyStatusFragment = new DisagreePrivacyStatusFragment();
                // Not cancelable, so the user must decide inside the child dialog instead of
                // backing out of it.
                disagreePrivacyStatusFragment.setCancelable(false);
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                disagreePrivacyStatusFragment.setArguments(bundle);
                disagreePrivacyStatusFragment.show(fragmentTransaction, disagreePrivacyStatusFragment.getClass().getName());
                break;
            case R.id.agree_btn:
                setPrivacyStatus(1);
                // Allowing state loss avoids an exception if the tap comes after the host has
                // saved its state.
                dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * Builds a JSON object that maps each agreement code to the chosen value. For codes A and B
     * with 1 it sends {"A":1,"B":1}, and a repeated code keeps only one key.
     */
    private void setPrivacyStatus(int agreement) {
        HttpParams parms = new HttpParams();
        parms.put("token", CookieUtil.getToken());
        parms.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        JSONObject jsonObject = new JSONObject();
        for (PrivacyStatusMode.DataBean.AgreementsBean bean : agreementsBeans) {
            jsonObject.put(bean.getCode(), agreement);
        }
        parms.put("agreements", jsonObject.toString());
        presenter.setPrivacyStatus(parms);
    }

    /**
     * The value passed in is handed back to getAgreementsCallback: 1 or 2 opens that link once
     * loaded, and -1 only fills in the links.
     */
    public void getAgreements(int agreement) {
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        agreementsPresenter.getAgreements(params, agreement);
    }

    public void showAgreement(TextView v) {
        // No URL cached yet: load the agreements, then open the tapped one
        if (TextUtils.isEmpty((CharSequence) v.getTag())) {
            // The first TextView maps to request 1 and the second to request 2, matching list
            // indices 0 and 1 in the callback.
            getAgreements(v.getId() == R.id.agreement_1_tv ? 1 : 2);
        } else {
            // The shown text, brackets included, becomes the page title.
            IntentUtil.goWap(getContext(), v.getText().toString(), (String) v.getTag());
        }
    }

    @Override
    public void getAgreementsCallback(AgreementsMode agreementsMode, int agreement) {
        // A reply that comes after the view is gone has nothing to show.
        if (getView() == null) return;
        if (agreementsMode != null && agreementsMode.success()) {
            // Only the first two entries are used; each name is wrapped in 《》 and its URL is
            // cached as the tag that showAgreement reads.
            agreement1Tv.setText("《" + agreementsMode.getAgreements().get(0).getName() + "》");
            agreement1Tv.setTag(agreementsMode.getAgreements().get(0).getUrl());
            agreement2Tv.setText("《" + agreementsMode.getAgreements().get(1).getName() + "》");
            agreement2Tv.setTag(agreementsMode.getAgreements().get(1).getUrl());
            if (agreement == 1) {
                IntentUtil.goWap(getContext(), agreementsMode.getAgreements().get(0).getName(), agreementsMode.getAgreements().get(0).getUrl());
            } else if (agreement == 2) {
                IntentUtil.goWap(getContext(), agreementsMode.getAgreements().get(1).getName(), agreementsMode.getAgreements().get(1).getUrl());
            }
        } else if (agreement != -1) {
            ToastUtil.showError(agreementsMode != null ? agreementsMode.getMessage() : "", "获取信息失败");
        }
    }
}
