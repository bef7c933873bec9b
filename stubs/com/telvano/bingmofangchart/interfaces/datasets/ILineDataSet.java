// Stand-in for the chart library's ILineDataSet: a data set of line entries.
package com.telvano.bingmofangchart.interfaces.datasets;

import com.telvano.bingmofangchart.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
}
