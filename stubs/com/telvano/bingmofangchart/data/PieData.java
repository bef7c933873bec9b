// Stand-in for the chart library's PieData: keeps the pie's single data set.
package com.telvano.bingmofangchart.data;

import com.telvano.bingmofangchart.highlight.Highlight;

import java.util.ArrayList;
import java.util.Collections;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(new ArrayList<>(Collections.singletonList(dataSet)));
    }

    /** The data set, or null once the values were cleared. */
    public PieDataSet getDataSet() { return getDataSetByIndex(0); }

    /** For a pie, the highlight's x is the index of the slice. */
    @Override
    public Entry getEntryForHighlight(Highlight h) {
        PieDataSet set = getDataSet();
        int index = (int) h.getX();
        return set == null || index < 0 || index >= set.getEntryCount() ? null : set.getEntryForIndex(index);
    }
}
