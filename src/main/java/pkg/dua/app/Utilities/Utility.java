package pkg.dua.app.Utilities;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

/**
 * Small helpers shared by the activities.
 */
public class Utility {

    public static void hideActionBar(AppCompatActivity activity) {
        activity.getSupportActionBar().hide();
    }

    /**
     * Finishes every activity of the task, the splash under MainActivity included.
     */
    public static void exitApp(Activity activity) {
        activity.finishAffinity();
    }
}
