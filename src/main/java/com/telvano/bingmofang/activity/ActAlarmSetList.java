/*
 * Shows the alarm settings of one system unit as a grouped, always-expanded list fetched from the
 * server, with a title-bar toggle that narrows the list to parameters whose alarm is enabled.
 * onCreate takes the SystemUnit from the "_data" extra, and startViewBuilder wires the
 * pinned-header list and adapter and then starts the first refresh. Every refresh, whether from a
 * pull, a load-more or the "event_alarm_param_set" bus event, cancels any pending filter, resets
 * the toggle to unfiltered and refetches. A successful fetch keeps the full list in originalData.
 * The toggle builds a pruned deep copy of it off the main thread, or shows it again when the
 * toggle is turned off.
 */
package com.telvano.bingmofang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.adapter.GroupAlarmRootAdapter;
import com.telvano.bingmofang.bean.AlarmParamMode;
import com.telvano.bingmofang.bean.History;
import com.telvano.bingmofang.bean.HistoryMode;
import com.telvano.bingmofang.bean.HistoryRootMode;
import com.telvano.bingmofang.bean.Param;
import com.telvano.bingmofang.bean.SystemUnit;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.IntentUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.view.listview.PinnedExHeaderListview;
import com.telvano.bingmofang.view.listview.PullExListView;
import com.telvano.bingmofang.view.listview.core.RefreshHandler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ActAlarmSetList extends Leng360Activity implements RefreshHandler {
    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.group_expandablelist)
    com.telvano.bingmofang.view.listview.PullExListView groupExpandablelist;
    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;

    private GroupAlarmRootAdapter adapter;
    private PinnedExHeaderListview pinnedListview;
    private SystemUnit systemUnit;
    /**
     * True only while the adapter shows the pruned copy; it decides which icon the more button
     * shows and which branch the next click takes.
     */
    private boolean filterOK;
    /**
     * List from the last successful fetch, the same reference the adapter got; filtering works on
     * a deep copy so this stays complete.
     */
    private ArrayList<HistoryMode> originalData;
    /**
     * Subscription of the running filter, disposed on refresh so a result built from the old data
     * is not handed to the adapter after a refetch.
     */
    private Disposable filterTask;
    /**
     * The same listener is passed with every icon change, so every click on the more button goes
     * through the toggle.
     */
    private View.OnClickListener moreClickListener = view ->doNoneValueFilter();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_param_group);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; the bus delivers tagged events to
        // showOrHideCloudDot.
        EventBus.getDefault().register(this);
        groupExpandablelist.setRefreshHandler(this);
        setTitle("报警设置");
        setMoreIcon(R.drawable.button_filter_all,moreClickListener);
        IntentUtil.showIntroActivity(this, R.drawable.intro_func_2);
        Intent intent =getIntent();
        if (intent!=null && intent.hasExtra("_data")){
            systemUnit =(SystemUnit)intent.getSerializableExtra("_data");
        }
        // Without a SystemUnit there is no system_id to query, so the screen closes with result
        // code 0.
        if(systemUnit !=null){
            startViewBuilder();
        }else {
            setResult(0);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscriber(tag = "event_alarm_param_set")
    private void showOrHideCloudDot(String message) {
        if (!isFinishing()){
            onRefreshBegin();
        }
    }

    /**
     * 切换过滤：只显示开启了报警的参数，或恢复显示全部
     */
    private void doNoneValueFilter() {
        // Turning the filter off sets showChild back to true on the shared originalData in place,
        // on a computation thread, then gives that list to the adapter on the main thread; with no
        // data yet the adapter gets null directly.
        if (filterOK){
            filterOK=false;
            setMoreIcon(R.drawable.button_filter_all,moreClickListener);
            if (originalData!=null){
                Observable.create(emitter -> {
                    for (HistoryMode mode : originalData){
                        ArrayList<History> historyList=mode.getSub_module();
                        if (historyList!=null){
                            for (History h : historyList){
                                h.setShowChild(true);
                            }
                        }

                    }
                    emitter.onNext(originalData);
                }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(o ->adapter.initData(originalData));
            }else adapter.initData(originalData);

        }else {
            // Nothing fetched yet: the click does nothing and the icon stays "all".
            if (originalData==null)
                return;
            Observable<ArrayList<HistoryMode>> observable=Observable.create(emitter -> {
                // Removals below act on the copy only. Example: History A with params whose
                // enable_alarm values are 1 and 0, and History B with a single 0, leaves A with
                // one param and drops B; the group itself stays even if all its History entries
                // go.
                ArrayList<HistoryMode> copyList=StringUtil.deepCopy(originalData);
                for (HistoryMode m : copyList){
                    ArrayList<History> historyList=m.getSub_module();
                    if (historyList!=null){
                        Iterator<History> hi=historyList.iterator();
                        while (hi.hasNext()){
                            History h=hi.next();
                            h.setShowChild(true);
                            ArrayList<Param> paramList=h.getParams();
                            if (paramList!=null){
                                Iterator<Param> iterator=paramList.iterator();
                                while (iterator.hasNext()){//是否开启过报警
                                    // Only an enable_alarm of exactly 0 is removed; any other
                                    // value is kept.
                                    if (iterator.next().getEnable_alarm()==0)
                                        iterator.remove();
                                }
                            }
                            h.setParams(paramList);
                            // A History left with null or no params is dropped through the
                            // iterator, so the loop can go on removing safely.
                            if (paramList==null ||paramList.size()==0)
                                hi.remove();
                        }
                    }
                }
                emitter.onNext(copyList);
            });
            // The flag is set on the main thread when the result arrives, so the icon below
            // shows "filtered".
            filterTask=observable.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o ->{
                        filterOK=true;
                        adapter.initData(o);
                        if (filterOK)
                            setMoreIcon(R.drawable.button_filter_ok,moreClickListener);
                        else
                            setMoreIcon(R.drawable.button_filter_all,moreClickListener);
                    });
        }
    }

    private void startViewBuilder() {
        // Group taps are swallowed (return true), so groups cannot be collapsed by hand;
        // getAlarmParamList expands them all after each fetch.
        pinnedListview = (PinnedExHeaderListview) groupExpandablelist.getExpandableListView();
        pinnedListview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView elv, View v, int gp, long dp) {
                return true;
            }
        });
        View headerView = getLayoutInflater().inflate(R.layout.item_group_alarm_root, groupExpandablelist, false);
        adapter=new GroupAlarmRootAdapter(this,systemUnit.getSystem_id());
        pinnedListview.initHeaderView(headerView);
        pinnedListview.setHeaderViewListener(new PinnedExHeaderListview.HeaderListener() {
            @Override
            public int getHeaderState(int gp, int cp) {
                // 0: 隐藏, 1: 显示, 2: 被推上去
                if (gp == -1)
                    return 0;
                // On the last child of a group the header state is 2, so the next group's header
                // can push it up; for a group of 3 children this happens at cp == 2. It is checked
                // before the collapsed test, which only applies to the group row (cp == -1).
                if (cp == adapter.getChildrenCount(gp) - 1) {
                    return 2;
                }
                if (cp == -1 && !pinnedListview.isGroupExpanded(gp)) {
                    return 0;
                }
                return 1;
            }

            @Override
            public void updateHeader(View view, int gp, int cp) {
                // gp is -1 when no group sits at the top; the header text is then left as it was.
                if (gp>-1){
                    TextView root_name = (TextView) view.findViewById(R.id.root_name);
                    if (null != root_name) {
                        root_name.setText(adapter.getGroup(gp).getModule_name());
                    }
                }
            }
        });
        pinnedListview.setGroupIndicator(null);
        pinnedListview.setChildDivider(null);
        pinnedListview.setDividerHeight(0);
        // The adapter is attached before onRefreshBegin so the first fetch result has a list to
        // fill.
        pinnedListview.setAdapter(adapter);
        onRefreshBegin();
    }

    /**
     * GET with system_id, company_id and token. The loading dialog spans the request, and
     * onStopped always ends the pull state with false.
     */
    private void getAlarmParamList() {
        HttpClient httpClient = HttpClient.getInstance();
        HttpParams params = new HttpParams();
        params.put("system_id", systemUnit.getSystem_id());
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        params.put("token", CookieUtil.getToken());
        httpClient.get(Domain.getUrl("/alarm/get-alarm-setting-by-system"), params, new HttpCallBack<AlarmParamMode>() {
            @Override
            public void onStarted() {
                showLoadingDialog();
            }

            @Override
            public void onStopped() {
                hideLoadingDialog();
                groupExpandablelist.onRefreshFinish(false);
            }

            @Override
            public void onSuccess(AlarmParamMode paramMode) {
                // The empty view is hidden on any success callback; when paramMode is null or not
                // successful, the adapter keeps whatever it showed before.
                bodyLayout.hideEmptyContentView();
                if (paramMode != null) {
                    if (paramMode.success()) {
                        HistoryRootMode root = paramMode.getData();
                        if (root != null) {
                            originalData=root.getParam_list();
                            adapter.initData(root.getParam_list());
                            // Groups are expanded here because taps cannot expand them.
                            int count = adapter.getGroupCount();
                            for (int gp = 0; gp < count; gp++)
                                groupExpandablelist.getExpandableListView().expandGroup(gp);
                        }
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String message, Throwable throwable) {
                // The error view with retry appears only when nothing is listed yet; the toast is
                // shown on every failure.
                if (adapter != null && adapter.getGroupCount() == 0&&bodyLayout!=null) {
                    bodyLayout.showErrorView(view -> onRefreshBegin());
                }
                ToastUtil.showError(message, getString(R.string.server_request_fail));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Leaving by back always returns RESULT_OK, unlike the result 0 used when no SystemUnit
        // was passed.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onRefreshBegin() {
        // A filter still running on the old data is cancelled, and the toggle is reset to "all"
        // before the refetch replaces the list.
        if (filterTask!=null)
            filterTask.dispose();
        filterOK=false;
        setMoreIcon(R.drawable.button_filter_all,moreClickListener);
        getAlarmParamList();
    }

    @Override
    public void onRefreshLoadMore() {
        // There is no paging: load-more refetches the whole list.
        onRefreshBegin();
    }
}
