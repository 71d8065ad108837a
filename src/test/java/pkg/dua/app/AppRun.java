/*
 * Base class for the app tests: each helper drives the real activities under Robolectric, then
 * runs the main looper so that posted work finishes before the next assertion. Tests that need the
 * running app call start, which sets controller and main. The find, tap, nav, screen and
 * openMorning helpers all read that activity, and page searches a pager that openMorning returned.
 */
package pkg.dua.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import pkg.dua.app.Activities.ActivitySplash;
import pkg.dua.app.Activities.MainActivity;
import pkg.dua.app.Carousel.screens.HorizontalPagerFragment;

/**
 * Starts the app as Android does and drives it through its views. The Morning sub-category
 * (category 0, sub-category 4) holds three duas, in this order.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {

    /**
     * Names are in pager order, and the list tests index this array by page position.
     */
    static final String[] MORNING = {"Content With Allah", "Hasbiyallah", "Morning Remembrance"};

    ActivityController<MainActivity> controller;
    MainActivity main;

    @Before
    public void everyRecitationPlaysTwoSeconds() {
        // Every media player reports a 2000 ms length with no preparation delay, so tests advance
        // the clock 2000 ms to reach the end of a recitation.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idle(int millis) {
        // Moves the main looper's clock forward by millis and runs the tasks that fall due, so
        // delayed posts such as timers fire.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    static ActivitySplash launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class, intent).setup().get();
        idle();
        return splash;
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void answer(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    /** A first start: the language question answered with the given language. */
    MainActivity start(String language) {
        Activity splash = launch();
        // The first dialog's positive button picks Urdu and its negative button picks English; the
        // dialog that follows is then accepted.
        answer("Urdu".equals(language) ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE);
        answer(AlertDialog.BUTTON_POSITIVE);
        return follow(splash);
    }

    /** Lets the splash's delay run and opens what it started. */
    MainActivity follow(Activity splash) {
        // Advances 4000 ms so the splash's delayed start of the next activity has already
        // happened.
        idle(4000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The recorded intent is replayed into a fully set up MainActivity. The controller is kept
        // so that a test can call recreate later.
        controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        main = controller.get();
        idle();
        return main;
    }

    <T extends View> T find(int id) {
        return main.findViewById(id);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    void tap(int listId, int position) {
        AbsListView list = find(listId);
        // The position is also passed as the item id.
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    void click(View view) {
        view.performClick();
        idle();
    }

    void nav(int itemId) {
        NavigationView navigation = find(R.id.nav_view);
        // Runs the item's action as if it had been chosen from the drawer menu.
        navigation.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    Fragment screen() {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_frameLayout);
    }

    /** Opens the Morning carousel and returns its horizontal pager. */
    ViewPager openMorning() {
        // Taps category 0 in the main grid, then sub-category 4, which is the Morning group.
        tap(R.id.grid, 0);
        tap(R.id.grid_supp_sub, 4);
        // The first HorizontalPagerFragment among the screen's child fragments holds the pager.
        for (Fragment page : screen().getChildFragmentManager().getFragments()) {
            if (page instanceof HorizontalPagerFragment) {
                return page.getView().findViewById(R.id.hicvp);
            }
        }
        throw new AssertionError("no horizontal page");
    }

    /** The carousel page of the dua with this name: its like button carries the name as tag. */
    static View page(ViewPager pager, String name) {
        // The page root is two levels up from the tagged button, so this depends on how deep the
        // button sits in the page layout.
        return (View) pager.findViewWithTag(name).getParent().getParent();
    }
}
