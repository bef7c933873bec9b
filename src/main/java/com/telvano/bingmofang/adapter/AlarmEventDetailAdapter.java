/*
 * Renders a list of AlarmLog entries as a vertical timeline for one alarm event. The first row
 * carries the record label and a status icon chosen from the value passed to setAlarmOver; later
 * rows show a plain dot instead. initDateAndTime fills each row's memo, date and time, and
 * collapses the date whenever it matches the previous entry's day. The last row shortens its
 * connecting line so the timeline ends at that entry.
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
import com.telvano.bingmofang.bean.AlarmLog;
import com.telvano.bingmofang.utils.DeviceUtil;
import com.telvano.bingmofang.utils.StringUtil;

public class AlarmEventDetailAdapter extends Leng360BaseAdapter<AlarmLog> {

    /**
     * Read only for row 0: 1 selects the error icon, 0 the over icon, and any other value the
     * timeout icon. It stays 0 until setAlarmOver is called, and setting it does not redraw rows
     * by itself.
     */
    private int status;

    public AlarmEventDetailAdapter(Context context) {
        super(context);
    }

    public void setAlarmOver(int status) {
        this.status = status;
    }

    @Override
    protected View getItemView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Rows are recycled, so every branch below sets visibility and heights explicitly.
        // Skipping a reset would carry the first row's icon or a collapsed date into a reused row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_alarm_event_detail, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (i == 0) {
            holder.alarmRecord.setVisibility(View.VISIBLE);
            holder.alarmStatusIcon.setVisibility(View.VISIBLE);
            holder.alarmStatusDot.setVisibility(View.GONE);
            if (status == 1) {
                holder.alarmStatusIcon.setImageResource(R.drawable.alarm_icon_error);
            } else if (status == 0) {
                holder.alarmStatusIcon.setImageResource(R.drawable.alarm_icon_over);
            } else {
                holder.alarmStatusIcon.setImageResource(R.drawable.alarm_icon_timeout);
            }
        } else {
            holder.alarmRecord.setVisibility(View.GONE);
            holder.alarmStatusIcon.setVisibility(View.GONE);
            holder.alarmStatusDot.setVisibility(View.VISIBLE);
        }
        initDateAndTime(i, holder);
        ViewGroup.LayoutParams layoutParams = holder.alarmTimeLine.getLayoutParams();
        // With 3 entries, only i == 2 gets a fixed 12 dp line. Every other row resets to wrap
        // content, since a recycled view may still hold the 12 dp height.
        if (i == getCount() - 1) {
            layoutParams.height = DeviceUtil.dp2px(getContext(), 12);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        holder.alarmTimeLine.setLayoutParams(layoutParams);
        return convertView;
    }

    private void initDateAndTime(int i, ViewHolder holder) {
        AlarmLog item = getItem(i);
        holder.alarmTips.setText(item.getAlarm_memo());
        ViewGroup.LayoutParams layoutParams = holder.alarmDate.getLayoutParams();
        // Both strings come from the same alarm_time value, formatted once as a day and once as
        // hour and minute.
        String date = StringUtil.getUnixTime(item.getAlarm_time(), "yyyy-MM-dd");
        holder.alarmDate.setText(date);
        holder.alarmTime.setText(StringUtil.getUnixTime(item.getAlarm_time(), "HH:mm"));
        // Example: two logs on the same day followed by one on the next day give date heights of
        // wrap, 0, wrap, so a day heading appears only where the day changes. Row 0 always shows
        // its date.
        if (i > 0) {
            AlarmLog last = getItem(i - 1);
            if (date.equals(StringUtil.getUnixTime(last.getAlarm_time(), "yyyy-MM-dd"))) {
                layoutParams.height = 0;
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        holder.alarmDate.setLayoutParams(layoutParams);

    }

    static class ViewHolder {
        @BindView(R.id.alarm_record)
        TextView alarmRecord;
        @BindView(R.id.alarm_date)
        TextView alarmDate;
        @BindView(R.id.alarm_time)
        TextView alarmTime;
        @BindView(R.id.alarm_status_icon)
        ImageView alarmStatusIcon;
        @BindView(R.id.alarm_status_dot)
        View alarmStatusDot;
        @BindView(R.id.alarm_time_line)
        View alarmTimeLine;
        @BindView(R.id.alarm_tips)
        TextView alarmTips;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
