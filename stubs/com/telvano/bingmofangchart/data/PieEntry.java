// Stand-in for the chart library's PieEntry: a slice's value (its y) and label.
package com.telvano.bingmofangchart.data;

public class PieEntry extends Entry {

    private String label;

    public PieEntry(float value, String label) {
        super(0f, value, null);
        this.label = label;
    }

    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public float getValue() { return getY(); }
}
