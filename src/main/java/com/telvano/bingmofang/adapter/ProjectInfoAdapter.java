/*
 * Fills one card per SystemUnit with its name, a description line and three status slots: running
 * state, active alarm count and energy. The running and energy slots show real values only while
 * StringUtil.checkTimeOK accepts the matching expiry field; otherwise they show the
 * unavaliable_val placeholder in the secondary text colour. Each row keeps its SystemUnit in a
 * keyed view tag, and tapping the row opens ActInstantAlarmEvent with that unit as the "_data"
 * extra.
 */
package com.telvano.bingmofang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.ActInstantAlarmEvent;
import com.telvano.bingmofang.bean.SystemUnit;
import com.telvano.bingmofang.kind.SystemType;
import com.telvano.bingmofang.utils.StringUtil;

public class ProjectInfoAdapter extends Leng360BaseAdapter<SystemUnit> {

    public ProjectInfoAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_project_info, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SystemUnit systemUnit = getItem(position);
        viewHolder.projectName.setText(systemUnit.getSystem_name());
        // Custom systems get a fixed custom-system label; others show refrigerant and evaporating
        // temperature, e.g. type_rf_name R22 and t_evap -10 give "冷媒R22| 蒸发温度-10".
        if (StringUtil.compare(systemUnit.getSystem_type(), SystemType.CUSTOM.code())) {
            viewHolder.projectAddress.setText("自定义系统");
        } else {
            viewHolder.projectAddress.setText(
            "冷媒" + systemUnit.getType_rf_name() + "| 蒸发温度" + systemUnit.getT_evap());
        }

        //设置项目状态
        viewHolder.statusOneUnit.setVisibility(View.GONE);
        String work_val = systemUnit.getWorking();
        // Inside the valid window, working 1 shows running in the accent colour, 0 shows stopped
        // in red, and -1 shows the placeholder; any other value matches no branch and leaves the
        // slot as it was.
        if (StringUtil.checkTimeOK(systemUnit.getWorking_expire())) {
            if (StringUtil.compare(work_val, 1)) {
                viewHolder.statusOneVal.setText("运行");
                viewHolder.statusOneVal.setTextColor(getContext().getResources().getColor(
                        R.color.colorAccent));
            } else if (StringUtil.compare(work_val, 0)) {
                viewHolder.statusOneVal.setText("停机");
                viewHolder.statusOneVal.setTextColor(getContext().getResources().getColor(
                        R.color.font_red));
            } else if (StringUtil.compare(work_val, -1)) {
                viewHolder.statusOneVal.setTextColor(getContext().getResources().getColor(
                        R.color.theme_secondary_text_color));
                viewHolder.statusOneVal.setText(getContext().getString(R.string.unavaliable_val));
            }
        } else {
            viewHolder.statusOneVal.setTextColor(getContext().getResources().getColor(
                    R.color.theme_secondary_text_color));
            viewHolder.statusOneVal.setText(getContext().getString(R.string.unavaliable_val));
        }

        String alertNum = systemUnit.getAlarming_num();
        // A blank count displays as "0"; a count that is non-blank and not exactly "0" turns both
        // value and unit red, e.g. "3" is red while "0" and "" stay in the theme colour.
        viewHolder.statusTwoVal.setText(StringUtil.isNotBlank(alertNum) ? alertNum : "0");
        if (StringUtil.isNotBlank(alertNum) && !"0".equals(alertNum)) {
            viewHolder.statusTwoVal.setTextColor(Leng360Application.getAppContext().getResources().getColor(
                    R.color.font_red));
            viewHolder.statusTwoUnit.setTextColor(Leng360Application.getAppContext().getResources().getColor(
                    R.color.font_red));
        } else {
            viewHolder.statusTwoVal.setTextColor(Leng360Application.getAppContext().getResources().getColor(
                    R.color.theme_color));
            viewHolder.statusTwoUnit.setTextColor(Leng360Application.getAppContext().getResources().getColor(
                    R.color.theme_color));
        }

        /**
         * 设置能耗
         */
        if (StringUtil.checkTimeOK(systemUnit.getEnergy_expire())) {
            // getEnergy formats the raw energy and getEnergyUnit derives its unit from the same
            // raw value; if the formatted text equals the placeholder string, it is drawn in the
            // secondary colour instead of the theme colour.
            String engery = StringUtil.getEnergy(systemUnit.getEnergy());
            viewHolder.statusThreeVal.setText(engery);
            if (getContext().getString(R.string.unavaliable_val).equals(engery)) {
                viewHolder.statusThreeVal.setTextColor(getContext().getResources().getColor(
                        R.color.theme_secondary_text_color));
            } else {
                viewHolder.statusThreeVal.setTextColor(getContext().getResources().getColor(
                        R.color.theme_color));
            }
            viewHolder.statusThreeUnit.setText(StringUtil.getEnergyUnit(systemUnit.getEnergy()));
        } else {
            viewHolder.statusThreeVal.setTextColor(getContext().getResources().getColor(
                    R.color.theme_secondary_text_color));
            viewHolder.statusThreeVal.setText(getContext().getString(R.string.unavaliable_val));
            // The unit is cleared explicitly so a recycled row does not keep a unit set by an
            // earlier bind.
            viewHolder.statusThreeUnit.setText("");
        }
        // Stored under the project_name id as a keyed tag, separate from the ViewHolder tag, so
        // the listener reads the unit this view is bound to at click time.
        convertView.setTag(R.id.project_name, systemUnit);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SystemUnit item = (SystemUnit) view.getTag(R.id.project_name);
                Intent intent = new Intent(getContext(), ActInstantAlarmEvent.class);
                intent.putExtra("_data", item);
                getContext().startActivity(intent);
            }
        });
        return convertView;
    }

   /**
    * Fields are filled by ButterKnife.bind through ProjectInfoAdapter$ViewHolder_ViewBinding from
    * the ids in the annotations.
    */
   static class ViewHolder {
        @BindView(R.id.project_name)
        TextView projectName;
        @BindView(R.id.project_address)
        TextView projectAddress;
        @BindView(R.id.status_one_val)
        TextView statusOneVal;
        @BindView(R.id.status_one_unit)
        TextView statusOneUnit;
        @BindView(R.id.status_two_val)
        TextView statusTwoVal;
        @BindView(R.id.status_two_unit)
        TextView statusTwoUnit;
        @BindView(R.id.status_three_val)
        TextView statusThreeVal;
        @BindView(R.id.status_three_unit)
        TextView statusThreeUnit;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
