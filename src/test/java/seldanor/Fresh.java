package seldanor;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * DatabaseAccess is a process-wide singleton that keeps the first Context it was given, while
 * Robolectric gives each test a new application: each test starts from a fresh instance on the
 * shipped database.
 */
final class Fresh {

    static DatabaseAccess database() throws Exception {
        Field instance = DatabaseAccess.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(RuntimeEnvironment.getApplication());
        databaseAccess.open();
        return databaseAccess;
    }

    /** Marks the first-run language question as asked, as MainActivity does once it has shown it. */
    static void languageAsked() {
        RuntimeEnvironment.getApplication().getSharedPreferences("shape_one_ocean", 0)
                .edit().putString("appName", "oneocean").commit();
    }
}
