// Plain stand-in of Mobvista's MobVistaSDK (stubs/).
package com.mobvista.msdk;

import android.content.Context;

import com.mobvista.msdk.base.controller.MVSDKContext;

import java.util.HashMap;
import java.util.Map;

public class MobVistaSDK {
    public static final String APP_ID = "app_id";
    public static final String APP_KEY = "app_key";

    public Map<String, String> getMVConfigurationMap(String appKey, String appId) {
        Map<String, String> map = new HashMap<>();
        map.put(APP_ID, appId);
        map.put(APP_KEY, appKey);
        return map;
    }

    /**
     * Only hands the context and ids to MVSDKContext; no SDK service starts.
     */
    public void init(Map<String, String> map, Context context) {
        MVSDKContext.getInstance().init(context, map.get(APP_ID), map.get(APP_KEY));
    }
}
