/*
 * Checks the settings screen, drawer navigation and the Back key on the main activity. The
 * settings test changes each control and reads both the stored settings record and the shared
 * DataHolder copy. It then opens the carousel to see the new values applied. The other tests
 * follow the fragment back stack and the exit dialog.
 */
package pkg.dua.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import io.realm.Realm;

import org.junit.Test;

import pkg.dua.app.Fragments.FavList;
import pkg.dua.app.Fragments.LearnedList;
import pkg.dua.app.Fragments.Settings;
import pkg.dua.app.Fragments.SuppMain;
import pkg.dua.app.Models.Realm_Settings;
import pkg.dua.app.Utilities.DataHolder;

/** Settings, the drawer and Back. */
public class MainScreenTest extends AppRun {

    static Realm_Settings stored() {
        return Realm.getDefaultInstance().where(Realm_Settings.class).findFirst();
    }

    void pick(int pickerId, int value) {
        NumberPicker picker = find(pickerId);
        int old = picker.getValue();
        // setValue does not call the change listener, so the test calls it by hand with the old
        // and new values, as the picker itself would.
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    @Test
    public void settingsShowTheStoredValuesAndSaveEachChangeForEveryScreen() {
        start("English");
        nav(R.id.nav_settings);
        assertTrue(screen() instanceof Settings);
        SwitchCompat reference = find(R.id.switch_compat_ref);
        // The defaults are reference and translation on, English (the first radio button)
        // selected, Arabic font 36 and Urdu font 25.
        assertTrue(reference.isChecked() && ((SwitchCompat) find(R.id.switch_compat_tran)).isChecked());
        RadioGroup language = find(R.id.settings_language_switch);
        assertTrue(((RadioButton) language.getChildAt(0)).isChecked());
        assertEquals(36, ((NumberPicker) find(R.id.numberPickerArabic)).getValue());
        assertEquals(25, ((NumberPicker) find(R.id.numberPickerUrdu)).getValue());

        // The second radio button picks Urdu, and each change below is saved at once.
        click(language.getChildAt(1));
        reference.setChecked(false);
        pick(R.id.numberPickerArabic, 40);
        pick(R.id.numberPickerEnglish, 12);
        pick(R.id.numberPickerUrdu, 30);
        assertEquals("Urdu", stored().getLanguage());
        assertFalse(stored().isReference());
        assertTrue(stored().isTranslation());
        assertEquals(40, stored().getFont_arabic());
        assertEquals(12, stored().getFont_english());
        assertEquals(30, stored().getFont_urdu());
        assertEquals("Urdu", DataHolder.globalSettings.getLanguage());

        ((SwitchCompat) find(R.id.switch_compat_tran)).setChecked(false);
        // Turning translation off is saved too; it is then switched back on so the carousel still
        // shows Urdu.
        assertFalse(stored().isTranslation());
        ((SwitchCompat) find(R.id.switch_compat_tran)).setChecked(true);
        // Back leaves Settings for the main grid, which is where openMorning starts.
        main.onBackPressed();
        idle();
        View page = page(openMorning(), "Hasbiyallah");
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_urdu).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_english).getVisibility());
        // With reference off the line keeps its space, and the sizes follow the new values of 40
        // and 30.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.tv_reference).getVisibility());
        assertEquals(40f, ((TextView) page.findViewById(R.id.tv_arabic)).getTextSize(), 0.1f);
        assertEquals(30f, ((TextView) page.findViewById(R.id.tv_urdu)).getTextSize(), 0.1f);
    }

    @Test
    public void drawerItemsOpenTheirScreensAndBackReturns() {
        start("English");
        nav(R.id.nav_fav);
        assertTrue(screen() instanceof FavList);
        // Turning the device keeps the screen shown.
        controller.recreate();
        // recreate builds a new activity instance, so main must be read again.
        main = controller.get();
        idle();
        assertTrue(screen() instanceof FavList);
        nav(R.id.nav_learned);
        assertTrue(screen() instanceof LearnedList);
        // Each Back pops one screen: Learned, then Favourites, then the main grid.
        main.onBackPressed();
        idle();
        assertTrue(screen() instanceof FavList);
        main.onBackPressed();
        idle();
        assertTrue(screen() instanceof SuppMain);
        nav(R.id.nav_exit);
        assertEquals("Do You Want To Exit?", shadowOf(dialog()).getMessage().toString());
    }

    @Test
    public void backClosesAnOpenDrawerThenAsksBeforeExiting() {
        start("English");
        DrawerLayout drawer = find(R.id.drawer_layout);
        // The drawer is opened without animation, so it is fully open at once.
        drawer.openDrawer(GravityCompat.START, false);
        idle();
        main.onBackPressed();
        // The drawer slides shut as it is drawn, frame by frame.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // 30 frames 20 ms apart give 600 ms of drawing, which is enough for the closing slide to
        // finish.
        for (int frame = 0; frame < 30; frame++) {
            main.getWindow().getDecorView().draw(canvas);
            idle(20);
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // No dialog is showing, because the first Back only closed the drawer.
        assertFalse(dialog().isShowing());

        main.onBackPressed();
        idle();
        assertEquals("Do You Want To Exit?", shadowOf(dialog()).getMessage().toString());
        // No keeps the activity running; Yes on a second Back finishes it.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        idle();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }
}
