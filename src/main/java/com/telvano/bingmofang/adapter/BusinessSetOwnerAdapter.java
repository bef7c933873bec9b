/*
 * Lists candidate members for a single choice, showing each one's avatar and name with a selected
 * or unselected mark. The chosen row is tracked as a position: setSelectPosition stores it and
 * redraws every row, so only the row at that position carries the selected icon. Avatars load from
 * the image address when present, and otherwise fall back to up to two characters of the name.
 */
package com.telvano.bingmofang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.telvano.bingmofang.GlideApp;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.MemberTransListMode;
import com.telvano.bingmofang.utils.StringUtil;

public class BusinessSetOwnerAdapter extends Leng360BaseAdapter<MemberTransListMode.MemberTrans> {

    public BusinessSetOwnerAdapter(Context context) {
        super(context);
    }

    /**
     * -1 means no row is chosen. The value is a list position, and nothing in this class resets it
     * when the data is reloaded.
     */
    private int selectPosition = -1;

    public void setSelectPosition(int position) {
        selectPosition = position;
        this.notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    protected View getItemView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_business_owner, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MemberTransListMode.MemberTrans item = getItem(i);

        holder.accountName.setText(item.getName());
        // The role label is hidden for every row in this list.
        holder.accountRole.setVisibility(View.GONE);
        if (StringUtil.isNotBlank(item.getAvatar())) {
            GlideApp.with(getContext()).load("https:" + item.getAvatar())
                    .centerCrop().transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.accountIcon);
        } else {
            // Cancelling any pending load on a recycled view keeps an earlier member's picture
            // from replacing the initials.
            GlideApp.with(getContext()).clear(holder.accountIcon);
            String name = item.getName();
            // For example, a three-character Chinese name shows its last two characters, while Bob
            // shows Bo. Names of two characters or fewer appear unchanged.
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
        // With selectPosition at 2, only row 2 gets icon_owner_select. At -1, every row shows the
        // unselected icon.
        if (selectPosition == i) {
            holder.accountStatus.setImageResource(R.drawable.icon_owner_select);
        } else {
            holder.accountStatus.setImageResource(R.drawable.icon_owner_unselect);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.account_icon)
        AvatarImageView accountIcon;
        @BindView(R.id.account_name)
        TextView accountName;
        @BindView(R.id.account_role)
        TextView accountRole;
        @BindView(R.id.account_status)
        ImageView accountStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
