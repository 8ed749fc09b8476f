/*
 * Opens a version-1 SQLite database through SQLiteOpenHelper. When the database is first created,
 * it builds one statement from decoded fragments, the table name given to the constructor and the
 * shared column-definition constants, then executes it.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import strings.StringDecoder;

public final class DatabaseHelper extends SQLiteOpenHelper {
    public static final String closeDef;
    public static final String extraDef;
    public static final String keyDef;
    public static final String tagDef;
    public static final String timeDef;
    public static final String typeDef;
    public static final String valueDef;
    public final String tableName;

    static {
        keyDef = StringDecoder.decode("");
        valueDef = StringDecoder.decode("");
        timeDef = StringDecoder.decode("");
        typeDef = StringDecoder.decode("");
        tagDef = StringDecoder.decode("");
        extraDef = StringDecoder.decode("");
        closeDef = StringDecoder.decode("");
    }

    public DatabaseHelper(Context context, String dbName, String tableName) {
        // A null factory means the default cursor factory is used, and the schema version is fixed
        // at 1.
        super(context, dbName, null, 1);
        this.tableName = tableName;
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase db) {
        // The table name is spliced directly into the text, and the definitions appear in the
        // order key, value, time, type, tag, extra, close, so the statement depends on this exact
        // sequence.
        String sql = StringDecoder.decode("") + this.tableName + StringDecoder.decode("") + keyDef + StringDecoder.decode("") + valueDef + StringDecoder.decode("") + timeDef + StringDecoder.decode("") + typeDef + StringDecoder.decode("") + tagDef + StringDecoder.decode("") + extraDef + StringDecoder.decode("") + closeDef + StringDecoder.decode("");
        db.execSQL(sql);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
    }
}
