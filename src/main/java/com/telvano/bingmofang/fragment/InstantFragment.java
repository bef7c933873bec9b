/*
 * Displays the current state of one system, taken from the SystemUnit passed in the "_data"
 * argument, as a list header above a grouped list of followed parameters. A refresh first fetches
 * the system info and then, on any success callback, fetches the parameters; only that second
 * response builds the header and adapter, and only once per view. EventBus pushes either start a
 * refresh or patch one parameter's alias in place. Meanwhile a 5-second handler loop redraws the
 * list and header from the cached info. Scroll position decides whether a floating status bar is
 * shown in place of the header's own status row.
 */
package com.telvano.bingmofang.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.Leng360Fragment;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.adapter.InstantAdapter;
import com.telvano.bingmofang.bean.InstantMode;
import com.telvano.bingmofang.bean.Param;
import com.telvano.bingmofang.bean.ParamGroup;
import com.telvano.bingmofang.bean.ParamMode;
import com.telvano.bingmofang.bean.PushMode;
import com.telvano.bingmofang.bean.SystemUnit;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.DeviceUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.view.StatusView;
import com.telvano.bingmofang.view.listview.PullListView;
import com.telvano.bingmofang.view.listview.core.RefreshHandler;
import com.telvano.bingmofang.view.smoothview.HeaderStatusView;

import java.util.ArrayList;
import java.util.Iterator;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Serves as the pull list's RefreshHandler: pull-to-refresh reloads both requests, while load-more
 * reloads only the parameters.
 */
public class InstantFragment extends Leng360Fragment implements RefreshHandler{
    @BindView(R.id.pull_listview)
    PullListView pullListview;
    @BindView(R.id.real_statusView)
    StatusView realStatusView;
    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;

    Unbinder unbinder;
    SystemUnit unit;
    /**
     * Read once when the fragment object is constructed, so this instance keeps that value; it is
     * sent with both requests and given to HeaderStatusView.
     */
    private String companyId = Leng360Application.getAppContext().getCurrentBindCompanyId();
    /**
     * Static, so every instance shares it; each instance posts and removes only its own runnable.
     */
    static Handler mHandler = new Handler();
    private boolean isScrollIdle;
    private ListView listView;
    /**
     * Taken from the ListView's children on the first scroll and then kept; it is reset to null in
     * onCreateView.
     */
    private View itemHeaderFilterView;
    /**
     * Top of the tracked view converted from px to dp; it keeps its previous value while that view
     * is not found.
     */
    private int headerStatusTopMargin;
    /**
     * Index of the last header view, set just after the header is added.
     */
    private int filterViewPosition;
    private TextView systemName, systemMark;
    InstantAdapter adapter;
    /**
     * Info from the last response that reported success; a later failed response leaves it
     * unchanged, so the timer keeps redrawing the old values.
     */
    InstantMode.Instant info;
    private long serverTimeStamp;
    private View topHeaderView;
    private HeaderStatusView headerStatusView;


    /**
     * Reposts itself every 5000 ms until onDestroy removes it, so the list and header are redrawn
     * from cached data without a network call. Adapter and info stay null until the first
     * successful responses, which is why both are checked.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            /** 列表中info值得刷新 */
            if (adapter != null) adapter.notifyDataSetChanged();
            /** 列表头刷新 */
            if (info != null) initHeaderData(info);
            mHandler.postDelayed(this, 5000L);
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //开启定时器
        mHandler.postDelayed(runnable, 5000L);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_instant, null);
        unbinder = ButterKnife.bind(this, view);
        pullListview.setRefreshHandler(this);
        // Registered here and unregistered in onDestroyView, so the @Subscriber methods only run
        // while the view exists.
        EventBus.getDefault().register(this);
        // 设备数据
        unit = (SystemUnit) getArguments().getSerializable("_data");
        listView = pullListview.getListView();
        // Cleared so that a recreated view builds a fresh header and looks up the filter view
        // again, instead of reusing ones from the destroyed list.
        topHeaderView = null;
        itemHeaderFilterView = null;
        onRefreshBegin();
        return view;
    }

    /**
     * 页面刷新ui
     */
    @Subscriber(tag = "event_system_param")
    public void socketEvent(PushMode.Push push) {
        // Ignores pushes for other systems by comparing this unit's id with the push's id.
        if (push != null && unit != null && unit.getSystem_id().equals(push.getSystem_id())) {
            // 获取当前信息
            onRefreshBegin();
        }
    }
    /**
     * 刷新标签
     */
    @Subscriber(tag = "event_update_group")
    public void refreshEvent(PushMode mode) {
        // 获取当前信息
        onRefreshBegin();

    }

    /**
     * 更新标签
     */
    @Subscriber(tag = "event_update_param")
    public void updateParamWithTag(final Param mode) {
        // Nothing can be patched before the adapter exists, that is, before the first parameter
        // response has built it.
        if (mode != null && adapter != null) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected void onPostExecute(Void aVoid) {
                    // Runs on the main thread after the background walk, so the changed alias is
                    // drawn.
                    adapter.notifyDataSetChanged();
                }

                @Override
                protected Void doInBackground(Void... boo) {
                    // Walks each group's params, sets the alias on the first param whose id
                    // matches, and stops there. If none matches, the data is unchanged but the
                    // list is still notified. Example: with groups [A:{p1,p2}] and a mode id of
                    // p2, p2 gets the new alias.
                    ArrayList<ParamGroup> listData = adapter.getListData();
                    if (StringUtil.isNotBlank(listData)) {
                        Iterator<ParamGroup> iterator = listData.iterator();
                        while (iterator.hasNext()) {
                            ParamGroup paramGroup = iterator.next();
                            ArrayList<Param> paramList = paramGroup.getList();
                            if (StringUtil.isNotBlank(paramList)) {
                                Iterator<Param> iterator1 = paramList.iterator();
                                while (iterator1.hasNext()) {
                                    Param param = iterator1.next();
                                    String parameter_id = param.getParameter_id();
                                    if (StringUtil.isNotBlank(parameter_id) &&
                                            parameter_id.equals(mode.getParameter_id())) {
                                        param.setAlias(mode.getAlias());
                                        return null;
                                    }
                                }
                            }
                        }
                    }
                    return null;
                }
            }.execute();
        }
    }
    @Override
    public void onDestroyView() {
        // Unregistering first keeps pushes from reaching methods that use views which unbind is
        // about to null.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        // Nulls the bound views, which is why the request callbacks check pullListview and
        // bodyLayout for null.
        unbinder.unbind();
    }
    @Override
    public void onDestroy() {
        // Stops the 5-second loop; otherwise the static handler would keep holding the runnable,
        // and through it this fragment.
        mHandler.removeCallbacks(runnable);
        super.onDestroy();
    }
    private void initHeaderView() {
        // Builds the header only once per view: the first successful parameter response creates
        // the header, status views and adapter, and later refreshes only update data.
        if (topHeaderView != null)
            return;
        topHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.header_instant, null);
        ImageView header_icon = topHeaderView.findViewById(R.id.company_logo);
        header_icon.setImageResource(R.drawable.system_logo);
        systemName = topHeaderView.findViewById(R.id.company_name);
        systemMark = topHeaderView.findViewById(R.id.company_address);

        listView.addHeaderView(topHeaderView);

        headerStatusView = new HeaderStatusView(getActivity(), companyId);
        headerStatusView.fillView(unit, listView);

        // 填充数据
        systemName.setText(unit.getSystem_name());
        // Initial texts from the passed unit; initHeaderData replaces them once system info
        // exists.
        systemMark.setText("冷媒" + unit.getType_rf_name() + "|蒸发温度" + unit.getT_evap());
        headerStatusView.dealWithTheView(unit);
        realStatusView.dealWithTheView(unit);

        // 初始化列表数据
        adapter = new InstantAdapter(getContext(), unit.getSystem_id(), unit.getSystem_name());
        listView.setAdapter(adapter);
        // Index of the last header view on the list at this point; with two headers, the value is
        // 1.
        filterViewPosition = listView.getHeaderViewsCount() - 1;
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                isScrollIdle = (scrollState == SCROLL_STATE_IDLE);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // getChildAt takes an index among the currently visible children; the first
                // non-null result is kept for all later scrolls.
                if (itemHeaderFilterView == null) {
                    itemHeaderFilterView = listView.getChildAt(filterViewPosition);
                }
                if (itemHeaderFilterView != null) {
                    headerStatusTopMargin = DeviceUtil.px2dp(getContext(), itemHeaderFilterView.getTop());
                }

                // 列表头部状态栏可见时隐藏悬浮状态栏，否则显示
                if (headerStatusTopMargin > 0 && firstVisibleItem <= filterViewPosition) {
                    realStatusView.setVisibility(View.GONE);
                } else {
                    realStatusView.setVisibility(View.VISIBLE);
                }
            }
        });
        // Applies info that arrived before the header existed.
        initHeaderData(info);
    }
    private void initHeaderData(InstantMode.Instant info) {
        // Requires cached info and an attached fragment. The timer calls this every 5 seconds, so
        // the perm value is posted again under "can_edit" on each tick.
        if (info != null && isAdded()) {
            EventBus.getDefault().post(info.getPerm(), "can_edit");
            // systemName is only set by initHeaderView, so before the header exists only the event
            // is posted.
            if (systemName != null) {
                systemName.setText(info.getName());
                systemMark.setText(info.getSys_des());
                headerStatusView.dealWithTheView(info);
                realStatusView.dealWithTheView(info);
            }
        }
    }
    /**
     * 加载系统信息
     */
    private void getSystemCurrentInfo() {
        // First step of a refresh. Any success callback, even one whose body reports failure,
        // chains into getSystemCurrentParam; only onFailed ends the chain here.
        HttpClient mHttpClient = HttpClient.getInstance();
        HttpParams params = new HttpParams();
        params.put("system_id", unit.getSystem_id());
        params.put("token", CookieUtil.getToken());
        params.put("company_id", companyId);
        mHttpClient.get(Domain.getUrl("/system/get-system-current-info"), params, new HttpCallBack<InstantMode>() {
            @Override
            public void onStopped() {
                // 结束下拉刷新加载
                if (pullListview != null) pullListview.onRefreshFinish(false);
            }

            @Override
            public void onSuccess(InstantMode object) {
                if (object != null && object.success()) {
                    info = object.getSystem_info();
                    // Stamps the info with this unit's system id before it is cached.
                    if (info != null)
                        info.setSystemId(unit.getSystem_id());
                }
                getSystemCurrentParam();
            }

            @Override
            public void onFailed(int code, String message, Throwable throwable) {
                // Empties the list so that stale parameters are not shown after a failed refresh.
                resetListView();
                // Guarded by isAdded because getString needs an attached fragment.
                if (isAdded()) ToastUtil.showError(message, getString(R.string.server_request_fail));
            }
        });
    }
    /**
     * 加载关注参数
     */
    private void getSystemCurrentParam() {
        HttpClient mHttpClient = HttpClient.getInstance();
        HttpParams params = new HttpParams();
        params.put("system_id", unit.getSystem_id());
        params.put("company_id", companyId);
        params.put("token", CookieUtil.getToken());
        params.put("type", "1");// 1关注参数
        String url = Domain.getUrl("/system/get-param-current");
        mHttpClient.get(url, params, new HttpCallBack<ParamMode>() {
            @Override
            public void onStopped() {
                // 结束下拉刷新加载
                if (pullListview != null) pullListview.onRefreshFinish(false);
            }

            @Override
            public void onSuccess(ParamMode object) {
                // A response that arrives after the fragment is detached is dropped.
                if (isAdded()) {
                    // Must run before the adapter is used below, since this is where the adapter
                    // is created on the first success.
                    initHeaderView();
                    if (object != null && object.success()) {
                        serverTimeStamp = object.getServer_time();
                        adapter.initData(object.getParam_list());

                        if (bodyLayout != null) {
                            // 显示空view
                            if (adapter.getCount() > 0) {
                                bodyLayout.hideEmptyContentView();
                            } else {
                                // Tapping the empty state restarts the full two-request refresh.
                                bodyLayout.showEmptyContentView(R.drawable.empty_instant, "暂无关注参数", reloadListener);
                            }
                        }
                    } else {
                        resetListView();
                        // Falls back to an empty message when the response itself is null.
                        String showMessage = (object != null ? object.getMessage() : "");
                        // initEmptyViewWithTips always returns true, so the toast is shown whether
                        // or not the error view was shown.
                        if (initEmptyViewWithTips(reloadListener)) {
                            ToastUtil.showError(showMessage, "获取信息失败");
                        }
                    }
                }
            }

            @Override
            public void onFailed(int code, String message, Throwable throwable) {
                resetListView();
                if (isAdded()) ToastUtil.showError(message, getString(R.string.server_request_fail));
            }
        });

    }
    //错误提示
    public boolean initEmptyViewWithTips(View.OnClickListener listener) {
        // Shows the error view only when the list has no rows and the layout is still bound; the
        // adapter must already exist when this is called.
        if (adapter.getCount() == 0 && bodyLayout != null) {
            bodyLayout.showErrorView(listener);
        }
        return true;
    }
    private void resetListView() {
        if (adapter != null) {
            // Passing null to initData clears the list; this is skipped before the adapter has
            // been created.
            adapter.initData(null);
        }
    }
    //错误提示再点一次
    private View.OnClickListener reloadListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onRefreshBegin();
        }
    };


    @Override
    public void onRefreshBegin() {
        // Pull-to-refresh reloads the system info and the parameters, in that order.
        getSystemCurrentInfo();
    }

    @Override
    public void onRefreshLoadMore() {
        // Load-more reloads only the parameter list and keeps the cached info.
        getSystemCurrentParam();
    }
}
