/*
 * List adapter that shows ChartLine entries in reverse order as two kinds of rows. Entries with s
 * equal to 1 become time rows with a status icon; all others become timeline rows with a label, a
 * dot and a line colour. The ActivityMode given at construction decides how v is read: param type
 * "3" maps 0 and 1 to off and on, and any other type maps them to normal and alarm. Row position
 * also matters, since the first and last rows get extra date, tag and bottom treatment.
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
import com.telvano.bingmofang.bean.ActivityMode;
import com.telvano.bingmofang.bean.ChartLine;
import com.telvano.bingmofang.utils.StringUtil;

public class AlarmAdapter extends Leng360BaseAdapter<ChartLine> {
    /**
     * When true, only the time row at position 0 shows the tags-updated label.
     */
    private boolean showTagsUpdate;


    public AlarmAdapter(Context context, ActivityMode activityMode) {
        super(context);
        this.activityMode = activityMode;

    }

    public void setShowTagsUpdate(boolean showTagsUpdate) {
        this.showTagsUpdate = showTagsUpdate;
    }

    @Override
    public ChartLine getItem(int position) {
        // Reverses the base list: with 5 items, position 0 reads index 4 and position 4 reads
        // index 0, so every position rule below applies to the reversed order.
        return super.getItem(getCount() - position - 1);
    }

    //ActivityMode  type ==3 是开关量
    ActivityMode activityMode;

    @Override
    protected View getItemView(int listPosition, View convertView, ViewGroup parent) {
        ChartLine item = getItem(listPosition);
        View childView;
        // s equal to 1 picks the time-row layout; any other s value, including 0, picks the
        // timeline layout.
        if (item.getS() == 1) {
            childView = LayoutInflater.from(context).inflate(R.layout.item_alarm_time, parent, false);
            ViewHolder holder = new ViewHolder(childView);
            String unixTime = StringUtil.getUnixTime(item.getT(), "HH:mm:ss");
            // Only at either end of the list does a midnight time also get its date; for example a
            // first row at 00:00:00 shows MM-dd HH:mm:ss, while a middle row at midnight stays
            // 00:00:00.
            if ((listPosition == 0 || listPosition == getCount() - 1) && "00:00:00".equals(unixTime)) {
                holder.alarmTitle.setText(StringUtil.getUnixTime(item.getT(), "MM-dd HH:mm:ss"));
            } else
                holder.alarmTitle.setText(unixTime);

            if (listPosition == 0 && showTagsUpdate) {
                holder.alarmTagsUpdate.setVisibility(View.VISIBLE);
            } else {
                holder.alarmTagsUpdate.setVisibility(View.GONE);
            }

            // The bottom marker appears only on the last row, which is the first entry of the base
            // list.
            if (listPosition == this.getCount() - 1) {
                holder.alarmBottom.setVisibility(View.VISIBLE);
            } else {
                holder.alarmBottom.setVisibility(View.GONE);
            }
            // Switch-type data uses on and off icons; any v other than "0" or "1", null included,
            // falls to the no-data drawable.
            if (activityMode != null && "3".equals(activityMode.getParamType())) {
                if ("0".equals(item.getV())) {
                    holder.alarmStatusIcon.setImageResource(R.drawable.alarm_off);
                } else if ("1".equals(item.getV())) {
                    holder.alarmStatusIcon.setImageResource(R.drawable.alarm_on);
                } else {
                    holder.alarmStatusIcon.setBackgroundResource(R.drawable.alarm_none);
                }
            } else {
                // For other types "0" is normal, "1" is an alarm, and anything else shows no data.
                if ("0".equals(item.getV())) {
                    holder.alarmStatusIcon.setBackgroundResource(R.drawable.alarm_icon_nor);
                } else if ("1".equals(item.getV())) {
                    holder.alarmStatusIcon.setBackgroundResource(R.drawable.alarm_icon_errorred);
                } else {
                    holder.alarmStatusIcon.setBackgroundResource(R.drawable.alarm_none);
                }
            }


        } else {
            childView = LayoutInflater.from(context).inflate(R.layout.item_alarm_list, parent, false);
            ViewHolderDot holder = new ViewHolderDot(childView);
            // A non-blank t must parse as a long, since Long.parseLong throws otherwise; a blank t
            // leaves the period text empty.
            if (StringUtil.isNotBlank(item.getT())) {
                holder.alarmStatusPeriod.setText(StringUtil.getPeriodTimeShort(getContext(), Long.parseLong(item.getT())));
            } else {
                holder.alarmStatusPeriod.setText("");
            }

            // For switch type "0" reads as off in red and "1" as on in the theme colour; the dot
            // and the timeline segment always share one colour.
            if (activityMode != null && "3".equals(activityMode.getParamType())) {
                if ("0".equals(item.getV())) {
                    holder.alarmStatusText.setText("关闭");
                    holder.alarmStatusDot.setBackgroundResource(R.drawable.dot_red);
                    holder.alarmTimeLine.setBackgroundColor(getContext().getResources().getColor(R.color.font_red));
                } else if ("1".equals(item.getV())) {
                    holder.alarmStatusText.setText("开启");
                    holder.alarmStatusDot.setBackgroundResource(R.drawable.dot_blue);
                    holder.alarmTimeLine.setBackgroundColor(getContext().getResources().getColor(R.color.theme_color));
                } else {
                    holder.alarmStatusText.setText("无数据");
                    holder.alarmStatusDot.setBackgroundResource(R.drawable.dot_none);
                    holder.alarmTimeLine.setBackgroundColor(getContext().getResources().getColor(R.color.divider_white));
                }

            } else {
                // The colours flip relative to the switch case: "0" (normal) uses the theme colour
                // and "1" (alarm) uses red.
                if ("0".equals(item.getV())) {
                    holder.alarmStatusText.setText("正常");
                    holder.alarmStatusDot.setBackgroundResource(R.drawable.dot_blue);
                    holder.alarmTimeLine.setBackgroundColor(getContext().getResources().getColor(R.color.theme_color));
                } else if ("1".equals(item.getV())) {
                    holder.alarmStatusText.setText("报警");
                    holder.alarmStatusDot.setBackgroundResource(R.drawable.dot_red);
                    holder.alarmTimeLine.setBackgroundColor(getContext().getResources().getColor(R.color.font_red));
                } else {
                    holder.alarmStatusText.setText("无数据");
                    holder.alarmStatusDot.setBackgroundResource(R.drawable.dot_none);
                    holder.alarmTimeLine.setBackgroundColor(getContext().getResources().getColor(R.color.divider_white));
                }


            }

        }
        return childView;
    }

    /**
     * Holder for item_alarm_time rows; the ButterKnife call in the constructor fills its fields.
     */
    static class ViewHolder {
        @BindView(R.id.alarm_status_icon)
        ImageView alarmStatusIcon;
        @BindView(R.id.alarm_title)
        TextView alarmTitle;
        @BindView(R.id.alarm_bottom)
        View alarmBottom;
        @BindView(R.id.alarm_tags_upadte)
        TextView alarmTagsUpdate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }

    /**
     * Holder for item_alarm_list rows, filled the same way from the row view.
     */
    static class ViewHolderDot {
        @BindView(R.id.alarm_time_line)
        View alarmTimeLine;
        @BindView(R.id.alarm_status_dot)
        View alarmStatusDot;
        @BindView(R.id.alarm_status_text)
        TextView alarmStatusText;
        @BindView(R.id.alarm_status_period)
        TextView alarmStatusPeriod;

        ViewHolderDot(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
