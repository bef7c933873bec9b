// Stand-in for the chart library's DataSet: keeps one series' entries, label, colours and value settings.
package com.telvano.bingmofangchart.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.telvano.bingmofangchart.formatter.IValueFormatter;
import com.telvano.bingmofangchart.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {

    protected List<T> values;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    private boolean drawIcons = true;
    private float valueTextSize = 17f;
    private int valueTextColor = Color.BLACK;
    private Typeface valueTypeface;
    private IValueFormatter valueFormatter;

    /** Keeps the given list itself, as the library does. */
    public DataSet(List<T> values, String label) {
        this.values = values == null ? new ArrayList<T>() : values;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public List<T> getValues() { return values; }

    @Override
    public String getLabel() { return label; }

    @Override
    public int getEntryCount() { return values.size(); }

    @Override
    public T getEntryForIndex(int index) { return values.get(index); }

    /**
     * A linear scan that keeps the first of equally close entries, so the values need not be
     * sorted; the library binary-searches values it assumes are sorted by x and applies a rounding
     * rule.
     */
    @Override
    public T getEntryForXValue(float x) {
        T closest = null;
        for (T e : values) {
            if (closest == null || Math.abs(e.getX() - x) < Math.abs(closest.getX() - x)) {
                closest = e;
            }
        }
        return closest;
    }

    @Override
    public void clear() { values.clear(); }

    public void setColors(int... colors) {
        List<Integer> list = new ArrayList<>();
        for (int c : colors) {
            list.add(c);
        }
        this.colors = list;
    }

    public void setColors(List<Integer> colors) { this.colors = colors; }
    public List<Integer> getColors() { return colors; }

    @Override
    public void setDrawValues(boolean enabled) { drawValues = enabled; }

    @Override
    public boolean isDrawValuesEnabled() { return drawValues; }
    public void setDrawIcons(boolean enabled) { drawIcons = enabled; }
    public boolean isDrawIconsEnabled() { return drawIcons; }

    /**
     * Kept as given; the library converts the size from dp to pixels, so its getter returns a
     * different number.
     */
    @Override
    public void setValueTextSize(float size) { valueTextSize = size; }
    public float getValueTextSize() { return valueTextSize; }

    @Override
    public void setValueTextColor(int color) { valueTextColor = color; }
    public int getValueTextColor() { return valueTextColor; }
    public void setValueTypeface(Typeface tf) { valueTypeface = tf; }
    public Typeface getValueTypeface() { return valueTypeface; }

    @Override
    public void setValueFormatter(IValueFormatter formatter) { valueFormatter = formatter; }
    /**
     * Null until a formatter is set; the library supplies a default formatter instead.
     */
    public IValueFormatter getValueFormatter() { return valueFormatter; }
}
