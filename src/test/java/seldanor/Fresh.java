package seldanor;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * DatabaseAccess is a process-wide singleton that keeps the first Context it was given, while
 * Robolectric gives each test a new application: each test starts from a fresh instance on the
 * shipped database. The design library's SnackbarManager is such a singleton too: a snackbar that an
 * earlier test left showing would hold the next one in its queue, where it is held only weakly and may
 * be collected before it shows, so each test starts with none.
 */
final class Fresh {

    static DatabaseAccess database() throws Exception {
        // Reflects on the private static field by name; renaming it breaks every test that starts
        // here.
        Field instance = DatabaseAccess.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Looked up by name as well, so moving that class in the design library fails setUp.
        Field snackbars = Class.forName("android.support.design.widget.SnackbarManager").getDeclaredField("sSnackbarManager");
        snackbars.setAccessible(true);
        snackbars.set(null, null);
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(RuntimeEnvironment.getApplication());
        // Returned open, so tests can query it at once.
        databaseAccess.open();
        return databaseAccess;
    }

    /** Marks the first-run language question as asked, as MainActivity does once it has shown it. */
    static void languageAsked() {
        // Name, key and value must match what MainActivity checks; commit writes before the next
        // activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("shape_one_ocean", 0)
                .edit().putString("appName", "oneocean").commit();
    }
}
