// Stand-in for the Meiqia SDK's MQIntentBuilder: no chat service here; build() returns the system chooser over a
// plain-text message carrying the client info, so starting it always finds a screen.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class MQIntentBuilder {
    public static final String EXTRA_CLIENT_INFO_PREFIX = "mq_client_info_";

    private HashMap<String, String> clientInfo;

    public MQIntentBuilder(Context context) {
    }

    public MQIntentBuilder setClientInfo(HashMap<String, String> clientInfo) {
        this.clientInfo = clientInfo;
        return this;
    }

    public Intent build() {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
        if (clientInfo != null) {
            for (Map.Entry<String, String> e : clientInfo.entrySet()) {
                intent.putExtra(EXTRA_CLIENT_INFO_PREFIX + e.getKey(), e.getValue());
            }
        }
        return Intent.createChooser(intent, null);
    }
}
