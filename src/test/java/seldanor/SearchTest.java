/*
 * Robolectric tests that start the app's real activities (BooksView, MainActivity,
 * SearchActivityExp, BookDetialPageByPage, SettingActivity, Search) from intents and check their
 * views, the intents they start and what they write to the database. Each test starts activities
 * with start(), then acts on their views with clicks, text and editor actions. next() reads the
 * intents those actions start, and groups(), rows() and bold() turn adapters and spans into plain
 * strings so one assertEquals can check a whole list. search() adds a wait for SearchActivityExp's
 * worker thread, with the scope passed as an optional "c" (category) or "b" (book) extra. The
 * database comes from setUp before every test, and expected names are read from it where the
 * language changes.
 */
package seldanor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.rey.material.widget.Slider;
import com.rey.material.widget.Spinner;
import com.rey.material.widget.Switch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Set again in setUp for every test. Tests both read it for expected values (getBookName,
     * getPagesFromBookID) and write to it before starting an activity (SetLanguage, UpdateBook),
     * so activities see those changes when they load.
     */
    private DatabaseAccess db;

    @Before
    public void setUp() throws Exception {
        // JUnit runs this before each test, so every test starts from whatever Fresh.database()
        // gives and then calls Fresh.languageAsked().
        db = Fresh.database();
        Fresh.languageAsked();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views exist and any list adapters are set before the test reads them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** Starts SearchActivityExp and waits until its worker thread has dismissed the wait dialog. */
    private static SearchActivityExp search(String word, String scope, int id) throws Exception {
        // With a null scope no "c" or "b" extra is added, which searches everything;
        // search("light", "c", 2) instead puts c=2 on the intent.
        Intent intent = intent(SearchActivityExp.class).putExtra("word", word);
        if (scope != null) {
            intent.putExtra(scope, id);
        }
        SearchActivityExp activity = start(SearchActivityExp.class, intent);
        // Taken right after setup, so this is the dialog the activity showed while its search
        // runs; the loop below polls it.
        Dialog wait = ShadowDialog.getLatestDialog();
        // Up to 200 rounds of 50 ms, about 10 seconds. The sleep gives the worker thread time, and
        // idling the main looper runs what it posted, including the dismissal.
        for (int i = 0; i < 200 && wait.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Failing here gives a clear message instead of asserting on a list that is still filling.
        assertFalse("search did not finish", wait.isShowing());
        return activity;
    }

    /**
     * Writes each group as "title=childCount;", for example "Morning Notes=3;", using the group
     * object's toString.
     */
    private static String groups(ExpandableListAdapter adapter) {
        StringBuilder sb = new StringBuilder();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            sb.append(adapter.getGroup(g)).append('=').append(adapter.getChildrenCount(g)).append(';');
        }
        return sb.toString();
    }

    /**
     * Joins the text under every BOLD StyleSpan in the order getSpans returns them; text with no
     * bold span gives "". The cast means the text must be Spanned.
     */
    private static String bold(CharSequence text) {
        Spanned spanned = (Spanned) text;
        StringBuilder sb = new StringBuilder();
        for (StyleSpan span : spanned.getSpans(0, spanned.length(), StyleSpan.class)) {
            // Only plain BOLD counts; an ITALIC or BOLD_ITALIC span is skipped.
            if (span.getStyle() == android.graphics.Typeface.BOLD) {
                sb.append(spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)));
            }
        }
        return sb.toString();
    }

    /** The texts the list's rows show in their TextView textId. */
    private static String rows(ListView list, int textId) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build every row fresh, so rows that would be
            // off screen are read too.
            View row = list.getAdapter().getView(i, null, list);
            sb.append(((TextView) row.findViewById(textId)).getText()).append(';');
        }
        return sb.toString();
    }

    private static Intent next(Activity activity) {
        // Robolectric removes the intent it returns, so each call gives the next started activity,
        // or null once none are left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void categoryListsItsBooksOnItsBackgroundAndOpensTheReader() {
        BooksView books = start(BooksView.class, intent(BooksView.class).putExtra("id", 1));
        ListView list = (ListView) books.findViewById(R.id.listView);
        assertEquals("The Lamp in the Window;Morning Notes;", rows(list, R.id.Textview));
        // Checks that the background was made from R.drawable.bab, not just that some background
        // is set.
        assertEquals(R.drawable.bab,
                shadowOf(books.findViewById(R.id.root2).getBackground()).getCreatedFromResId());

        // Position 1 is "Morning Notes", and the reader must open with bookid 2, so the row-to-id
        // mapping is tested and not just the click.
        list.performItemClick(null, 1, list.getAdapter().getItemId(1));
        Intent reader = next(books);
        assertEquals(BookDetialPageByPage.class.getName(), reader.getComponent().getClassName());
        assertEquals(2, reader.getIntExtra("bookid", 0));
    }

    @Test
    public void bookListFollowsTheLanguageAndIdsAboveSixListFavourites() {
        // Language and favourite are written before the activity starts, because BooksView reads
        // them as it loads.
        db.SetLanguage("Persian");
        Book book = db.selectBookById(9);
        book.setFavorit(1);
        db.UpdateBook(book);

        BooksView persian = start(BooksView.class, intent(BooksView.class).putExtra("id", 1));
        ListView list = (ListView) persian.findViewById(R.id.listView);
        // Names come from db, so the Persian titles are not hard-coded; category 1 in Persian
        // holds books 8 and 9.
        assertEquals(db.getBookName(8) + ";" + db.getBookName(9) + ";", rows(list, R.id.Textview));

        // Only book 9 is listed, the one marked favourite above.
        BooksView favourites = start(BooksView.class, intent(BooksView.class).putExtra("id", 7));
        list = (ListView) favourites.findViewById(R.id.listView);
        assertEquals(db.getBookName(9) + ";", rows(list, R.id.Textview));

        Book all = db.selectAllBook().get(8); // every book, with its language
        assertEquals(9, all.getBookID());
        assertEquals(2, all.getLanguage_id());
    }

    @Test
    public void searchCardOpensAndClosesAndAWordOpensTheSearch() {
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        View card = main.findViewById(R.id.card_search);
        View fab = main.findViewById(R.id.floatingActionButton);
        fab.performClick();
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(View.GONE, fab.getVisibility());
        // Lets the card's open animation run out before the close button is tapped, and again
        // before its end state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.findViewById(R.id.iv_bottom_search).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(View.VISIBLE, fab.getVisibility());

        EditText edit = (EditText) main.findViewById(R.id.edit_text_search);
        edit.setText("light");
        // Stands in for the keyboard's search key; the bottom search button is the other way in,
        // used in the next test.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent search = next(main);
        assertEquals(SearchActivityExp.class.getName(), search.getComponent().getClassName());
        assertEquals("light", search.getStringExtra("word"));
        // A search started from the main screen carries no scope, so it covers every book.
        assertFalse(search.hasExtra("c"));
        assertFalse(search.hasExtra("b"));
    }

    @Test
    public void searchScopeFollowsTheScreenAndABlankWordOpensNothing() {
        BooksView books = start(BooksView.class, intent(BooksView.class).putExtra("id", 2));
        EditText edit = (EditText) books.findViewById(R.id.edit_text_search);
        edit.setText("   ");
        // Both blank paths, the editor action and the button, are tried before one check. Because
        // next() consumes intents, null proves neither started anything.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        books.findViewById(R.id.iv_bottom_search2).performClick();
        assertNull(next(books));
        edit.setText("garden");
        books.findViewById(R.id.iv_bottom_search2).performClick();
        Intent search = next(books);
        assertEquals("garden", search.getStringExtra("word"));
        // From category 2's screen the search carries c=2 as its scope.
        assertEquals(2, search.getIntExtra("c", 0));

        BookDetialPageByPage reader = start(BookDetialPageByPage.class,
                intent(BookDetialPageByPage.class).putExtra("bookid", 3));
        edit = (EditText) reader.findViewById(R.id.edit_text_search);
        edit.setText("  ");
        reader.findViewById(R.id.iv_bottom_search2).performClick();
        assertNull(next(reader));
        edit.setText("light");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        search = next(reader);
        assertEquals(SearchActivityExp.class.getName(), search.getComponent().getClassName());
        assertEquals("light", search.getStringExtra("word"));
        // From the reader with bookid 3 the scope is b=3 instead of a category.
        assertEquals(3, search.getIntExtra("b", 0));
    }

    @Test
    public void searchGroupsHitsByBookInBoldAndATapOpensThePage() throws Exception {
        SearchActivityExp activity = search("light", null, 0);
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.list_id);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Groups are book titles with their hit counts, and the order is checked too.
        assertEquals("The Lamp in the Window=4;Morning Notes=3;The Patient Gardener=3;"
                + "Songs of the Dawn=3;Voices from the Road=1;", groups(adapter));
        View header = adapter.getGroupView(0, false, null, list);
        // The header text repeats group 0's child count of 4.
        assertEquals("4 page found",
                ((TextView) header.findViewById(R.id.numOfSearchListHeader)).getText().toString());
        View child = adapter.getChildView(0, 0, false, null, list);
        TextView row = (TextView) child.findViewById(R.id.lblListItem);
        // The hit is bolded in the row. The lower-casing lets the match's case differ, and
        // startsWith allows more than one bold span.
        assertTrue(bold(row.getText()).toLowerCase().startsWith("light"));

        list.expandGroup(0);
        // Expanding and idling gives child (0, 0) a flat list position. The click has to use that
        // flat index, not the packed position.
        shadowOf(Looper.getMainLooper()).idle();
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        list.performItemClick(null, flat, adapter.getChildId(0, 0));
        Intent reader = next(activity);
        assertEquals(BookDetialPageByPage.class.getName(), reader.getComponent().getClassName());
        // The reader gets the book title, the first page of book 1 from the database and 1, joined
        // by '@', plus the plain search word.
        assertEquals("The Lamp in the Window@" + db.getPagesFromBookID(1).get(0) + "@1",
                reader.getStringExtra("searchedWord"));
        assertEquals("light", reader.getStringExtra("word"));
    }

    @Test
    public void searchKeepsToTheCategoryOrTheBook() throws Exception {
        ExpandableListView list = (ExpandableListView) search("light", "c", 2)
                .findViewById(R.id.list_id);
        // Category 2 narrows the same search to two of the five books; book 3 narrows it to "The
        // Patient Gardener" alone.
        assertEquals("The Patient Gardener=3;Songs of the Dawn=3;", groups(list.getExpandableListAdapter()));
        list = (ExpandableListView) search("light", "b", 3).findViewById(R.id.list_id);
        assertEquals("The Patient Gardener=3;", groups(list.getExpandableListAdapter()));
    }

    @Test
    public void noHitAndQuotedWordsShowTheNoResultScreen() throws Exception {
        // One word with no hits and two containing an apostrophe. Each must show the lblListItemMi
        // view and no list_id list.
        for (String word : new String[]{"zzqx", "light'", "it's"}) {
            SearchActivityExp activity = search(word, null, 0);
            assertNotNull(word, activity.findViewById(R.id.lblListItemMi));
            assertNull(word, activity.findViewById(R.id.list_id));
        }
    }

    @Test
    public void settingsShowSaveAndReloadSizeAndStayOn() {
        SettingActivity settings = start(SettingActivity.class, intent(SettingActivity.class));
        Slider slider = (Slider) settings.findViewById(R.id.size_number_picker);
        Switch stayOn = (Switch) settings.findViewById(R.id.stayOnCheckBox);
        Spinner language = (Spinner) settings.findViewById(R.id.languages_spinner);
        // The starting values are size 18, stay-on off and English.
        assertEquals(18, slider.getValue());
        assertFalse(stayOn.isChecked());
        assertEquals("English", language.getSelectedItem());

        slider.setValue(24, false);
        stayOn.setChecked(true);
        settings.findViewById(R.id.save_button).performClick();
        // Size and stay-on are stored as strings, with stay-on as "1".
        assertEquals("24", db.getSettingSize().get(0));
        assertEquals("1", db.getStayOn());
        assertEquals("English", db.getLanguage());
        // Saving with the language unchanged closes the screen and starts nothing.
        assertTrue(settings.isFinishing());
        assertNull(next(settings));

        // A new instance must show the saved values, so they are read back from the database, not
        // kept in the old activity.
        SettingActivity again = start(SettingActivity.class, intent(SettingActivity.class));
        assertEquals(24, ((Slider) again.findViewById(R.id.size_number_picker)).getValue());
        assertTrue(((Switch) again.findViewById(R.id.stayOnCheckBox)).isChecked());
    }

    @Test
    public void newLanguageIsStoredRestartsTheMainScreenAndLabelsFollowIt() {
        SettingActivity settings = start(SettingActivity.class, intent(SettingActivity.class));
        ((Spinner) settings.findViewById(R.id.languages_spinner)).setSelection(1);
        settings.findViewById(R.id.save_button).performClick();
        assertEquals("Persian", db.getLanguage());
        // A changed language starts MainActivity, unlike the save above, which started nothing.
        assertEquals(MainActivity.class.getName(), next(settings).getComponent().getClassName());

        SettingActivity again = start(SettingActivity.class, intent(SettingActivity.class));
        assertEquals("Persian",
                ((Spinner) again.findViewById(R.id.languages_spinner)).getSelectedItem());
        // After the change the screen's labels follow the stored language.
        assertEquals("زبان",
                ((TextView) again.findViewById(R.id.lang_textview)).getText().toString());
    }

    @Test
    public void wordListNamesTheBooksHoldingTheWordWithTheWordInBold() {
        Search search = start(Search.class, intent(Search.class).putExtra("word", "Garden"));
        ListView list = (ListView) search.findViewById(R.id.search_list);
        assertEquals("Morning Notes;The Patient Gardener;", rows(list, R.id.search_result));
        // The adapter bolds case-sensitively: "Garden" only in "The Patient Gardener".
        View first = list.getAdapter().getView(0, null, list);
        View second = list.getAdapter().getView(1, null, list);
        // "Morning Notes" is listed but has no bold text.
        assertEquals("", bold(((TextView) first.findViewById(R.id.search_result)).getText()));
        assertEquals("Garden", bold(((TextView) second.findViewById(R.id.search_result)).getText()));
    }
}
