/*
 * Reply type adding no fields to what BaseMode already declares.
 */
package com.telvano.bingmofang.bean.v3.remoteControl;

import com.telvano.bingmofang.bean.BaseMode;

public class ReadParameterMode extends BaseMode {
}
