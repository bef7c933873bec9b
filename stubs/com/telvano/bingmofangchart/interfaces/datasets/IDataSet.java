// Stand-in for the chart library's IDataSet: the list of entries of one series and its value-label settings.
package com.telvano.bingmofangchart.interfaces.datasets;

import com.telvano.bingmofangchart.data.Entry;
import com.telvano.bingmofangchart.formatter.IValueFormatter;

public interface IDataSet<T extends Entry> {

    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    /** The entry whose x is closest to the given x, or null if there are none. */
    T getEntryForXValue(float x);

    void clear();

    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();

    void setValueTextSize(float size);

    void setValueTextColor(int color);

    void setValueFormatter(IValueFormatter formatter);
}
