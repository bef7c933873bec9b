/*
 * Empty subclass of the push SDK's common service that adds no behaviour.
 */
package com.telvano.bingmofang.jpush;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
    public JPushService() {
    }
}
