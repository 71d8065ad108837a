/*
 * Checks the Morning group's dua carousel: each test starts the app, opens the pager and finds a
 * page by its dua name. It then asserts on texts, visibility, font sizes and the like, memorize,
 * share and play buttons, and also covers the two-way and vertical icon pagers. Store checks read
 * the Realm record with the exact name. Some tests first rename another record to a name that
 * begins with the name under test.
 */
package pkg.dua.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import pkg.dua.app.Carousel.adapters.VerticalPagerAdapter;
import pkg.dua.app.Carousel.screens.TwoWayPagerFragment;
import pkg.dua.app.Carousel.screens.VerticalPagerFragment;
import pkg.dua.app.Models.Realm_Dua;
import pkg.dua.app.Utilities.DataHolder;

public class CarouselTest extends AppRun {

    static int icon(Button button) {
        // Index 0 of the compound drawables is the start-side icon. The shadow reports the
        // resource the icon was loaded from, so icons are compared by resource id.
        return shadowOf(button.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    static Realm_Dua stored(String name) {
        // Matches the name exactly and returns the first hit, or null if no record has that name.
        return Realm.getDefaultInstance().where(Realm_Dua.class).equalTo("name", name).findFirst();
    }

    @Test
    public void pageShowsTheDuaInTheChosenLanguageAndFontSizes() {
        start("English");
        View page = page(openMorning(), "Content With Allah");
        // The group title lives outside the pager, so the whole window is searched.
        assertEquals("Morning", text(main.getWindow().getDecorView(), R.id.tv_subCat_name));
        assertTrue(text(page, R.id.tv_arabic).startsWith("رَضِيتُ"));
        assertEquals("I am pleased with Allah as Lord, Islam as religion and Muhammad as Prophet.",
                text(page, R.id.tv_english));
        assertEquals("[5072]", text(page, R.id.tv_reference));
        assertEquals("Said three times in the morning.", text(page, R.id.tv_note));
        // With English chosen, the Urdu line is removed from the layout rather than just hidden.
        assertEquals(View.GONE, page.findViewById(R.id.tv_urdu).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_english).getVisibility());
        // Sizes are read in pixels and match the default font settings of 36 and 25; the tolerance
        // covers float rounding.
        assertEquals(36f, ((TextView) page.findViewById(R.id.tv_arabic)).getTextSize(), 0.1f);
        assertEquals(25f, ((TextView) page.findViewById(R.id.tv_english)).getTextSize(), 0.1f);
    }

    @Test
    public void urduHidesEnglishAndTheSwitchesHideTranslationAndReference() {
        start("Urdu");
        View page = page(openMorning(), "Hasbiyallah");
        assertEquals(View.GONE, page.findViewById(R.id.tv_english).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_urdu).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_reference).getVisibility());

        // Settings are changed inside a transaction on the shared settings object, then the group
        // is reopened so its new pages read the new values.
        Realm.getDefaultInstance().beginTransaction();
        DataHolder.globalSettings.setTranslation(false);
        DataHolder.globalSettings.setReference(false);
        Realm.getDefaultInstance().commitTransaction();
        main.onBackPressed();
        idle();
        // Back leaves the carousel on the sub-category grid, so only position 4 is tapped again.
        tap(R.id.grid_supp_sub, 4);
        page = page(openPager(), "Hasbiyallah");
        assertEquals(View.GONE, page.findViewById(R.id.tv_urdu).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_english).getVisibility());
        // Turning references off keeps their space (INVISIBLE, not GONE), while turning
        // translation off removes both translation lines.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.tv_reference).getVisibility());
    }

    private ViewPager openPager() {
        // Takes the first child fragment of the reopened screen, rather than searching by type as
        // openMorning does.
        return (ViewPager) screen().getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.hicvp);
    }

    @Test
    public void likeFlipsTheFavouriteMarkAndItsIcon() {
        start("English");
        Button like = page(openMorning(), "Hasbiyallah").findViewById(R.id.btn_like);
        // A name that holds this one, earlier in the table.
        stored("Dua for Acceptance").setName("Hasbiyallah 2");
        // The icon starts grey; each click flips the stored favourite flag and swaps the icon
        // between grey and red.
        assertEquals(R.drawable.ic_like_grey, icon(like));
        click(like);
        assertTrue(stored("Hasbiyallah").isFavorite());
        assertEquals(R.drawable.ic_like_red, icon(like));
        click(like);
        assertFalse(stored("Hasbiyallah").isFavorite());
        assertEquals(R.drawable.ic_like_grey, icon(like));
    }

    @Test
    public void memorizeFlipsTheLearnedMarkAndItsIcon() {
        start("English");
        Button memorize = page(openMorning(), "Hasbiyallah").findViewById(R.id.btn_memorize);
        stored("Dua for Acceptance").setName("Hasbiyallah 2");
        assertEquals(R.drawable.ic_memorize_grey, icon(memorize));
        click(memorize);
        assertTrue(stored("Hasbiyallah").isLearned());
        assertFalse(stored("Hasbiyallah").isFavorite());
        assertEquals(R.drawable.ic_memorize_colored, icon(memorize));
        click(memorize);
        assertFalse(stored("Hasbiyallah").isLearned());
        assertEquals(R.drawable.ic_memorize_grey, icon(memorize));
    }

    @Test
    public void shareSendsArabicEnglishAndUrdu() {
        start("English");
        click(page(openMorning(), "Hasbiyallah").findViewById(R.id.btn_share));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The sent text is the Arabic, English and Urdu lines joined by newlines, in that order.
        assertEquals("حَسْبِيَ اللَّهُ لَا إِلَهَ إِلَّا هُوَ عَلَيْهِ تَوَكَّلْتُ\n"
                        + "Allah is sufficient for me; there is no god but Him. In Him I put my trust.\n"
                        + "مجھے اللہ کافی ہے، اس کے سوا کوئی معبود نہیں، اسی پر میں نے بھروسہ کیا۔",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void playStartsAndStopsTheRecitation() {
        start("English");
        Button play = page(openMorning(), "Hasbiyallah").findViewById(R.id.btn_play);
        click(play);
        // Both the button's label and its icon switch between play and pause.
        assertEquals("PAUSE", play.getText().toString());
        assertEquals(R.drawable.ic_pause_button, icon(play));
        click(play);
        assertEquals("PLAY", play.getText().toString());
        assertEquals(R.drawable.ic_play_button_grey, icon(play));
    }

    @Test
    public void playingAnotherDuaResetsTheFirstAndTheEndResetsTheSecond() {
        start("English");
        ViewPager pager = openMorning();
        Button first = page(pager, MORNING[0]).findViewById(R.id.btn_play);
        Button second = page(pager, MORNING[1]).findViewById(R.id.btn_play);
        // Starting the second dua resets the first button to PLAY.
        click(first);
        click(second);
        assertEquals("PLAY", first.getText().toString());
        assertEquals("PAUSE", second.getText().toString());
        // 2000 ms is the recitation length set in AppRun, so the second dua reaches its end and
        // its button resets; one more click starts it again.
        idle(2000);
        assertEquals("PLAY", second.getText().toString());
        click(second);
        assertEquals("PAUSE", second.getText().toString());
    }

    @Test
    public void aDuaWithoutAudioSaysSo() {
        start("English");
        ViewPager pager = openMorning();
        Button play = page(pager, "Hasbiyallah").findViewById(R.id.btn_play);
        // The store finds a dua by a part of its name; no recitation has this name.
        ((java.util.List<pkg.dua.app.Models.Dua>) screen().getArguments().getSerializable("duas")).get(1).setName("Hasbiya");
        // Index 1 is Hasbiyallah in the list passed to the screen as its duas argument; the rename
        // makes the audio lookup fail.
        click(play);
        assertEquals("NoAudio Found For This Dua", ShadowToast.getTextOfLatestToast());
        assertEquals("PLAY", play.getText().toString());
    }

    @Test
    public void twoWayPageHoldsAVerticalPagerPerDua() {
        start("English");
        openMorning();
        // This local variable shadows the main activity field; find still searches the activity.
        ViewPager main = find(R.id.vp_main);
        main.setCurrentItem(1);
        idle();
        // After moving to page 1, the second child fragment is the two-way page.
        TwoWayPagerFragment twoWay = (TwoWayPagerFragment) screen().getChildFragmentManager().getFragments().get(1);
        ViewPager pager = twoWay.getView().findViewById(R.id.hicvp);
        // There is one horizontal page for each Morning dua.
        assertEquals(3, pager.getAdapter().getCount());
        ViewPager vertical = pager.getChildAt(1).findViewById(R.id.vicvp);
        assertTrue(vertical.getAdapter() instanceof VerticalPagerAdapter);
        assertEquals(DataHolder.subIconsList.size(), vertical.getAdapter().getCount());
        // The vertical pager inside starts on item 1, not item 0.
        assertEquals(1, vertical.getCurrentItem());
    }

    @Test
    public void verticalCarouselScrollsByItself() {
        start("English");
        // Shows the vertical icon carousel on its own in the main frame.
        main.getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_frameLayout, new VerticalPagerFragment()).commit();
        idle();
        ViewPager vertical = find(R.id.vicvp);
        assertEquals(DataHolder.subIconsList.size(), vertical.getAdapter().getCount());
        assertEquals(0, vertical.getCurrentItem());
        // Within 3000 ms the pager moves forward one page by itself.
        idle(3000);
        assertEquals(1, vertical.getCurrentItem());
    }
}
