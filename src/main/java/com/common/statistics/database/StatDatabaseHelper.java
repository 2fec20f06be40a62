/*
 * Opens the statistics SQLite database, whose file name comes from StringDecryptor, at schema
 * version 4. onCreate runs the StatTable.tableName statement in a transaction. onUpgrade runs one
 * block of statements for each version step the stored database is behind. If any upgrade
 * statement throws, it falls back to rebuilding through StatTable.createTable.
 */
package com.common.statistics.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import statistics.storage.StatTable;

import app.strings.StringDecryptor;

public class StatDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the stored version as oldVersion.
     */
    private static final int VERSION = 4;

    static {
        StringDecryptor.decrypt(-16869078459991L);
    }

    public StatDatabaseHelper(Context context) {
        super(context, StringDecryptor.decrypt(-15082372064855L), null, VERSION);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.beginTransaction();

        try {
            db.execSQL(StatTable.tableName);
            // This line is reached only when execSQL returns normally, so a failed statement
            // leaves the transaction unmarked and endTransaction does not commit it.
            db.setTransactionSuccessful();
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // The blocks are cumulative: a stored version of 2 runs both blocks in order, while a
            // stored version of 3 runs only the second.
            if (oldVersion < 3) {
                db.execSQL(StatTable.indexName);
                db.execSQL(StringDecryptor.decrypt(-15125321737815L));
                StatTable.createTable(db);
                db.execSQL(StringDecryptor.decrypt(-15743797028439L));
            }
            if (oldVersion < 4) {
                db.execSQL(StatTable.indexName);
                db.execSQL(StringDecryptor.decrypt(-15971430295127L));
                StatTable.createTable(db);
                db.execSQL(StringDecryptor.decrypt(-16641445193303L));
            }
        } catch (Exception exception) {
            // Any failure in either block ends here: the table is rebuilt by createTable, then the
            // same statement onCreate uses is run.
            exception.printStackTrace();
            StatTable.createTable(db);
            db.execSQL(StatTable.tableName);
        }
    }
}
