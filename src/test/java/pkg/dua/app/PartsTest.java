/*
 * Tests pieces that work without the main screens. XMLParser's dua, reference, icon and log
 * helpers are fed small inputs, and DataGenerator's sample tree is counted. The carousel's square
 * layout and press-tint image are measured and touched directly. Only the icon test starts the app
 * first.
 */
package pkg.dua.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.MotionEvent;
import android.view.View;

import java.io.StringReader;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import pkg.dua.app.Carousel.utils.SquareFrameLayout;
import pkg.dua.app.Carousel.utils.TintSelectorImageView;
import pkg.dua.app.Models.Dua;
import pkg.dua.app.Models.SupplicationMain;
import pkg.dua.app.Models.SupplicationSub;
import pkg.dua.app.Utilities.DataGenerator;
import pkg.dua.app.Utilities.XMLParser;

/** XMLParser's public calls, DataGenerator and the carousel's own views. */
public class PartsTest extends AppRun {

    static Dua parse(String entries, Dua dua) throws Exception {
        XmlPullParser xpp = XmlPullParserFactory.newInstance().newPullParser();
        // Entries are wrapped in plist and dict tags so the parser sees a single dictionary.
        xpp.setInput(new StringReader("<plist><dict>" + entries + "</dict></plist>"));
        return XMLParser.getDuaDetails(xpp, dua);
    }

    @Test
    public void duaDetailsAreTrimmedExceptTheNoteAndKeepTheBracketedReference() throws Exception {
        // The Arabic text loses its surrounding newlines and spaces, the English its spaces, while
        // the note keeps them. The reference keeps only its bracketed part, so Muslim [12:3] x
        // gives [12:3].
        Dua dua = parse("<key>Dua_arabic</key><string>\n  رَبِّ  </string>"
                + "<key>Eng_trans</key><string> My Lord </string>"
                + "<key>Note</key><string> Twice </string>"
                + "<key>Reference_eng</key><string>Muslim [12:3] x</string>", new Dua());
        assertEquals("رَبِّ", dua.getDua_arabic());
        assertEquals("My Lord", dua.getEng_trans());
        assertNull(dua.getUrdu_trans());
        assertEquals(" Twice ", dua.getNote());
        assertEquals("[12:3]", dua.getReference_eng());

        // This parses again into the same object: the absent Arabic key gives null, while the note
        // and reference keep their earlier values.
        parse("<key>Urdu_trans</key><string> رب </string>", dua);
        assertNull(dua.getDua_arabic());
        assertEquals("رب", dua.getUrdu_trans());
        assertEquals(" Twice ", dua.getNote());
        assertEquals("[12:3]", dua.getReference_eng());

        // Without both an opening and a closing bracket, the reference is empty.
        assertEquals("", XMLParser.extractReference("Muslim 12:3"));
        assertEquals("", XMLParser.extractReference("Muslim [12:3"));
    }

    @Test
    public void iconsAreFoundByTheNameBeforeTheDash() {
        start("English");
        assertEquals(R.drawable.ic_main_daily, XMLParser.getIconRef("Daily-روزانہ", true));
        // Only the part before the dash counts, with spaces trimmed. Here true maps the name to a
        // main icon and false to a group icon.
        assertEquals(R.drawable.ic_daily_morning, XMLParser.getIconRef("Morning -صبح", false));
    }

    @Test
    public void printArrayLogsEachEntryUnderItsIndex() {
        XMLParser.printArray(new String[] {"a", "b"});
        // The tag is Array- followed by the index, so b is logged under Array-1.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Array-1");
        assertEquals("b", logs.get(0).msg);
    }

    @Test
    public void sampleTreeHoldsTenCategoriesFiftyFiveGroupsAnd275Duas() {
        // The counter is reset so numbering starts at 1 whatever tests ran before.
        DataGenerator.duaCounter = 1;
        List<SupplicationMain> tree = DataGenerator.getSupplications();
        assertEquals(10, tree.size());
        int groups = 0;
        int duas = 0;
        for (SupplicationMain category : tree) {
            groups += category.getSubCategories().size();
            for (SupplicationSub group : category.getSubCategories()) {
                duas += group.getDuaList().size();
            }
        }
        assertEquals(55, groups);
        assertEquals(275, duas);
        assertEquals(10, tree.get(9).getSubCategories().size());
        // The last dua being named Dua # 275 shows the counter went from 1 to 275; 275 is also 55
        // groups times five.
        assertEquals("Dua # 275", tree.get(9).getSubCategories().get(9).getDuaList().get(4).getName());
    }

    @Test
    public void squareFrameLayoutTakesTheSmallerSide() {
        SquareFrameLayout square = new SquareFrameLayout(RuntimeEnvironment.getApplication());
        // 300 by 500 gives a 300 square, and 500 by 200 gives a 200 square.
        square.measure(exactly(300), exactly(500));
        assertEquals(300, square.getMeasuredWidth());
        assertEquals(300, square.getMeasuredHeight());
        square.measure(exactly(500), exactly(200));
        assertEquals(200, square.getMeasuredWidth());
        assertEquals(200, square.getMeasuredHeight());
    }

    static int exactly(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    @Test
    public void tintShowsWhilePressedAndClearsOnRelease() {
        TintSelectorImageView image = new TintSelectorImageView(RuntimeEnvironment.getApplication());
        // A press at (1, 1) sets a colour filter, and the release clears it.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertNotNull(image.getColorFilter());
        image.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        assertNull(image.getColorFilter());
    }
}
