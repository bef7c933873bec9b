/*
 * Declares a response type that adds nothing to BaseMode.
 */
package com.telvano.bingmofang.bean.history;

import com.telvano.bingmofang.bean.BaseMode;

public class OtherSwitchMode extends BaseMode {
}
