// Plain stand-in for the AdMob mediation adapter (stubs/): only used as a key for network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
