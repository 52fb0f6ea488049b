// Plain stand-in of Mobvista's CommonTaskLoader (stubs/).
package com.mobvista.msdk.base.common.task;

import android.content.Context;

public class CommonTaskLoader {
    private final Context context;

    public CommonTaskLoader(Context context) {
        this.context = context;
    }
}
