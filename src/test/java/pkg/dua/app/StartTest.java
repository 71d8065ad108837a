/*
 * Tests the first and second start of the app: the language dialogs and splash timing, the seeded
 * store, the home and sub-category grids, and a restart that must keep the stored marks. Each test
 * opens the app through the AppRun helpers, either `launch` alone or `start` with a language, and
 * then reads the screen or the default Realm.
 */
package pkg.dua.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.GridView;

import io.realm.Realm;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import pkg.dua.app.Activities.MainActivity;
import pkg.dua.app.Fragments.SuppSub;
import pkg.dua.app.Models.Realm_Dua;
import pkg.dua.app.Models.Realm_Settings;

public class StartTest extends AppRun {

    @Test
    public void firstStartAsksForALanguageThenOpensTheMainScreenAfterFourSeconds() {
        Activity splash = launch();
        assertEquals("Select a language", shadowOf(dialog()).getMessage().toString());
        assertEquals("Urdu", dialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Back is tried on each dialog to check that it can't be dismissed that way. The positive
        // button is Urdu, so the negative answer picks English.
        dialog().onBackPressed();
        assertTrue(dialog().isShowing());
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("You can change language in settings.", shadowOf(dialog()).getMessage().toString());
        dialog().onBackPressed();
        assertTrue(dialog().isShowing());
        answer(AlertDialog.BUTTON_POSITIVE);

        // Waiting 3900 ms and then 100 ms more pins the splash delay at exactly 4000 ms. `peek`
        // leaves the intent queued, and `getNextStartedActivity` then takes it.
        idle(3900);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        idle(100);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstStartSeedsEveryDuaAndOneSettingsRow() {
        start("English");
        Realm realm = Realm.getDefaultInstance();
        assertEquals(21, realm.where(Realm_Dua.class).findAll().size());
        Realm_Dua dua = CarouselTest.stored("Hasbiyallah");
        assertEquals("[9:129]", dua.getReference_eng());
        assertFalse(dua.isFavorite() || dua.isLearned());

        // Exactly one settings row must exist, holding the English choice and the default font
        // sizes 36, 25 and 25.
        assertEquals(1, realm.where(Realm_Settings.class).findAll().size());
        Realm_Settings settings = realm.where(Realm_Settings.class).findFirst();
        assertEquals("English", settings.getLanguage());
        assertTrue(settings.isReference() && settings.isTranslation());
        assertEquals(36, settings.getFont_arabic());
        assertEquals(25, settings.getFont_english());
        assertEquals(25, settings.getFont_urdu());
    }

    /** A store written by an older version of the models: its class has another stream id. */
    @Test
    public void aStoreOfOlderModelsIsReplacedOnStart() throws Exception {
        // Builds a store in the form that io.realm.Realm writes: a serialized ArrayList of model
        // objects, here holding one empty Realm_Dua.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new ArrayList<>(Collections.singletonList(new Realm_Dua())));
        }
        byte[] store = bytes.toByteArray();
        // The serialVersionUID becomes 8 big-endian bytes, as ObjectOutputStream writes a long.
        // Each 8-byte window that matches gets its last byte raised by one; a byte of 0xFF wraps
        // to 0x00 and still differs. Reading the file then fails with InvalidClassException.
        byte[] id = ByteBuffer.allocate(8).putLong(ObjectStreamClass.lookup(Realm_Dua.class).getSerialVersionUID()).array();
        for (int i = 0; i + 8 <= store.length; i++) {
            if (Arrays.equals(id, Arrays.copyOfRange(store, i, i + 8))) {
                store[i + 7]++;
            }
        }
        // The file goes under the name and folder that Realm reads, and it must be written before
        // `start`. Only a start that deletes it and seeds again gives 21 duas.
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "default.realm").toPath(), store);

        start("English");
        assertEquals(21, Realm.getDefaultInstance().where(Realm_Dua.class).findAll().size());
    }

    @Test
    public void homeGridShowsEachCategoryWithItsGroupCount() {
        start("English");
        GridView grid = find(R.id.grid);
        // The four counts add up to 19 groups, which is not the 21 seeded duas.
        assertEquals(4, grid.getChildCount());
        String[] names = {"Daily", "Forgiveness", "Health", "Protection"};
        String[] counts = {"5 Groups", "3 Groups", "3 Groups", "8 Groups"};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], text(grid.getChildAt(i), R.id.grid_text));
            assertEquals(counts[i], text(grid.getChildAt(i), R.id.grid_text2));
        }
        // The first cell's image must come from `ic_main_daily`.
        assertEquals(R.drawable.ic_main_daily, shadowOf(((android.widget.ImageView) grid.getChildAt(0)
                .findViewById(R.id.imageRef)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void gridsShowUrduNamesWhenUrduIsChosen() {
        start("Urdu");
        GridView grid = find(R.id.grid);
        assertEquals("روزانہ", text(grid.getChildAt(0), R.id.grid_text));
        // Taps Daily, the first category; the fifth sub-category cell must then show its Urdu
        // name.
        tap(R.id.grid, 0);
        assertEquals("صبح", text(((GridView) find(R.id.grid_supp_sub)).getChildAt(4), R.id.grid_text));
    }

    @Test
    public void tappingACategoryShowsItsSubCategories() {
        start("English");
        // Index 3 is Protection, whose "8 Groups" on the home grid matches the adapter's 8 items.
        // The adapter is counted because a GridView's children are only the cells laid out.
        tap(R.id.grid, 3);
        assertTrue(screen() instanceof SuppSub);
        assertEquals("Protection", text(main.getWindow().getDecorView(), R.id.tv_supp_sub_name));
        GridView grid = find(R.id.grid_supp_sub);
        assertEquals(8, grid.getAdapter().getCount());
        assertEquals("Black Magic", text(grid.getChildAt(0), R.id.grid_text));
        assertEquals("1 Groups", text(grid.getChildAt(0), R.id.grid_text2));

        // Back returns to the home grid; `idle` lets the screen change finish before the grid is
        // looked up.
        main.onBackPressed();
        idle();
        assertEquals(4, ((GridView) find(R.id.grid)).getChildCount());
    }

    @Test
    public void secondStartAsksNoLanguageAndKeepsTheMarks() {
        start("Urdu");
        click(page(openMorning(), "Hasbiyallah").findViewById(R.id.btn_like));

        // Resetting the recorded dialogs means a null `dialog()` proves that the second launch
        // showed no dialog at all.
        ShadowAlertDialog.reset();
        Activity splash = launch();
        assertNull(dialog());
        follow(splash);

        Realm realm = Realm.getDefaultInstance();
        // The counts stay at 21 and 1, so the second start seeds nothing again. The favorite and
        // the Urdu names show that the stored marks and language were read back.
        assertEquals(21, realm.where(Realm_Dua.class).findAll().size());
        assertEquals(1, realm.where(Realm_Settings.class).findAll().size());
        assertTrue(CarouselTest.stored("Hasbiyallah").isFavorite());
        assertEquals("روزانہ", text(((GridView) find(R.id.grid)).getChildAt(0), R.id.grid_text));
    }
}
