/*
 * Robolectric tests of the reader screen, the favourites list and quote selection. Each test
 * starts from a fresh database. The last page, text size and stay-on flag are stored through it
 * before the reader is built, so they shape what the reader shows. Helpers build the reader for a
 * book id and read its page text and page-number field. They also read the current snackbar, send
 * a fling, and press a boom sub-button through its popup row. Checks then compare the screen with
 * pages read back from the database and with the values the reader wrote back.
 */
package seldanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.PowerManager;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowPowerManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    /**
     * The fresh database, used both to prepare stored state and to check what the reader wrote
     * back.
     */
    private DatabaseAccess db;

    /**
     * Runs before each test, so a database instance or snackbar from an earlier test cannot leak
     * in.
     */
    @Before
    public void setUp() throws Exception {
        db = Fresh.database();
    }

    /**
     * Builds through resume without idling, so posted work waits for a later idle, such as the one
     * snack runs.
     */
    private static BookDetialPageByPage reader(int bookId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetialPageByPage.class);
        intent.putExtra("bookid", bookId);
        return Robolectric.buildActivity(BookDetialPageByPage.class, intent).setup().get();
    }

    /**
     * The text of the page currently shown.
     */
    private static String shown(Activity a) {
        return ((TextView) a.findViewById(R.id.page_book)).getText().toString();
    }

    /**
     * The page-number field; the tests read it as a one-based page number.
     */
    private static String pageField(Activity a) {
        return ((TextView) a.findViewById(R.id.page_number)).getText().toString();
    }

    /**
     * Text of the snackbar shown under the activity's decor view, or null if none. A snackbar waits
     * for the one before it to slide away, so the main looper runs on for a second first.
     */
    private static String snack(Activity a) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView t = a.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        // Null means no snackbar view is under the decor view after that wait.
        return t == null ? null : t.getText().toString();
    }

    /**
     * The finger goes down at fromX and up at toX 100 ms later, with velocity toX - fromX. Going
     * from 400 to 100 gives -300, right to left, which the tests expect to turn to the next page.
     */
    private static void fling(BookDetialPageByPage a, float fromX, float toX) {
        a.onFling(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 300, 0),
                MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, toX, 320, 0), toX - fromX, 0);
    }

    /** Taps the boom button and then its sub-button. */
    private static void boom(BookDetialPageByPage a, int index) {
        // Tells the activity its window has focus, as a shown window would, before the button is
        // tapped.
        a.onWindowFocusChanged(true);
        a.findViewById(R.id.boom).performClick();
        // The sub-buttons sit in a row inside the latest popup window. In these tests index 0
        // toggles the favourite and index 1 opens the quote screen.
        ViewGroup row = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        row.getChildAt(index).performClick();
    }

    /**
     * The stored last page 2 is zero-based: the reader opens on pages.get(2), shows "3" in the
     * field, and says so in a snackbar. Text size 24 is applied in sp units, and stay-on 1 holds a
     * wake lock.
     */
    @Test
    public void readerOpensAtLastPageTurnsPagesAndUsesSettings() {
        List<String> pages = db.getPagesFromBookID(1);
        db.setBookLast(2, 1);
        db.SetSize(24);
        db.SetStayOn(1);
        BookDetialPageByPage a = reader(1);
        assertEquals(pages.get(2), shown(a));
        assertEquals("3", pageField(a));
        assertEquals("This is the page you were last reading.", snack(a));
        TextView text = (TextView) a.findViewById(R.id.page_book);
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, a.getResources().getDisplayMetrics());
        assertEquals(px, text.getTextSize(), 0.01);
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock != null && lock.isHeld());

        // Each turn stores the new zero-based index as the last page. Book 1 has four pages, so
        // next at index 3 changes nothing.
        a.findViewById(R.id.next2).performClick();
        assertEquals(pages.get(3), shown(a));
        assertEquals(3, db.getBookLast(1));
        a.findViewById(R.id.next2).performClick(); // already at the end
        assertEquals(pages.get(3), shown(a));
        a.findViewById(R.id.prev2).performClick();
        assertEquals(pages.get(2), shown(a));
        assertEquals("3", pageField(a));
        assertEquals(2, db.getBookLast(1));

        // Flings turn pages like the buttons and store the index too. Two left-to-right flings
        // from index 3 reach index 1.
        fling(a, 400, 100); // right to left: next page
        assertEquals(pages.get(3), shown(a));
        assertEquals(3, db.getBookLast(1));
        fling(a, 100, 400);
        fling(a, 100, 400);
        assertEquals(pages.get(1), shown(a));
        assertEquals(1, db.getBookLast(1));
    }

    /**
     * Opening hides the boom button. Size 30 is stored while the menu is open; closing re-reads it
     * and sets it as 30 sp, the unit TextView.setTextSize uses by default.
     */
    @Test
    public void sideMenuHidesTheBoomAndClosingReappliesTheStoredSize() {
        BookDetialPageByPage a = reader(1);
        View boom = a.findViewById(R.id.boom);
        a.findViewById(R.id.content_hamburger).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(a.build.open);
        assertEquals(View.GONE, boom.getVisibility());

        db.SetSize(30); // as the settings screen, opened from the menu, would store it
        a.findViewById(R.id.guillotine_hamburger).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(a.build.open);
        assertEquals(View.VISIBLE, boom.getVisibility());
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, a.getResources().getDisplayMetrics());
        assertEquals(px, ((TextView) a.findViewById(R.id.page_book)).getTextSize(), 0.01);
    }

    /**
     * The first lock is created at setup with stay-on 1. Each back with the menu open releases it,
     * and the newest lock's held state follows the stay-on value stored just before. Both are
     * checked straight after back, with no swing. Destroying the screen releases the last lock.
     */
    @Test
    public void closingTheMenuByBackSwapsTheWakeLockAndLeavingReleasesIt() {
        db.SetStayOn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetialPageByPage.class).putExtra("bookid", 1);
        ActivityController<BookDetialPageByPage> screen = Robolectric.buildActivity(BookDetialPageByPage.class, intent).setup();
        BookDetialPageByPage a = screen.get();
        PowerManager.WakeLock first = ShadowPowerManager.getLatestWakeLock();
        for (int stayOn : new int[]{0, 1}) {
            db.SetStayOn(stayOn); // as the settings screen, opened from the menu, would store it
            a.findViewById(R.id.content_hamburger).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            a.onBackPressed();
            assertFalse(first.isHeld());
            assertEquals(stayOn == 1, ShadowPowerManager.getLatestWakeLock().isHeld());
        }
        screen.pause().stop().destroy();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    /**
     * Book 2's first shown page starts with its first stored page, so short stored pages are
     * merged for display. Nothing is stored for this book, so no snackbar appears. With the
     * shipped stay-on setting no wake lock is created.
     */
    @Test
    public void mergedBookFirstPageAndPageNumberJumps() {
        BookDetialPageByPage a = reader(2);
        String first = shown(a);
        assertTrue(first.startsWith(db.getPagesFromBookID(2).get(0)));
        assertNull(snack(a));
        assertNull(ShadowPowerManager.getLatestWakeLock());

        TextView field = (TextView) a.findViewById(R.id.page_number);
        // The merged book has two pages, so 3 and 0 are both refused with the same snackbar. The
        // page stays 1.
        for (String typed : new String[]{"3", "0"}) {
            field.setText(typed);
            field.performClick();
            assertEquals(first, shown(a));
            assertEquals("1", pageField(a));
            assertEquals("The total page of this book 2, you should insert less number than that! ", snack(a));
            // a snackbar queued behind another is held only weakly: let this one time out first
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        }
        // Page 2 of the merged book is exactly stored page 4, and the reader stores 1, the
        // zero-based merged index, as the last page.
        field.setText("2");
        field.performClick();
        assertEquals(db.getPagesFromBookID(2).get(4), shown(a));
        assertEquals(1, db.getBookLast(2));
        // the page already shown: nothing is stored again
        db.setBookLast(0, 2);
        // With "2" still typed and already shown, the click writes nothing, so the reset value 0
        // remains.
        field.performClick();
        assertEquals(0, db.getBookLast(2));
    }

    /**
     * Sub-button 0 turns the favourite on with a snackbar, and a second press turns it back off.
     */
    @Test
    public void boomLikeTogglesFavouriteBothWays() {
        BookDetialPageByPage a = reader(3);
        boom(a, 0);
        assertEquals(1, db.selectBookById(3).getFavorit());
        assertEquals("Book has now been added to favourites.", snack(a));
        boom(a, 0);
        assertEquals(0, db.selectBookById(3).getFavorit());
    }

    /**
     * With no favourites, the list's label shows a none-yet message.
     */
    @Test
    public void favouritesListOpensReaderOrSaysNone() {
        Activity none = Robolectric.buildActivity(favoritActivity.class).setup().get();
        assertEquals("There are no books in your favourites yet.",
                ((TextView) none.findViewById(R.id.lblListItem)).getText().toString());

        Book again = db.selectBookById(3);
        db.UpdateBook(again);
        again.setFavorit(1); // the same Book, updated a second time, keeps to its own row
        db.UpdateBook(again);
        assertEquals(1, db.selectBookById(3).getFavorit());
        // Book 1 keeps its own name, so neither update was written onto another row.
        assertEquals("The Lamp in the Window", db.getBookName(1));

        for (int id : new int[]{3, 8}) { // 8 is Persian
            Book b = db.selectBookById(id);
            b.setFavorit(1);
            db.UpdateBook(b);
        }
        favoritActivity a = Robolectric.buildActivity(favoritActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.listView);
        // Only book 3 is listed: the fresh database shows the English language, and book 8 is
        // Persian.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("The Patient Gardener", ((TextView) row.findViewById(R.id.Textview)).getText().toString());
        // Tapping the row opens the reader on book id 3.
        list.performItemClick(row, 0, list.getAdapter().getItemId(0));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BookDetialPageByPage.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("bookid", -1));
    }

    /**
     * Book 3's last page is set to 1, so the quote sub-button sends that page's text to
     * SelectQoutes. There a custom selection menu copies the selection (item 1) or shares it
     * through a chooser wrapping ACTION_SEND (item 2).
     */
    @Test
    public void quoteCopiesAndSharesTheSelection() {
        db.setBookLast(1, 3);
        BookDetialPageByPage r = reader(3);
        boom(r, 1);
        Intent intent = shadowOf(r).getNextStartedActivity();
        assertEquals(SelectQoutes.class.getName(), intent.getComponent().getClassName());
        assertEquals(db.getPagesFromBookID(3).get(1), intent.getStringExtra("textselect"));

        SelectQoutes q = Robolectric.buildActivity(SelectQoutes.class, intent).setup().get();
        TextView text = (TextView) q.findViewById(R.id.myText);
        Selection.setSelection((Spannable) text.getText(), 3, 20);
        String selected = text.getText().toString().substring(3, 20);
        ActionMode.Callback callback = text.getCustomSelectionActionModeCallback();
        // A RoboMenu receives the items the callback inflates through FakeMode's inflater.
        Menu menu = new RoboMenu(q);
        ActionMode mode = new FakeMode(q);
        assertTrue(callback.onCreateActionMode(mode, menu));

        callback.onActionItemClicked(mode, menu.findItem(R.id.example_item_1));
        ClipboardManager clipboard = (ClipboardManager) q.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(selected, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        callback.onActionItemClicked(mode, menu.findItem(R.id.example_item_2));
        Intent chooser = shadowOf(q).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(selected, send.getStringExtra(Intent.EXTRA_TEXT));

        // A selection from 25 back to 5 still copies characters 5 to 25, so the callback puts the
        // two ends in order before cutting.
        Selection.setSelection((Spannable) text.getText(), 25, 5); // selected backwards
        callback.onActionItemClicked(mode, menu.findItem(R.id.example_item_1));
        assertEquals(text.getText().toString().substring(5, 25), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Worked example for the merge: sixteen 50-character pages joined by 15 newlines make 16 × 50
     * + 15 = 815 characters. Halving the count four times (16, 8, 4, 2, 1) is what the four passes
     * reach, and page 17, being last, stays alone.
     */
    @Test
    public void convertToCompleteListMergesShortPagesInFourPasses() {
        BookDetialPageByPage a = reader(3);
        // s and t are one character long and l is 900.
        String s = "s", t = "t", l = String.join("", Collections.nCopies(900, "L"));
        // a short page joins the next one, even a long one; the last page stays its own
        assertEquals(Arrays.asList(s + "\n" + l, t), a.convertToCompleteList(Arrays.asList(s, l, t)));
        // Pages long enough on their own are never joined.
        assertEquals(Arrays.asList(l, l, t), a.convertToCompleteList(Arrays.asList(l, l, t)));
        // 16 pages of 50 characters need all four passes to grow past 800
        List<String> pages = new ArrayList<>();
        for (int i = 0; i < 17; i++) {
            pages.add(String.join("", Collections.nCopies(50, "" + (char) ('a' + i))));
        }
        assertEquals(Arrays.asList(String.join("\n", pages.subList(0, 16)), pages.get(16)),
                a.convertToCompleteList(pages));
    }

    /**
     * Every case-insensitive hit is wrapped in b tags and keeps its own case; text with no hit
     * comes back unchanged.
     */
    @Test
    public void convertToBoldMarksEveryHitIgnoringCase() {
        BookDetialPageByPage a = reader(3);
        assertEquals("<b>Light</b> and <b>light</b>, <b>LIGHT</b>!",
                a.convertToBold("Light and light, LIGHT!", "light"));
        assertEquals("no hit here", a.convertToBold("no hit here", "light"));
    }

    /**
     * searchedWord packs book name, page text and page number, split by "@", and word is the term
     * to mark. The field shows "2", and the text matches the page once newlines are ignored. Every
     * bold span covers "garden" in some case.
     */
    @Test
    public void openingFromSearchShowsThePageWithTheWordInBold() {
        String page = db.getPagesFromBookID(3).get(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetialPageByPage.class);
        intent.putExtra("searchedWord", "The Patient Gardener@" + page + "@2");
        intent.putExtra("word", "garden");
        BookDetialPageByPage a = Robolectric.buildActivity(BookDetialPageByPage.class, intent).setup().get();
        assertEquals("2", pageField(a));
        CharSequence shown = ((TextView) a.findViewById(R.id.page_book)).getText();
        assertEquals(page.replace("\n", ""), shown.toString().replace("\n", ""));
        Spanned spanned = (Spanned) shown;
        StyleSpan[] bold = spanned.getSpans(0, spanned.length(), StyleSpan.class);
        assertTrue(bold.length > 0);
        for (StyleSpan span : bold) {
            assertEquals(Typeface.BOLD, span.getStyle());
            String word = shown.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString();
            assertEquals("garden", word.toLowerCase());
        }
    }

    /** Stands in for the system's text selection mode: only its menu inflater is used. */
    private static class FakeMode extends ActionMode {
        private final Activity activity;

        FakeMode(Activity activity) {
            this.activity = activity;
        }

        /**
         * Only this is used: the callback inflates its real menu resource through the activity's
         * inflater. Every other member is an empty stub.
         */
        @Override public MenuInflater getMenuInflater() { return activity.getMenuInflater(); }
        @Override public void setTitle(CharSequence title) { }
        @Override public void setTitle(int resId) { }
        @Override public void setSubtitle(CharSequence subtitle) { }
        @Override public void setSubtitle(int resId) { }
        @Override public void setCustomView(View view) { }
        @Override public void invalidate() { }
        @Override public void finish() { }
        @Override public Menu getMenu() { return null; }
        @Override public CharSequence getTitle() { return null; }
        @Override public CharSequence getSubtitle() { return null; }
        @Override public View getCustomView() { return null; }
    }
}
