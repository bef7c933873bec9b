/*
 * Shows the remote-control groups of the system passed in the arguments as a pull-to-refresh list.
 * Tapping a group opens its parameters screen, and the screen also offers an identity-validation
 * link and a drop-down menu that leads to the remote-control record screen. RemoteControlPresenter
 * carries every request, and its results come back through the RemoteControlView callbacks on this
 * fragment, which update the body, tips and list views. The project and system ids read once in
 * onViewCreated feed every request and every screen this fragment opens. onResume reloads each
 * time the fragment comes back into view, so returning from validation or a group screen refreshes
 * the tips and the list.
 */
package com.telvano.bingmofang.activity.v3.remoteControl;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.carson.http.HttpParams;
import com.flyco.dialog.widget.NormalDialog;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.Leng360Fragment;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.adapter.v3.remoteControl.RemoteControlAdapter;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.SystemUnit;
import com.telvano.bingmofang.bean.energy.ProjectPermMode;
import com.telvano.bingmofang.bean.v3.remoteControl.RemoteControlMode;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.telvano.bingmofang.presenter.v3.remoteControl.RemoteControlPresenter;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.views.v3.remoteControl.RemoteControlView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the control groups of one system. Every load first fetches the project permission; its
 * success callback checks the identity status (shown in the validation tips), and that callback
 * requests the group list, so the three responses always arrive in that order.
 */
public class RemoteControlFragment extends Leng360Fragment implements RemoteControlView {

    /**
     * Views bound by ButterKnife.bind in onCreateView and set back to null by unbinder.unbind in
     * onDestroyView, so they hold views only between those two calls.
     */
    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.group_rv)
    RecyclerView groupRv;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refreshSrl;
    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;
    @BindView(R.id.no_data_ll)
    LinearLayout noDataLl;
    @BindView(R.id.validate_tips_btn)
    BmfTextView validateTipsBtn;
    @BindView(R.id.validate_tips_tv)
    BmfTextView validateTipsTv;
    @BindView(R.id.validate_rl)
    RelativeLayout validateRl;
    /**
     * Returned by ButterKnife.bind; onDestroyView calls its unbind, which may run only once per
     * bind.
     */
    Unbinder unbinder;

    /**
     * Set to 2 in onViewCreated, then overwritten with the server's perm value by each successful
     * getProjectPermCallback.
     */
    private int project_permission;
    private String system_id;
    private String project_id;
    private RemoteControlPresenter presenter;
    private RemoteControlAdapter remoteControlAdapter;
    /**
     * Backing list handed to the adapter; groupListOfSystem(RemoteControlMode) refills it in
     * place, and item clicks index into it by position.
     */
    private List<RemoteControlMode.DataBean> dataBeans;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remote_control, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is attached here, before onResume's loadData runs, so the first request
        // already has a view to report to.
        presenter = new RemoteControlPresenter();
        presenter.attachView(this);
        project_permission = 2;
        appTitlebar.setTitleName("远程控制");
        appTitlebar.disableBack();
        // The title bar's more icon opens the record menu, and the popup is built lazily on the
        // first tap.
        appTitlebar.setMoreIcon(R.drawable.ic_more_menu, this::showOrHideOpPopupWindow);
        Bundle bundle = getArguments();
        // The list, adapter and listeners are set up only when arguments exist, and the arguments
        // are expected to hold a SystemUnit under "_data"; the ids read here drive every request.
        if (bundle != null) {
            SystemUnit systemUnit = (SystemUnit) bundle.getSerializable("_data");
            project_id = systemUnit.getProject_id();
            system_id = systemUnit.getSystem_id();
            dataBeans = new ArrayList<>();
            remoteControlAdapter = new RemoteControlAdapter(getContext(), dataBeans);
            groupRv.setLayoutManager(new LinearLayoutManager(getContext()));
            groupRv.setAdapter(remoteControlAdapter);
            // Pull-to-refresh passes false because the refresh header already shows progress;
            // load-more is off because the group list arrives in one response.
            refreshSrl.setOnRefreshListener(refreshLayout -> loadData(false));
            refreshSrl.setEnableLoadMore(false);
            remoteControlAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The position indexes dataBeans, the list given to the adapter, and the group
                    // id is sent as a string; the project and system ids come from the captured
                    // SystemUnit.
                    Intent intent = new Intent(getContext(), ActRemoteControlParameters.class);
                    Bundle bundle = new Bundle();
                    RemoteControlMode.DataBean dataBean = dataBeans.get(position);
                    bundle.putString("bundle_group_id", String.valueOf(dataBean.getGroup_id()));
                    bundle.putString("bundle_group_name", dataBean.getGroup_name());
                    bundle.putString("bundle_project_id", systemUnit.getProject_id());
                    bundle.putString("bundle_system_id", systemUnit.getSystem_id());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume, with the full loading view, also picks up a changed
        // validation status after ActValidateIdentity returns.
        loadData(true);
    }


    @OnClick(R.id.validate_tips_btn)
    public void onViewClicked() {
        Intent intent = new Intent(getContext(), ActValidateIdentity.class);
        startActivity(intent);
    }

    /**
     * Both showLoading overloads and hideLoading are empty; loading is shown through bodyLayout in
     * loadData and through the pull-to-refresh header instead.
     */
    @Override
    public void showLoading(String loadMessage) {

    }

    /**
     * Its callback chains on to checkCaptchaStatus() and then groupListOfSystem(), so this is the
     * only request loadData() starts directly.
     */
    private void getProjectPerm() {
        // Every request here sends the token and the bound company id; this one adds project_id.
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        params.put("project_id", project_id);
        presenter.getProjectPerm(params);
    }

    private void groupListOfSystem() {
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        params.put("system_id", system_id);
        presenter.groupListOfSystem(params);
    }

    @Override
    public void getProjectPermCallback(ProjectPermMode mode) {
        // Responses can come back after the fragment has left its activity, so they are dropped
        // then rather than touching views or calling getString.
        if (!isAdded()) return;
        // Success needs a non-null mode that reports success and carries data; only then does the
        // chain go on to the captcha check.
        if (mode != null && mode.success() && mode.getData() != null) {
            project_permission = mode.getData().getPerm();
            checkCaptchaStatus();
        } else {
            // On failure the chain stops here: the refresh header is closed, and the error view's
            // retry restarts from the permission request with the loading view shown.
            refreshSrl.finishRefresh();
            bodyLayout.showEmptyContentView(R.drawable.ic_energy_no_project, getString(R.string.load_failed), getString(R.string.network_error_tip), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadData(true);
                }
            });
        }
    }

    @Override
    public void checkCaptchaStatusCallback(BaseMode mode) {
        if (!isAdded()) return;
        if (mode != null) {
            // Validation is asked for when the check fails or reports status "-1002"; otherwise
            // the tips say validation passed. Both cases go on to load the groups, so the list is
            // shown whatever the validation state.
            if (!mode.success() || mode.getStatus().equals("-1002")) {
                //需要去验证
                validateTipsTv.setText("验证身份，方可远程操作。");
                validateTipsBtn.setVisibility(View.VISIBLE);
            } else {
                //不需要验证
                validateTipsBtn.setVisibility(View.GONE);
                validateTipsTv.setText("验证通过，可远程控制。");
            }
            groupListOfSystem();
        } else {
            // A null response ends the chain with the same retry view as a failed permission
            // request.
            refreshSrl.finishRefresh();
            bodyLayout.showEmptyContentView(R.drawable.ic_energy_no_project, getString(R.string.load_failed), getString(R.string.network_error_tip), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadData(true);
                }
            });
        }
    }

    @Override
    public void groupListOfSystem(RemoteControlMode mode) {
        if (!isAdded()) return;
        // Whatever the outcome, the loading or error view, the refresh header and the no-data row
        // are reset first, so each branch below starts from the same state.
        bodyLayout.hideEmptyContentView();
        refreshSrl.finishRefresh();
        noDataLl.setVisibility(View.GONE);
        if (mode != null && mode.success()) {
            // Old rows are cleared in place before copying, so a reload replaces them rather than
            // appending; the local dataBeans below shadows the field, which is reached as
            // this.dataBeans.
            dataBeans.clear();
            List<RemoteControlMode.DataBean> dataBeans = mode.getData();
            if (dataBeans != null && dataBeans.size() > 0) {
                this.dataBeans.addAll(dataBeans);
                remoteControlAdapter.notifyDataSetChanged();
            } else {
                // Notifying on an empty result removes rows left from an earlier load before the
                // no-data row is shown.
                remoteControlAdapter.notifyDataSetChanged();
                noDataLl.setVisibility(View.VISIBLE);
            }
        } else {
            // On failure the previous rows stay in dataBeans behind the error view.
            bodyLayout.showEmptyContentView(R.drawable.ic_energy_no_project, getString(R.string.load_failed), getString(R.string.network_error_tip), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadData(true);
                }
            });
        }
    }

    private void checkCaptchaStatus() {
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        // The account from CookieUtil is sent as the mobile parameter.
        params.put("mobile", CookieUtil.getAccount());
        params.put("type", 9);
        presenter.checkCaptchaStatus(params);
    }

    private void loadData(boolean isNeedShowLoading) {
        // true shows the full-body loading view (on resume and on retry); false leaves progress to
        // the refresh header.
        if (isNeedShowLoading)
            bodyLayout.showLoadingView();
        getProjectPerm();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The drop-down is dismissed before unbinding, so it does not stay on screen after its
        // anchor view is gone.
        if (opPopupWindow != null) {
            opPopupWindow.dismiss();
        }
        unbinder.unbind();
    }

    private void showValidateDialog() {
        // When the app config is missing, a config fetch is started and this call shows no dialog;
        // a later call shows it once config is set.
        if (Leng360Application.getAppContext().config == null) {
            Leng360Application.getAppContext().getConfigForUsage();
            return;
        }
        NormalDialog dialog = new NormalDialog(getContext());
        dialog.title("温馨提示").style(1).cornerRadius(9)
                .titleTextColor(getResources().getColor(R.color.font_black))
                .titleTextSize(16)
                .titleLineHeight(0.2f)
                .content(getString(R.string.validate_identity)).contentTextColor(getResources().getColor(R.color.theme_secondary_text_color))
                .contentTextSize(15);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.btnNum(2);
        dialog.btnText("取消", "去验证");
        // The first button only dismisses; the second dismisses and opens ActValidateIdentity, the
        // same screen validate_tips_btn opens.
        dialog.setOnBtnClickL(() -> dialog.dismiss(), () -> {
            dialog.dismiss();
            Intent intent = new Intent(getContext(), ActValidateIdentity.class);
            startActivity(intent);
        });
        dialog.show();
    }


    /**
     * Created on the first more-icon tap and reused after that; onDestroyView dismisses it.
     */
    private PopupWindow opPopupWindow;

    private void showOrHideOpPopupWindow(View view) {
        // The first tap both builds and shows the popup, since initOpPopupWindow ends with
        // showAsDropDown; later taps show it again only when it is not already showing.
        if (opPopupWindow == null) {
            opPopupWindow = initOpPopupWindow(view);
        } else if (!opPopupWindow.isShowing()) {
            opPopupWindow.showAsDropDown(view);
        }
    }

    private PopupWindow initOpPopupWindow(View view) {
        View contentView = LayoutInflater.from(view.getContext()).inflate(R.layout.popuw_remote_record_layout, null);
        // Measuring with two zero specs, which are UNSPECIFIED, gives the content's natural height
        // for the window, while the width matches the parent.
        contentView.measure(0, 0);
        PopupWindow popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT,
                contentView.getMeasuredHeight(), false);
        // A tap on the popup's own background, outside the record row, closes it.
        contentView.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        LinearLayout remoteRecordLl = contentView.findViewById(R.id.remote_record_ll);
        // The record row closes the menu and opens ActRemoteRecord for this system only, passing
        // system_id.
        remoteRecordLl.setOnClickListener(v -> {
            popupWindow.dismiss();
            Bundle mBundle = new Bundle();
            mBundle.putString("bundle_system_id", system_id);
            Intent intent = new Intent(getContext(), ActRemoteRecord.class);
            intent.putExtras(mBundle);
            startActivity(intent);
        });
        //得到一个相应的Drawable
        ColorDrawable cd = new ColorDrawable();
        // A background drawable, even an empty ColorDrawable, lets PopupWindow handle outside
        // touches and back presses on older Android versions.
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        //设置disMiss事件
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            // ACTION_OUTSIDE events are consumed after dismissing; every other touch returns
            // false, so the popup's own views still receive it.
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss(); //点击其他地方消失
                    return true;
                }
                return false;
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        popupWindow.showAsDropDown(view);
        return popupWindow;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
