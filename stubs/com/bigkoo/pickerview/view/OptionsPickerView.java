// Stand-in for Android-PickerView's OptionsPickerView (com.contrarywind:Android-PickerView): one or two linked option wheels.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * One NumberPicker for the first level and, with setPicker(List, List), a second one whose items
 * follow the first level's pick. The lists are read when shown, so items added to them after
 * setPicker appear. Confirm reports the picked indices to the OnOptionsSelectListener.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private int option1;
    private int option2;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        contentContainer.addView(createHeader());
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheel1 = newWheel();
        wheel2 = newWheel();
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        wheels.addView(wheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        contentContainer.addView(wheels);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                option1 = newVal;
                fillSecond();
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                option2 = newVal;
            }
        });
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        refreshWheels();
    }

    /** Selects the given index on each level (first level, then second). */
    public void setSelectOptions(int... options) {
        if (options.length > 0) {
            option1 = options[0];
        }
        if (options.length > 1) {
            option2 = options[1];
        }
        refreshWheels();
    }

    private static String[] labels(List<?> items) {
        String[] out = new String[items.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = String.valueOf(items.get(i));
        }
        return out;
    }

    @Override
    protected void refreshWheels() {
        int count = options1Items == null ? 0 : options1Items.size();
        if (count == 0) {
            option1 = 0;
            wheel1.setVisibility(View.INVISIBLE);
        } else {
            option1 = Math.max(0, Math.min(count - 1, option1));
            wheel1.setVisibility(View.VISIBLE);
            fillWheel(wheel1, 0, count - 1, option1, labels(options1Items));
        }
        fillSecond();
    }

    private void fillSecond() {
        List<T> second = null;
        if (options2Items != null && option1 < options2Items.size()) {
            second = options2Items.get(option1);
        }
        if (second == null || second.isEmpty()) {
            option2 = 0;
            wheel2.setVisibility(View.GONE);
            return;
        }
        option2 = Math.max(0, Math.min(second.size() - 1, option2));
        wheel2.setVisibility(View.VISIBLE);
        fillWheel(wheel2, 0, second.size() - 1, option2, labels(second));
    }

    @Override
    protected void returnData(View clicked) {
        if (options1Items == null || options1Items.isEmpty()) {
            return;
        }
        option1 = wheel1.getValue();
        option2 = wheel2.getVisibility() == View.VISIBLE ? wheel2.getValue() : 0;
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(option1, option2, 0, clicked);
        }
    }
}
