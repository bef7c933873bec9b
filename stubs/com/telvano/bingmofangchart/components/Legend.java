// Stand-in for the chart library's Legend: keeps its settings, draws nothing.
package com.telvano.bingmofangchart.components;

public class Legend extends ComponentBase {

    public enum LegendForm {
        SQUARE, LINE
    }

    private LegendForm form = LegendForm.SQUARE;

    public void setForm(LegendForm form) { this.form = form; }
    public LegendForm getForm() { return form; }
}
