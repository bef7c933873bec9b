// Stand-in for the chart library's Description: the chart's description label, kept only as settings.
package com.telvano.bingmofangchart.components;

public class Description extends ComponentBase {
}
