/*
 * Edits the parameters of one group in a drag-sortable list. The user can select items to remove,
 * move one to the top, drag to reorder, rename one in a dialog, or open ActAddParam to add more.
 * Each change sends a request through the presenter. On success the fragment posts
 * event_refresh_group_param, which it also receives itself (when the group ids match) and answers
 * with a reload. On failure it reloads directly. EventBus registration lasts from onViewCreated to
 * onDestroyView, and setDataAdapter must run before any load or list callback because it creates
 * the list and adapters.
 */
package com.telvano.bingmofang.activity.v3.monitorCenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.carson.http.HttpParams;
import com.flyco.dialog.widget.NormalDialog;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.Leng360Fragment;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.history.EditParamNameFragment;
import com.telvano.bingmofang.adapter.v3.monitorCenter.EditGroupParamAdapter;
import com.telvano.bingmofang.bean.Param;
import com.telvano.bingmofang.bean.SystemUnit;
import com.telvano.bingmofang.bean.v3.monitorCenter.EditParamGroupMode;
import com.telvano.bingmofang.event.RefreshGroupParamEvent;
import com.telvano.bingmofang.kit.button.BmfButton;
import com.telvano.bingmofang.presenter.v3.monitorCenter.EditGroupParamPresenter;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.views.v3.monitorCenter.EditGroupParamView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class EditGroupParamFragment extends Leng360Fragment implements EditGroupParamAdapter.SelectedListener, EditGroupParamAdapter.SetTopListener, EditGroupParamAdapter.SortListener, EditGroupParamAdapter.EditParamNameListener, EditGroupParamView {

    Unbinder unbinder;
    @BindView(R.id.group_param_rv)
    RecyclerView groupParamRv;
    @BindView(R.id.remove_param_btn)
    BmfButton removeParamBtn;
    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;
    private SystemUnit systemUnit;
    /**
     * Read from the arguments with a default of 0. refershGroupParam may replace it with the group
     * id from an event.
     */
    private int group_id;
    private EditGroupParamAdapter editGroupParamAdapter;
    /**
     * The same list object is held by the adapter. Changes here are shown only after a notify
     * call, and setDataAdapter replaces the list.
     */
    private List<Param> params;
    private RecyclerView.Adapter mWrappedAdapter;
    private RecyclerViewDragDropManager mRecyclerViewDragDropManager;
    private EditGroupParamPresenter presenter;
    private String project_id;

    /**
     * These argument keys must match the ones read in onViewCreated. The same keys are passed on
     * to ActAddParam.
     */
    public static Fragment newInstance(int group_id,SystemUnit systemUnit,String project_id){
        Bundle args = new Bundle();
        args.putSerializable("_data",systemUnit);
        args.putInt("bundle_group_id",group_id);
        args.putString("bundle_project_id",project_id);
        Fragment fragment = new EditGroupParamFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_edit_group_param,container,false);
        unbinder = ButterKnife.bind(this,root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Pairs with the register in onViewCreated, so events stop reaching this fragment once its
        // views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        presenter = new EditGroupParamPresenter();
        presenter.attachView(this);
        Bundle bundle = getArguments();
        if(bundle!=null){
            systemUnit = (SystemUnit) bundle.getSerializable("_data");
            group_id = bundle.getInt("bundle_group_id",0);
            project_id = bundle.getString("bundle_project_id");

            // Sets up the empty list first, then calls loadData(true), which shows the loading
            // view until getGroupInfoCallback fills the list.
            setDataAdapter();
            loadData(true);
        }
    }

    /**
     * Builds a new drag manager, list and adapter on every call, releasing the previous manager
     * first. The RecyclerView receives the drag-wrapped adapter, which is why getGroupInfoCallback
     * notifies mWrappedAdapter.
     */
    private void setDataAdapter(){
        if (mRecyclerViewDragDropManager != null) {
            mRecyclerViewDragDropManager.release();
        }
        mRecyclerViewDragDropManager = new RecyclerViewDragDropManager();

        // requireNonNull throws if the fragment is detached, and the shadow resource must be a
        // nine-patch for the cast to succeed.
        mRecyclerViewDragDropManager.setDraggingItemShadowDrawable(
                (NinePatchDrawable) ContextCompat.getDrawable(Objects.requireNonNull(getContext()), R.drawable.material_shadow_z3));

        params = new ArrayList<>();
        editGroupParamAdapter = new EditGroupParamAdapter(getContext(),params);
        editGroupParamAdapter.setOnSelectedListener(this);
        editGroupParamAdapter.setOnSetTopListener(this);
        editGroupParamAdapter.setOnSortListener(this);
        editGroupParamAdapter.setOnEditParamNameListener(this);
        mWrappedAdapter = mRecyclerViewDragDropManager.createWrappedAdapter(editGroupParamAdapter);
        groupParamRv.setLayoutManager(new LinearLayoutManager(getContext()));
        groupParamRv.setAdapter(mWrappedAdapter);
        mRecyclerViewDragDropManager.attachRecyclerView(groupParamRv);
    }

    @Subscriber(tag = "event_refresh_group_param")
    public void refershGroupParam(RefreshGroupParamEvent refreshGroupParamEvent){
        // The event's string id is compared with the int as text, so group 5 matches "5". With
        // isForceRefresh, any id is accepted and becomes the current group, and parseInt throws on
        // a non-numeric id.
        if(refreshGroupParamEvent.group_id.equals(String.valueOf(group_id)) || refreshGroupParamEvent.isForceRefresh){
            group_id = Integer.parseInt(refreshGroupParamEvent.group_id);

            loadData(false);
        }
    }

    @Subscriber(tag = "event_update_param")
    private void updateParamWithTag(final Param param){
        if(param!=null){
            loadData(false);
        }
    }

    @Override
    public void onSelected(int position) {
        Param param = params.get(position);
        param.setSelected(!param.isSelected());

        removeParamBtn.setEnabled(false);
        for (Param p : params) {
            if(p.isSelected()){
                removeParamBtn.setEnabled(true);
                break;
            }
        }

        editGroupParamAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSetTop(int position) {
        // Moves the item to index 0: in [a,b,c], position 2 gives [c,a,b]. The full new order is
        // then sent to the server.
        Param param = params.get(position);
        params.remove(position);

        params.add(0,param);

        editGroupParamAdapter.notifyDataSetChanged();

        orderParam();
    }
    @Override
    public void onSortComplete(int fromposition, int position, boolean success) {
        orderParam();
    }



    @OnClick({R.id.remove_param_btn, R.id.add_param_ll})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.remove_param_btn) {
            showDeleteDialog();
        } else if (view.getId() == R.id.add_param_ll) {

            Intent intent = new Intent(getContext(), ActAddParam.class);
            intent.putExtra("_data",systemUnit);
            intent.putExtra("bundle_group_id",group_id);
            intent.putExtra("bundle_project_id",project_id);
            Objects.requireNonNull(getContext()).startActivity(intent);

        }
    }

    private void showDeleteDialog(){
        // Without a loaded config, the code only requests one and returns, so the user has to tap
        // remove again.
        if (Leng360Application.getAppContext().config == null) {
            Leng360Application.getAppContext().getConfigForUsage();
            return;
        }

        // Collects the selected ids with a trailing comma, for example ids 12 and 15 give
        // "12,15,", which is sent as it is.
        StringBuilder params_str = new StringBuilder();
        for (Param param : params) {
            if(param.isSelected()){
                params_str.append(param.getParameter_id());
                params_str.append(",");
            }
        }

        NormalDialog dialog = new NormalDialog(getContext());
        dialog.title(getString(R.string.tips_title))
                .style(1)
                .cornerRadius(9)
                .titleTextColor(getResources().getColor(R.color.font_black))
                .titleTextSize(16)
                .titleLineHeight(0.2f)
                .content(getString(R.string.tips_remove_param))
                .contentTextColor(getResources().getColor(R.color.theme_secondary_text_color))
                .contentTextSize(15);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.btnText(getString(R.string.tips_cancel), getString(R.string.tips_confirm));
        // The left button only closes the dialog. The right one closes it and deletes the ids
        // collected when the dialog was built.
        dialog.setOnBtnClickL(dialog::dismiss, () -> {
            dialog.dismiss();

            deleteParam(params_str.toString());
        });

        dialog.show();
    }

    /**
     * isRefresh only controls whether the full loading view is shown. The request always uses the
     * current group_id.
     */
    private void loadData(boolean isRefresh){
        if(isRefresh)
            bodyLayout.showLoadingView();

        HttpParams params = new HttpParams();

        params.put("token", CookieUtil.getToken());
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        params.put("system_id",systemUnit.getSystem_id());
        params.put("group_id", group_id);
        presenter.getGroupInfo(params);
    }

    @Override
    public void getGroupInfoCallback(EditParamGroupMode info) {
        // A null bodyLayout means the views were unbound, so a late response is dropped.
        if (bodyLayout == null) {
            return;
        }
        bodyLayout.hideEmptyContentView();
        // On a failed or empty response, the old list stays on screen. On success, setDataAdapter
        // swaps in a new empty list, which is then filled.
        if (info != null && info.success() && info.getData() != null) {
            setDataAdapter();
            params.clear();
            List<Param> tempList = info.getData();

            if (tempList != null && tempList.size() > 0) {
                params.addAll(tempList);
            }
            mWrappedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteParamInGroupCallback(boolean success) {
        // On success, the posted event also reaches this fragment's own subscriber, which reloads
        // the group. On failure, the list is reloaded directly to match the server.
        if(success) {
            if (bodyLayout != null) {
                showToast(getString(R.string.toast_removed_group));
            }

            RefreshGroupParamEvent refreshGroupParamEvent = new RefreshGroupParamEvent();
            refreshGroupParamEvent.group_id = String.valueOf(group_id);
            EventBus.getDefault().post(refreshGroupParamEvent,"event_refresh_group_param");
        }else{
            loadData(false);
        }
    }

    @Override
    public void editParamOrderCallback(boolean success) {
        if(success){
            RefreshGroupParamEvent refreshGroupParamEvent = new RefreshGroupParamEvent();
            refreshGroupParamEvent.group_id = String.valueOf(group_id);
            EventBus.getDefault().post(refreshGroupParamEvent,"event_refresh_group_param");
        }else{
            loadData(false);
        }
    }

    /**
     * The no-argument variant does nothing. Only the variant with a message shows a dialog.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String string) {
        showLoadingDialog(string);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    private void deleteParam(String params_str) {
        // Stays disabled until onSelected finds a selected item again.
        removeParamBtn.setEnabled(false);

        HttpParams httpParams = new HttpParams();
        httpParams.put("token", CookieUtil.getToken());
        httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        httpParams.put("system_id",systemUnit.getSystem_id());
        httpParams.put("group_id",group_id);
        httpParams.put("parameter_ids",params_str);

        presenter.deleteParamInGroup(httpParams);
    }

    private void orderParam(){
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", CookieUtil.getToken());
        httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        httpParams.put("system_id",systemUnit.getSystem_id());
        httpParams.put("group_id",group_id);

        StringBuilder sb = new StringBuilder();
        for (Param param : params) {
            sb.append(param.getParameter_id());
            sb.append(",");
        }
        // Cuts the last comma: ids 3 and 7 build "3,7," and send "3,7". With an empty list,
        // lastIndexOf returns -1 and substring throws.
        httpParams.put("orders",sb.substring(0,sb.lastIndexOf(",")));
        presenter.orderParam(httpParams);
    }

    @Override
    public void onEditParamName(int position) {
        // Opens the rename dialog for the tapped parameter. The cast requires the host context to
        // be a Leng360Activity.
        Param param = params.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("_system_id",systemUnit.getSystem_id());
        bundle.putString("_company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        bundle.putSerializable("_data",param);
        EditParamNameFragment editParamNameFragment = new EditParamNameFragment();
        editParamNameFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = ((Leng360Activity) Objects.requireNonNull(getContext())).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        editParamNameFragment.show(fragmentTransaction, editParamNameFragment.getClass().getName());
    }
}
