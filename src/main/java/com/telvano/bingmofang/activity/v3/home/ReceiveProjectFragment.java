/*
 * Full-screen dialog that lets the user type a project delivery code and submit it to receive a
 * project into the currently bound company. ButterKnife binds the input field in onCreateView and
 * releases it in onDestroyView. onViewCreated creates the presenter and attaches this fragment as
 * its view, so it must run before any submit. A submit builds the request parameters and hands
 * them to the presenter, which reports back through handoverProjectCallback; there, success is
 * broadcast on EventBus and the dialog is closed either way.
 */
package com.telvano.bingmofang.activity.v3.home;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.Leng360DialogFragment;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.presenter.v3.receiveProject.ReceiveProjectPresenter;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.views.v3.receiveDevice.ReceiveProjectView;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.simple.eventbus.EventBus;

public class ReceiveProjectFragment extends Leng360DialogFragment implements ReceiveProjectView {

    @BindView(R.id.delivery_code_et)
    MaterialEditText deliveryCodeEt;
    /**
     * Set in onCreateView and used in onDestroyView, so onDestroyView assumes onCreateView already
     * ran.
     */
    Unbinder unbinder;

    private ReceiveProjectPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_receive_project, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getDialog() is only non-null when the fragment is shown as a dialog, so this setup
        // assumes that. The transparent background and MATCH_PARENT layout let the layout's own
        // content decide what is visible across the whole screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter = new ReceiveProjectPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    /**
     * Three buttons share this handler: cancel closes the dialog, ok submits, delete empties the
     * code field.
     */
    @OnClick({R.id.button_cancel, R.id.button_ok, R.id.button_delete})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.button_cancel:
                this.dismissAllowingStateLoss();
                break;
            case R.id.button_ok:
                handoverProject();
                break;
            case R.id.button_delete:
                deliveryCodeEt.setText("");
                break;
        }
    }

    private void handoverProject() {
        String deliveryCode = deliveryCodeEt.getText().toString();
        // An empty code keeps the dialog open and only shows a prompt. A non-empty code dismisses
        // the dialog before the request is sent, so the result can only be shown as a toast.
        if (TextUtils.isEmpty(deliveryCode)){
            showToast("请输入项目交付码");
            return;
        }else {
            getDialog().dismiss();
        }

        // The request carries the company currently bound in the application, the session token
        // and the typed code; for example, typing ABC123 sends delivery_code=ABC123.
        HttpParams params = new HttpParams();
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        params.put("token", CookieUtil.getToken());
        params.put("delivery_code", deliveryCode);
        presenter.handoverProject(params);
    }

    @Override
    public void handoverProjectCallback(BaseMode baseMode) {
        // A null result is treated as failure and shows the default failure text.
        if(baseMode == null) {
            ToastUtil.showMessage("接收项目失败，请稍后重试");
            return;
        }
        // The server's message replaces the default failure text when it is non-empty, but it is
        // only shown on failure; success always shows the fixed success text.
        String msg = "接收项目失败，请稍后重试";
        if(!TextUtils.isEmpty(baseMode.getMessage())) {
            msg = baseMode.getMessage();
        }
        if(baseMode.success()) {
            // Other screens can subscribe to this tag; the posted value is always true.
            EventBus.getDefault().post(true, "EVENT_RECEIVE_PROJECT_SUCCESS");
            ToastUtil.showMessage("接收项目成功");
            this.dismissAllowingStateLoss();
        } else {
            ToastUtil.showMessage(msg);
            this.dismissAllowingStateLoss();
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
