/*
 * Checks the three list screens (play all for a sub-category, favourites and learned) through
 * their floating play, previous and next buttons, their row buttons, sharing and removal.
 * Favourites and learned entries are first made with the carousel's like and memorize buttons. The
 * shared helpers then trace the same play sequence and dialogs on each screen. They read each
 * screen's position counter and, by reflection, its media player field.
 */
package pkg.dua.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.github.clans.fab.FloatingActionButton;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.IntSupplier;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import pkg.dua.app.Fragments.AllListFragment;
import pkg.dua.app.Fragments.FavList;
import pkg.dua.app.Fragments.LearnedList;
import pkg.dua.app.Utilities.DataHolder;

public class ListsTest extends AppRun {

    /** The image's drawable; the clans button keeps its own, out of ImageView's reach. */
    static int icon(View image) throws ReflectiveOperationException {
        // Every view passed in must be an ImageView, or this cast fails.
        Drawable drawable = ((ImageView) image).getDrawable();
        if (image instanceof FloatingActionButton) {
            // The method is looked up on the clans class and made accessible before it is invoked
            // on the button.
            Method icon = FloatingActionButton.class.getDeclaredMethod("getIconDrawable");
            icon.setAccessible(true);
            drawable = (Drawable) icon.invoke(image);
        }
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** The list screen's own player, which it keeps to itself. */
    static MediaPlayer listPlayer(Fragment list) throws ReflectiveOperationException {
        // Only fields declared on the fragment's own class are searched, and only a field of
        // exactly the MediaPlayer type matches; the first such field is returned.
        for (Field field : list.getClass().getDeclaredFields()) {
            if (field.getType() == MediaPlayer.class) {
                field.setAccessible(true);
                return (MediaPlayer) field.get(list);
            }
        }
        throw new AssertionError("no player");
    }

    AllListFragment openPlayAll() {
        openMorning();
        click(find(R.id.fab_all_list));
        return (AllListFragment) screen();
    }

    /** Marks the Morning duas at these positions with the carousel's button, then goes home. */
    void mark(int buttonId, int... positions) {
        ViewPager pager = openMorning();
        for (int position : positions) {
            // Moving to the page first makes it the current one before its button is clicked; the
            // tag lookup then finds that dua's page.
            pager.setCurrentItem(position);
            idle();
            click(page(pager, MORNING[position]).findViewById(buttonId));
        }
        nav(R.id.nav_home);
    }

    /**
     * Previous on the first dua, play, next, previous, each end going on to the next dua, next on
     * the last, the last end stopping and rewinding the list, and play again then stop.
     */
    void checkControls(int size, IntSupplier counter) throws Exception {
        View play = find(R.id.fab_play);
        // Trace for size 3: previous on the first dua shows a toast, and next while stopped leaves
        // the counter at 0. After play, next gives 1 and previous gives 0.
        click(find(R.id.fab_prev));
        assertEquals("No Previous Dua In List", ShadowToast.getTextOfLatestToast());
        click(find(R.id.fab_next));
        assertEquals(0, counter.getAsInt());

        click(play);
        assertEquals(R.drawable.ic_music_player_pause_lines, icon(play));
        click(find(R.id.fab_next));
        assertEquals(1, counter.getAsInt());
        click(find(R.id.fab_prev));
        assertEquals(0, counter.getAsInt());
        // Each 2000 ms recitation end moves on by one dua, so for size 3 the counter reads 1 and
        // then 2.
        for (int i = 1; i < size; i++) {
            idle(2000);
            assertEquals(i, counter.getAsInt());
        }
        // Next on the last dua keeps the counter at size - 1.
        click(find(R.id.fab_next));
        assertEquals(size - 1, counter.getAsInt());

        // The last end rewinds the counter to 0 and shows the play icon. Another 2000 ms leaves it
        // at 0, so nothing plays on.
        idle(2000);
        assertEquals(0, counter.getAsInt());
        assertEquals(R.drawable.ic_music_player_play, icon(play));
        idle(2000);
        assertEquals(0, counter.getAsInt());

        // Play followed by play again stops playback and returns to the play icon.
        click(play);
        click(play);
        assertEquals(R.drawable.ic_music_player_play, icon(play));
    }

    /** The row's share sends the dua's three texts. */
    void checkShare(View shareButton, String english) {
        click(shareButton);
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The English line sits between the Arabic and Urdu lines, so it is framed by newlines.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("\n" + english + "\n"));
    }

    /** The row's remove button asks "Remove ?": No keeps the row, Yes removes it. */
    void checkRemove(ListView rows, int position, int buttonId) {
        int count = rows.getAdapter().getCount();
        // Both clicks read the row at the same position, so after No the same dua is offered
        // again.
        click(rows.getChildAt(position).findViewById(buttonId));
        assertEquals("Remove ?", shadowOf(dialog()).getTitle().toString());
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(count, rows.getAdapter().getCount());
        click(rows.getChildAt(position).findViewById(buttonId));
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(count - 1, rows.getAdapter().getCount());
    }

    @Test
    public void playAllListPlaysTheSubCategoryInOrderAndStopsAfterTheLast() throws Exception {
        start("English");
        final AllListFragment list = openPlayAll();
        ListView rows = find(R.id.fav_listview);
        assertEquals(3, rows.getAdapter().getCount());
        // The counter column is one-based, so row 1 shows # 2.
        assertEquals("# 2", text(rows.getChildAt(1), R.id.bp_all_list_tv_counter));
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.bp_all_list_tv_urdu).getVisibility());
        // The lambda reads the public fileCounter each time it is asked.
        checkControls(3, () -> list.fileCounter);
        checkShare(rows.getChildAt(1).findViewById(R.id.bp_all_list_btn_share),
                "Allah is sufficient for me; there is no god but Him. In Him I put my trust.");

        // Leaving the list while it plays stops it.
        click(find(R.id.fab_play));
        // Going home while playing, then letting the 2000 ms end pass, must leave the kept player
        // stopped.
        nav(R.id.nav_home);
        idle(2000);
        assertFalse(listPlayer(list).isPlaying());
    }

    @Test
    public void rowPlaySwitchesBetweenDuasAndStops() throws Exception {
        start("Urdu");
        AllListFragment list = openPlayAll();
        ListView rows = find(R.id.fav_listview);
        // Urdu is chosen, so the English line is gone.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.bp_all_list_tv_eng).getVisibility());
        View first = rows.getChildAt(0).findViewById(R.id.bp_all_list_btn_play);
        View second = rows.getChildAt(1).findViewById(R.id.bp_all_list_btn_play);
        click(first);
        assertEquals(R.drawable.ic_pause, icon(first));
        click(second);
        // Starting row 2 resets row 1 to the play icon and sets the counter to 1.
        assertEquals(R.drawable.ic_play, icon(first));
        assertEquals(R.drawable.ic_pause, icon(second));
        assertEquals(1, list.fileCounter);
        click(second);
        assertEquals(R.drawable.ic_play, icon(second));
    }

    @Test
    public void aListDuaWithoutAudioSaysSo() throws Exception {
        start("English");
        openPlayAll();
        // Renaming the first selected dua makes its audio lookup fail.
        DataHolder.selectedDuaList.get(0).setName("No Such Dua");
        click(find(R.id.fab_play));
        assertEquals("NoAudio Found For This Dua", ShadowToast.getTextOfLatestToast());
        // The floating play button stays on the play icon.
        assertEquals(R.drawable.ic_music_player_play, icon(find(R.id.fab_play)));
    }

    @Test
    public void favouritesListPlaysAndRemovesAfterConfirmation() throws Exception {
        start("English");
        // Likes Hasbiyallah and Morning Remembrance, on pages 1 and 2.
        mark(R.id.btn_like, 1, 2);
        nav(R.id.nav_fav);
        final FavList list = (FavList) screen();
        ListView rows = find(R.id.fav_listview);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("Allah is sufficient for me; there is no god but Him. In Him I put my trust.",
                text(rows.getChildAt(0), R.id.bp_fav_tv_eng));
        checkControls(2, () -> list.fileCounter);
        checkShare(rows.getChildAt(0).findViewById(R.id.bp_fav_btn_share),
                "Allah is sufficient for me; there is no god but Him. In Him I put my trust.");

        // Removing row 0, Hasbiyallah, clears only its favourite flag.
        checkRemove(rows, 0, R.id.bp_fav_btn_like);
        assertFalse(CarouselTest.stored("Hasbiyallah").isFavorite());
        assertTrue(CarouselTest.stored("Morning Remembrance").isFavorite());
    }

    @Test
    public void learnedListPlaysAndRemovesAfterConfirmation() throws Exception {
        start("English");
        // Marks Content With Allah and Morning Remembrance as learned.
        mark(R.id.btn_memorize, 0, 2);
        nav(R.id.nav_learned);
        final LearnedList list = (LearnedList) screen();
        ListView rows = find(R.id.learned_listview);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("# 2", text(rows.getChildAt(1), R.id.bp_learned_tv_counter));
        checkControls(2, () -> list.fileCounter);
        checkShare(rows.getChildAt(1).findViewById(R.id.bp_learned_btn_share),
                "We have reached the morning and the dominion belongs to Allah.");

        // A name that holds the removed one, earlier in the table.
        CarouselTest.stored("Dua for Acceptance").setName("Morning Remembrance 2");
        // Row 1 is Morning Remembrance, and only it loses the learned mark.
        checkRemove(rows, 1, R.id.bp_learned_btn_like);
        assertFalse(CarouselTest.stored("Morning Remembrance").isLearned());
        assertTrue(CarouselTest.stored("Content With Allah").isLearned());

        MediaPlayer player = listPlayer(list);
        main.onBackPressed();
        idle();
        // Back from the list screen leaves its player in END, the state a player reaches after
        // release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
