/*
 * Shows and filters the alarm settings of one system, passed in through the "_data" extra; without
 * that extra the screen returns RESULT_CANCELED and closes. startViewBuilder sets up a
 * pinned-header expandable list and its adapter, then onRefreshBegin fetches the settings, which
 * are kept in originalData and shown with every group expanded. The title bar's more icon toggles
 * a filter that hides parameters whose enable_alarm is 0 and any group left with none, working on
 * a computation thread and updating the list on the main thread. filterOK is shared by the click
 * handler, refresh and the async subscribers, so a refresh during filtering cancels the pending
 * filtered result. An EventBus event tagged "event_alarm_param_set" reloads the list, and leaving
 * with back returns RESULT_OK.
 */
package com.telvano.bingmofang.activity.v3.alarm;

import android.app.Activity;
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
import com.telvano.bingmofang.adapter.v3.alarm.GroupAlarmRootAdapterV3;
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
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 报警设置
 *
 */

public class ActAlarmSetListV3 extends Leng360Activity implements RefreshHandler {
    /**
     * Filled by ButterKnife.bind in onCreate, so every bound view is null before that call.
     */
    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.group_expandablelist)
    PullExListView groupExpandablelist;

    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;

    /**
     * Created in startViewBuilder, which runs only when a system was passed; the header listener
     * and the request callbacks read it afterwards.
     */
    private GroupAlarmRootAdapterV3 adapter;
    /**
     * Required input from the "_data" extra; its system id keys both the adapter and the request.
     */
    private SystemUnit systemUnit;
    /**
     * The inner list of groupExpandablelist, cast to the pinned-header type so a header can be
     * attached.
     */
    private PinnedExHeaderListview pinnedListview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_set_list);

        // Must run before groupExpandablelist is used at the next steps, or those calls hit a null
        // field.
        ButterKnife.bind(this);

        // Paired with unregister in onDestroy; the bus calls showOrHideCloudDot on this instance
        // while registered.
        EventBus.getDefault().register(this);

        groupExpandablelist.setRefreshHandler(this);

        setTitle("报警设置");
        setMoreIcon(R.drawable.button_filter_all,moreClickListener);

        IntentUtil.showIntroActivity(this, R.drawable.intro_func_2);

        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("_data")) {
            systemUnit = (SystemUnit) intent.getSerializableExtra("_data");
        }

        // With no system there is nothing to request, so the caller gets RESULT_CANCELED instead
        // of an empty screen.
        if (systemUnit != null) {
            startViewBuilder();
        } else {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }

    }

    @Override
    protected void onDestroy() {

        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    /**
     * Any post with this tag starts a full reload; the string content is ignored, and a finishing
     * activity skips the request.
     */
    @Subscriber(tag = "event_alarm_param_set")
    private void showOrHideCloudDot(String content) {

        if (!isFinishing()) {
            onRefreshBegin();
        }
    }

    private View.OnClickListener moreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            doNoneValueFilter();
        }
    };

    /**
     * The last list returned by the server: the source for filtering and what is shown again when
     * the filter is turned off.
     */
    private ArrayList<HistoryMode> originalData;
    /**
     * True while the filtered view is shown or being built; cleared by onRefreshBegin and by
     * toggling off.
     */
    private boolean filterOK;

    /**
     * Toggles the filter: when on, it turns off and re-shows originalData; when off and data
     * exists, it turns on and builds a filtered list in the background.
     */
    private void doNoneValueFilter(){


        if(filterOK){

            filterOK = false;
            setMoreIcon(R.drawable.button_filter_all,moreClickListener);

            if(originalData != null){

                // Sets showChild on every group of originalData off the main thread, then hands
                // the same list to the adapter on the main thread.
                Observable.create((ObservableEmitter<ArrayList<HistoryMode>> emitter) -> {

                    for(HistoryMode m : originalData){
                        ArrayList<History> groups = m.getSub_module();
                        if(groups != null) {
                            for (History h : groups) {
                                h.setShowChild(true);
                            }
                        }
                    }

                    emitter.onNext(originalData);

                }).subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((ArrayList<HistoryMode> result) -> {
                            adapter.initData(originalData);
                        });

            }else {
                adapter.initData(originalData);
            }

            return;
        }

        // Nothing loaded yet, so the filter stays off and the icon stays on "all".
        if(originalData == null){
            return;
        }

        // Captures the current list so the background work uses what was shown at click time, even
        // if a refresh replaces originalData meanwhile.
        final ArrayList<HistoryMode> source = originalData;
        filterOK = true;

        Observable.create((ObservableEmitter<ArrayList<HistoryMode>> emitter) -> {

            // All removals below act on the list returned by StringUtil.deepCopy, not on source
            // itself.
            ArrayList<HistoryMode> datas = StringUtil.deepCopy(source);

            for(HistoryMode m : datas){
                ArrayList<History> groups = m.getSub_module();
                if(groups != null) {
                    // Explicit iterators allow removal while looping; removing inside a for-each
                    // would throw ConcurrentModificationException.
                    for (Iterator<History> ite = groups.iterator(); ite.hasNext(); ) {
                        History h = ite.next();

                        h.setShowChild(true);

                        ArrayList<Param> params = h.getParams();
                        if(params != null){

                            for(Iterator<Param> ite2 = params.iterator(); ite2.hasNext();){

                                Param param = ite2.next();

                                // Example: a group whose params have enable_alarm 1, 0, 0 keeps
                                // one param; a group with 0, 0 ends empty and is dropped below.
                                if(param.getEnable_alarm() == 0){
                                    ite2.remove();
                                }
                            }
                        }

                        h.setParams(params);

                        // Groups with no params list at all are dropped too, not only those
                        // emptied by the filter.
                        if(params == null || params.size() == 0){
                            ite.remove();
                        }
                    }
                }
            }

            // The flag is set on the main thread before the work starts. The subscriber below
            // shows the result and the "ok" icon only if nothing has reset the flag meanwhile.
            emitter.onNext(datas);

        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ArrayList<HistoryMode> result) -> {

                    if(filterOK) {
                        adapter.initData(result);
                        setMoreIcon(R.drawable.button_filter_ok, moreClickListener);
                    }else{
                        setMoreIcon(R.drawable.button_filter_all,moreClickListener);
                    }
                });
    }

    /**
     * Order matters: the adapter must exist before the header listener and setAdapter use it, and
     * the first load runs last.
     */
    private void startViewBuilder() {

        pinnedListview = (PinnedExHeaderListview) groupExpandablelist.getExpandableListView();

        // Consuming every group click stops groups from being collapsed by a tap; they are opened
        // by code after each load.
        pinnedListview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        // Inflated with the list as parent for layout parameters but not attached; it becomes the
        // pinned header.
        View headView = getLayoutInflater().inflate(R.layout.item_group_alarm_root, groupExpandablelist, false);

        adapter = new GroupAlarmRootAdapterV3(this, systemUnit.getSystem_id());

        pinnedListview.initHeaderView(headView);
        pinnedListview.setHeaderViewListener(new PinnedExHeaderListview.HeaderListener() {
            @Override
            public int getHeaderState(int groupPosition, int childPosition) {

                // 0: hidden, 1: visible, 2: pushed up
                if (groupPosition == -1)
                    return 0;

                // Example: a group with 3 children at child 2 returns 2, so the next group's row
                // pushes the header up.
                if (childPosition == adapter.getChildrenCount(groupPosition) - 1) {
                    return 2;
                }

                // A collapsed group's own row gets no pinned header.
                if (childPosition == -1 && !pinnedListview.isGroupExpanded(groupPosition))
                    return 0;

                return 1;
            }

            @Override
            public void updateHeader(View headView, int groupPosition, int childPosition) {

                // Position -1 means no group is under the header, so its text is left as is.
                if (groupPosition > -1) {
                    TextView textView = (TextView) headView.findViewById(R.id.root_name);
                    if (textView != null)
                        textView.setText(adapter.getGroup(groupPosition).getModule_name());
                }
            }
        });

        pinnedListview.setGroupIndicator(null);
        pinnedListview.setChildDivider(null);
        pinnedListview.setDividerHeight(0);
        pinnedListview.setAdapter(adapter);

        onRefreshBegin();
    }

    /**
     * Requests the settings for this system with the company id and token; the loading dialog
     * spans the call, and onStopped ends the list's refresh state.
     */
    private void getAlarmParamList(){

        HttpClient client = HttpClient.getInstance();

        HttpParams params = new HttpParams();
        params.put("system_id",systemUnit.getSystem_id());
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        params.put("token", CookieUtil.getToken());

        client.get(Domain.getUrl("/alarm/get-alarm-setting-by-system"), params, new HttpCallBack<AlarmParamMode>() {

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
            public void onSuccess(AlarmParamMode result) {

                // The empty view is hidden on every success callback, even when the result reports
                // failure.
                bodyLayout.hideEmptyContentView();

                if (result != null && result.success()) {

                    HistoryRootMode data = result.getData();

                    if (data != null) {

                        // Stored as the filter source and shown at once; the filter flag was
                        // already reset by onRefreshBegin.
                        originalData = data.getParam_list();

                        adapter.initData(data.getParam_list());

                        // Group clicks are consumed, so each group is opened here; with 4 groups
                        // expandGroup runs for 0 to 3.
                        int count = adapter.getGroupCount();
                        for(int i=0; i < count; i++){
                            groupExpandablelist.getExpandableListView().expandGroup(i);
                        }
                    }
                }
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable exception) {

                // The error view with retry appears only when nothing is shown; otherwise the old
                // list stays and only the toast appears.
                if (adapter != null && adapter.getGroupCount() == 0 && bodyLayout != null) {
                    bodyLayout.showErrorView(v -> onRefreshBegin());
                }

                ToastUtil.showError(strMsg, getString(R.string.server_request_fail));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Normal exit reports RESULT_OK, unlike the RESULT_CANCELED sent when no system was
        // passed.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onRefreshBegin() {

        // Reset first so the unfiltered list about to arrive matches the "all" icon and any
        // pending filtered result is not shown.
        filterOK = false;
        setMoreIcon(R.drawable.button_filter_all,moreClickListener);

        getAlarmParamList();
    }

    @Override
    public void onRefreshLoadMore() {

        // Sends the same request as a refresh, with no paging, and leaves the filter state as it
        // is.
        getAlarmParamList();
    }
}
