/*
 * Shows each SystemUnit as a row with its name and a status badge that reads alarm on the alarm
 * colour when the unit's alarm count is positive, and normal on the theme colour otherwise.
 * Tapping a row opens ActInstantAlarmEvent with the unit as "_data" and its project id as
 * "bundle_project_id".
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

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.ActInstantAlarmEvent;
import com.telvano.bingmofang.bean.SystemUnit;
import com.telvano.bingmofang.utils.StringUtil;

public class SystemUnitAdapter extends Leng360BaseAdapter<SystemUnit> {

    public SystemUnitAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        SystemUnitAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_home_system, parent, false);
            viewHolder = new SystemUnitAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SystemUnitAdapter.ViewHolder) convertView.getTag();
        }
        SystemUnit systemUnit = getItem(position);
        viewHolder.systemName.setText(systemUnit.getSystem_name());
        // The alarm count string is converted by StringUtil.toDigits and compared with zero, e.g.
        // "2" gives the alarm badge and "0" gives normal.
        if (StringUtil.toDigits(systemUnit.getAlarming_num()) > 0d) {
            setButtonValue(viewHolder, "报警",1);
        } else {
            setButtonValue(viewHolder, "正常",0);
        }
        // Stored under the system_name id as a keyed tag, apart from the ViewHolder tag, so the
        // click listener reads whichever unit the view is currently bound to.
        convertView.setTag(R.id.system_name, systemUnit);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUnit systemUnit1 = (SystemUnit) v.getTag(R.id.system_name);
                Intent intent = new Intent(getContext(), ActInstantAlarmEvent.class);
                intent.putExtra("_data", systemUnit1);
                intent.putExtra("bundle_project_id", systemUnit1.getProject_id());
                getContext().startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * servity 1 picks the alarm background and every other value the theme background; the label
     * text is set after the colour.
     */
    private void setButtonValue(ViewHolder viewHolder, String value, int servity) {
        if (servity == 1) {
            viewHolder.alarmStatusTv.setBackgroundColor(getContext().getResources().getColor(
                    R.color.theme_alarm_color));
        } else {
            viewHolder.alarmStatusTv.setBackgroundColor(getContext().getResources().getColor(R.color.theme_color));
        }
        viewHolder.alarmStatusTv.setText(value);
    }
    static class ViewHolder {
        @BindView(R.id.system_name)
        TextView systemName;
        @BindView(R.id.alarm_status_tv)
        TextView alarmStatusTv;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
