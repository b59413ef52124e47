/*
 * Robolectric tests of the home-screen flow: splash, first-run language question, category list,
 * side menu, about screens and guide. Each test begins in setUp from a fresh DatabaseAccess and an
 * empty snackbar queue. Screens are built with setup(), which runs create, start and resume. The
 * main looper is then either idled for work already due (idle) or run two seconds ahead (swing) so
 * menu animations finish. Most checks read the next intent a screen started from its shadow. Each
 * read removes that intent, so every check sees only what the last action started.
 */
package seldanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.github.paolorotolo.appintro.AppIntro;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

/** Splash, first-run language, categories, side menu, about us, guide. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The fresh database, used to read and change the stored language.
     */
    private DatabaseAccess db;

    /**
     * Runs before each test, so no database instance or queued snackbar from an earlier test
     * carries over.
     */
    @Before
    public void setUp() throws Exception {
        db = Fresh.database();
    }

    /**
     * Waits on wall-clock time and the looper together. Each round sleeps 100 ms, runs what the
     * main looper has due, then looks for a started intent. Sixty rounds allow about six seconds,
     * three times the expected two, before failing.
     */
    @Test
    public void splashOpensMainActivityAfterTwoSeconds() throws Exception {
        Activity splash = Robolectric.buildActivity(MainSplash2.class).setup().get();
        // Right after setup nothing has started yet, which shows the switch is delayed and not
        // immediate.
        assertNull(shadowOf(splash).getNextStartedActivity());
        Intent next = null;
        for (int i = 0; i < 60 && next == null; i++) {
            Thread.sleep(100);
            idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("splash opened nothing", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Starting the main screen is not enough; the splash must also finish itself.
        assertTrue(splash.isFinishing());
    }

    /**
     * Fresh.languageAsked is not called here, so the language question appears. Choosing item 1
     * stores "Persian" at once, before the confirmation is answered.
     */
    @Test
    public void firstRunStoresPersianConfirmsItAndOpensPersianGuideOnce() {
        MainActivity main = main();
        AlertDialog language = latestDialog();
        assertEquals("Language:", text(language.findViewById(R.id.alertTitle)));
        ListView choices = language.getListView();
        assertEquals("Persian", choices.getAdapter().getItem(1));
        // Clicks a freshly built row view for position 1 and passes the position as the row id
        // too.
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        idle();
        assertEquals("Persian", db.getLanguage());

        // The confirmation shows the chosen language as its message. OK opens the Persian guide
        // with caller "MainActivity", the extra the guide tests rely on to return to the main
        // screen.
        AlertDialog confirm = latestDialog();
        assertEquals("Persian", text(confirm.findViewById(android.R.id.message)));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent intro = shadowOf(main).getNextStartedActivity();
        assertEquals(MyIntro_Persian.class.getName(), intro.getComponent().getClassName());
        assertEquals("MainActivity", intro.getStringExtra("caller"));

        // The next launch does not ask again.
        main();
        // No dialog was shown since the confirmation, so the second launch asked nothing.
        assertSame(confirm, latestDialog());
        // Even if the question comes back, OK does not open the guide a second time.
        RuntimeEnvironment.getApplication().getSharedPreferences("shape_one_ocean", 0).edit().clear().commit();
        // Clearing the preferences file that Fresh.languageAsked writes brings the question back.
        // The guide still does not open again, so its once-only rule does not rest on that file.
        MainActivity again = main();
        choices = latestDialog().getListView();
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        idle();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /**
     * English shows five categories and Persian six. In both languages the id sent to BooksView is
     * the position plus one: English position 4 gives 5, Persian 5 gives 6, and Persian 0 gives 1.
     */
    @Test
    public void categoriesFollowTheLanguageAndOpenBooksViewByEnglishName() {
        Fresh.languageAsked();
        MainActivity english = main();
        ListView list = (ListView) english.findViewById(R.id.listView);
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("The Universal House of Justice", list.getAdapter().getItem(4));
        click(list, 4);
        assertEquals(5, booksViewId(english));

        // The language is changed before a new main screen is built; the English instance is left
        // as it was.
        db.SetLanguage("Persian");
        MainActivity persian = main();
        list = (ListView) persian.findViewById(R.id.listView);
        String[] labels = {"حضرت باب", "حضرت بهاءالله", "حضرت عبدالبهاء", "حضرت ولی امرالله", "بیت العدل اعظم", "مولفین دیگر"};
        String[] shown = new String[list.getAdapter().getCount()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = (String) list.getAdapter().getItem(i);
        }
        assertEquals(Arrays.asList(labels), Arrays.asList(shown));
        click(list, 5);
        assertEquals(6, booksViewId(persian));
        click(list, 0);
        assertEquals(1, booksViewId(persian));
    }

    /**
     * Builds the main screen with the language question already answered, so no dialog covers it.
     */
    @Test
    public void sideMenuOpensClosesAndBackClosesItFirst() {
        Fresh.languageAsked();
        MainActivity main = main();
        ListView list = (ListView) main.findViewById(R.id.listView);
        // The menu is taken to be the last child of the root, laid over the rest. It starts
        // INVISIBLE, as GuillotineAnimation leaves a menu that is closed on start.
        View menu = main.root.getChildAt(main.root.getChildCount() - 1);
        assertEquals(View.INVISIBLE, menu.getVisibility());

        // The content hamburger is the opening view. After the swing the rotation is 0 (closed is
        // -90), and onOpen has disabled the category list.
        main.findViewById(R.id.content_hamburger).performClick();
        swing();
        assertTrue(main.build.open);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(0f, menu.getRotation(), 0.01f);
        assertFalse(list.isEnabled());

        // The guillotine hamburger is the closing view. The view is hidden and the list re-enabled
        // only once the close swing ends, hence the swing() after the click.
        main.findViewById(R.id.guillotine_hamburger).performClick();
        swing();
        assertFalse(main.build.open);
        assertEquals(View.INVISIBLE, menu.getVisibility());
        assertTrue(list.isEnabled());

        main.findViewById(R.id.content_hamburger).performClick();
        swing();
        // Back with the menu open only closes it: nothing is started and the activity stays.
        main.onBackPressed();
        swing();
        assertFalse(main.build.open);
        assertEquals(View.INVISIBLE, menu.getVisibility());
        assertTrue(list.isEnabled());
        assertNull(shadowOf(main).getNextStartedActivity());

        // With the menu closed, back goes to the launcher and keeps the activity.
        main.onBackPressed();
        // A second back, with the menu closed, starts a HOME-category intent and the activity is
        // not finishing.
        Intent home = shadowOf(main).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
    }

    /**
     * Checks that each of the five entries, by icon and by label, opens its screen; Home opens
     * MainActivity again. Exit then asks first: No keeps the activity and Yes finishes it.
     */
    @Test
    public void sideMenuEntriesOpenTheirScreensAndExitAsksFirst() {
        Fresh.languageAsked();
        MainActivity main = main();
        main.findViewById(R.id.content_hamburger).performClick();
        swing();
        entriesOpen(main, ENTRIES, MainActivity.class, favoritActivity.class, AboutUsActivity.class,
                SettingActivity.class, MyIntro.class);

        // The icon is used for the No path and the label for the Yes path, so both exit views are
        // covered.
        main.findViewById(R.id.ExitPic).performClick();
        AlertDialog exit = latestDialog();
        assertEquals("Are you sure you want to exit?", text(exit.findViewById(android.R.id.message)));
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        main.findViewById(R.id.Exittext).performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
    }

    /**
     * The menu is never opened here: performClick runs a view's listener whatever its visibility.
     * Only About us and Guide are checked, and both open their Persian screens.
     */
    @Test
    public void persianSideMenuOpensPersianScreensAndExitsOnYes() {
        Fresh.languageAsked();
        db.SetLanguage("Persian");
        MainActivity main = main();
        entriesOpen(main, new int[]{R.id.user, R.id.usertext, R.id.rahnamaImgId, R.id.guideText},
                About_us_Persian.class, MyIntro_Persian.class);

        main.findViewById(R.id.Exittext).performClick();
        AlertDialog exit = latestDialog();
        // The expected message is compared character for character, spacing included.
        assertEquals("آیا قصد  خروج از برنامه را دارید ؟", text(exit.findViewById(android.R.id.message)));
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
    }

    /**
     * The book list (category 1) and the reader (book 1) carry the same five-entry menu as the
     * main screen, checked the same way once it is swung open.
     */
    @Test
    public void bookListAndReaderMenusOpenTheirScreens() {
        Intent list = new Intent(RuntimeEnvironment.getApplication(), BooksView.class).putExtra("id", 1);
        Intent reader = new Intent(RuntimeEnvironment.getApplication(), BookDetialPageByPage.class).putExtra("bookid", 1);
        Activity[] screens = {Robolectric.buildActivity(BooksView.class, list).setup().get(),
                Robolectric.buildActivity(BookDetialPageByPage.class, reader).setup().get()};
        for (Activity screen : screens) {
            screen.findViewById(R.id.content_hamburger).performClick();
            swing();
            entriesOpen(screen, ENTRIES, MainActivity.class, favoritActivity.class, AboutUsActivity.class,
                    SettingActivity.class, MyIntro.class);
        }
    }

    /**
     * Each about screen's first text view must carry the title for its language.
     */
    @Test
    public void aboutUsScreensShowTheirLayouts() {
        Activity english = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("About us", title(english));
        Activity persian = Robolectric.buildActivity(About_us_Persian.class).setup().get();
        assertEquals("درباره ما", title(persian));
    }

    /**
     * Both guides hold seven slides. With caller "MainActivity", skip, back and done each start
     * the main screen again.
     */
    @Test
    public void guideShowsSevenSlidesAndReturnsToMainWhenMainOpenedIt() {
        assertEquals(7, intro(MyIntro_Persian.class, "MainActivity").getPager().getAdapter().getCount());

        AppIntro intro = intro(MyIntro.class, "MainActivity");
        assertEquals(7, intro.getPager().getAdapter().getCount());
        intro.findViewById(R.id.skip).performClick();
        assertEquals(MainActivity.class.getName(), nextClass(intro));
        intro.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextClass(intro));
        // Six taps on next from slide 0 reach slide 6, the last, where done becomes visible.
        for (int i = 0; i < 6; i++) {
            intro.findViewById(R.id.next).performClick();
        }
        View done = intro.findViewById(R.id.done);
        assertEquals(6, intro.getPager().getCurrentItem());
        assertEquals(View.VISIBLE, done.getVisibility());
        done.performClick();
        assertEquals(MainActivity.class.getName(), nextClass(intro));
    }

    /**
     * With no caller extra, skip, done and back each only finish the guide and start nothing. Done
     * is tapped on the first slide, which performClick allows.
     */
    @Test
    public void guideWithoutCallerClosesOnSkipDoneAndBack() {
        AppIntro skipped = intro(MyIntro.class, null);
        skipped.findViewById(R.id.skip).performClick();
        AppIntro done = intro(MyIntro.class, null);
        done.findViewById(R.id.done).performClick();
        AppIntro back = intro(MyIntro.class, null);
        back.onBackPressed();
        for (AppIntro intro : new AppIntro[] {skipped, done, back}) {
            assertTrue(intro.isFinishing());
            assertNull(shadowOf(intro).getNextStartedActivity());
        }
    }

    /** Icon and label of each side menu entry but Exit, in pairs: Home, Favourites, About us, Settings, Guide. */
    private static final int[] ENTRIES = {R.id.libarary, R.id.librarytext, R.id.star, R.id.starText, R.id.user,
            R.id.usertext, R.id.setting, R.id.settingtext, R.id.rahnamaImgId, R.id.guideText};

    /** Taps each entry (icon, then label) and checks the screen it opens. */
    private static void entriesOpen(Activity screen, int[] entries, Class<?>... opens) {
        // Entries come in icon and label pairs, so i / 2 picks the expected screen: entries 0 and
        // 1 check opens[0], 8 and 9 check opens[4]. The Persian call passes four ids and two
        // classes.
        for (int i = 0; i < entries.length; i++) {
            screen.findViewById(entries[i]).performClick();
            // If a tap started nothing, nextClass gives null and the message names the entry
            // index.
            assertEquals("entry " + i, opens[i / 2].getName(), nextClass(screen));
        }
    }

    /**
     * Idles after setup, so work posted while starting, dialogs included, has run before the test
     * looks.
     */
    private static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /**
     * Leaves the caller extra out when given null, which is the case the no-caller test needs.
     */
    private static AppIntro intro(Class<? extends AppIntro> type, String caller) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (caller != null) {
            intent.putExtra("caller", caller);
        }
        AppIntro intro = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return intro;
    }

    /**
     * Clicks a freshly built row at the position and passes the position as its id.
     */
    private static void click(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Fails unless the next intent goes to BooksView. A missing id extra reads as -1, which no
     * expected id equals.
     */
    private static int booksViewId(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BooksView.class.getName(), next.getComponent().getClassName());
        return next.getIntExtra("id", -1);
    }

    private static String nextClass(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Robolectric's most recently shown dialog in the whole app. The cast fails if it is not a
     * support AlertDialog.
     */
    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The first child of the layout root placed inside the content frame is taken as the title.
     */
    private static String title(Activity activity) {
        ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return text(page.getChildAt(0));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Runs only tasks already due and leaves the looper clock where it is.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the looper clock two seconds ahead, running the delayed tasks and animation frames
     * that fall due. That spans the 500 ms swing and the 300 ms bar nod if the start delay is
     * short.
     */
    private static void swing() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
