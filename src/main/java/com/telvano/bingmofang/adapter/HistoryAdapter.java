/*
 * Shows a list of Param rows for one system and turns taps into chart screens, focus toggles or an
 * alias editor. getItemView picks the row style once per adapter from fromActivity: the alias
 * style, the param style with a focus button, or the plain param style. Each style inflates its
 * layout on first use and caches a holder in the view's plain tag. On every call it rebinds text
 * and listeners to the current Param. Tapping a row asks the server for the chart type, then opens
 * the chart with an ActivityMode built from the Param and this adapter's system id and name. The
 * focus button posts an add or delete request and redraws the list when that request succeeds.
 */
package com.telvano.bingmofang.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.ApiService;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.history.EditParamNameFragment;
import com.telvano.bingmofang.bean.ActivityMode;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.ChartMode;
import com.telvano.bingmofang.bean.Param;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.IntentUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.OnFilterClickListener;

/**
 * 参数列表适配器
 * getItemView()
 *     getItemViewParam()
 *     getItemViewAlias()
 */
public class HistoryAdapter extends Leng360BaseAdapter<Param> {
    /**
     * Sent as system_id with focus and edit requests and stored as the chart's system id;
     * systemName becomes the chart subtitle.
     */
    private String systemId;
    private String systemName;

    /**
     * 标识用于选择列表项的样式：
     * 17 可编辑别名，33 带关注按钮，其他为普通参数
     */
    private int fromActivity;
    private boolean splitMotionEvents;

    /**
     * These values are fixed at construction, so every row of one adapter uses the same style and
     * the same system.
     */
    public HistoryAdapter(Context context, String systemId, String systemName,
                          int fromActivity) {
        super(context);
        this.systemId = systemId;
        this.systemName = systemName;
        this.fromActivity = fromActivity;
    }

    /**
     * 历史参数
     *
     * @param position    位置
     * @param convertView 视图
     * @param parent      父容器
     * @return 视图
     */
    protected View getItemViewHistory(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A view is inflated only when no recycled one is given. Its holder then goes into the
        // plain tag, so later calls reuse it without looking the children up again.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_systemuint, parent, false);
            holder = new ViewHolder(convertView);

            // The text colour is set once, at inflation, because a recycled view keeps it.
            holder.systemName.setTextColor(getContext().getResources().getColor(R.color.font_black));

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Param unit = getItem(position);
        holder.systemIcon.setVisibility(View.GONE);

        // The alias wins when it is not blank; a Param without an alias shows its display name
        // instead.
        holder.systemName.setText(StringUtil.isNotBlank(unit.getAlias()) ? unit.getAlias() : unit.getDisplay_name());

        // The Param is also kept under a keyed tag. Code holding only the row view can then read
        // it without replacing the holder in the plain tag.
        convertView.setTag(R.id.system_name, unit);

        // The listener is rebuilt on each bind because it captures this position's Param; a
        // recycled view would otherwise open the chart of its previous row.
        convertView.setOnClickListener(new OnFilterClickListener() {
            @Override
            public void onClickFilter(View view) {
                // The server is asked for the chart type first, and the loading dialog covers the
                // request from start to stop.
                ApiService.checkChartActivity(CookieUtil.getToken(), unit.getParameter_code(), new HttpCallBack<ChartMode>() {
                    @Override
                    public void onStarted() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onStopped() {
                        hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(ChartMode result) {
                        // Only a successful, non-null result opens a chart. Any other result
                        // closes the dialog and shows nothing.
                        if (result != null && result.success()) {
                            final ActivityMode activityMode = new ActivityMode();
                            activityMode.setCompanyId(Leng360Application.getAppContext().getCurrentBindCompanyId());
                            activityMode.setParamType(unit.getType_parameter());
                            activityMode.setParamCode(unit.getParameter_code());
                            activityMode.setParamId(unit.getParameter_id());
                            activityMode.setSystemId(systemId);
                            activityMode.setTitle(StringUtil.isNotBlank(unit.getAlias()) ? unit.getAlias() : unit.getDisplay_name());

                            activityMode.setSubTitle(systemName);
                            activityMode.setUnit(unit.getUnit());
                            activityMode.setPeriod(unit.getPeriod());
                            // The chart type comes from the response data, so the same
                            // ActivityMode can open different chart screens.
                            IntentUtil.showChart(getContext(), activityMode, result.getData().getChart_type());
                        }
                    }

                    @Override
                    public void onFailed(int errorNo, String strMsg, Throwable t) {
                        ToastUtil.showError(strMsg, "数据错误");
                    }
                });
            }
        });
        return convertView;
    }

    /**
     * 参数列表项，bFocus 时显示关注按钮
     *
     * @param position    位置
     * @param convertView 视图
     * @param parent      父容器
     * @param bFocus      关注参数
     * @return 视图
     */
    protected View getItemViewParam(int position, View convertView, ViewGroup parent, boolean bFocus) {
        ViewHolderParam holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_param_child, parent, false);
            holder = new ViewHolderParam(convertView);
            // The edit icon is hidden only when the row is first inflated. A recycled row keeps
            // that state, and this style never shows the icon again.
            holder.iconParamEdit.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderParam) convertView.getTag();
        }
        final Param param = getItem(position);

        holder.paramName.setText(StringUtil.isNotBlank(param.getAlias()) ? param.getAlias() : param.getDisplay_name());

        // With bFocus the icon mirrors the focus flag: getFocus() of 1 picks icon_focus_yes, and
        // any other value picks icon_focus_no.
        if (bFocus) {
            holder.iconParamFocus.setVisibility(View.VISIBLE);
            if (param.getFocus() == 1) {
                holder.iconParamFocus.setImageResource(R.drawable.icon_focus_yes);
            } else {
                holder.iconParamFocus.setImageResource(R.drawable.icon_focus_no);
            }
            // The flag is read at tap time. After a successful add (focus 1) the next tap deletes,
            // and after a successful delete (focus 0) the next tap adds.
            holder.iconParamFocus.setOnClickListener(new OnFilterClickListener() {
                @Override
                public void onClickFilter(View view) {
                    if (param.getFocus() == 1) {
                        deleteFocusParam(param);
                    } else {
                        addFocusParam(param);
                    }
                }
            });
        } else {
            holder.iconParamFocus.setVisibility(View.GONE);
        }

        convertView.setTag(R.id.system_name, param);

        convertView.setOnClickListener(new OnFilterClickListener() {
            @Override
            public void onClickFilter(View view) {
                // This is the same chart flow as the history row: chart type from the server, then
                // an ActivityMode titled with the alias or display name and subtitled with
                // systemName.
                ApiService.checkChartActivity(CookieUtil.getToken(), param.getParameter_code(), new HttpCallBack<ChartMode>() {
                    @Override
                    public void onStarted() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onStopped() {
                        hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(ChartMode result) {
                        if (result != null && result.success()) {
                            final ActivityMode activityMode = new ActivityMode();
                            activityMode.setCompanyId(Leng360Application.getAppContext().getCurrentBindCompanyId());
                            activityMode.setParamType(param.getType_parameter());
                            activityMode.setParamCode(param.getParameter_code());
                            activityMode.setParamId(param.getParameter_id());
                            activityMode.setSystemId(systemId);
                            activityMode.setTitle(StringUtil.isNotBlank(param.getAlias()) ? param.getAlias() : param.getDisplay_name());

                            activityMode.setSubTitle(systemName);
                            activityMode.setUnit(param.getUnit());
                            activityMode.setPeriod(param.getPeriod());
                            IntentUtil.showChart(getContext(), activityMode, result.getData().getChart_type());
                        }
                    }

                    @Override
                    public void onFailed(int errorNo, String strMsg, Throwable t) {
                        ToastUtil.showError(strMsg, "数据错误");
                    }
                });
            }
        });
        return convertView;
    }

    /**
     * 可编辑别名的参数
     *
     * @param position    位置
     * @param convertView 视图
     * @param parent      父容器
     * @return 视图
     */
    protected View getItemViewAlias(int position, View convertView, ViewGroup parent) {
        ViewHolderParam holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_param_child, parent, false);
            holder = new ViewHolderParam(convertView);
            // The focus icon is hidden once, at inflation, because this style only uses the edit
            // icon.
            holder.iconParamFocus.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderParam) convertView.getTag();
        }
        final Param param = getItem(position);
        holder.paramName.setText(StringUtil.isNotBlank(param.getAlias()) ? param.getAlias() : param.getDisplay_name());
        // Only the edit icon gets a listener in this style, so tapping the row body opens no chart
        // here.
        holder.iconParamEdit.setOnClickListener(new OnFilterClickListener() {
            @Override
            public void onClickFilter(View view) {
                // The editor receives the system id, the current bound company id and the whole
                // Param as arguments under fixed keys.
                Bundle bundle = new Bundle();
                bundle.putString("_system_id", systemId);
                bundle.putString("_company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
                bundle.putSerializable("_data", param);
                EditParamNameFragment editFragment = new EditParamNameFragment();
                editFragment.setArguments(bundle);
                // The cast needs the adapter's context to be a Leng360Activity; any other context
                // throws ClassCastException on tap.
                FragmentTransaction transaction = ((Leng360Activity) getContext()).getSupportFragmentManager().beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                // The fragment's class name serves as its tag in the fragment manager.
                editFragment.show(transaction, editFragment.getClass().getName());
            }
        });
        return convertView;
    }

    /**
     * Holds the icon and name views of a system-unit row; ButterKnife.bind fills them from the
     * given view at construction.
     */
    static class ViewHolder {
        @BindView(R.id.system_icon)
        ImageView systemIcon;
        @BindView(R.id.system_name)
        TextView systemName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the focus icon, edit icon and name of a param row. Both param styles share this holder
     * and hide the icon they do not use.
     */
    static class ViewHolderParam {
        @BindView(R.id.icon_param_focus)
        ImageView iconParamFocus;
        @BindView(R.id.icon_param_edit)
        ImageView iconParamEdit;
        @BindView(R.id.param_name)
        TextView paramName;

        ViewHolderParam(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * For example, fromActivity 33 calls getItemViewParam with bFocus true, while 0 falls to the
     * default case and passes false.
     */
    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        switch (fromActivity) {
            case 17:
                return getItemViewAlias(position, convertView, parent);
            case 33:
                return getItemViewParam(position, convertView, parent, true);
            default:
                return getItemViewParam(position, convertView, parent, false);
        }
    }

    /**
     * 增加关注的参数
     */
    private void addFocusParam(final Param param) {
        // A null Param returns before any request is built.
        if (param == null) {
            return;
        }
        HttpClient client = HttpClient.getInstance();
        HttpParams params = new HttpParams();
        // The body carries the token, the system id, the Param's parameter_id under the key
        // params, and the bound company id. deleteFocusParam sends the same fields to another
        // path.
        params.put("token", CookieUtil.getToken());
        params.put("system_id", systemId);
        params.put("params", param.getParameter_id());
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        String url = Domain.getUrl("/system/add-param-focus");
        client.post(url, params, new HttpCallBack<BaseMode>() {

            @Override
            public void onStarted() {
                showLoadingDialog(" 添加中 ");
            }

            @Override
            public void onStopped() {
                // Hiding is delayed 500 ms after the request stops, posted on a Handler tied to
                // the thread running this callback.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        hideLoadingDialog();
                    }
                }, 500);
            }

            @Override
            public void onSuccess(BaseMode result) {
                // On success the Param's flag becomes 1 and notifyDataSetChanged rebinds the rows,
                // which swaps the icon and makes the next tap a delete.
                if (result != null && result.success()) {
                    param.setFocus(1);
                    notifyDataSetChanged();
                } else {
                    // A null or unsuccessful result shows a message here; a failed request goes to
                    // onFailed instead.
                    ToastUtil.showMessage("添加关注参数失败");
                }
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable t) {
                ToastUtil.showError(strMsg, "添加关注参数失败");
            }
        });
    }

    /**
     * 删除关注的参数
     */
    private void deleteFocusParam(final Param param) {
        if (param == null) {
            return;
        }
        HttpClient client = HttpClient.getInstance();
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("system_id", systemId);
        params.put("params", param.getParameter_id());
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        String url = Domain.getUrl("/system/del-param-focus");
        client.post(url, params, new HttpCallBack<BaseMode>() {

            @Override
            public void onStarted() {
                showLoadingDialog(" 刪除中 ");
            }

            @Override
            public void onStopped() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        hideLoadingDialog();
                    }
                }, 500);
            }

            @Override
            public void onSuccess(BaseMode result) {
                // Success clears the flag to 0 and redraws. A null or unsuccessful result changes
                // nothing and shows no message.
                if (result != null && result.success()) {
                    param.setFocus(0);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable t) {
                // A failed request shows the server message along with a fixed delete-failure
                // text.
                ToastUtil.showError(strMsg, "刪除关注参数失败");
            }
        });
    }

}
