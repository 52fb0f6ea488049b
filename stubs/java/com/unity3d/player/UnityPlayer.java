// Plain stand-in for the Unity engine player (stubs/): holds the current activity and records
// every message sent to the game so a host run can print or check it.
package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UnityPlayer {

    public static Activity currentActivity;

    public static final List<String> received = Collections.synchronizedList(new ArrayList<String>());

    private UnityPlayer() {
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("UnitySendMessage " + gameObject + "." + method + "(\"" + message + "\")");
        received.add(method + ":" + message);
    }
}
