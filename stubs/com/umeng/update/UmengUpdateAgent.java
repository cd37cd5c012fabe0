// Stand-in for the app-update agent of an outside update SDK that no registry here serves.
// It contacts nothing and shows nothing: it only logs what it was asked to do.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
    public static void update(Context context) {
        Log.i("UmengUpdateAgent", "update check asked for " + context.getPackageName());
    }
}
