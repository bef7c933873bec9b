/*
 * Lets the user choose the project that the devices on a delivery code will be attached to, then
 * submits the handover. loadData sends the current company, token and the host ActReceiveDevice's
 * deliveryCode to the presenter. getProjectsOfCodeCallback then fills the parallel
 * projectIds/projectNames lists and the picker, or locks the form on a project whose mount_status
 * is 1. project_id is set from that locked project, from the picker or from a created-project
 * event, and handoverSystem sends it. A successful reply posts a ReceiveDeviceEvent that points to
 * the success page. The presenter and lists are created in onViewCreated, and the EventBus
 * registration made there lasts until onDestroy.
 */
package com.telvano.bingmofang.activity.v3.receiveDevice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.carson.http.HttpParams;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.Leng360Fragment;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.v3.receiveDevice.DeliverProjectMode;
import com.telvano.bingmofang.event.CreateProjectEvent;
import com.telvano.bingmofang.event.ReceiveDeviceEvent;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.telvano.bingmofang.presenter.v3.receiveDevice.ReceiveDevicePresenter;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.views.v3.receiveDevice.ReceiveDeviceView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 挂靠项目
 */
public class MountProjectFragment extends Leng360Fragment implements ReceiveDeviceView {

    @BindView(R.id.create_new_project_tv)
    BmfTextView createNewProjectTv;
    @BindView(R.id.project_name_tv)
    BmfTextView projectNameTv;
    @BindView(R.id.receive_device_triangle_iv)
    ImageView receiveDeviceTriangleIv;
    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;
    @BindView(R.id.project_ll)
    LinearLayout projectLl;
    @BindView(R.id.mount_tips_tv)
    TextView mountTipsTv;

    /**
     * Returned by ButterKnife.bind and used in onDestroyView to clear the bound views and click
     * listeners.
     */
    Unbinder unbinder;
    private ReceiveDevicePresenter presenter;
    /**
     * projectIds and projectNames are parallel: index i of both lists is the same project, and the
     * picker callback reads both with one index.
     */
    private List<String> projectIds;
    private List<String> projectNames;
    private OptionsPickerView projectPickerView;
    /**
     * The chosen project. handoverSystem refuses to send while it is empty; the mounted project,
     * the picker and a created-project event each overwrite it.
     */
    private String project_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mount_project, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads each time this page becomes visible, showing the loading view.
        if (isVisibleToUser) {
            loadData(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroy, so createProjectCallback can fire across
        // view recreation.
        EventBus.getDefault().register(this);
        presenter = new ReceiveDevicePresenter();
        presenter.attachView(this);

        projectIds = new ArrayList<>();
        projectNames = new ArrayList<>();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.create_new_project_tv, R.id.project_ll, R.id.next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.create_new_project_tv:
                CreateProjectFragment createProjectFragment = new CreateProjectFragment();
                // The dialog cannot be dismissed by outside taps; a created project comes back
                // through the event_create_project subscriber.
                createProjectFragment.setCancelable(false);

                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                createProjectFragment.show(transaction, createProjectFragment.getClass().getName());
                break;
            case R.id.project_ll:
                // The picker exists only after a load with no mounted project. Until then a tap
                // reloads without the loading view instead of opening anything.
                if (projectPickerView != null) {
                    if (projectIds.size() > 0) {
                        projectPickerView.show();
                    } else {
                        showToast("暂无项目，请新建项目");
                    }
                } else {
                    loadData(false);
                }
                break;
            case R.id.next_btn:
                handoverSystem();
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getProjectsOfCodeCallback(DeliverProjectMode data) {
        // A reply that comes after the view is gone has nothing to show.
        if (getView() == null) return;
        // Each reply first restores the editable state, so a lock from an earlier mounted project
        // does not carry over to this one.
        bodyLayout.hideEmptyContentView();
        createNewProjectTv.setVisibility(View.VISIBLE);
        mountTipsTv.setVisibility(View.GONE);
        projectLl.setBackgroundResource(R.drawable.shape_edit_text_bg);
        receiveDeviceTriangleIv.setVisibility(View.VISIBLE);
        projectNameTv.setEnabled(true);
        projectLl.setEnabled(true);

        // On success the lists are cleared before refilling, so repeated loads never duplicate
        // entries.
        if (data != null && data.success() && data.getData() != null) {
            projectIds.clear();
            projectNames.clear();

            List<String> projectNameList = new ArrayList<>();
            for (DeliverProjectMode.DataBean.ProjectsBean projectsBean : data.getData().getProjects()) {
                // The first project with mount_status 1 wins. The early return skips the picker
                // rebuild and leaves the lists holding only the projects before it.
                if (projectsBean.getMount_status() == 1) {
                    //项目已挂靠时直接选中该项目，且不可更改
                    project_id = String.valueOf(projectsBean.getProject_id());
                    projectNameTv.setText(projectsBean.getProject_name());

                    createNewProjectTv.setVisibility(View.INVISIBLE);
                    mountTipsTv.setVisibility(View.VISIBLE);
                    projectLl.setBackgroundResource(R.drawable.shape_edit_text_gray_bg);
                    receiveDeviceTriangleIv.setVisibility(View.GONE);
                    projectNameTv.setEnabled(false);
                    projectLl.setEnabled(false);
                    return;
                }

                projectIds.add(String.valueOf(projectsBean.getProject_id()));
                projectNames.add(projectsBean.getProject_name());
                // A separate name list is handed to the picker, apart from projectNames.
                projectNameList.add(projectsBean.getProject_name());
            }

            // Example: projects A (id 5) and B (id 7), both status 0, give projectIds ["5","7"]
            // and names ["A","B"]; choosing B in the picker sets project_id to "7".
            initProjectPickerView(projectNameList);
        } else {
            // A null reply gives an empty message, which falls back to the network error text
            // below; a server message is shown as is.
            String errMsg = data == null ? "" : data.getMessage();
            bodyLayout.showEmptyContentView(R.drawable.empty_project, getString(R.string.load_failed), TextUtils.isEmpty(errMsg) ? getString(R.string.network_error_tip) : errMsg, reloadListener);
        }
    }

    @Override
    public void handoverSystemCallback(BaseMode data) {
        // Default text, used when the reply is null or its message is empty.
        String errMsg = "接收设备失败，请稍后重试";
        if (data == null) {
            showToast(errMsg);
            return;
        }

        errMsg = TextUtils.isEmpty(data.getMessage()) ? errMsg : data.getMessage();
        if (data.success()) {
            ReceiveDeviceEvent receiveDeviceEvent = new ReceiveDeviceEvent();
            receiveDeviceEvent.index = ActReceiveDevice.PAGE_SUCCESS;
            // Subscribers of this tag receive PAGE_SUCCESS as the page to show next; a failed
            // reply only shows a toast.
            EventBus.getDefault().post(receiveDeviceEvent, "EVENT_RECEIVE_PROJECT_NEXT");
        } else {
            showToast(errMsg);
        }
    }

    /**
     * 接收项目创建成功通知
     */
    @Subscriber(tag = "event_create_project")
    public void createProjectCallback(CreateProjectEvent event) {
        // The new project is selected at once, then the list reloads so the picker includes it; a
        // reply with a mounted project will replace this choice.
        project_id = event.project_id;
        projectNameTv.setText(event.project_name);
        loadData(true);
    }

    /**
     * Retry action for the empty/error view; it reloads with the loading view shown.
     */
    private View.OnClickListener reloadListener = view -> loadData(true);

    /**
     * 获取项目
     */
    private void loadData(boolean isShowLoading) {
        if (isShowLoading) {
            bodyLayout.showLoadingView();
        }

        HttpParams httpParams = new HttpParams();
        httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        httpParams.put("token", CookieUtil.getToken());
        // The host activity must be ActReceiveDevice; requireNonNull throws if the fragment is
        // detached when this runs.
        httpParams.put("delivery_code", ((ActReceiveDevice) Objects.requireNonNull(getActivity())).deliveryCode);//交付单号
        httpParams.put("object_type", 0);
        presenter.getProjectsOfCode(httpParams);
    }

    /**
     * 将设备移交到所选项目
     */
    private void handoverSystem() {
        if (TextUtils.isEmpty(project_id)) {
            showToast("请选择项目");
            return;
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        httpParams.put("token", CookieUtil.getToken());
        httpParams.put("delivery_code", ((ActReceiveDevice) Objects.requireNonNull(getActivity())).deliveryCode);//交付单号
        httpParams.put("project_id", project_id);//项目id

        presenter.handoverSystem(httpParams);
    }

    private void initProjectPickerView(List<String> infoList) {

        // The picker is built once and reused; later loads only replace its options.
        if (projectPickerView == null) {
            projectPickerView = new OptionsPickerBuilder(getContext(), (options1, options2, option3, v) -> {
                //返回的分别是三个级别的选中位置
                project_id = projectIds.get(options1);
                projectNameTv.setText(projectNames.get(options1));
            }).setTitleText("选择项目").isDialog(false).setOutSideCancelable(false).build();
            projectPickerView.setKeyBackCancelable(false);

            projectPickerView.setPicker(infoList);
        } else {
            projectPickerView.setPicker(infoList);
        }
    }
}
