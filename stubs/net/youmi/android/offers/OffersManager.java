// Stand-in for the offers wall of an outside ad SDK; ad services are not rebuilt.
// It contacts nothing and shows nothing: it only logs what it was asked to do.
package net.youmi.android.offers;

import android.content.Context;
import android.util.Log;

public class OffersManager {
    private final Context context;

    private OffersManager(Context context) {
        this.context = context;
    }

    public static OffersManager getInstance(Context context) {
        return new OffersManager(context);
    }

    public void showOffersWall() {
        Log.i("OffersManager", "offers wall asked for by " + context.getPackageName());
    }
}
