// Stand-in for the chart library's BarDataSet: keeps its bar entries and settings.
package com.telvano.bingmofangchart.data;

import com.telvano.bingmofangchart.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }
}
