// Plain stand-in of Mobvista's Setting (stubs/).
package com.mobvista.msdk.setting;

public class Setting {
    private final int upmi;
    private final int upaid;
    private final int uplc;

    public Setting(int upmi, int upaid, int uplc) {
        this.upmi = upmi;
        this.upaid = upaid;
        this.uplc = uplc;
    }

    public int getUpmi() {
        return upmi;
    }

    public int getUpaid() {
        return upaid;
    }

    public int getUplc() {
        return uplc;
    }
}
