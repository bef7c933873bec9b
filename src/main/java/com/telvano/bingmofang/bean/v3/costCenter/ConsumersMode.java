/*
 * Declares a response type that adds nothing to BaseMode.
 */
package com.telvano.bingmofang.bean.v3.costCenter;

import com.telvano.bingmofang.bean.BaseMode;

public class ConsumersMode extends BaseMode {
}
