// Stand-in for the chart library's Easing: only names the easing options callers pass; nothing animates.
package com.telvano.bingmofangchart.animation;

public class Easing {

    public enum EasingOption {
        EaseInOutQuad
    }
}
