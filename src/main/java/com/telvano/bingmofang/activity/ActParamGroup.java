/*
 * Shows the parameter list of one system as a grouped, pull-to-refresh list with a pinned group
 * header, using one of three adapter modes chosen from the launching intent. onCreate registers
 * with EventBus and calls startViewBuilder, which builds the adapter and the header and triggers
 * the first load through onRefreshBegin. Both refresh callbacks and the event_update_group event
 * refetch the whole list from the server. Alias edits made in ActParamEdit arrive on
 * event_update_param and are patched into the adapter's data without a refetch, and onDestroy
 * undoes the EventBus registration.
 */
package com.telvano.bingmofang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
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
import com.telvano.bingmofang.adapter.GroupRootAdapter;
import com.telvano.bingmofang.bean.History;
import com.telvano.bingmofang.bean.HistoryMode;
import com.telvano.bingmofang.bean.HistoryRootMode;
import com.telvano.bingmofang.bean.Param;
import com.telvano.bingmofang.bean.PushMode;
import com.telvano.bingmofang.bean.SystemUnit;
import com.telvano.bingmofang.kind.SystemType;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.IntentUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.view.listview.PinnedExHeaderListview;
import com.telvano.bingmofang.view.listview.PullExListView;
import com.telvano.bingmofang.view.listview.core.RefreshHandler;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ActParamGroup extends Leng360Activity implements RefreshHandler {
    /**
     * Mode codes handed to GroupRootAdapter: ACTION_EDIT_ALIAS for the can_edit caller,
     * ACTION_MARK_PARAM for system managers and ACTION_LOOK_PARAM for everyone else.
     */
    public static final byte ACTION_EDIT_ALIAS = 0x11;
    public static final byte ACTION_LOOK_PARAM = 0x20;//查看参数和数据
    public static final byte ACTION_MARK_PARAM = 0x21;//标记常用参数

    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.group_expandablelist)
    PullExListView groupExpandablelist;
    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;

    /**
     * Layout used as the pinned header; it is inflated once in startViewBuilder and given to the
     * list through initHeaderView.
     */
    private View floatView;
    private PinnedExHeaderListview pinnedListview;
    private GroupRootAdapter adapter;
    /**
     * The system whose parameters are listed, taken from the _data extra; it is non-null whenever
     * startViewBuilder runs, because onCreate finishes otherwise.
     */
    private SystemUnit systemUnit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_param_group);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; the subscriber methods below receive refresh
        // and alias events only while registered.
        EventBus.getDefault().register(this);
        groupExpandablelist.setRefreshHandler(this);
        // The title-bar back button goes through onBackPressed, so both back routes set RESULT_OK.
        setTitleBarBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Intent intent = getIntent();
        String invoker_tag = null;
        if (intent != null) {
            systemUnit = (SystemUnit) intent.getSerializableExtra("_data");
            invoker_tag = intent.getStringExtra("_src");
        }
        if (systemUnit != null) {
            startViewBuilder(invoker_tag);
        } else {
            // Missing system data ends the screen with RESULT_CANCELED instead of building an
            // empty list.
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    private void startViewBuilder(String invoker_tag) {
        pinnedListview = (PinnedExHeaderListview) groupExpandablelist.getExpandableListView();
        // Returning true consumes group clicks, so tapping a group row never collapses it, and
        // groups stay as expanded as each load leaves them.
        pinnedListview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        // Passing the list as parent with attachToRoot false gives the header suitable layout
        // params without adding it to the list.
        floatView = getLayoutInflater().inflate(R.layout.item_group_root, groupExpandablelist, false);

        // Only the exact tag can_edit selects alias editing; a null or any other tag falls into
        // the view or mark branch.
        if ("can_edit".equals(invoker_tag)) {
            setTitle("修改别名");
            initPinnedExHeaderListviewFloattingBar(systemUnit.getType_sys());
            adapter = new GroupRootAdapter(this, systemUnit.getSystem_id(), systemUnit.getSystem_name(), ACTION_EDIT_ALIAS);
            pinnedListview.setIconEditListener(new PinnedExHeaderListview.IconEditListener() {
                @Override
                public void onClick(int position) {
                    // Even when the icon is tapped, nothing opens unless the adapter reports a
                    // custom system.
                    if (adapter.isCustomSystem()) {
                        HistoryMode historyMode = adapter.getGroup(position);
                        adapter.showModuleGroupEditActivity(historyMode);
                    }
                }
            });
        } else {
            IntentUtil.showIntroActivity(this, R.drawable.intro_func_4);
            setTitle("全部参数");
            // In these modes the pinned header never shows the edit icon.
            floatView.findViewById(R.id.icon_edit).setVisibility(View.GONE);
            if (systemUnit.isSystemManager()) {
                adapter = new GroupRootAdapter(this, systemUnit.getSystem_id(), systemUnit.getSystem_name(), ACTION_MARK_PARAM);
            } else
                adapter = new GroupRootAdapter(this, systemUnit.getSystem_id(), systemUnit.getSystem_name(), ACTION_LOOK_PARAM);
        }

        pinnedListview.initHeaderView(floatView);
        //---------------------------加入头
        pinnedListview.setHeaderViewListener(new PinnedExHeaderListview.HeaderListener() {
            // Traced cases: no visible group (-1) returns 0; the last child of a group returns 2,
            // for example childPosition 2 in a group of 3 children; the group row of a collapsed
            // group returns 0; anything else returns 1. The last-child check runs before the
            // collapsed check, so its result wins when both could match.
            @Override
            public int getHeaderState(int groupPosition, int childPosition) {
                if (groupPosition == -1) {
                    return 0;
                }
                if (childPosition == adapter.getChildrenCount(groupPosition) - 1) {
                    return 2;
                }
                // 如果是子数据分隔条时隐藏
                if (childPosition == -1
                        && !pinnedListview.isGroupExpanded(groupPosition)) {
                    return 0;
                } else {
                    return 1;
                }
            }

            @Override
            public void updateHeader(View headerView, int firstVisibleGroupPos,
                                     int firstVisibleChildPos) {
                // Retitles the pinned header with the module name of the first visible group; when
                // no group is visible (-1) the header keeps its previous text.
                if (firstVisibleGroupPos > -1) {
                    TextView tvHeaderTitle = (TextView) headerView
                            .findViewById(R.id.root_name);
                    if (tvHeaderTitle != null) {
                        tvHeaderTitle.setText(adapter.getGroup(firstVisibleGroupPos).getModule_name());
                    }
                }
            }
        });
        //---------------------------end
        pinnedListview.setGroupIndicator(null);
        // The indicator and dividers are cleared, so the list draws none of its own between rows.
        pinnedListview.setChildDivider(null);
        pinnedListview.setDividerHeight(0);
        pinnedListview.setAdapter(adapter);
        // The adapter must be set before the first load, because getParamHistory fills it through
        // initData.
        onRefreshBegin();
    }

    private void initPinnedExHeaderListviewFloattingBar(String type_sys) {
        if (StringUtil.compare(type_sys, SystemType.CUSTOM.code())) {
            floatView.findViewById(R.id.icon_edit).setVisibility(View.VISIBLE);
        } else {
            floatView.findViewById(R.id.icon_edit).setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the whole parameter tree for the system and the current company. Pull refresh and
     * load-more both land here with no paging parameter.
     */
    private void getParamHistory() {
        HttpClient httpClient = HttpClient.getInstance();
        HttpParams params = new HttpParams();
        params.put("system_id", systemUnit.getSystem_id());
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        params.put("token", CookieUtil.getToken());
        httpClient.get(Domain.getUrl("/system/get-param-list"), params, new HttpCallBack<HistoryRootMode>() {
            @Override
            public void onStarted() {
                showLoadingDialog();
            }

            @Override
            public void onStopped() {
                hideLoadingDialog();
                // The list's refresh indicator is ended here together with the loading dialog.
                groupExpandablelist.onRefreshFinish(false);
            }

            @Override
            public void onSuccess(HistoryRootMode mode) {
                // The empty-content view is hidden on any response, even one whose success flag is
                // false.
                bodyLayout.hideEmptyContentView();
                if (mode != null && mode.success()) {
                    adapter.initData(mode.getParam_list(), mode.getSystem_type());
                    int groupCount = adapter.getGroupCount();
                    // Expands each group after loading; together with the consumed group clicks,
                    // this keeps the list fully open.
                    for (int i = 0; i < groupCount; i++) {
                        groupExpandablelist.getExpandableListView().expandGroup(i);
                    }
                }
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable t) {
                ToastUtil.showError(strMsg, getString(R.string.server_request_fail));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK, whether or not anything was edited.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscriber(tag = "event_update_group")
    public void refreshEvent(PushMode mode) {
        onRefreshBegin();
    }

    @Subscriber(tag = "event_update_param")
    private void updateParamWithTag(final Param paramMode) {
        if (paramMode != null) {
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPostExecute(Boolean aBoolean) {
                    // onPostExecute runs on the main thread, so the adapter is refreshed only
                    // there, and only when a matching param was changed.
                    if (aBoolean) adapter.notifyDataSetChanged();
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    // Walks groups, then sub-modules, then params, skipping blank lists, and stops
                    // at the first param whose id equals the event's id; for a custom system the
                    // display name is replaced by the alias too. For example, event id p7 with
                    // alias Room temp on a custom system sets both the alias and the display name
                    // of p7 to Room temp and returns true.
                    ArrayList<HistoryMode> list = adapter.getListData();
                    if (StringUtil.isNotBlank(list)) {
                        for (HistoryMode historyMode : list) {
                            ArrayList<History> sub_module = historyMode.getSub_module();
                            if (StringUtil.isNotBlank(sub_module)) {
                                for (History history : sub_module) {
                                    ArrayList<Param> param_list = history.getParams();
                                    if (StringUtil.isNotBlank(param_list)) {
                                        for (Param param : param_list) {
                                            String paramId = param.getParameter_id();
                                            if (StringUtil.isNotBlank(paramId) && paramId.equals(paramMode.getParameter_id())) {
                                                param.setAlias(paramMode.getAlias());
                                                if (StringUtil.compare(systemUnit.getType_sys(), SystemType.CUSTOM.code()))
                                                    param.setDisplay_name(paramMode.getAlias());
                                                return true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return false;
                }
            }.execute();
        }
    }

    @Override
    public void onRefreshBegin() {
        getParamHistory();
    }

    @Override
    public void onRefreshLoadMore() {
        getParamHistory();
    }
}
