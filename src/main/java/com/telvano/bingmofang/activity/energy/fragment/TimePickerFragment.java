/*
 * Inflates a layout and, once the view exists, builds and shows a two-column options picker: hours
 * come from a string array resource, and each hour is paired with the minute choices 00 and 30.
 */
package com.telvano.bingmofang.activity.energy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.telvano.bingmofang.Leng360Fragment;
import com.telvano.bingmofang.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TimePickerFragment extends Leng360Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_picker, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initHourPicker();
    }

    private void initHourPicker() {
        List<String> options1Items = Arrays.asList(getResources().getStringArray(R.array.hour_picker));
        List<List<String>> options2Items = new ArrayList<>();
        // The picker links the second column to the first by index, so every hour gets its own
        // two-item list, one per entry of options1Items.
        for (int i = 0; i < options1Items.size(); i++) {
            ArrayList<String> options2Item = new ArrayList<>();
            options2Item.add("00");
            options2Item.add("30");
            options2Items.add(options2Item);
        }
        // The picker uses the activity as its context. It is shown right after setPicker, each
        // time the view is created.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
            }
        }).build();
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }


}
