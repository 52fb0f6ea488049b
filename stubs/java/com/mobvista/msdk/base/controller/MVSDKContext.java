// Working replacement of Mobvista's MVSDKContext (stubs/).
package com.mobvista.msdk.base.controller;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class MVSDKContext {
    private static final MVSDKContext INSTANCE = new MVSDKContext();

    private Context context;
    private String appId;
    private String appKey;

    public static MVSDKContext getInstance() {
        return INSTANCE;
    }

    /** Called by MobVistaSDK.init. */
    public void init(Context context, String appId, String appKey) {
        this.context = context;
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    /** Last known location, GPS then network provider; null when none. */
    public Location getLocation() {
        if (context == null) return null;
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (lm == null) return null;
            Location loc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (loc == null) loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            return loc;
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
