package com.telvano.bingmofang.activity.energy.bar;

import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofangchart.components.AxisBase;
import com.telvano.bingmofangchart.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * formats each y-axis or x-axis label on the BarChart
 */
public class MyAxisValueFormatter implements IAxisValueFormatter {

    private DecimalFormat mFormat;

    public MyAxisValueFormatter() {
        mFormat = new DecimalFormat("###,###,###,##");
    }

    /**
     * String.valueOf gives exponent form for large floats, e.g. 1.0E7, before keepOneDot sees the
     * text.
     */
    @Override
    public String getFormattedValue(float value, AxisBase axis) {

        // "value" represents the position of the label on the axis (x or y)
        return StringUtil.keepOneDot(String.valueOf(value));
    }
}
