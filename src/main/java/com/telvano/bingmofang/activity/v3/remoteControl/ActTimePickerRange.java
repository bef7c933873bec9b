package com.telvano.bingmofang.activity.v3.remoteControl;

import android.os.Bundle;
import android.view.View;

import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.R;

/**
 * Date-range picker for ActRemoteRecord. Hosts TimePickerRangeFragment with the current range from
 * "bundle_select_date" ("yyyy-MM-dd - yyyy-MM-dd"); the fragment posts the picked range on
 * "event_select_time_callback" and finishes this screen.
 */
public class ActTimePickerRange extends Leng360Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_picker_range);
        setTitle("选择日期");
        setOnlyBackText("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (savedInstanceState == null) {
            String selectDate = null;
            // Records run up to today, so today can be picked unless the caller says otherwise.
            boolean isCanSelCurrent = true;
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                selectDate = extras.getString("bundle_select_date");
                isCanSelCurrent = extras.getBoolean("bundle_is_can_sel_current", true);
            }
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_content, TimePickerRangeFragment.newInstance(selectDate, isCanSelCurrent))
                    .commit();
        }
    }
}
