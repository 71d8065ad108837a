/*
 * Launches the app in Robolectric, answers the first-run dialogs and advances the clock, then
 * prints the visible texts of the last screen. `start` holds the current activity and replaces it
 * each time one activity starts another. `launch` builds each activity and runs its posted work,
 * so its views are laid out before `print` walks them.
 */
package pkg.dua.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as Android does, inside Robolectric: the manifest's launcher activity, the
 * first-run language (system property "language", English when none is given), the splash delay,
 * then prints the texts of the screen on top. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // The intent names the manifest's launcher activity in its component, which `launch` loads
        // by class name.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = launch(intent);

        AlertDialog language = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog shows only when no language is stored yet. Any value other than "Urdu" (case
        // ignored) picks the negative button; for example, -Dlanguage=urdu clicks the positive
        // one.
        if (language != null && language.isShowing()) {
            boolean urdu = "Urdu".equalsIgnoreCase(System.getProperty("language", "English"));
            language.getButton(urdu ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
            // Running the queued work shows the follow-up dialog, so the next lookup finds that
            // dialog and not the one just answered.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        // Four seconds covers the splash delay, which StartTest pins at 4000 ms, so the splash has
        // started its next activity by now.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);

        Intent next;
        // `getNextStartedActivity` removes each intent it returns, so the loop ends once the
        // newest activity starts nothing; only that last activity gets printed.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = launch(next);
        }
        print(activity.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // `setup()` takes the activity through create, start and resume and makes it visible.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Walks the tree depth first, with children in order. A view that isn't visible hides its
     * whole subtree, and empty texts are skipped; buttons print too, since they are TextViews.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
