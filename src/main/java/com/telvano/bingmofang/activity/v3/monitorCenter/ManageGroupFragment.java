/*
 * Lets the user manage the parameter groups of one system: list them, reorder them by dragging,
 * mark some for deletion, and open a dialog fragment to create or edit a group. onViewCreated
 * builds the presenter and the drag-and-drop list over paramGroupModels, then calls loadData. The
 * presenter answers through getParamGroupListCallback, orderGroupCallback and deleteGroupCallback.
 * A successful reorder or delete reloads the list and posts event_refresh_param_board, and a
 * create/edit event triggers a quiet reload. The fragment joins the event bus in onActivityCreated
 * and leaves it in onDestroyView.
 */
package com.telvano.bingmofang.activity.v3.monitorCenter;

import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.telvano.bingmofang.adapter.v3.monitorCenter.ManageGroupAdapter;
import com.telvano.bingmofang.bean.SystemUnit;
import com.telvano.bingmofang.bean.v3.monitorCenter.ParamGroupListMode;
import com.telvano.bingmofang.event.CreateEditGroupEvent;
import com.telvano.bingmofang.event.RefreshParamBoardEvent;
import com.telvano.bingmofang.kit.button.BmfButton;
import com.telvano.bingmofang.presenter.v3.monitorCenter.ManageGroupPresenter;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.views.v3.monitorCenter.ManageGroupView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ManageGroupFragment extends Leng360Fragment implements ManageGroupAdapter.SelectedListener, ManageGroupAdapter.EditClickListener, ManageGroupAdapter.SortListener, ManageGroupView {

    /**
     * Released in onDestroyView. After that the bound view fields are null, which the presenter
     * callbacks check for.
     */
    Unbinder unbinder;
    @BindView(R.id.group_rv)
    RecyclerView groupRv;
    @BindView(R.id.delete_group_btn)
    BmfButton deleteGroupBtn;
    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;

    private ManageGroupAdapter manageGroupAdapter;
    /**
     * The backing list shared with the adapter. Callbacks replace its contents in place, and the
     * sort request reads ids from it in their current order.
     */
    private List<ParamGroupListMode.DataBean> paramGroupModels;
    private ManageGroupPresenter presenter;

    private SystemUnit systemUnit;

    private RecyclerViewDragDropManager mRecyclerViewDragDropManager;
    /**
     * The drag manager's wrapper around manageGroupAdapter. The recycler shows this wrapper, while
     * change notifications are sent to manageGroupAdapter.
     */
    private RecyclerView.Adapter mWrappedAdapter;

    /**
     * The system unit stored under "_data" is required, because every request and the create/edit
     * dialog read its system id.
     */
    public static Fragment newInstance(SystemUnit systemUnit) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("_data", systemUnit);

        Fragment fragment = new ManageGroupFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manage_group, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter = new ManageGroupPresenter();
        presenter.attachView(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            systemUnit = (SystemUnit) bundle.getSerializable("_data");

            // Drag setup follows this order: the manager wraps the adapter, the wrapped adapter is
            // set on the recycler, and only then is the manager attached. The shadow drawable must
            // be a nine-patch, given the cast.
            mRecyclerViewDragDropManager = new RecyclerViewDragDropManager();
            mRecyclerViewDragDropManager.setDraggingItemShadowDrawable(
                    (NinePatchDrawable) ContextCompat.getDrawable(getContext(), R.drawable.material_shadow_z3));

            paramGroupModels = new ArrayList<>();

            manageGroupAdapter = new ManageGroupAdapter(getContext(), paramGroupModels);
            manageGroupAdapter.setOnSelectedListener(this);
            manageGroupAdapter.setOnEditClickListener(this);
            manageGroupAdapter.setOnSortListener(this);
            mWrappedAdapter = mRecyclerViewDragDropManager.createWrappedAdapter(manageGroupAdapter);
            groupRv.setLayoutManager(new LinearLayoutManager(getContext()));
            groupRv.setAdapter(mWrappedAdapter);
            mRecyclerViewDragDropManager.attachRecyclerView(groupRv);

            // The first load shows the full loading view. Later reloads pass false and keep the
            // current list visible while the request runs.
            loadData(true);

        }

    }


    @OnClick({R.id.create_group_ll, R.id.delete_group_btn})
    public void onViewClicked(View view) {
        // Create passes only the system id, while onEditClick also passes the group's id and name.
        if (view.getId() == R.id.create_group_ll) {
            Bundle bundle = new Bundle();
            bundle.putString("bundle_system_id", systemUnit.getSystem_id());
            showCreateEditFragment(bundle);
        } else if (view.getId() == R.id.delete_group_btn) {
            showDeleteDialog();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registered here and unregistered in onDestroyView, so only a live view receives
        // create/edit events.
        EventBus.getDefault().register(this);

    }


    @Subscriber(tag = "event_create_edit_group")
    public void createEditGroupCallback(CreateEditGroupEvent event) {
        // The event's contents are ignored; any create or edit triggers a quiet reload.
        loadData(false);
    }

    private void showCreateEditFragment(Bundle bundle) {
        CreateEditGroupFragment createEditGroupFragment = new CreateEditGroupFragment();
        createEditGroupFragment.setArguments(bundle);
        // Assumes the fragment lives in a Leng360Activity. The dialog is tagged with its class
        // name.
        FragmentTransaction transaction = ((Leng360Activity) getContext()).getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        createEditGroupFragment.show(transaction, createEditGroupFragment.getClass().getName());
    }

    @Override
    public void onEditClick(int position) {
        Bundle bundle = new Bundle();
        // Both values are stored as strings, so the id goes through String.valueOf.
        bundle.putString("bundle_group_id", String.valueOf(paramGroupModels.get(position).getGroup_id()));
        bundle.putString("bundle_group_name", String.valueOf(paramGroupModels.get(position).getGroup_name()));
        bundle.putString("bundle_system_id", systemUnit.getSystem_id());
        showCreateEditFragment(bundle);

    }

    @Override
    public void onSelected(int position) {
        ParamGroupListMode.DataBean model = paramGroupModels.get(position);
        // Toggles the tapped row, then enables the delete button only if at least one row is now
        // selected. For example, unselecting the last checked row disables it.
        model.setSelected(!model.isSelected());

        deleteGroupBtn.setEnabled(false);
        for (ParamGroupListMode.DataBean bean : paramGroupModels) {
            if (bean.isSelected()) {
                deleteGroupBtn.setEnabled(true);
                break;
            }
        }
        manageGroupAdapter.notifyDataSetChanged();

    }

    private void showDeleteDialog() {

        // Without the loaded config the dialog is not shown: the config is requested and the user
        // must tap again.
        if (Leng360Application.getAppContext().config == null) {
            Leng360Application.getAppContext().getConfigForUsage();
            return;
        }

        StringBuilder builder = new StringBuilder();
        // Stays true only if every row is selected or the list is empty, which blocks deleting
        // every group. The toast asks the user to keep at least one group.
        boolean canNotDelete = true;
        for (ParamGroupListMode.DataBean bean : paramGroupModels) {
            if (bean.isSelected()) {
                builder.append(bean.getGroup_id()).append(",");
            } else {
                canNotDelete = false;
            }
        }

        if (canNotDelete) {
            showToast("分组至少保留1个");
            return;
        }

        // Drops the trailing comma: selecting groups 3 and 8 builds "3,8," and sends "3,8".
        builder.replace(builder.lastIndexOf(","), builder.length(), "");


        final NormalDialog dialog = new NormalDialog(getContext());
        dialog.title("提示").style(1)
                .cornerRadius(9)
                .titleTextColor(getResources().getColor(R.color.font_black))
                .titleTextSize(16)
                .titleLineHeight(0.2f);
        dialog.content("确认删除分组？")
                .contentTextColor(getResources().getColor(R.color.theme_secondary_text_color))
                .contentTextSize(15);
        // Neither outside taps nor Back close the dialog; only its two buttons do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.btnText("取消", "确认");
        // The left button only dismisses. The right button dismisses and then sends the delete
        // request with the ids collected above.
        dialog.setOnBtnClickL(() -> dialog.dismiss(), () -> {
            dialog.dismiss();

            deleteGroup(builder.toString());

        });
        dialog.show();
    }

    @Override
    public void getParamGroupListCallback(ParamGroupListMode paramGroupListMode) {

        // The reply may arrive after onDestroyView has unbound the views.
        if (bodyLayout == null) {
            return;
        }
        bodyLayout.hideEmptyContentView();
        if (paramGroupListMode != null && paramGroupListMode.success() && paramGroupListMode.getData() != null) {

            List<ParamGroupListMode.DataBean> newModes = paramGroupListMode.getData();
            // Carries each group's selection over from the old list by group id, so a quiet reload
            // after a reorder keeps the user's checks. Groups not found in the old list keep their
            // own flag.
            for (ParamGroupListMode.DataBean newBean : newModes) {
                for (ParamGroupListMode.DataBean oldBean : paramGroupModels) {
                    if (newBean.getGroup_id() == oldBean.getGroup_id()) {
                        newBean.setSelected(oldBean.isSelected());
                        break;
                    }
                }
            }

            // The contents are replaced in place because the adapter holds this list instance.
            paramGroupModels.clear();
            paramGroupModels.addAll(paramGroupListMode.getData());
            manageGroupAdapter.notifyDataSetChanged();
        } else {
            // A failed reply, or one without data, shows an error view whose retry reloads with
            // the loading view.
            bodyLayout.showEmptyContentView(R.drawable.ic_energy_no_project, getString(R.string.load_failed), getString(R.string.network_error_tip), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadData(true);
                }
            });
        }
    }

    @Override
    public void orderGroupCallback(boolean orderGroup) {
        // On failure nothing is reloaded, so the list keeps the order the user dragged locally.
        if (orderGroup) {
            loadData(false);

            // Tells subscribers of this tag that the group order has changed.
            EventBus.getDefault().post(new RefreshParamBoardEvent(), "event_refresh_param_board");

        }
    }

    @Override
    public void deleteGroupCallback(boolean deleteGroup) {
        // The button is off after a successful delete, since the deleted groups were the selected
        // ones. It is back on after a failure so the user can retry. The null check covers a reply
        // that arrives after the views were unbound.
        if (deleteGroupBtn != null) {
            deleteGroupBtn.setEnabled(!deleteGroup);
        }


        if (deleteGroup) {
            loadData(false);

            EventBus.getDefault().post(new RefreshParamBoardEvent(), "event_refresh_param_board");

        }

    }

    @Override
    public void showLoading(String loadingMsg) {
        showLoadingDialog(loadingMsg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    private void loadData(boolean showLoadingView) {

        if (showLoadingView)
            bodyLayout.showLoadingView();

        HttpParams httpParams = new HttpParams();
        httpParams.put("token", CookieUtil.getToken());
        httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        httpParams.put("system_id", systemUnit.getSystem_id());

        presenter.getParamGroupList(httpParams);

    }

    private void deleteGroup(String groupIds) {

        // Disabled before sending so a second tap cannot send the same delete while it runs;
        // deleteGroupCallback sets the button again.
        deleteGroupBtn.setEnabled(false);

        HttpParams httpParams = new HttpParams();
        httpParams.put("token", CookieUtil.getToken());
        httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        httpParams.put("group_ids", groupIds);

        presenter.deleteGroup(httpParams);
    }

    /**
     * The positions and completion flag are ignored: the whole current order of paramGroupModels
     * is sent as comma-joined ids. For example, groups 5, 3, 8 give "5,3,8" once the trailing
     * comma is cut. The reply arrives in orderGroupCallback.
     */
    @Override
    public void onSortComplete(int oldPosition, int newPosition, boolean isComplete) {

        HttpParams httpParams = new HttpParams();
        httpParams.put("token", CookieUtil.getToken());
        httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        httpParams.put("system_id", systemUnit.getSystem_id());

        StringBuilder builder = new StringBuilder();
        for (ParamGroupListMode.DataBean bean : paramGroupModels) {
            builder.append(bean.getGroup_id()).append(",");

        }

        httpParams.put("orders", builder.substring(0, builder.lastIndexOf(",")));


        presenter.orderGroup(httpParams);
    }

    @Override
    public void showLoading() {
    }

}
