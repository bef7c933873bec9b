/*
 * Presents one module and its parameters in an expandable list: initData supplies the module,
 * which becomes the single group row, and each of its parameters becomes a child row. Group rows
 * show the module's type icon, its name and an expand arrow; child rows show the parameter name
 * and an add or remove button. Tapping that button passes the parameter id to the registered add
 * or delete listener, chosen by the parameter's grouped state, unless the permission level blocks
 * it. Tapping the row asks the server whether a chart exists and opens it on success, carrying the
 * system name and id given at construction.
 */
package com.telvano.bingmofang.adapter.v3.monitorCenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carson.http.HttpCallBack;
import com.telvano.bingmofang.Http.ApiService;
import com.telvano.bingmofang.Http.ResourcesMapper;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.adapter.BmfExpandableListAdapter;
import com.telvano.bingmofang.bean.ActivityMode;
import com.telvano.bingmofang.bean.ChartMode;
import com.telvano.bingmofang.bean.v3.monitorCenter.AddParamMode;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.IntentUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;

import java.io.Serializable;

/**
 * Holds a single module rather than a list, so the groupPosition arguments are ignored and group 0
 * is the only group.
 */
public class AddParamGroupChildAdapter extends BmfExpandableListAdapter implements Serializable {
    private AddParamMode.DataBean.ParamListBean.SubModuleBean param;
    /**
     * Permission level checked on the add/remove tap; the value 2 blocks the tap with a
     * no-permission toast.
     */
    private int perm;
    private DeleteParamInGroupListener deleteParamInGroupListener;
    private AddParamInGroupListener addParamInGroupListener;
    String systemName;
    String systemId;

    AddParamGroupChildAdapter(Context context, int perm, String systemName, String systemId) {
        super(context);
        this.perm = perm;
        this.systemName = systemName;
        this.systemId = systemId;
    }

    public void initData(AddParamMode.DataBean.ParamListBean.SubModuleBean param) {
        this.param = param;
    }

    @Override
    public int getGroupCount() {
        // Zero groups until initData supplies a non-null module, then exactly one.
        return null == param ? 0 : 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Precondition: initData has set a module whose params list is non-null.
        return param.getParams().size();
    }

    @Override
    public AddParamMode.DataBean.ParamListBean.SubModuleBean getGroup(int groupPosition) {
        return param;
    }

    @Override
    public AddParamMode.DataBean.ParamListBean.SubModuleBean.ParamsBean getChild(int groupPosition, int childPosition) {
        return param.getParams().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderGroup viewHolder;

        // A fresh row is inflated and its holder stored as the tag only when no recycled view is
        // offered; a recycled row reuses its tagged holder, so every field below must be set
        // again.
        if (null == convertView) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_group_group, parent, false);
            viewHolder = new ViewHolderGroup(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderGroup) convertView.getTag();
        }
        AddParamMode.DataBean.ParamListBean.SubModuleBean group = getGroup(groupPosition);
        // The edit icon is hidden and its click listener removed on every bind, so no row from
        // this adapter shows or responds to group editing, recycled rows included.
        viewHolder.groupEdit.setVisibility(View.INVISIBLE);
        viewHolder.groupEdit.setOnClickListener(null);
        int iconRes;
        // Module types missing from ResourcesMapper.ICON_MODEL fall back to the generic parameter
        // icon.
        if (ResourcesMapper.ICON_MODEL.containsKey(group.getType())) {
            iconRes = ResourcesMapper.ICON_MODEL.get(group.getType());
        } else {
            iconRes = R.drawable.icon_his_param;
        }
        viewHolder.groupIcon.setImageResource(iconRes);
        String nameString = group.getModule_name();
        viewHolder.groupName.setText(nameString);

        if (isExpanded) {
            viewHolder.groupMore.setImageResource(R.drawable.icon_more_up);
        } else {
            viewHolder.groupMore.setImageResource(R.drawable.icon_more_down);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderParam holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_add_param_child, parent, false);
            holder = new ViewHolderParam(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderParam) convertView.getTag();
        }
        AddParamMode.DataBean.ParamListBean.SubModuleBean.ParamsBean child = getChild(groupPosition, childPosition);
        // A non-blank alias takes priority; otherwise the display name is shown.
        holder.paramName.setText(StringUtil.isNotBlank(child.getAlias()) ? child.getAlias() : child.getDisplay_name());
        // An ingrouped value of 1 marks the parameter as already in the group, so the button
        // offers removal; any other value offers adding.
        holder.addParamBtn.setImageResource(child.getIngrouped() == 1 ? R.drawable.btn_param_remove : R.drawable.btn_param_add);
        // The listener is replaced on every bind so the lambda captures the current child, not one
        // left over from a recycled row. Permission 2 stops here. A grouped parameter goes to the
        // delete listener and returns; if no delete listener is set, control falls through to the
        // add listener, which also handles every ungrouped parameter.
        holder.iconGroup.setOnClickListener((v) -> {
            if (perm == 2) {
                ToastUtil.showMessage(getContext().getString(R.string.alarm_no_permission));
                return;
            }
            if (child.getIngrouped() == 1) {
                if (deleteParamInGroupListener != null) {
                    deleteParamInGroupListener.deleteParam(String.valueOf(child.getParameter_id()));
                    return;
                }
            }
            if (addParamInGroupListener != null) {
                addParamInGroupListener.addParam(String.valueOf(child.getParameter_id()));
            }
        });

        // A row tap first asks the server, by parameter code, whether a chart may be shown;
        // navigation happens only in onSuccess.
        convertView.setOnClickListener((v) -> {
            //判断参数是否可以显示
            ApiService.checkChartActivity(CookieUtil.getToken(), child.getParameter_code(), new HttpCallBack<ChartMode>() {
                @Override
                public void onStarted() {

                }

                @Override
                public void onSuccess(ChartMode data) {
                    // A null or unsuccessful response does nothing. On success the chart screen
                    // gets the bound company id from the application, the system id and name from
                    // the constructor and this parameter's id, while the chart type comes from the
                    // response.
                    if (null != data && data.success()) {
                        ActivityMode activityMode = new ActivityMode();
                        activityMode.setCompanyId(Leng360Application.getAppContext().getCurrentBindCompanyId());
                        activityMode.setSystemId(systemId);
                        activityMode.setParamId(String.valueOf(child.getParameter_id()));
                        activityMode.setTitle(systemName);
                        IntentUtil.showChart(getContext(), activityMode, data.getData().getChart_type());
                    }
                }

                @Override
                public void onFailed(int code, String message, Throwable throwable) {
                    // Shows the server message, with a fixed fallback text passed alongside it.
                    ToastUtil.showError(message, "数据错误");
                }

                @Override
                public void onStopped() {

                }
            });

        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Either listener may be left unset; with neither set, the add/remove tap does nothing.
     */
    public void setOnDeleteParamInGroupListener(DeleteParamInGroupListener listener) {
        this.deleteParamInGroupListener = listener;
    }

    public void setOnAddParamInGroupListener(AddParamInGroupListener listener) {
        this.addParamInGroupListener = listener;
    }

    /**
     * Both listener types receive the parameter id as a string made with String.valueOf from
     * getParameter_id.
     */
    public interface DeleteParamInGroupListener {
        public void deleteParam(String paramId);
    }

    public interface AddParamInGroupListener {
        public void addParam(String paramId);
    }

    static class ViewHolderParam {
        @BindView(R.id.add_param_btn)
        ImageView addParamBtn;
        @BindView(R.id.icon_group)
        LinearLayout iconGroup;
        @BindView(R.id.param_name)
        BmfTextView paramName;

        ViewHolderParam(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderGroup {
        @BindView(R.id.icon_param_edit)
        ImageView groupEdit;
        @BindView(R.id.group_icon)
        ImageView groupIcon;
        @BindView(R.id.group_name)
        BmfTextView groupName;
        @BindView(R.id.group_more)
        ImageView groupMore;

        ViewHolderGroup(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
