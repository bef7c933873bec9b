// Stand-in for the chart library's IBarDataSet: a data set of bar entries.
package com.telvano.bingmofangchart.interfaces.datasets;

import com.telvano.bingmofangchart.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
}
