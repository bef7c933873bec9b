/*
 * Runs a full-screen dialog in which the user names a new project. ButterKnife binds the name
 * field when the view is inflated, and the presenter is attached once the view exists. The ok
 * button validates the trimmed name and sends it, with the current bound company and token,
 * through the presenter. The presenter's answer comes back in createProjectCallback. On success
 * the dialog posts its event and closes; on failure it stays open and shows a toast.
 */
package com.telvano.bingmofang.activity.v3.receiveDevice;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.Leng360DialogFragment;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.v3.receiveDevice.CreateProjectMode;
import com.telvano.bingmofang.event.CreateProjectEvent;
import com.telvano.bingmofang.presenter.v3.receiveProject.CreateProjectPresenter;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.views.v3.receiveDevice.CreateProjectView;

import org.simple.eventbus.EventBus;

/**
 * 新建项目 dialog (MountProjectFragment "create_new_project_tv"). Creates a project in the bound
 * company with project/create and posts the new id and name under "event_create_project", which
 * makes MountProjectFragment select it.
 */
public class CreateProjectFragment extends Leng360DialogFragment implements CreateProjectView {

    @BindView(R.id.project_name_et)
    EditText projectNameEt;
    /**
     * Set in onCreateView and released in onDestroyView. The bound view fields are valid only
     * between those two calls.
     */
    Unbinder unbinder;

    private CreateProjectPresenter presenter;
    /**
     * Holds the name last sent, so the success event still carries a name when the server returns
     * none.
     */
    private String projectName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_project, container, false);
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
        // The presenter is created for each view, so a recreated view gets a new presenter
        // attached to this dialog.
        presenter = new CreateProjectPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.button_cancel, R.id.button_ok, R.id.button_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_cancel:
                // The state-loss-tolerant dismiss is used so that a tap arriving after the state
                // is saved does not throw.
                dismissAllowingStateLoss();
                break;
            case R.id.button_ok:
                createProject();
                break;
            case R.id.button_delete:
                projectNameEt.setText("");
                break;
            default:
                break;
        }
    }

    private void createProject() {
        String name = projectNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入项目名称");
            return;
        }
        // Length is counted after trimming. "  ab  " passes as 2 characters, while "a" is
        // rejected.
        if (name.length() < 2 || name.length() > 20) {
            showToast("项目名称2-20位");
            return;
        }
        projectName = name;
        HttpParams params = new HttpParams();
        // The company comes from the application's current binding, not from ActReceiveDevice's
        // active_bind_company extra.
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        params.put("token", CookieUtil.getToken());
        params.put("project_name", name);
        presenter.createProject(params);
    }

    @Override
    public void createProjectCallback(CreateProjectMode res) {
        if (res != null && res.success()) {
            CreateProjectEvent event = new CreateProjectEvent();
            // A success with no data still posts an event, with project_id left null.
            if (res.getData() != null) {
                event.project_id = res.getData().getProject_id();
                event.project_name = res.getData().getProject_name();
            }
            // Falls back to the typed name. That name passed the 2-20 check, so subscribers get a
            // non-empty name.
            if (TextUtils.isEmpty(event.project_name)) {
                event.project_name = projectName;
            }
            EventBus.getDefault().post(event, "event_create_project");
            showToast("新建项目成功");
            dismissAllowingStateLoss();
        } else {
            // A null response or an empty message falls back to a fixed text. The dialog stays
            // open so the name can be edited and sent again.
            String msg = res == null ? null : res.getMessage();
            showToast(TextUtils.isEmpty(msg) ? "新建项目失败，请稍后重试" : msg);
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
