/*
 * Builds the monitor-center list, with one card per system unit showing the system name, its
 * refrigerant and evaporation temperature, its running state, its alarm count and its total
 * energy. Running state and energy are shown only when their expiry check passes, and otherwise
 * fall back to the unavailable text in a muted color. Each card stores its SystemUnit as a view
 * tag. Tapping the card reads the unit back from that tag and opens ActRemoteControl with the
 * unit, its project id and the adapter's project name.
 */
package com.telvano.bingmofang.adapter.v3.monitorCenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.v3.remoteControl.ActRemoteControl;
import com.telvano.bingmofang.bean.SystemUnit;
import com.telvano.bingmofang.kind.SystemType;
import com.telvano.bingmofang.kit.textview.BmfBoldTextView;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.telvano.bingmofang.utils.StringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 监测中心主页适配器
 *
 */

public class MonitorCenterAdapter extends CommonAdapter<SystemUnit> {
    /**
     * This is the same for every card and is forwarded only through the click bundle.
     */
    private String projectName;

    public MonitorCenterAdapter(Context context, List<SystemUnit> datas, String projectName) {
        super(context, R.layout.item_monitor_center, datas);
        this.projectName = projectName;
    }

    @Override
    protected void convert(ViewHolder viewHolder, final SystemUnit systemUnit, int position) {
        BmfTextView systemNameView = (BmfTextView) viewHolder.getView(R.id.project_name); //系统名称
        BmfTextView typeRfAndTEvapView = (BmfTextView) viewHolder.getView(R.id.project_address); //冷媒和蒸发温度
        BmfTextView workingUnitView = (BmfTextView) viewHolder.getView(R.id.status_one_unit);  //运行状态单位
        BmfBoldTextView workingValView = (BmfBoldTextView) viewHolder.getView(R.id.status_one_val); //运行状态数值
        BmfBoldTextView alarmingNumValView = (BmfBoldTextView) viewHolder.getView(R.id.status_two_val);    //的报警数量
        BmfTextView alarmingNumUnitView = (BmfTextView) viewHolder.getView(R.id.status_two_unit);    //的报警数量单位
        BmfBoldTextView energyValView = (BmfBoldTextView) viewHolder.getView(R.id.status_three_val);    //总电量
        BmfTextView energyUnitView = (BmfTextView) viewHolder.getView(R.id.status_three_unit);  //总电量单位
        View convertView = viewHolder.getConvertView();

        systemNameView.setText(systemUnit.getSystem_name());
        // Custom systems show a fixed label instead of the refrigerant and temperature text.
        if (StringUtil.compare(systemUnit.getSystem_type(), SystemType.CUSTOM.code())) {
            typeRfAndTEvapView.setText("自定义系统");
        } else {
            typeRfAndTEvapView.setText("冷媒" + systemUnit.getType_rf_name() + "| 蒸发温度" + systemUnit.getT_evap());
        }
        //运行状态单位不显示
        workingUnitView.setVisibility(View.GONE);

        // The working value is read only when its expiry check passes. Then 1 shows "运行", 0 shows
        // "停机", and -1 shows the unavailable text.
        String work = systemUnit.getWorking();
        //系统状态运行状态
        if (StringUtil.checkTimeOK(systemUnit.getWorking_expire())) {
            if (StringUtil.compare(work, 1)) { // 1运行状态
                workingValView.setText("运行");
                workingValView.setTextColor(mContext.getResources().getColor(R.color.colorAccent));

            } else if (StringUtil.compare(work, 0)) { // 0停机
                workingValView.setText("停机");
                workingValView.setTextColor(mContext.getResources().getColor(R.color.font_red));

            } else if (StringUtil.compare(work, -1)) { //参数不可用
                workingValView.setTextColor(mContext.getResources().getColor(R.color.theme_secondary_text_color));
                workingValView.setText(mContext.getString(R.string.unavaliable_val));
            }
        } else { //参数不可用
            workingValView.setTextColor(mContext.getResources().getColor(R.color.theme_secondary_text_color));
            workingValView.setText(mContext.getString(R.string.unavaliable_val));
        }

        //系统状态报警数量
        String alarm = systemUnit.getAlarming_num();
        // A blank alarm count is shown as "0". Red is used only for a non-blank count other than
        // "0", so "3" is red while "" or "0" uses the theme color.
        alarmingNumValView.setText(StringUtil.isNotBlank(alarm) ? alarm : "0");
        if (StringUtil.isNotBlank(alarm) && !"0".equals(alarm)) {
            // These colors come from the application context's resources rather than mContext.
            alarmingNumValView.setTextColor(Leng360Application.getAppContext().getResources().getColor(R.color.font_red));
            alarmingNumUnitView.setTextColor(Leng360Application.getAppContext().getResources().getColor(R.color.font_red));
        } else {
            alarmingNumValView.setTextColor(Leng360Application.getAppContext().getResources().getColor(R.color.theme_color));
            alarmingNumUnitView.setTextColor(Leng360Application.getAppContext().getResources().getColor(R.color.theme_color));
        }

        //系统状态总电量
        if (StringUtil.checkTimeOK(systemUnit.getEnergy_expire())) {
            // Formatting is left to StringUtil, and its output is compared with the unavailable
            // text so that case is still greyed out.
            String energy = StringUtil.getEnergy(systemUnit.getEnergy());
            energyValView.setText(energy);
            if (mContext.getString(R.string.unavaliable_val).equals(energy)) {
                energyValView.setTextColor(mContext.getResources().getColor(R.color.theme_secondary_text_color));
            } else {
                energyValView.setTextColor(mContext.getResources().getColor(R.color.theme_color));
            }
            // The unit is derived from the raw energy value, not from the formatted text.
            energyUnitView.setText(StringUtil.getEnergyUnit(systemUnit.getEnergy()));
        } else {
            energyValView.setTextColor(mContext.getResources().getColor(R.color.theme_secondary_text_color));
            energyValView.setText(mContext.getString(R.string.unavaliable_val));
            // When the value has expired the unit is cleared, so a recycled card does not keep the
            // previous unit.
            energyUnitView.setText("");
        }

        // The unit is stored on the card so the shared click handler reads the card's current item
        // from the tapped view.
        convertView.setTag(R.id.project_name, systemUnit);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUnit unit = (SystemUnit) v.getTag(R.id.project_name);
                Intent intent = new Intent(mContext, ActRemoteControl.class);
                Bundle bundle = new Bundle();
                // The receiving screen looks up these three extras by key, so a renamed key here
                // leaves that extra missing there.
                bundle.putSerializable("_data", unit); //系统单位
                bundle.putString("bundle_project_id", unit.getProject_id());//项目id
                bundle.putString("bundle_project_name", projectName);//项目名称
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }
}
