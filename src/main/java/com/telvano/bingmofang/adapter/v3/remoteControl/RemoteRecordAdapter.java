/*
 * Renders detailed remote-control records: parameter and group names, the before-to-after change,
 * the date and time, the operator and the owner's authoriser when present. It also sets a local or
 * remote icon, a failure or timeout label, and a two-character text avatar built from the
 * operator's name.
 */
package com.telvano.bingmofang.adapter.v3.remoteControl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.v3.remoteControl.DirectiveMode;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.telvano.bingmofang.utils.CalendarUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Calendar;
import java.util.List;

/**
 * 远程控制记录
 */
public class RemoteRecordAdapter extends CommonAdapter<DirectiveMode.DataBean.ListBean> {

    public RemoteRecordAdapter(Context context, List<DirectiveMode.DataBean.ListBean> datas) {
        super(context, R.layout.item_remote_record, datas);
    }

    @Override
    protected void convert(ViewHolder holder, DirectiveMode.DataBean.ListBean item, int position) {
        AvatarImageView avatarImageView = holder.getView(R.id.account_icon);
        TextView tvTimeout = holder.getView(R.id.timeout_tv);
        ImageView ivType = holder.getView(R.id.type_iv);

        holder.setText(R.id.param_name_tv, item.getParameter_name());
        // A missing or empty group name shows a placeholder label rather than an empty field.
        holder.setText(R.id.group_name_tv, "分组:" + (TextUtils.isEmpty(item.getGroup_name()) ? "暂无" : item.getGroup_name()));
        // Before and after values are joined with "->"; a null value is shown as the text "null"
        // by string concatenation.
        holder.setText(R.id.before_current_value, "修改:" + item.getBefore_value() + "->" + item.getCurrent_value());

        Calendar calendar = Calendar.getInstance();
        // oper_time is in epoch seconds; one Calendar feeds both the date and the time fields so
        // they always describe the same instant.
        calendar.setTimeInMillis(Long.parseLong(item.getOper_time()) * 1000);
        holder.setText(R.id.date_tv, CalendarUtil.formatStringWithDate(calendar.getTime(), "yyyy.MM.dd"));
        holder.setText(R.id.time_tv, CalendarUtil.formatStringWithDate(calendar.getTime(), "HH:mm:ss"));

        BmfTextView userTv = holder.getView(R.id.user_tv);
        // The operator line is shown only when an account name exists; hiding it otherwise keeps a
        // recycled row from showing a previous record's operator.
        if (!TextUtils.isEmpty(item.getAccount_name())) {
            userTv.setText("操作人:" + item.getAccount_name() + "(" + item.getCompany_name() + ")");
            userTv.setVisibility(View.VISIBLE);
        } else {
            userTv.setVisibility(View.GONE);
        }


        BmfTextView authorTv = holder.getView(R.id.author_tv);
        if (TextUtils.isEmpty(item.getAuthorize_name())) {
            authorTv.setVisibility(View.GONE);
        } else {
            authorTv.setVisibility(View.VISIBLE);
            authorTv.setText("业主授权人:" + item.getAuthorize_name());
        }

        // As in the other record list, only "0" selects the local icon and every other value
        // selects the remote icon.
        if (("0").equals(item.getOper_type())) {
            ivType.setImageResource(R.drawable.ic_op_local);
        } else {
            ivType.setImageResource(R.drawable.ic_op_remote);
        }

        // A status of "-2" shows a timeout label and "-1" a failure label; any other status, such
        // as "1", hides the label.
        if ("-2".equals(item.getDirective_status())) {
            tvTimeout.setText("设置超时");
            tvTimeout.setVisibility(View.VISIBLE);
        } else if ("-1".equals(item.getDirective_status())) {
            tvTimeout.setText("设置失败");
            tvTimeout.setVisibility(View.VISIBLE);
        } else {
            tvTimeout.setVisibility(View.GONE);
        }

        // When StringUtil.isFullChinese accepts the name, the avatar uses its last two characters;
        // otherwise it uses the first two, so "ABCD" gives "AB". A name of two characters or
        // fewer, or null, is passed through whole.
        String name = item.getAccount_name();
        if (StringUtil.isFullChinese(name)) {
            if (name != null && name.length() > 2) {
                avatarImageView.setTextAndColor(name.substring(name.length() - 2), mContext.getResources().getColor(R.color.theme_color));
            } else {
                avatarImageView.setTextAndColor(name, mContext.getResources().getColor(R.color.theme_color));
            }
        } else {
            if (name != null && name.length() > 2) {
                avatarImageView.setTextAndColor(name.substring(0, 2), mContext.getResources().getColor(R.color.theme_color));
            } else {
                avatarImageView.setTextAndColor(name, mContext.getResources().getColor(R.color.theme_color));
            }
        }
    }
}
