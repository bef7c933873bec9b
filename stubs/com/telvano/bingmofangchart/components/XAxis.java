// Stand-in for the chart library's XAxis: keeps its settings, draws nothing.
package com.telvano.bingmofangchart.components;

public class XAxis extends AxisBase {

    /**
     * Only two of the library's five axis positions exist here.
     */
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;
    private boolean avoidFirstLastClipping;

    public void setPosition(XAxisPosition position) { this.position = position; }
    public XAxisPosition getPosition() { return position; }
    public void setAvoidFirstLastClipping(boolean enabled) { avoidFirstLastClipping = enabled; }
    public boolean isAvoidFirstLastClippingEnabled() { return avoidFirstLastClipping; }
}
