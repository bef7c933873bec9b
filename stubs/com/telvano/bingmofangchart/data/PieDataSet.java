// Stand-in for the chart library's PieDataSet: keeps its slices and settings.
package com.telvano.bingmofangchart.data;

import com.telvano.bingmofangchart.utils.MPPointF;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    private MPPointF iconsOffset = new MPPointF(0f, 0f);
    private float selectionShift = 18f;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    public void setIconsOffset(MPPointF offset) { iconsOffset = offset; }
    public MPPointF getIconsOffset() { return iconsOffset; }
    /**
     * Kept as given; the library converts the shift from dp to pixels.
     */
    public void setSelectionShift(float shift) { selectionShift = shift; }
    public float getSelectionShift() { return selectionShift; }
}
