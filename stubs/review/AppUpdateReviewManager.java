/*
 * Both lifecycle hooks have empty bodies, so nothing is ever checked or shown.
 */
package review;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for Play's in-app update and review manager (no Play Store here): it is told of each
 * started and resumed activity and does nothing.
 */
public final class AppUpdateReviewManager {
    public final Context context;

    public AppUpdateReviewManager(Context context) {
        this.context = context;
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }
}
