/*
 * Shows a project's charge standards in a pull-to-refresh list and opens ActChargeStandardDetail
 * to update a tapped item or add a new one. onCreate wires the views, presenter, adapter and
 * listeners. Only when the launching intent carries extras does it read the project id and
 * permission, install the add button and make the first request. Every load goes through
 * getChargeStandard, and the results come back through the ChargeStandardView callbacks
 * showLoading, hideLoading and getChargeStandardCallback. A tagged EventBus event triggers a
 * refresh, so the activity registers in onCreate and unregisters in onDestroy.
 */
package com.telvano.bingmofang.activity.energy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carson.http.HttpParams;
import com.flyco.dialog.widget.NormalDialog;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.adapter.energy.ChargeStandardAdapter;
import com.telvano.bingmofang.bean.energy.ChargeStandardMode;
import com.telvano.bingmofang.presenter.energy.ChargeStandardPresenter;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.views.energy.ChargeStandardView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ActChargeStandard extends Leng360Activity implements ChargeStandardView {


    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.charge_standard_rv)
    RecyclerView chargeStandardRv;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refreshSrl;
    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;

    private ChargeStandardPresenter presenter;
    private ChargeStandardAdapter chargeStandardAdapter;
    /**
     * Handed to the adapter at construction and refreshed in place with clear and addAll before
     * notifyDataSetChanged; the item click listener indexes this same list by position.
     */
    private List<ChargeStandardMode.DataBean> chargeStandardModes;
    private String project_id;//项目id
    /**
     * True while a pull-to-refresh request is running, so showLoading skips the modal dialog;
     * hideLoading sets it back to false.
     */
    private boolean isPullRefresh;
    /**
     * Passed on to the detail screen; the value 2 makes the add button show the view-only dialog
     * instead of opening the add screen.
     */
    private int project_permission;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_standard);

        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setTitle("计费标准");

        // These defaults stay in place when the intent has no extras; in that case no request is
        // sent and no add button is installed.
        project_id = "";
        project_permission = 2;


        presenter = new ChargeStandardPresenter();
        presenter.attachView(this);

        chargeStandardModes = new ArrayList<>();
        chargeStandardAdapter = new ChargeStandardAdapter(this, chargeStandardModes);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        chargeStandardRv.setLayoutManager(layoutManager);
        chargeStandardRv.setAdapter(chargeStandardAdapter);

        // The request sends no paging parameters, so only pull-down refresh is enabled.
        refreshSrl.setEnableLoadMore(false);
        refreshSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Set the flag before requesting so that showLoading does not also pop the loading
                // dialog.
                isPullRefresh = true;
                getChargeStandard();
            }
        });

        chargeStandardAdapter.setOnItemClickListener(new ChargeStandardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                Intent intent = new Intent(getContext(), ActChargeStandardDetail.class);
                Bundle bundle = new Bundle();
                // Edit type 1 opens the detail screen for the existing standard whose id comes
                // from the row at pos, along with the current permission and project id.
                bundle.putString("bundle_price_id", chargeStandardModes.get(pos).getId());//价格（计费标准）id
                bundle.putInt("bundle_edit_type", 1);//详情页面类型，1,更新，2,新增
                bundle.putInt("bundle_project_permission", project_permission);
                bundle.putString("bundle_project_id", project_id);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // The project id and permission arrive only through these extras.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            project_id = bundle.getString("bundle_project_id");
            project_permission = bundle.getInt("bundle_project_permission");

            setMoreIcon(R.drawable.btn_add_charge_standard, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With permission 2 the add screen is never opened; the user gets the
                    // no-permission dialog.
                    if (project_permission == 2) {
                        showNoPermissionDialog();
                    } else {
                        Intent intent = new Intent(getContext(), ActChargeStandardDetail.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("bundle_edit_type", 2);//详情页面类型，1,更新，2,新增
                        bundle.putString("bundle_project_id", project_id);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                }
            });

            // The first load happens only here, after project_id has been read, because
            // getChargeStandard sends it.
            getChargeStandard();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //刷新计费标准列表
    @Subscriber(tag = "event_refresh_charge_standard")
    public void refreshChargeStandard(int needRefresh) {
        refreshSrl.autoRefresh();
    }


    //获取计费标准
    private void getChargeStandard() {
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        params.put("project_id", project_id);
        presenter.getChargeStandard(params);

    }


    @Override
    public void getChargeStandardCallback(ChargeStandardMode chargeStandardMode) {
        // Stop the refresh header first, whatever the outcome.
        refreshSrl.finishRefresh();
        // A null response, or one that does not report success, goes to the error branch.
        if (chargeStandardMode != null && chargeStandardMode.success()) {
            chargeStandardModes.clear();
            chargeStandardModes.addAll(chargeStandardMode.getData());
            chargeStandardAdapter.notifyDataSetChanged();
            // A successful but empty list shows the empty state with a null listener, so it has no
            // retry action; a non-empty list hides that view.
            if (chargeStandardModes.size() == 0) {
                showEmptyView("无计费标准", "", null);
            } else {
                bodyLayout.hideEmptyContentView();
            }
        } else {
            // The tip is the server message when it is present and non-empty, otherwise the
            // generic network error string; for example, a null response always shows the network
            // error tip. Retry shows the loading view and requests again, and since isPullRefresh
            // is false then, showLoading also shows the dialog.
            showEmptyView(getString(R.string.load_failed),
                    (chargeStandardMode != null && !TextUtils.isEmpty(chargeStandardMode.getMessage())) ?
                            chargeStandardMode.getMessage() : getString(R.string.network_error_tip), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bodyLayout.showLoadingView();
                            getChargeStandard();
                        }
                    });
        }
    }


    @Override
    public void showLoading() {
        if (!isPullRefresh) {
            showLoadingDialog();
        }
    }

    @Override
    public void hideLoading() {
        // Resetting the flag here means the next load that is not a pull refresh, such as a retry,
        // shows the loading dialog again.
        refreshSrl.finishRefresh();
        isPullRefresh = false;
        hideLoadingDialog();
    }

    private void showEmptyView(String title, String tip, View.OnClickListener onClickListener) {
        bodyLayout.showEmptyContentView(R.drawable.ic_energy_no_project, title, tip, onClickListener);
    }


    /**
     * One button with the title hidden, and it cannot be cancelled by back or by touching outside,
     * so the confirm button is the only way to dismiss it.
     */
    private void showNoPermissionDialog() {
        NormalDialog dialog = new NormalDialog(getContext());
        dialog.title("")
                .style(1)
                .cornerRadius(9)
                .titleTextColor(getResources().getColor(R.color.font_black))
                .titleTextSize(16)
                .titleLineHeight(0.2f);
        dialog
                .content("您的项目权限为仅查看，不可设置计费标准。")
                .contentTextColor(getResources().getColor(R.color.theme_secondary_text_color))
                .contentTextSize(15);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.isTitleShow(false);
        dialog.btnNum(1);
        dialog.btnText("确认");
        dialog.setOnBtnClickL(() -> dialog.dismiss());
        dialog.show();
    }
}
