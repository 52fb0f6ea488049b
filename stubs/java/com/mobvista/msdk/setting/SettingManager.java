// Plain stand-in of Mobvista's SettingManager (stubs/).
package com.mobvista.msdk.setting;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SettingManager {
    private static final SettingManager INSTANCE = new SettingManager();
    private final Map<String, Setting> settings = new ConcurrentHashMap<>();

    public static SettingManager getInstance() {
        return INSTANCE;
    }

    /** Stands in for the settings the real SDK fetches; a null setting removes it. */
    public void addSetting(String appId, Setting setting) {
        if (appId == null) return;
        if (setting == null) settings.remove(appId);
        else settings.put(appId, setting);
    }

    /** The setting for appId, or null when none. */
    public Setting getSettingByAppId(String appId) {
        return appId == null ? null : settings.get(appId);
    }
}
