// Stand-in for the chart library's LineData: keeps the line data sets.
package com.telvano.bingmofangchart.data;

import com.telvano.bingmofangchart.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData extends ChartData<ILineDataSet> {

    public LineData(List<ILineDataSet> dataSets) {
        super(dataSets);
    }
}
