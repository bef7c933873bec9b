/*
 * Edits one peak/valley price tier that arrives as a parcelable extra: its price and its list of
 * "start-end" time sections. Each section is held as a map with key 0 for the start and key 1 for
 * the end. The list is shared with TimeIntervalAdapter, whose add and delete callbacks change it
 * and then refresh the rows. Saving checks the price and every section, writes both back into the
 * same bean, posts that bean on EventBus with the tag "event_save_time_interval" and closes the
 * screen.
 */
package com.telvano.bingmofang.activity.energy;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.adapter.energy.TimeIntervalAdapter;
import com.telvano.bingmofang.bean.energy.ChargeStandardDetailMode;
import com.telvano.bingmofang.utils.StringUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

/***
 * 添加时间区间
 */
public class ActAddTimeInterval extends Leng360Activity {

    @BindView(R.id.time_interval_rv)
    RecyclerView timeIntervalRv;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.price_et)
    EditText priceEt;

    /**
     * One map per section row, key 0 holding the start text and key 1 the end text. The adapter
     * keeps this same list instance, so it is only ever changed in place (clear, add, remove) and
     * never reassigned.
     */
    private List<LinkedHashMap<Integer, String>> timeSectionMap;
    private TimeIntervalAdapter timeIntervalAdapter;

    /**
     * Stays null when the intent carries no tier, and saving then stops after the price check.
     */
    private ChargeStandardDetailMode.DataBean.DetailsConfigBean.PeakLowLevelBean peakLowLevelBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_time_interval);
        ButterKnife.bind(this);
        setTitle("编辑峰谷平");
        setMoreText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTimInterval();
            }
        });
        setOnlyBackText("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The list is created before the adapter so that both refer to the same instance.
        timeSectionMap = new ArrayList<>();
        timeIntervalAdapter = new TimeIntervalAdapter(getContext(), timeSectionMap);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        timeIntervalRv.setLayoutManager(layoutManager);
        timeIntervalRv.setAdapter(timeIntervalAdapter);


        timeIntervalAdapter.setOnDeleteTimeSectionListener(new TimeIntervalAdapter.DeleteTimSectionListener() {
            @Override
            public void deleteTimeSection(int position) {
                // Positions are zero-based, so the confirm message numbers rows from 1, e.g.
                // position 0 asks about "时段1".
                showDeleteAlertDialog("确定删除时段" + (position + 1) + "？", position);
            }
        });

        timeIntervalAdapter.setOnAddTimSectionListener(new TimeIntervalAdapter.AddTimSectionListener() {
            @Override
            public void addTimeSection() {
                // A new empty map shows a blank row, and validateTimeSection rejects it until both
                // start and end are filled in.
                timeSectionMap.add(new LinkedHashMap<Integer, String>());
                timeIntervalAdapter.notifyDataSetChanged();
            }
        });

        /***
         * 输入框输入的时候，如果字段中存在非法字符时将其删除
         */
        priceEt.addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The cursor is forced to the end, so the character just typed is the last one. If
                // the text then fails StringUtil.isOnlyPointNumber, that last character is
                // deleted, e.g. "12.5a" becomes "12.5". Calling setText re-enters this listener,
                // which checks the shortened text again.
                String price = priceEt.getText().toString().trim();
                if (TextUtils.isEmpty(price)) {
                    return;
                }
                priceEt.setSelection(price.length());
                selectionStart = priceEt.getSelectionStart();
                selectionEnd = priceEt.getSelectionEnd();
                if (!StringUtil.isOnlyPointNumber(price)) {
                    s.delete(selectionStart - 1, selectionEnd);
                    priceEt.setText(s);
                    int tempLen = s.length();
                    priceEt.setSelection(tempLen);
                }
            }
        });

        // With no extras, or no tier extra, setup stops here, leaving the list empty and the type
        // label unset.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        peakLowLevelBean = extras.getParcelable("bundle_peak_low_level");
        if (peakLowLevelBean == null) {
            return;
        }
        // Tier types 1 to 4 map to spike-peak, peak, flat and valley labels; any other value
        // leaves the layout's default text.
        if (peakLowLevelBean.getType() == 1) {
            typeTv.setText("尖峰");
        } else if (peakLowLevelBean.getType() == 2) {
            typeTv.setText("高峰");
        } else if (peakLowLevelBean.getType() == 3) {
            typeTv.setText("平时");
        } else if (peakLowLevelBean.getType() == 4) {
            typeTv.setText("谷时");
        }

        // Only a positive stored price is shown, so a tier priced at 0 opens with an empty field
        // for input.
        if (Double.parseDouble(peakLowLevelBean.getPrice()) > 0) {
            priceEt.setText(String.valueOf(peakLowLevelBean.getPrice()));
        }

        timeSectionMap.clear();
        // Each "start-end" string is split on "-" into keys 0 and 1 of a new row; entries without
        // "-" are skipped.
        for (String time : peakLowLevelBean.getTime_section()) {
            if (time.contains("-")) {
                LinkedHashMap<Integer, String> integerStringLinkedHashMap = new LinkedHashMap<>();
                String[] split = time.split("-");
                integerStringLinkedHashMap.put(0, split[0]);
                integerStringLinkedHashMap.put(1, split[1]);
                timeSectionMap.add(integerStringLinkedHashMap);
            }
        }
        // Guarantees at least one blank row when the tier has no usable sections.
        if (timeSectionMap.size() <= 0) {
            LinkedHashMap<Integer, String> integerStringLinkedHashMap = new LinkedHashMap<>();
            timeSectionMap.add(integerStringLinkedHashMap);
        }
        timeIntervalAdapter.notifyDataSetChanged();
    }


    /***
     * 保存时间区间
     */
    private void saveTimInterval() {
        // Checks run in order: price present, price above 0, every section complete, tier present.
        // Any failure returns without changing the bean.
        String price = priceEt.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            showToast("请输入价格");
            return;
        } else if (Double.parseDouble(price) <= 0) {
            showToast("价格必须大于0");
            return;
        }

        if (!validateTimeSection() || peakLowLevelBean == null) {
            return;
        }
        peakLowLevelBean.setPrice(price);
        List<String> times = new ArrayList<>();
        // Rebuilds each section as start + "-" + end, the inverse of the split done in onCreate.
        for (LinkedHashMap<Integer, String> time : timeSectionMap) {
            String timeInterval = time.get(0) + "-" + time.get(1);
            times.add(timeInterval);
        }
        // Replaces the contents of the bean's own list rather than assigning a new one, so the
        // posted object carries the edited sections.
        peakLowLevelBean.getTime_section().clear();
        peakLowLevelBean.getTime_section().addAll(times);

        // 通知更新
        EventBus.getDefault().post(peakLowLevelBean, "event_save_time_interval");
        finish();
    }

    /***
     * 校验下时段内容是否填写
     *
     * @return
     */
    private boolean validateTimeSection() {
        // Stops at the first incomplete row and names it with a 1-based index. A map with no keys
        // gets a message asking for both times.
        for (int i = 0; i < timeSectionMap.size(); i++) {
            LinkedHashMap<Integer, String> linkedHashMap = timeSectionMap.get(i);
            if (linkedHashMap.size() <= 0) {
                showToast("请填写时段" + (i + 1) + "开始和结束时间");
                return false;
            }
            if (TextUtils.isEmpty(linkedHashMap.get(0))) {
                showToast("请填写时段" + (i + 1) + "开始时间");
                return false;
            }
            if (TextUtils.isEmpty(linkedHashMap.get(1))) {
                showToast("请填写时段" + (i + 1) + "结束时间");
                return false;
            }
        }
        return true;
    }


    /**
     * The position is captured as final for the listener, and deletion happens only when the
     * positive button is pressed.
     */
    private void showDeleteAlertDialog(String message, final int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(ActAddTimeInterval.this);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                delTimeInterval(position);
            }
        });
        builder.setNegativeButton("取消", null);
        // The dialog returned by create() is discarded; show() builds and shows its own.
        builder.create();
        builder.show();
    }

    private void delTimeInterval(int position) {
        // Removal is by index, and notifyDataSetChanged rebinds every row so that later rows are
        // renumbered.
        timeSectionMap.remove(position);
        timeIntervalAdapter.notifyDataSetChanged();
    }
}
