/*
 * Shows a paged, pull-to-refresh list of alarm events for one system or project and status, with
 * level and part filters the user picks from drop-down popups. onViewCreated reads the arguments
 * from newInstance, wires the refresh listeners and adapter, and issues the first loadData.
 * loadData builds request params from shared fields (system_id or project_id, status,
 * alarm_levels, part_ids, pageIndex) and hands them to the presenter; results arrive through
 * getAlarmEventListCallback. The level and part popups fetch their options on first use; the
 * option callback calls the show method again to build the popup, and pressing OK writes the
 * choice back into the filter fields and reloads from page 0.
 */
package com.telvano.bingmofang.activity.v3.alarm;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.Leng360Fragment;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.adapter.v3.alarm.AlarmListAdapterV3;
import com.telvano.bingmofang.adapter.v3.alarm.AlarmListPopupAdapter;
import com.telvano.bingmofang.bean.v3.alarm.AlarmLevelMode;
import com.telvano.bingmofang.bean.v3.alarm.AlarmListModelV3;
import com.telvano.bingmofang.bean.v3.alarm.AlarmWidgetMode;
import com.telvano.bingmofang.bean.v3.alarm.PopupBean;
import com.telvano.bingmofang.event.AlarmCountEvent;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.telvano.bingmofang.presenter.v3.alarm.AlarmListPresenterV3;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.views.v3.alarm.AlarmListViewV3;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.simple.eventbus.EventBus;

public class AlarmListFragment extends Leng360Fragment implements AlarmListViewV3 {
    Unbinder unbinder;

    @BindView(R.id.alarm_rv)
    RecyclerView alarmRv;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refreshSrl;
    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;
    @BindView(R.id.top_header_v)
    View topHeaderV;

    private AlarmListPresenterV3 presenter;

    private List<AlarmListModelV3.DataBean.ListBean> alarmListBeans;
    private AlarmListAdapterV3 alarmListAdapterV3;
    private List<PopupBean> levelBeans;
    private List<PopupBean> widgetBeans;

    /**
     * Read from the arguments and sent as the "status" param; only status 1 broadcasts the total
     * alarm count after a load.
     */
    private int status;
    /**
     * Zero-based page sent as "page": reset to 0 on refresh or a filter change, incremented before
     * each load-more.
     */
    public int pageIndex;
    private String system_id;
    private String project_id;
    /**
     * Comma-separated level ids such as "1,3"; null or empty means no "alarm_levels" param is
     * sent.
     */
    private String alarm_levels;
    /**
     * Comma-separated part ids in the same form as alarm_levels, sent as "part_ids" only when
     * non-empty.
     */
    private String part_ids;
    private PopupWindow levelPopupWindow;
    private PopupWindow widgetPopupWindow;


    /**
     * alarm_level 0 means no initial level filter; any other value becomes the single-level
     * filter, e.g. 2 gives alarm_levels "2".
     */
    public static Fragment newInstance(int status, String system_id, String project_id, int alarm_level) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_system_id", system_id);
        bundle.putSerializable("bundle_project_id", project_id);
        bundle.putSerializable("bundle_alarm_level", alarm_level);
        bundle.putInt("bundle_alarm_status", status);

        AlarmListFragment fragment = new AlarmListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alarm_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reset on each view creation because the fields outlive a destroyed view while the
        // fragment is kept.
        pageIndex = 0;
        levelBeans = new ArrayList<>();
        widgetBeans = new ArrayList<>();
        alarmListBeans = new ArrayList<>();

        presenter = new AlarmListPresenterV3();
        presenter.attachView(this);

        // Pull-to-refresh restarts at page 0 with clear set, so the new first page replaces the
        // list instead of being appended.
        refreshSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 0;
                loadData(false, true);
            }
        });
        // Load-more advances the page first, so with pageIndex 2 the request asks for page 3 and
        // its rows are appended.
        refreshSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                loadData(false, false);
            }
        });

        Bundle bundle = getArguments();
        // Without arguments no adapter is attached and no first load is made.
        if (bundle != null) {
            system_id = bundle.getString("bundle_system_id");
            project_id = bundle.getString("bundle_project_id");
            status = bundle.getInt("bundle_alarm_status");
            int alarm_level = bundle.getInt("bundle_alarm_level");
            // Level 0 leaves alarm_levels null, so the first request carries no level filter.
            if (alarm_level != 0) alarm_levels = String.valueOf(alarm_level);
            alarmListAdapterV3 = new AlarmListAdapterV3(getContext(), alarmListBeans);
            alarmRv.setLayoutManager(new LinearLayoutManager(getContext()));
            alarmRv.setAdapter(alarmListAdapterV3);
            // The first load shows the full loading view; later refreshes rely on the refresh
            // header instead.
            loadData(true, true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Open popups are dismissed here, because their anchor view goes away with this view.
        if (levelPopupWindow != null) {
            levelPopupWindow.dismiss();
        }
        if (widgetPopupWindow != null) {
            widgetPopupWindow.dismiss();
        }
        // Nulls the bound view fields; the callbacks below check getView() or isAdded() so a late
        // response does not touch them.
        unbinder.unbind();
    }

    @OnClick({R.id.level_ll, R.id.widget_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.level_ll:
                // Both popups drop down under the same header view.
                showOrHideLevelPopupWindow(topHeaderV);
                break;
            case R.id.widget_ll:
                showOrHideWidgetPopupWindow(topHeaderV);
                break;
        }
    }

    @Override
    public void getAlarmEventListCallback(List<AlarmListModelV3.DataBean.ListBean> listBeans, boolean refresh, int totalAlarmCount) {
        // Network responses can arrive after the view is gone, when bodyLayout and refreshSrl are
        // already null.
        if(!isAdded() || getView() == null){
            return;
        }
        synchronized (this){
            Log.i("getAlarmEventList", "getAlarmEventListCallback:" + (listBeans==null?"数据为空":listBeans.size()));
            bodyLayout.hideEmptyContentView();
            refreshSrl.finishRefresh();
            refreshSrl.finishLoadMore();
            // A null list is treated as a failed load; the error view with retry appears only when
            // nothing is shown yet.
            if (listBeans == null && alarmListBeans.size() <= 0) {
                bodyLayout.showEmptyContentView(R.drawable.ic_energy_no_project, getString(R.string.load_failed), getString(R.string.network_error_tip), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadData(true, true);
                    }
                });
            }else if(listBeans != null && listBeans.size() <= 0 && alarmListBeans.size() <= 0){
                bodyLayout.showEmptyContentView(R.drawable.empty_alarm, "没有任何事件", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadData(true, true);
                    }
                });
            }else if (listBeans != null) {
                // refresh replaces the rows, otherwise the page is appended; a null list while
                // rows are shown leaves them as they are.
                if (refresh) alarmListBeans.clear();
                alarmListBeans.addAll(listBeans);
                alarmListAdapterV3.notifyDataSetChanged();
                // Only the status 1 list posts the total count, on the "event_alarm_count" tag.
                if (status == 1) {
                    AlarmCountEvent event = new AlarmCountEvent();
                    event.alarmCount = totalAlarmCount;
                    EventBus.getDefault().post(event, "event_alarm_count");
                }
            }
        }
    }

    @Override
    public void getAlarmLevelCallback(AlarmLevelMode mode) {
        // Level options are rebuilt from scratch on each response.
        if (mode == null || mode.getData() == null || getView() == null) return;
        levelBeans.clear();
        for (AlarmLevelMode.DataBean bean : mode.getData()) {
            PopupBean popupBean = new PopupBean();
            popupBean.setId(String.valueOf(bean.getAlarm_level()));
            popupBean.setTitle(bean.getAlarm_level_name());
            // Levels 1, 2 and 3 get their own icons; any other level gets no icon.
            if (bean.getAlarm_level() == 1) {
                popupBean.setResId(R.drawable.ic_level_serious);
            } else if (bean.getAlarm_level() == 2) {
                popupBean.setResId(R.drawable.ic_level_normal);
            } else if (bean.getAlarm_level() == 3) {
                popupBean.setResId(R.drawable.ic_level_slight);
            }
            levelBeans.add(popupBean);
        }
        // The "all levels" entry uses id "0", which the OK handler leaves out of the selected ids.
        PopupBean allLevelBean = new PopupBean();
        allLevelBean.setId(String.valueOf(0));
        allLevelBean.setTitle("全部等级");
        allLevelBean.setResId(R.drawable.ic_level_all);
        levelBeans.add(0, allLevelBean);
        // levelBeans is now non-empty, so this call builds and shows the popup instead of
        // requesting options again.
        showOrHideLevelPopupWindow(topHeaderV);
    }

    @Override
    public void getAlarmWidgetCallback(AlarmWidgetMode mode) {
        // Part options are rebuilt the same way as levels, without icons.
        if (mode == null || mode.getData() == null || getView() == null) return;
        widgetBeans.clear();
        for (AlarmWidgetMode.DataBean bean : mode.getData()) {
            PopupBean popupBean = new PopupBean();
            popupBean.setId(String.valueOf(bean.getPart_id()));
            popupBean.setTitle(bean.getPart_name());
            widgetBeans.add(popupBean);
        }
        PopupBean allWidgetBean = new PopupBean();
        allWidgetBean.setId(String.valueOf(0));
        allWidgetBean.setTitle("全部部件");
        widgetBeans.add(0, allWidgetBean);
        // Shows the popup now that the option list is filled.
        showOrHideWidgetPopupWindow(topHeaderV);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * Replaces both filters and restarts at page 0; the list is cleared first so old rows
     * disappear before the response arrives.
     */
    public void refreshData(String levels, String widgets) {
        pageIndex = 0;
        part_ids = widgets;
        alarm_levels = levels;
        alarmListBeans.clear();
        if (alarmListAdapterV3 != null) alarmListAdapterV3.notifyDataSetChanged();
        loadData(false, true);
    }

    /**
     * needWaiting shows the full-page loading view; clear is passed to the presenter together with
     * the params.
     */
    private void loadData(boolean needWaiting, boolean clear) {
        if(needWaiting) {
            bodyLayout.showLoadingView();
        }
        HttpParams httpParams = new HttpParams();
        // system_id wins: project_id is sent only when system_id is empty.
        if (!TextUtils.isEmpty(system_id)) {
            httpParams.put("system_id", system_id);
        }else{
            httpParams.put("project_id", project_id);
        }
        httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        httpParams.put("token", CookieUtil.getToken());
        httpParams.put("status", status);
        // Empty filters are left out of the request rather than sent as empty strings.
        if (!TextUtils.isEmpty(part_ids)) httpParams.put("part_ids", part_ids);
        if (!TextUtils.isEmpty(alarm_levels)) httpParams.put("alarm_levels", alarm_levels);
        httpParams.put("isonlytotal", "0");
        httpParams.put("page", pageIndex);
        httpParams.put("page_size", 20);
        // Logs each request param except the token.
        Set<String> keys = httpParams.getParams().keySet();
        for (String key : keys) {
            // keep the session token out of the log
            if ("token".equals(key)) continue;
            Log.i("getAlarmEventList", key + "=" + httpParams.getParams().get(key).toString());
        }
        presenter.getAlarmEventList(httpParams, clear);
    }

    /**
     * First call with no options only requests them, and getAlarmLevelCallback calls back here;
     * later calls create the popup once and afterwards re-show it if hidden, doing nothing when it
     * is already showing.
     */
    private void showOrHideLevelPopupWindow(View view) {
        if (levelBeans == null || levelBeans.size() <= 0) {
            HttpParams httpParams = new HttpParams();
            httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
            httpParams.put("token", CookieUtil.getToken());
            presenter.getAlarmLevel(httpParams);
        } else {
            if (levelPopupWindow == null) {
                levelPopupWindow = initOpPopupWindow(view, "全部等级", levelBeans, 1);
            } else if (!levelPopupWindow.isShowing()) {
                levelPopupWindow.showAsDropDown(view);
            }
        }
    }

    /**
     * Same two-step flow as the level popup, fed by getAlarmWidgetCallback.
     */
    private void showOrHideWidgetPopupWindow(View view) {
        if (widgetBeans == null || widgetBeans.size() <= 0) {
            HttpParams httpParams = new HttpParams();
            httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
            httpParams.put("token", CookieUtil.getToken());
            presenter.getAlarmWidget(httpParams);
        } else {
            if (widgetPopupWindow == null) {
                widgetPopupWindow = initOpPopupWindow(view, "全部部件", widgetBeans, 2);
            } else if (!widgetPopupWindow.isShowing()) widgetPopupWindow.showAsDropDown(view);
        }
    }

    /**
     * Builds a full-screen popup listing data and shows it under view before returning it; cType 1
     * targets the level filter and 2 the part filter.
     */
    private PopupWindow initOpPopupWindow(View view, String bTitle, List<PopupBean> data, int cType) {
        View popupView = LayoutInflater.from(view.getContext()).inflate(R.layout.popuw_alarm_list, null);
        popupView.measure(0, 0);

        PopupWindow popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, false);
        // Tapping the backdrop outside the list closes the popup.
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ((BmfTextView) popupView.findViewById(R.id.title_tv)).setText(bTitle);

        RecyclerView recyclerView = popupView.findViewById(R.id.item_rv);
        AlarmListPopupAdapter alarmListAdapter = new AlarmListPopupAdapter(getContext(), data);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(alarmListAdapter);

        BmfTextView cancelView = popupView.findViewById(R.id.button_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        BmfTextView okView = popupView.findViewById(R.id.button_ok);
        // The adapter and filter type ride on the OK view's tags and are read back in its click
        // handler.
        okView.setTag(alarmListAdapter);
        okView.setTag(R.id.tag_first, alarmListAdapter);
        okView.setTag(R.id.tag_second, cType);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlarmListPopupAdapter popupAdapter = (AlarmListPopupAdapter) view.getTag(R.id.tag_first);
                int pType = (int) view.getTag(R.id.tag_second);
                List<PopupBean> sds = popupAdapter.getDatas();
                // comma-separated ids of the selected entries, without the "all" entry
                StringBuilder resIds = new StringBuilder();
                for (PopupBean popupBean : sds) {
                    if (popupBean.isSelected() && !"0".equals(popupBean.getId())) {
                        resIds.append(popupBean.getId());
                        resIds.append(",");
                    }
                }
                // Strips the trailing comma, e.g. "1,3," becomes "1,3"; with nothing selected the
                // string stays empty.
                if (resIds.length() > 0) {
                    int p = resIds.lastIndexOf(",");
                    resIds.replace(p, resIds.length(), "");
                }
                boolean refresh = false;
                // Reloads only when the selection differs from the current filter; an empty
                // selection against a null filter counts as different and reloads without that
                // filter.
                if (pType == 1 && !resIds.toString().equals(alarm_levels)) {
                    alarm_levels = resIds.toString();
                    refresh = true;
                } else if (pType == 2 && !resIds.toString().equals(part_ids)){
                    part_ids = resIds.toString();
                    refresh = true;
                }
                if (refresh) {
                    pageIndex = 0;
                    loadData(false, true);
                }
            }
        });

        // A background drawable together with outside touch lets taps outside the window reach the
        // interceptor below.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_OUTSIDE:
                        // Outside taps dismiss the popup and consume the event.
                        popupWindow.dismiss();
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
        // The new popup is shown at once, so the first call from a show method both creates and
        // displays it.
        popupWindow.showAsDropDown(view);
        return popupWindow;
    }

    /**
     * Only changes the system filter for later loads; it does not reload by itself.
     */
    public void setSystemId(String system_id) {
        this.system_id = system_id;
    }
}
