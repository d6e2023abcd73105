/*
 * Opens the SQLite file intrude.db at schema version 1. On first creation it makes the single
 * tbl_intrude table, which holds one row per recorded intrusion: try count, times, frozen level,
 * password type, encoded password list and picture path.
 */
package com.belvoria.rwenie.data.intrude;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper class responsible for creating User Intrude SQLite database and its table
 */
public class IntrudeDB extends SQLiteOpenHelper
{
    /**
     * Projection used when listing rows; its order differs from the table's, which does no harm
     * because readers look columns up by name.
     */
    public static final String[] columns = {"_id", "tries_count", "happen_time", "frozen_level", "frozen_time",
            "passwd_type", "passwd", "intruder_picture_path"};

    public IntrudeDB(Context context)
    {
        super(context, "intrude.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        String CREATE_CLOUD_TABLES = "CREATE TABLE IF NOT EXISTS tbl_intrude (_id INTEGER PRIMARY KEY, tries_count INTEGER DEFAULT 0," +
                " happen_time LONG DEFAULT 0, frozen_time LONG DEFAULT 0, frozen_level INTEGER DEFAULT 0, passwd_type INTEGER DEFAULT -1," +
                " passwd TEXT, intruder_picture_path TEXT );";
        db.execSQL(CREATE_CLOUD_TABLES);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1)
    {

    }
}
