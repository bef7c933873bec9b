/*
 * Renders each History module as a collapsible group row, with a nested HistoryAdapter listing
 * that module's params; the expanded state is stored on the History item itself. getItemView picks
 * the parameter-manager row for every position and passes isEdit true only when fromActivity is
 * 17. Tapping the name or the arrow flips item.showChild and calls notifyDataSetChanged, which
 * rebinds the row and either builds a fresh child adapter or hides the child list. In edit mode,
 * coldroom groups also show an edit icon that opens GroupParamNameEditFragment as a dialog.
 * systemId, systemName and fromActivity are fixed at construction and passed on to every child
 * adapter.
 */
package com.telvano.bingmofang.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvano.bingmofang.Http.ResourcesMapper;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.history.GroupParamNameEditFragment;
import com.telvano.bingmofang.bean.History;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.view.MeasureListView;

public class HistoryGroupAdapter extends Leng360BaseAdapter<History> {
    //系统名字
    private String systemName;
    //系统id
    private String systemId;
    /**
     * Selects edit mode in getItemView and is forwarded unchanged to each nested HistoryAdapter.
     */
    private int fromActivity;

    public HistoryGroupAdapter(Context context, String systemId, String systemName, int fromActivity) {
        super(context);
        this.systemName = systemName;
        this.systemId = systemId;
        this.fromActivity = fromActivity;
    }

    /**
     * Holder for the item_instant_group layout used by getItemViewHistory; the generated
     * _ViewBinding class fills its fields.
     */
    static class ViewHolder {
        @BindView(R.id.group_icon)
        ImageView groupIcon;
        @BindView(R.id.group_name)
        TextView groupName;
        @BindView(R.id.group_more)
        ImageView groupMore;
        @BindView(R.id.list_view_child)
        MeasureListView listViewChild;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /*历史记录用*/
    private View getItemViewHistory(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh view is inflated and tagged with a holder; a reused view must already carry
        // a ViewHolder tag, or the cast fails.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_instant_group, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final History item = getItem(position);
        String cText;
        // The count suffix is the params list size when StringUtil.isNotBlank accepts the list, so
        // 3 params give a label ending in "(3)"; otherwise the label ends in "(0)".
        if (StringUtil.isNotBlank(item.getParams())) {
            cText = "(" + item.getParams().size() + ")";
        } else {
            cText = "(0)";
        }
        // Falls back to the generic param icon unless ICON_MODEL has an entry for the item's type.
        int icon = R.drawable.icon_his_param;
        if (ResourcesMapper.ICON_MODEL.containsKey(item.getType())) {
            icon = ResourcesMapper.ICON_MODEL.get(item.getType());
        }
        holder.groupIcon.setImageResource(icon);
        // A non-blank alias takes precedence over the module name.
        String nameStr = StringUtil.isNotBlank(item.getAlias()) ? item.getAlias() : item.getModule_name();
        holder.groupName.setText(nameStr + cText);
        // Listeners are set again on every bind, so a recycled row toggles the item now at this
        // position, not the one it showed before.
        holder.groupName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setShowChild(!item.isShowChild());
                HistoryGroupAdapter.this.notifyDataSetChanged();
            }
        });
        holder.groupMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setShowChild(!item.isShowChild());
                HistoryGroupAdapter.this.notifyDataSetChanged();
            }
        });
        // The arrow points up when the row is expanded and down when it is collapsed, following
        // the flag the listeners toggle.
        if (item.isShowChild()) {
            holder.groupMore.setImageResource(R.drawable.icon_more_up);
        } else {
            holder.groupMore.setImageResource(R.drawable.icon_more_down);
        }

        holder.listViewChild.setDividerHeight(0);
        if (item.isShowChild()) {
            holder.listViewChild.setVisibility(View.VISIBLE);
            // A new child adapter is built on every bind of an expanded row, so its contents match
            // item.getParams() at that moment.
            HistoryAdapter adapter = new HistoryAdapter(getContext(), systemId, systemName, fromActivity);
            adapter.initData(item.getParams());
            holder.listViewChild.setAdapter(adapter);
        } else {
            holder.listViewChild.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Holder for item_param_manager_group rows; it has the same fields as ViewHolder plus the edit
     * icon.
     */
    static class ViewHolderParam {
        @BindView(R.id.group_icon)
        ImageView groupIcon;
        @BindView(R.id.group_name)
        TextView groupName;
        @BindView(R.id.group_more)
        ImageView groupMore;
        @BindView(R.id.list_view_child)
        MeasureListView listViewChild;
        @BindView(R.id.icon_param_edit)
        ImageView groupEdit;

        ViewHolderParam(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /*参数管理用*/
    private View getItemViewParamManager(int position, View view, ViewGroup parent, boolean isEdit) {
        ViewHolderParam holder;
        // A recycled view must have been inflated by this method, because its tag is cast to
        // ViewHolderParam.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_param_manager_group, parent, false);
            holder = new ViewHolderParam(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolderParam) view.getTag();
        }

        final History item = getItem(position);

        // The edit icon appears only in edit mode and only for groups whose type equals coldroom
        // ignoring case. Other rows hide it explicitly, because a recycled row may have shown it
        // before.
        if (isEdit && "coldroom".equalsIgnoreCase(item.getType())) {
            holder.groupEdit.setVisibility(View.VISIBLE);
        } else {
            holder.groupEdit.setVisibility(View.GONE);
        }
        // The listener is attached even while the icon is hidden; a view set to GONE receives no
        // taps.
        holder.groupEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the system id, the currently bound company id, and the
                // History item itself as a Serializable under _data.
                Bundle bundle = new Bundle();
                bundle.putString("_system_id", systemId);
                bundle.putString("_company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
                bundle.putSerializable("_data", item);
                GroupParamNameEditFragment fragmentDialog = new GroupParamNameEditFragment();
                fragmentDialog.setArguments(bundle);
                //弹出动画
                FragmentTransaction transaction = ((Leng360Activity) getContext()).getSupportFragmentManager().beginTransaction();
                // The cast above requires the adapter's context to be a Leng360Activity. The fade
                // is set on the transaction before show adds the dialog and commits.
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                // Using the class name as the tag gives every such dialog the same fragment tag.
                fragmentDialog.show(transaction, fragmentDialog.getClass().getName());
            }
        });

        int icon = R.drawable.icon_his_param;
        if (ResourcesMapper.ICON_MODEL.containsKey(item.getType())) {
            icon = ResourcesMapper.ICON_MODEL.get(item.getType());
        }
        holder.groupIcon.setImageResource(icon);
        String nameStr = StringUtil.isNotBlank(item.getAlias()) ? item.getAlias() : item.getModule_name();
        // Unlike the history row, this row appends no count suffix to the name.
        holder.groupName.setText(nameStr);
        holder.groupName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setShowChild(!item.isShowChild());
                HistoryGroupAdapter.this.notifyDataSetChanged();
            }
        });
        holder.groupMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setShowChild(!item.isShowChild());
                HistoryGroupAdapter.this.notifyDataSetChanged();
            }
        });
        if (item.isShowChild()) {
            holder.groupMore.setImageResource(R.drawable.icon_more_up);
        } else {
            holder.groupMore.setImageResource(R.drawable.icon_more_down);
        }

        holder.listViewChild.setDividerHeight(0);
        // Each expanded bind builds a fresh HistoryAdapter from the current params, carrying this
        // adapter's systemId, systemName and fromActivity.
        if (item.isShowChild()) {
            holder.listViewChild.setVisibility(View.VISIBLE);
            HistoryAdapter adapter = new HistoryAdapter(getContext(), systemId, systemName, fromActivity);
            adapter.initData(item.getParams());
            holder.listViewChild.setAdapter(adapter);
        } else {
            holder.listViewChild.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        // Only fromActivity 17 enables editing; any other value renders the same row layout
        // read-only.
        if (fromActivity == 17) {
            return getItemViewParamManager(position, convertView, parent, true);
        } else {
            return getItemViewParamManager(position, convertView, parent, false);
        }
    }
}
