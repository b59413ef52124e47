/*
 * Hands the bundled database file name, a null cursor factory and schema version 1 to the
 * SQLiteAssetHelper constructor.
 */
package seldanor;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

/* opens the database shipped in the app's assets. */
public class DatabaseOpenHelper extends SQLiteAssetHelper {
    private static final String DATABASE_NAME = "Library_v30.db";
    private static final int DATABASE_VERSION = 1;

    public DatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
}
