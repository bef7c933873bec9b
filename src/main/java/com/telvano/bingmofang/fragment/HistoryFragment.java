/*
 * Shows one SystemUnit's parameter list in a pull-to-refresh list. onCreateView reads the unit
 * from the arguments and starts a request to /system/get-param-list. When that request stops, a
 * header with the unit's name and details is added once and a HistoryRootAdapter is set; a
 * successful response fills that adapter. Both pull-to-refresh and load-more repeat the same
 * request.
 */
package com.telvano.bingmofang.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.telvano.bingmofang.adapter.HistoryRootAdapter;
import com.telvano.bingmofang.bean.HistoryRootMode;
import com.telvano.bingmofang.bean.SystemUnit;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.StatusView;
import com.telvano.bingmofang.view.listview.PullListView;
import com.telvano.bingmofang.view.listview.core.RefreshHandler;

public class HistoryFragment extends Leng360Fragment implements RefreshHandler {
    /**
     * Non-null once the header is on the current list. onDestroyView resets it so that a recreated
     * view gets its own header.
     */
    View topHeaderView;
    @BindView(R.id.pull_listview)
    PullListView pullListview;
    Unbinder unbinder;
    SystemUnit unit;
    @BindView(R.id.real_statusView)
    StatusView realStatusView;

    private ListView listView;
    /**
     * Kept across view recreation, so a later view reuses this adapter and its data instead of
     * building a new one.
     */
    HistoryRootAdapter rootAdapter;

    public HistoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View historyView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_instant, null);
        unbinder = ButterKnife.bind(this, historyView);
        pullListview.setRefreshHandler(this);
        Bundle bundle = getArguments();
        // The fragment needs arguments with a SystemUnit under "_data", because both the request
        // and the adapter read its system id.
        unit = (SystemUnit) bundle.getSerializable("_data");
        listView = pullListview.getListView();
        listView.setDividerHeight(0);
        // The first load starts here, and the header and adapter appear only when that request
        // stops.
        onRefreshBegin();
        return historyView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        topHeaderView = null;
    }


    private void initHeaderView() {
        // This method runs on every stop, so the guard keeps the header from being added to the
        // same list twice.
        if (null != topHeaderView) return;
        topHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.header_instant, null);
        ImageView iconView = (ImageView) topHeaderView.findViewById(R.id.company_logo);
        iconView.setImageResource(R.drawable.system_logo);
        TextView companyName = (TextView) topHeaderView.findViewById(R.id.company_name);
        TextView companyAddress = (TextView) topHeaderView.findViewById(R.id.company_address);
        listView.addHeaderView(topHeaderView);
        if (null != unit) {
            companyName.setText(unit.getSystem_name());
            // For example, a getType_rf_name of "X" and a getT_evap of -10 give 冷媒X|蒸发温度-10.
            companyAddress.setText("冷媒" + unit.getType_rf_name() + "|" + "蒸发温度" + unit.getT_evap());
            realStatusView.dealWithTheView(unit);
        }
        if (null == rootAdapter) {
            // The adapter receives the header's company name text, so it must be created after the
            // setText calls above.
            rootAdapter = new HistoryRootAdapter(getContext(), unit.getSystem_id(), companyName.getText().toString());
        }
        listView.setAdapter(rootAdapter);
    }

    /*
     * @Interface:  "/system/get-param-list";
     * company_id:
     * system_id:
     * token:
     * */
    private void getParamHistory() {
        HttpClient client = HttpClient.getInstance();
        HttpParams httpParams = new HttpParams();
        // The request needs the unit's system id, the currently bound company id and the stored
        // token.
        httpParams.put("system_id", unit.getSystem_id());
        httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        httpParams.put("token", CookieUtil.getToken());
        client.get(Domain.getUrl("/system/get-param-list"), httpParams, new HttpCallBack<HistoryRootMode>() {
            @Override
            public void onStopped() {
                // Ends the refresh indicator and, on the first stop, builds the header and
                // adapter. It is skipped once the fragment is detached or its view is gone.
                if (isAdded() && null != getView()) {
                    pullListview.onRefreshFinish(false);
                    initHeaderView();
                }
            }

            @Override
            public void onSuccess(HistoryRootMode result) {
                // A missing or unsuccessful result leaves the current rows unchanged.
                if (null == result || !result.success()) return;
                // rootAdapter exists only after the first onStopped has built the header, so a
                // success delivered before that is dropped.
                if (isAdded() && null != rootAdapter) {
                    rootAdapter.initData(result.getParam_list());
                }
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable t) {
                // The error is shown only while the fragment is attached, because getString needs
                // a context.
                if (isAdded()) {
                    ToastUtil.showError(strMsg, getString(R.string.server_request_fail));
                }
            }
        });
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
