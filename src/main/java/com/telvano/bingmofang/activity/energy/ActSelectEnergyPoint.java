/*
 * Shows one level of a tree of energy points and lets the user either pick a point or open its
 * children in a new instance of the same activity, so a drill-down stacks one activity per level.
 * Each level reads its path, project, parent id and root flag from the launching bundle, builds
 * breadcrumbs from the path, and asks EnergyPointPresenter for the points, which arrive in
 * getEnergyPointsCallback. Levels coordinate through EventBus. Every open instance registers in
 * onCreate and unregisters in onDestroy, and an "event_navigate_back" post carrying -1 or a
 * breadcrumb position decides which instances finish.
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
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.adapter.energy.EnergyPointsAdapter;
import com.telvano.bingmofang.bean.energy.EnergyPoint;
import com.telvano.bingmofang.bean.energy.EnergyPointMode;
import com.telvano.bingmofang.presenter.energy.EnergyPointPresenter;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.views.energy.EnergyPointView;

import java.util.ArrayList;
import java.util.List;

import moe.feng.common.view.breadcrumbs.BreadcrumbsView;
import moe.feng.common.view.breadcrumbs.DefaultBreadcrumbsCallback;
import moe.feng.common.view.breadcrumbs.model.BreadcrumbItem;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ActSelectEnergyPoint extends Leng360Activity implements EnergyPointView {

    @BindView(R.id.breadcrumbs_view)
    BreadcrumbsView breadcrumbsView;
    @BindView(R.id.energy_point_rv)
    RecyclerView energyPointRv;
    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;

    private EnergyPointPresenter presenter;
    private List<EnergyPoint> energyPoints;
    private EnergyPointsAdapter energyPointsAdapter;
    private ArrayList<String> paths;
    private String project_id;
    /**
     * Parent point whose children this level lists; it is left out of the request when is_root is
     * true.
     */
    private int bizobj_id;
    /**
     * Read with a default of 0 and forwarded unchanged to each deeper level.
     */
    private int selected_bizobj_id;
    private boolean is_root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_energy_point);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setTitle("选择用电分项");
        setTitleBarBackListener(view -> {
            // Posting -1 instead of calling finish closes every stacked level, because each
            // registered instance receives the event.
            EventBus.getDefault().post(-1, "event_navigate_back");
        });
        energyPoints = new ArrayList<>();
        energyPointsAdapter = new EnergyPointsAdapter(getContext(), energyPoints);
        energyPointRv.setLayoutManager(new LinearLayoutManager(getContext()));
        energyPointRv.setAdapter(energyPointsAdapter);
        // Both listeners index energyPoints at click time, so they act on whatever list the latest
        // callback loaded.
        energyPointsAdapter.setOnItemClickListener(position -> selectEnergyPointCallback(energyPoints.get(position)));
        energyPointsAdapter.setOnNextLevelClickListener(position -> jumpToSelectEnergyPoint(energyPoints.get(position).getBizobj_id(),energyPoints.get(position).getName()));
        presenter = new EnergyPointPresenter();
        presenter.attachView(this);
        List<BreadcrumbItem> items = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            paths = bundle.getStringArrayList("bundle_path");
            project_id = bundle.getString("bundle_project_id");
            bizobj_id = bundle.getInt("bundle_energy_point_id");
            selected_bizobj_id = bundle.getInt("bundle_selected_energy_point_id",0);
            is_root = bundle.getBoolean("bundle_is_root");
            // Only index 0 keeps its path text; every later entry becomes its level number. For
            // example, three names give path[0], "2级用电分项" and "3级用电分项".
            for (int i = 0;i < paths.size(); ++i){
                String name = paths.get(i);
                if (i > 0){
                    name = (i + 1) + "级用电分项";
                }
                items.add(BreadcrumbItem.createSimpleItem(name));
            }
        }
        // With no bundle the breadcrumbs stay empty, and project_id stays null in the request
        // below.
        breadcrumbsView.setItems(items);
        breadcrumbsView.setCallback(defaultBreadcrumbsCallback);
        getEnergyPoints();
    }

    private void getEnergyPoints(){
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("company_id",Leng360Application.getAppContext().getCurrentBindCompanyId());
        params.put("project_id",project_id);
        // At the root the request carries no bizobj_id at all.
        if (!is_root){
            params.put("bizobj_id",bizobj_id);
        }
        presenter.getEnergyPoints(params);
    }

    @Override
    public void getEnergyPointsCallback(EnergyPointMode mode) {
        // A null mode is handled like a failed one.
        if (mode != null && mode.success()){
            energyPoints.clear();
            energyPoints.addAll(mode.getData());
            // An empty result shows the empty view with no retry listener. A failure passes a
            // listener that shows the loading view and repeats the same request.
            if (energyPoints.size() <= 0){
                showEmptyView("暂无用电分项","您暂未添加用电分项哟",null);
            }else {
                bodyLayout.hideEmptyContentView();
            }
            energyPointsAdapter.notifyDataSetChanged();
        }else {
            // Uses the server's message when it is non-empty, otherwise the generic network error
            // text.
            showEmptyView(getString(R.string.load_failed),mode != null && !TextUtils.isEmpty(mode.getMessage()) ? mode.getMessage() :getString(R.string.network_error_tip),new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    bodyLayout.showLoadingView();
                    getEnergyPoints();
                }
            });
        }
    }

    private void showEmptyView(String title,String message ,View.OnClickListener listener){
        bodyLayout.showEmptyContentView(R.drawable.ic_energy_no_project,title,message,listener);
    }


    private void selectEnergyPointCallback(EnergyPoint energyPoint){
        // The flag is set on the shared list entry before posting, so subscribers receive the
        // point already marked as selected. The -1 post that follows closes every level of the
        // picker.
        energyPoint.setSelected(true);
        energyPointsAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(energyPoint, "event_select_energy_point_callback");
        EventBus.getDefault().post(-1, "event_navigate_back");
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    DefaultBreadcrumbsCallback defaultBreadcrumbsCallback = new DefaultBreadcrumbsCallback<BreadcrumbItem>() {

        @Override
        public void onNavigateBack(BreadcrumbItem fileItem, int position) {
            // Passes the tapped breadcrumb's index; onNavigateBack decides which levels close.
            EventBus.getDefault().post(position, "event_navigate_back");
        }

        @Override
        public void onNavigateNewLocation(BreadcrumbItem newItem, int changedPosition) {
        }
    };

    private void jumpToSelectEnergyPoint(int bizobj_id_,String name){
        // At the root, path[0] is overwritten with the first loaded point's name before copying,
        // which also changes this instance's own paths.
        if (is_root){
            paths.set(0,energyPoints.get(0).getName());
        }
        // Copying leaves this level's path unchanged when the child's name is appended.
        ArrayList<String> ps = new ArrayList<>(paths);
        ps.add(name);
        Intent intent = new Intent(getContext(), ActSelectEnergyPoint.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("bundle_path",ps);
        bundle.putInt("bundle_energy_point_id",bizobj_id_);
        bundle.putInt("bundle_selected_energy_point_id",selected_bizobj_id);
        bundle.putString("bundle_project_id",String.valueOf(project_id));
        // Every level opened from here is not the root, so it always sends its bizobj_id.
        bundle.putBoolean("bundle_is_root",false);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    // -1 closes every level; otherwise levels deeper than the tapped breadcrumb close
    @Subscriber(tag = "event_navigate_back")
    public void onNavigateBack(int position){
        if (position == -1){
            finish();
        }else {
            // paths.size() - 1 is this level's breadcrumb index. Tapping position 1 finishes the
            // level with three path entries (2 > 1) but keeps the one with two (1 > 1 is false),
            // which is then on top.
            if (paths.size() - 1 > position){
                finish();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
