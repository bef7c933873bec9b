/*
 * Lists the members of a company, each with an avatar, a name, a role and an optional invite
 * control. The control appears for members whose in_use value is not 1, and only when the viewer's
 * roleCode is owner or master. Tapping it opens a confirmation dialog; confirming posts an invite
 * request for that account and reports the outcome with toasts. The avatar comes from the member's
 * image address when one exists, and otherwise from up to two characters of the name.
 */
package com.telvano.bingmofang.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.flyco.dialog.widget.NormalDialog;
import com.telvano.bingmofang.GlideApp;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.MemberMode;
import com.telvano.bingmofang.kind.Role;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;

public class BusinessAdapter extends Leng360BaseAdapter<MemberMode.Member> {
    /**
     * Sent as company_id with every invite request made from this adapter.
     */
    String companyId;
    /**
     * The role of the person viewing the list. It is compared with Role.OWNER.code and
     * Role.MASTER.code to decide whether invite controls appear.
     */
    double roleCode;

    public BusinessAdapter(Context context, String companyId, double roleCode) {
        super(context);
        this.companyId = companyId;
        this.roleCode = roleCode;
    }

    @Override
    protected View getItemView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_business, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MemberMode.Member item = getItem(i);

        holder.accountName.setText(item.getName());
        holder.accountRole.setText(Role.getRoleName(item.getRole()));
        // The check compares the text just set, so the label is hidden exactly when the member's
        // role name equals the role_member string.
        if (getContext().getString(R.string.role_member).equals(holder.accountRole.getText())) {
            holder.accountRole.setVisibility(View.GONE);
        } else {
            holder.accountRole.setVisibility(View.VISIBLE);
        }
        // in_use is parsed as a number, and any value other than 1 leads into the branch that may
        // offer the invite control.
        if (StringUtil.toDigits(item.getIn_use()).doubleValue() != 1) {
            if (roleCode == Role.OWNER.code || roleCode == Role.MASTER.code) {
                holder.accountInvote.setVisibility(View.VISIBLE);
                // The listener captures this row's item, so it is set again on every bind. Rows
                // without the control get a null listener, so a recycled view cannot invite a
                // previous member.
                holder.accountInvote.setOnClickListener((v) -> {
                    showConfirmDialog(item.getAccount_id());
                });
            } else {
                holder.accountInvote.setVisibility(View.GONE);
                holder.accountInvote.setOnClickListener(null);
            }

        } else {
            holder.accountInvote.setVisibility(View.GONE);
            holder.accountInvote.setOnClickListener(null);
        }
        if (StringUtil.isNotBlank(item.getAvatar())) {
            // The image is loaded from https: followed by the avatar string exactly as stored on
            // the item.
            GlideApp.with(getContext()).load("https:" + item.getAvatar())
                    .centerCrop().transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.accountIcon);
        } else {
            // Clearing first cancels any load still pending for a recycled view, so an earlier
            // member's picture cannot land over these initials.
            GlideApp.with(getContext()).clear(holder.accountIcon);
            String name = item.getName();
            // A fully Chinese name keeps its last two characters, and any other name keeps its
            // first two. For example, a three-character Chinese name shows characters 2 and 3, and
            // Alice shows Al. Names of two characters or fewer are shown whole.
            if (StringUtil.isFullChinese(name)) {
                if (name != null && name.length() > 2) {
                    holder.accountIcon.setTextAndColor(name.substring(name.length() - 2, name.length()), 0xff57abf4);
                } else {
                    holder.accountIcon.setTextAndColor(name, 0xff57abf4);
                }
            } else {
                if (name != null && name.length() > 2) {
                    holder.accountIcon.setTextAndColor(name.substring(0, 2), 0xff57abf4);
                } else {
                    holder.accountIcon.setTextAndColor(name, 0xff57abf4);
                }
            }
        }
        return convertView;
    }

    /**
     * The dialog cannot be dismissed by touching outside it or pressing back, so the user must
     * pick one of the two buttons. Only the second button sends the invite.
     */
    private void showConfirmDialog(String accountId) {
        NormalDialog dialog = new NormalDialog(getContext());
        dialog.isTitleShow(false).contentGravity(Gravity.CENTER)
                .cornerRadius(9)
                .contentTextSize(16);
        dialog.content(context.getString(R.string.send_msg_to_member));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.btnText("取消","确认");
        dialog.setOnBtnClickL(
                () -> dialog.dismiss(),
                () -> {
                    dialog.dismiss();
                    sendSmsToAccount(accountId);
                });
        if (getContext() != null) {
            dialog.show();
        }


    }

    private void sendSmsToAccount(String accountId) {
        HttpClient httpClient = HttpClient.getInstance();
        HttpParams params = new HttpParams();
        params.put("company_id", companyId);
        params.put("token", CookieUtil.getToken());
        params.put("account_id", accountId);
        // isforce is always 1 for requests sent from this dialog.
        params.put("isforce", 1);

        // The loading dialog is shown when the request starts and hidden when it stops, whatever
        // the outcome. A success toast appears only when the result reports success. Failures show
        // the server code with a generic fallback message.
        httpClient.post(Domain.getUrl("/member/invite-member"), params, new HttpCallBack<BaseMode>() {
            @Override
            public void onStarted() {
                showLoadingDialog();
            }

            @Override
            public void onStopped() {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(BaseMode result) {
                if (result != null && result.success()) {
                    ToastUtil.showMessage("短信通知已发送");
                }
            }

            @Override
            public void onFailed(int status, String code, Throwable ex) {
                ToastUtil.showError(code, getContext().getString(R.string.server_request_fail));
            }
        });
    }

    static class ViewHolder {
        @BindView(R.id.account_icon)
        AvatarImageView accountIcon;
        @BindView(R.id.account_name)
        TextView accountName;
        @BindView(R.id.account_role)
        TextView accountRole;
        @BindView(R.id.account_invote)
        RelativeLayout accountInvote;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
