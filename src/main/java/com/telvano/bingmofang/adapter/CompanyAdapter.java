/*
 * Turns a list of Company records into rows showing the company name, a role label and a check
 * icon that marks the company bound to the current account, unless checks are hidden. The bound
 * company is read through CookieUtil when checks are turned on or a company switch is reported,
 * and it is matched to rows by company id while each row is built. Tapping a row opens the company
 * detail screen for that company and tells it whether to close back toward home.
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

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.db.Company;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.IntentUtil;

public class CompanyAdapter extends Leng360BaseAdapter<Company> {

    public CompanyAdapter(Context context) {
        super(context);
    }

    private boolean closeToHome;
    private boolean hideChecked; // 隐藏默认选中的checkBox
    /**
     * Stays null until setHideChecked(false) or switchCompany loads it; while it is null no row
     * gets the check mark.
     */
    private Company bindCompany;  // 账号绑定的公司

    public boolean isCloseToHome() {
        return closeToHome;
    }

    public void setCloseToHome(boolean closeToHome) {
        this.closeToHome = closeToHome;
    }

    public void setHideChecked(boolean hideChecked) {
        this.hideChecked = hideChecked;
        // Checks need the bound company, so it is loaded from the saved account only when hiding
        // is turned off.
        if (!hideChecked)
            bindCompany = CookieUtil.getAccountBindCompany(CookieUtil.getAccount());
    }

    /**
     * The passed company is not read; the bound company is read again from the account and every
     * row is redrawn so the mark moves.
     */
    public void switchCompany(Company company) {
        bindCompany = CookieUtil.getAccountBindCompany(CookieUtil.getAccount());
        notifyDataSetChanged();
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_company, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Company company = getItem(position);
        // Hiding sets the icon INVISIBLE and also shrinks its width to 0, so it keeps no empty
        // space beside the label.
        if (hideChecked) {
            viewHolder.idChecked.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams lp = viewHolder.idChecked.getLayoutParams();
            lp.width = 0;
            viewHolder.idChecked.setLayoutParams(lp);
        } else {
            // 默认标记绑定的企业
            if (bindCompany != null && bindCompany.getCompany_id().equals(company.getCompany_id())) {
                // Only the row whose company id equals the bound company's id gets here: the check
                // shows and the label takes the theme color on the selected background, while
                // every other row gets the secondary color and the unselected background.
                viewHolder.idChecked.setVisibility(View.VISIBLE);
                viewHolder.idMark.setTextColor(getContext().getResources().getColor(R.color.theme_color));
                viewHolder.idMark.setBackgroundResource(R.drawable.bg_select_sharp);
            } else {
                viewHolder.idChecked.setVisibility(View.INVISIBLE);
                viewHolder.idMark.setTextColor(getContext().getResources().getColor(R.color.theme_secondary_text_color));
                viewHolder.idMark.setBackgroundResource(R.drawable.bg_unselect_sharp);
            }
        }

        viewHolder.companyName.setText(company.getCompany_name());
        viewHolder.idMark.setText(company.getRole_name());

        // The click handler reads the company back from this tag, which is keyed by the check
        // icon's id.
        convertView.setTag(R.id.id_checked, company);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Company company = (Company) v.getTag(R.id.id_checked);
                // The detail screen is told to close toward home when checks are hidden or when
                // closeToHome is set.
                IntentUtil.showCompanyDetail(context, hideChecked || closeToHome, company.getCompany_id());
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.id_checked)
        ImageView idChecked;
        @BindView(R.id.id_mark)
        TextView idMark;
        @BindView(R.id.company_name)
        TextView companyName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
