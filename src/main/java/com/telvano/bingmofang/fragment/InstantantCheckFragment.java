/*
 * Shows a system's live status and its followed parameters in a pull-to-refresh expandable list,
 * for the SystemUnit passed in the "_data" argument. A refresh first fetches the system's current
 * info. On return it builds the list header and adapter once, then fetches the parameter groups,
 * so in that chain the header and adapter exist before parameters arrive. EventBus pushes restart
 * the chain when they concern this system or a group update, a parameter push patches one alias in
 * place, and the permission posted under "can_edit" sets the manager flag. A main-thread timer
 * redraws the adapter and header from the last stored info every five seconds until the fragment
 * is destroyed.
 */
package com.telvano.bingmofang.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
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
import com.telvano.bingmofang.adapter.InstantCheckAdapter;
import com.telvano.bingmofang.bean.InstantMode;
import com.telvano.bingmofang.bean.OutSideTemp;
import com.telvano.bingmofang.bean.Param;
import com.telvano.bingmofang.bean.ParamGroup;
import com.telvano.bingmofang.bean.ParamMode;
import com.telvano.bingmofang.bean.PushMode;
import com.telvano.bingmofang.bean.SystemUnit;
import com.telvano.bingmofang.kind.SystemType;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.DeviceUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.view.StatusView;
import com.telvano.bingmofang.view.listview.PullExListView;
import com.telvano.bingmofang.view.listview.core.RefreshHandler;
import com.telvano.bingmofang.view.smoothview.HeaderStatusView;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements RefreshHandler so a pull-down reloads everything through onRefreshBegin, while
 * load-more reloads only the parameters.
 */
public class InstantantCheckFragment extends Leng360Fragment implements RefreshHandler {

    @BindView(R.id.pull_listview)
    PullExListView pullListview;
    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;
    Unbinder unbinder;
    /**
     * Distance in dp from the list top to the header row at filterViewPosition, recomputed on each
     * scroll; a positive value means that row is still below the top edge.
     */
    private int headerStatusTopMargin;
    /**
     * Status block filled into the list header; it scrolls away with the list, and
     * statusHeaderFloating is shown in its place once it does.
     */
    private HeaderStatusView statusHeaderFixed;
    @BindView(R.id.real_statusView)
    StatusView statusHeaderFloating;
    InstantCheckAdapter adapter;
    private TextView systemName;
    private TextView systemMark;
    private View topHeaderView;
    /**
     * Set from the "_data" argument in onCreateView; both requests and the push filter read its
     * system id.
     */
    public SystemUnit systemUnit;
    /**
     * Read once when the fragment is constructed, so this instance keeps the company bound at that
     * moment.
     */
    private String companyId = Leng360Application.getAppContext().getCurrentBindCompanyId();
    /**
     * Last system info from a successful info request, kept so the timer can redraw the header;
     * null until the first success.
     */
    InstantMode.Instant info;
    private ExpandableListView listView;
    private View itemHeaderFilterView;
    /**
     * Index of the last list header view, taken right after the headers are added; with one header
     * it is 0.
     */
    private int filterViewPosition;
    /**
     * Static and bound to the main looper, so the timer runnable runs on the UI thread; each
     * instance removes only its own runnable from this shared handler.
     */
    static Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself after each run, so once posted it repeats every five seconds until onDestroy
     * removes it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (adapter != null)
                adapter.notifyDataSetChanged();
            if (info != null)
                initHeaderData(info);
            //每5秒钟刷新一次
            mHandler.postDelayed(this, 5 * 1000);
        }
    };


    /**
     * The timer starts before any view exists; the null checks in the runnable cover the time
     * before the first responses.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //每5秒钟刷新一次
        mHandler.postDelayed(runnable, 5 * 1000);
    }

    /**
     * Runs after ButterKnife binding, so pullListview is set; subclasses extend it to wire extra
     * views.
     */
    public void initCreateView(View view) {
        pullListview.setRefreshHandler(this);
        listView = pullListview.getExpandableListView();
        listView.setGroupIndicator(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout comes from getCreateViewId, so subclasses can swap the layout as long as it
        // keeps the same view ids.
        View view = LayoutInflater.from(getContext()).inflate(getCreateViewId(), null);
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so push events are handled only while
        // the view exists.
        EventBus.getDefault().register(this);
        // Read before initCreateView and onRefreshBegin, since the first request already needs its
        // system id.
        systemUnit = (SystemUnit) getArguments().getSerializable("_data");
        initCreateView(view);
        // Starts loading at once; the header and adapter are built when the info response comes
        // back.
        onRefreshBegin();
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
        if (adapter != null)
            adapter.hideLoadingDialog();
        // Clearing topHeaderView lets initHeaderView build a fresh header and adapter for the next
        // view, and clearing itemHeaderFilterView makes the scroll listener look up the new row.
        topHeaderView = null;
        itemHeaderFilterView = null;
    }

    @Override
    public void onDestroy() {
        // Stops the five-second timer; the static handler would otherwise keep running this
        // fragment's runnable after it is destroyed.
        mHandler.removeCallbacks(runnable);
        super.onDestroy();

    }

    /**
     * Reloads only when the pushed system id matches this fragment's system, since every
     * registered instance receives the same tag.
     */
    @Subscriber(tag = "event_system_param")
    public void socketEvent(PushMode.Push push) {
        if (push != null && systemUnit != null && systemUnit.getSystem_id().equals(push.getSystem_id())) {
            onRefreshBegin();
        }
    }

    /**
     * Any group update reloads, with no check on which system it belongs to.
     */
    @Subscriber(tag = "event_update_group")
    public void refreshEvent(PushMode p) {
        onRefreshBegin();
    }

    /**
     * Posted by initHeaderData with the info's perm value; "2" marks the user as system manager,
     * and any other value, null included, clears it.
     */
    @Subscriber(tag = "can_edit")
    private void showOrHideEditIcon(String permission) {
        if ("2".equals(permission))
            systemUnit.setSystemManager(true);
        else
            systemUnit.setSystemManager(false);
    }


    /**
     * Copies the pushed parameter's alias onto the matching parameter in the adapter's groups,
     * then redraws.
     */
    @Subscriber(tag = "event_update_param")
    public void updateParamWithTag(Param param) {
        if (param != null) {
            // The search runs on a background thread, and the redraw runs in onPostExecute on the
            // main thread.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected void onPostExecute(Void integer) {
                    adapter.notifyDataSetChanged();
                }

                @Override
                protected Void doInBackground(Void... params) {
                    ArrayList<ParamGroup> groups = adapter.getListData();
                    if (StringUtil.isNotBlank(groups)) {
                        // The labeled break leaves both loops at the first id match; with
                        // duplicate ids, only the first one in group order is updated.
                        loop:
                        for (ParamGroup group : groups) {
                            ArrayList<Param> list = group.getList();
                            if (StringUtil.isNotBlank(list)) {
                                for (Param p : list) {
                                    String id = p.getParameter_id();
                                    // Blank ids are skipped, so a parameter without an id never
                                    // matches.
                                    if (StringUtil.isNotBlank(id) && id.equals(param.getParameter_id())) {
                                        p.setAlias(param.getAlias());
                                        break loop;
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

    /**
     * 初始化头部布局
     */
    private void initHeaderView() {
        // Returns when detached, since inflating the header needs a context.
        if (getContext() == null)
            return;
        // Header, status views, adapter and scroll listener are built once per view; later info
        // responses only refresh the texts through initHeaderData.
        if (topHeaderView == null) {
            topHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.header_instant, null);
            systemName = topHeaderView.findViewById(R.id.company_name);
            systemMark = topHeaderView.findViewById(R.id.company_address);
            listView.addHeaderView(topHeaderView);

            systemName.setText(systemUnit.getSystem_name());

            statusHeaderFixed = new HeaderStatusView(getActivity(), companyId);
            statusHeaderFixed.fillView(systemUnit, listView);

            adapter = new InstantCheckAdapter(getContext(), systemUnit.getSystem_id(), systemUnit.getSystem_name());
            listView.setAdapter(adapter);
            // Counted after fillView, so any header it adds is included; the last header is the
            // row that the floating status replaces.
            filterViewPosition = listView.getHeaderViewsCount() - 1;
            statusHeaderFloating.setBottomTextColor(getResources().getColor(R.color.gray_light));
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Looked up lazily because the child exists only after layout; getChildAt
                    // counts visible children, so this is the header row only while the list is
                    // near the top.
                    if (itemHeaderFilterView == null)
                        itemHeaderFilterView = listView.getChildAt(filterViewPosition);
                    if (itemHeaderFilterView != null)
                        headerStatusTopMargin = DeviceUtil.px2dp(getContext(), itemHeaderFilterView.getTop());
                    if (headerStatusTopMargin > 0 && firstVisibleItem <= filterViewPosition) {
                        statusHeaderFloating.setVisibility(View.GONE);
                        notifyTitleName(null);
                    } else {
                        statusHeaderFloating.setVisibility(View.VISIBLE);
                        notifyTitleName(systemName.getText());
                    }
                }
            });
            statusHeaderFloating.setBackgroundColor(getResources().getColor(R.color.black_floating));
            // Fills the texts at once if an info response is already stored.
            initHeaderData(info);
        }
    }

    private void initHeaderData(InstantMode.Instant instant) {
        // The text views are checked because the header may not have been built yet.
        if (instant != null && isAdded()) {
            // Posted on every call, each timer tick included, so the manager flag and edit icon
            // follow the latest permission.
            EventBus.getDefault().post(instant.getPerm(), "can_edit");
            if (systemName != null) {
                systemName.setText(instant.getName());
                systemMark.setText(instant.getSys_des());
                statusHeaderFixed.dealWithTheView(instant);
                statusHeaderFloating.dealWithTheView(instant);
            }
        }
    }

    /**
     * The listener receives the system name when the floating bar appears and null when it hides.
     */
    public void setTitleChangeListener(TitleChangeListener titleChangeListener) {
        this.titleChangeListener = titleChangeListener;
    }

    private void notifyTitleName(CharSequence text) {
        if (titleChangeListener != null) {
            titleChangeListener.titleChanged(text);
        }
    }

    /**
     * 获取系统当前详细信息
     */
    private void getSystemCurrentInfo() {
        // First step of a refresh: it stores the info, builds the header if needed and chains to
        // the parameter request.
        HttpClient httpClient = HttpClient.getInstance();
        HttpParams httpParams = new HttpParams();
        httpParams.put("system_id", systemUnit.getSystem_id());
        httpParams.put("token", CookieUtil.getToken());
        httpParams.put("company_id", companyId);
        httpClient.get(Domain.getUrl("/system/get-system-current-info"), httpParams, new HttpCallBack<InstantMode>() {
            @Override
            public void onSuccess(InstantMode object) {
                if (isAdded() && object != null && object.success()) {
                    info = object.getSystem_info();
                    if (info != null) {
                        info.setSystemId(systemUnit.getSystem_id());
                        // For custom systems, the working block takes v and expire from the
                        // s_status_allmachine block, but only when both blocks are present.
                        if (StringUtil.compare(info.getSystem_type(), SystemType.CUSTOM.code())) {
                            OutSideTemp outSide = info.getWorking();
                            OutSideTemp singleOutSide = info.getS_status_allmachine();
                            if (outSide != null && singleOutSide != null) {
                                outSide.setV(singleOutSide.getV());
                                outSide.setExpire(singleOutSide.getExpire());
                            }
                        }
                    }
                }

                // Runs even when the response is empty or unsuccessful, so the header and
                // parameters still load with the previously stored info.
                if (isAdded()) {
                    initHeaderView();
                    getSystemCurrentParam();
                }
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable detail) {
                // A failure empties the list and ends the chain, so the parameter request is not
                // made.
                if (isAdded()) {
                    resetListView();
                    ToastUtil.showError(strMsg, getString(R.string.server_request_fail));
                }
            }

            @Override
            public void onStopped() {

                // Ends the pull animation; pullListview is null once the view is unbound.
                if (pullListview != null)
                    pullListview.onRefreshFinish(false);
            }
        });
    }

    /**
     * 获取系统当前参数
     */
    private void getSystemCurrentParam() {
        // Second step of a refresh, also called alone by load-more; it fills the adapter with
        // parameter groups and expands them.
        HttpClient httpClient = HttpClient.getInstance();
        HttpParams httpParams = new HttpParams();
        httpParams.put("system_id", systemUnit.getSystem_id());
        httpParams.put("company_id", companyId);
        httpParams.put("token", CookieUtil.getToken());
        httpParams.put("type", "1");
        httpClient.get(Domain.getUrl("/system/get-param-current"), httpParams, new HttpCallBack<ParamMode>() {
            @Override
            public void onStarted() {
                // The loading dialog appears only when the list is empty, so refreshes over
                // existing data show no dialog.
                if (adapter != null) {
                    if (adapter.getGroupCount() == 0) {
                        showLoadingDialog();
                    }
                }
            }

            @Override
            public void onStopped() {
                if (pullListview != null)
                    pullListview.onRefreshFinish(false);
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(ParamMode object) {
                if (isAdded()) {
                    if (object != null && object.success()) {
                        adapter.initData(object.getParam_list());
                        int count = adapter.getGroupCount();
                        // Every group is expanded after each load, so collapsed groups reopen on
                        // refresh.
                        for (int i = 0; i < count; i++)
                            listView.expandGroup(i);
                        if (bodyLayout != null) {
                            // An empty result shows the empty view with a reload action instead of
                            // the list.
                            if (adapter.getGroupCount() > 0) {
                                bodyLayout.hideEmptyContentView();
                            } else {
                                bodyLayout.showEmptyContentView(R.drawable.empty_instant, "暂无关注参数", reloadListener);
                            }
                        }
                    } else {
                        // The list is cleared first, so initEmptyViewWithTips then finds no groups
                        // and shows the error view, followed by a toast with the server message or
                        // a fallback text.
                        resetListView();
                        if (initEmptyViewWithTips(reloadListener)) {
                            ToastUtil.showError(object != null ? object.getMessage() : "", "获取信息失败");
                        }
                    }
                }
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable detail) {
                if (isAdded()) {
                    resetListView();
                    ToastUtil.showError(strMsg, getString(R.string.server_request_fail));
                }
            }

        });
    }

    /**
     * Shared by the empty and error views; a tap reruns the full refresh chain.
     */
    private View.OnClickListener reloadListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onRefreshBegin();
        }
    };

    /**
     * Returns false only when detached; when attached it returns true whether or not the error
     * view was shown.
     */
    public boolean initEmptyViewWithTips(View.OnClickListener listener) {
        if (isAdded()) {
            if (adapter.getGroupCount() == 0) {
                bodyLayout.showErrorView(listener);
            }
        } else
            return false;
        return true;
    }

    private void resetListView() {
        // Skipped before the first header build, when no adapter exists yet.
        if (isAdded() && adapter != null) {
            adapter.initData(null);
        }
    }

    /**
     * A pull-down restarts from the info request, which then reloads the parameters.
     */
    @Override
    public void onRefreshBegin() {
        getSystemCurrentInfo();
    }

    /**
     * Load-more reloads only the parameters and leaves the header info as it is.
     */
    @Override
    public void onRefreshLoadMore() {
        getSystemCurrentParam();
    }

    /**
     * Overridden by subclasses to use another layout with the same bound ids.
     */
    public int getCreateViewId() {
        return R.layout.fragment_instant_check;
    }

    /**
     * Implemented by the screen that shows the title; it receives null when the header row is back
     * in view.
     */
    public interface TitleChangeListener {
        void titleChanged(CharSequence title);
    }

}
