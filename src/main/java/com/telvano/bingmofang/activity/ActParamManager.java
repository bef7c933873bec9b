/*
 * Shows a system's modules and their parameters in a pull-to-refresh list fetched from the server.
 * The starting intent supplies the system and a mode string, which chooses the title and the flag
 * value given to HistoryRootAdapter. Every pull, load-more or "event_update_group" event refetches
 * the whole list, while an "event_update_param" event patches one parameter's alias in the
 * adapter's data. The screen reports RESULT_OK when left by back or the title bar's back button,
 * and RESULT_CANCELED when opened without a system.
 */
package com.telvano.bingmofang.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.adapter.HistoryRootAdapter;
import com.telvano.bingmofang.bean.History;
import com.telvano.bingmofang.bean.HistoryMode;
import com.telvano.bingmofang.bean.HistoryRootMode;
import com.telvano.bingmofang.bean.Param;
import com.telvano.bingmofang.bean.PushMode;
import com.telvano.bingmofang.bean.SystemUnit;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.view.listview.PullListView;
import com.telvano.bingmofang.view.listview.core.RefreshHandler;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ActParamManager extends Leng360Activity implements RefreshHandler {
    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.pull_listview)
    PullListView pullListview;
    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;
    /**
     * System read from the "_data" extra; when it is absent the screen finishes before any
     * request, so the later methods assume it is set.
     */
    private SystemUnit systemUnit;
    /**
     * Created in startBuilder; after a fetch it holds the list data that the alias patch edits in
     * place.
     */
    HistoryRootAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_param_focused);
        ButterKnife.bind(this);
        setTitleBarBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                finish();
            }
        });
        // Registered before startBuilder, so both event tags are delivered while the screen lives;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        pullListview.setRefreshHandler(this);
        String tagStr = null;
        Intent intent = getIntent();
        if (intent != null) {
            systemUnit = (SystemUnit) intent.getSerializableExtra("_data");
            tagStr = intent.getStringExtra("_src");
        }
        if (systemUnit != null) {
            startBuilder(tagStr);
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Picks the adapter flag. "can_edit" gives 1 + 16 = 17 with the alias-editing title. Otherwise
     * a system manager gets 32 + 1 = 33 and other users get 32, both with the all-parameters
     * title. The adapter must be attached before onRefreshBegin, because the response callback
     * fills it.
     */
    private void startBuilder(String tagStr) {
        if ("can_edit".equals(tagStr)) {
            setTitle("修改别名");
            adapter = new HistoryRootAdapter(this, systemUnit.getSystem_id(), systemUnit.getSystem_name(), 1 + 16);
        } else {
            setTitle("全部参数");
            if (systemUnit.isSystemManager()) {
                adapter = new HistoryRootAdapter(this, systemUnit.getSystem_id(), systemUnit.getSystem_name(), 32 + 1);
            } else {
                adapter = new HistoryRootAdapter(this, systemUnit.getSystem_id(), systemUnit.getSystem_name(), 32);
            }
        }
        pullListview.getListView().setAdapter(adapter);
        onRefreshBegin();
    }

    /**
     * Fired by ActParamGroupEdit after a successful rename; a full refetch picks up the change.
     */
    @Subscriber(tag = "event_update_group")
    public void refreshEvent(PushMode push) {
        onRefreshBegin();
    }

    /**
     * Patches a single parameter's alias in place instead of refetching. The search runs on the
     * main thread and stops at the first parameter_id match. The adapter is notified on the
     * main thread, and only when something changed.
     */
    @Subscriber(tag = "event_update_param")
    private void updateParamWithTag(Param param) {
        if (param != null) {
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected Boolean doInBackground(Void... voids) {
                    return false;
                }

                // Walks the groups, then their sub-modules, then their parameters, skipping lists
                // and ids that StringUtil.isNotBlank rejects. It returns false when no id matches,
                // for example when the event names a parameter that the last fetch did not
                // include, and the adapter is then left untouched.
                private boolean applyAlias() {
                    ArrayList<HistoryMode> groups = adapter.getListData();
                    if (StringUtil.isNotBlank(groups)) {
                        for (HistoryMode mode : groups) {
                            ArrayList<History> subGroups = mode.getSub_module();
                            if (StringUtil.isNotBlank(subGroups)) {
                                for (History group : subGroups) {
                                    ArrayList<Param> params = group.getParams();
                                    if (StringUtil.isNotBlank(params)) {
                                        for (Param item : params) {
                                            String paramId = item.getParameter_id();
                                            if (StringUtil.isNotBlank(paramId) && paramId.equals(param.getParameter_id())) {
                                                item.setAlias(param.getAlias());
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

                @Override
                protected void onPostExecute(Boolean modify) {
                    if (applyAlias()) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }.execute();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Reports RESULT_OK on back, matching the title bar's back button, so the caller sees the same
     * result either way.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Fetches the full parameter list and hands it to the adapter through initData. onStopped ends
     * the pull indicator whether the request succeeded or failed. A response that is not
     * successful changes nothing and shows no message, while a transport failure shows an error
     * with a default request-failure string.
     */
    private void getParamHistory() {
        HttpClient httpClient = HttpClient.getInstance();
        HttpParams httpParams = new HttpParams();
        httpParams.put("system_id", systemUnit.getSystem_id());
        httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        httpParams.put("token", CookieUtil.getToken());
        httpClient.get(Domain.getUrl("/system/get-param-list"), httpParams, new HttpCallBack<HistoryRootMode>() {
            @Override
            public void onStopped() {
                pullListview.onRefreshFinish(false);
            }

            @Override
            public void onSuccess(HistoryRootMode response) {
                if (response != null && response.success()) {
                    adapter.initData(response.getParam_list());
                }
            }

            @Override
            public void onFailed(int httpStatus, String message, Throwable throwable) {
                ToastUtil.showError(message, getString(R.string.server_request_fail));
            }
        });
    }

    @Override
    public void onRefreshBegin() {
        getParamHistory();
    }

    /**
     * Load more issues the same full fetch as a refresh; the request carries no page or offset.
     */
    @Override
    public void onRefreshLoadMore() {
        getParamHistory();
    }
}
