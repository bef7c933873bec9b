/*
 * Edits a list of time sections, each a LinkedHashMap where key 0 holds the start and key 1 the
 * end as "hour:minute" text. convert shows each section's start and end, adding the 次日 prefix when
 * the end falls on or before the start, and wires taps on the start and end areas to
 * initHourPicker. The picker writes the chosen time back into the map at that row's position and
 * calls notifyDataSetChanged, which rebinds every row. Adding and deleting sections are left to
 * listeners registered through the two setters; the adapter only reports the tap.
 */
package com.telvano.bingmofang.adapter.energy;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.telvano.bingmofang.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class TimeIntervalAdapter extends CommonAdapter<LinkedHashMap<Integer, String>> {
    private DeleteTimSectionListener deleteTimSectionListener;
    private AddTimSectionListener addTimSectionListener;
    /**
     * Hour choices come from the hour_picker string array; the field initializer runs after the
     * super constructor, so mContext is already set by CommonAdapter.
     */
    private List<String> options1Items = Arrays.asList(mContext.getResources().getStringArray(R.array.hour_picker));
    /**
     * Second picker column: for every hour entry the same two minute choices, 00 and 30, so any
     * picked time lands on a half hour.
     */
    private List<List<String>> options2Items = new ArrayList<>();

    public TimeIntervalAdapter(Context context, List<LinkedHashMap<Integer, String>> datas) {
        super(context, R.layout.item_time_interval, datas);

        for (int i = 0; i < options1Items.size(); i++) {
            List<String> options2 = new ArrayList<>();
            options2.add("00");
            options2.add("30");
            options2Items.add(options2);
        }
    }

    @Override
    protected void convert(final ViewHolder holder, final LinkedHashMap<Integer, String> timeInterval, final int position) {
        final TextView startTimeTv = (TextView) holder.getView(R.id.start_time_tv);
        final TextView endTimeTv = (TextView) holder.getView(R.id.end_time_tv);
        final TextView addTimeTv = (TextView) holder.getView(R.id.add_time_interval_tv);

        holder.setText(R.id.index_tv, "时段" + (position + 1));

        // Both texts are cleared first because row views are recycled; a section with no start or
        // end would otherwise show another row's times.
        startTimeTv.setText("");
        endTimeTv.setText("");

        if (timeInterval.size() > 0) {
            startTimeTv.setText("");
            if (!TextUtils.isEmpty(timeInterval.get(0))) {
                startTimeTv.setText(String.valueOf(timeInterval.get(0)));
            }

            if (!TextUtils.isEmpty(timeInterval.get(1))) {
                // A missing start counts as 00:00, so with an empty start an end of 00:00 still
                // gets the 次日 prefix while 06:00 does not.
                int startHour = 0, startHalfHour = 0;
                if (!TextUtils.isEmpty(timeInterval.get(0))) {
                    startHour = Integer.parseInt(timeInterval.get(0).split(":")[0]);
                    startHalfHour = Integer.parseInt(timeInterval.get(0).split(":")[1]);
                }

                int endHour = Integer.parseInt(timeInterval.get(1).split(":")[0]);
                int endHalfHour = Integer.parseInt(timeInterval.get(1).split(":")[1]);

                String hourTip = "";
                // An end equal to or before the start gets the "次日" prefix. For example,
                // 22:00 to 06:00 shows the end as "次日06:00", and 08:00 to 08:00 also gets it. Within
                // the same hour the minutes are compared, so 08:30 to 08:00 also gets the prefix.
                if (startHour == endHour && startHalfHour >= endHalfHour) {
                    hourTip = "次日";
                } else if (startHour > endHour) {
                    hourTip = "次日";
                }
                endTimeTv.setText(hourTip + String.valueOf(timeInterval.get(1)));
            }
        }

        holder.getView(R.id.start_time_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initHourPicker(startTimeTv, position);
            }
        });

        holder.getView(R.id.end_time_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initHourPicker(endTimeTv, position);
            }
        });

        // The add button appears only on the last row, so new sections are requested from the end
        // of the list.
        addTimeTv.setVisibility(position == mDatas.size() - 1 ? View.VISIBLE : View.GONE);
        addTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != addTimSectionListener)
                    addTimSectionListener.addTimeSection();
            }
        });

        // Delete is hidden while a single section remains, so this adapter's buttons never offer
        // removing the last one.
        holder.getView(R.id.delete_btn).setVisibility(mDatas.size() == 1 ? View.GONE : View.VISIBLE);
        holder.getView(R.id.delete_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != deleteTimSectionListener)
                    deleteTimSectionListener.deleteTimeSection(position);
            }
        });
    }

    private void initHourPicker(final TextView timeTv, final int position) {
        // The soft keyboard is closed before the picker opens, using the tapped text view's window
        // token.
        InputMethodManager manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null)
            manager.hideSoftInputFromWindow(timeTv.getWindowToken(), 0);

        List<List<String>> options2Items = new ArrayList<>();
        for (int i = 0; i < options1Items.size(); i++) {
            List<String> options2 = new ArrayList<>();
            options2.add("00");
            options2.add("30");
            options2Items.add(options2);
        }

        // 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String time = options1Items.get(options1) + ":" + options2Items.get(options1).get(options2);

                LinkedHashMap<Integer, String> timeInterval =mDatas.get(position);
                // The tapped TextView's id decides which key is written: start_time_tv writes key
                // 0, the end view writes key 1.
                if (timeTv.getId() == R.id.start_time_tv) {
                    timeInterval.put(0, time);
                } else {
                    timeInterval.put(1, time);
                }

                // put replaces any earlier time for that key, and rebinding all rows redraws this
                // time and recomputes its 次日 prefix.
                notifyDataSetChanged();
            }
        }).build();

        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }

    public void setOnDeleteTimeSectionListener(DeleteTimSectionListener deleteTimSectionListener) {
        this.deleteTimSectionListener = deleteTimSectionListener;
    }

    public interface DeleteTimSectionListener {
        void deleteTimeSection(int position);
    }

    public void setOnAddTimSectionListener(AddTimSectionListener addTimSectionListener) {
        this.addTimSectionListener = addTimSectionListener;
    }

    public interface AddTimSectionListener {
        void addTimeSection();
    }
}
