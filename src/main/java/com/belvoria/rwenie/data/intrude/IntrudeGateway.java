/*
 * Reads and writes Intrude records in the tbl_intrude table of an IntrudeDB. insert and update
 * copy every field into ContentValues, turning the password list into JSON array text with
 * encodeList. listAll and readFromCursor rebuild records and parse that text back with decodeList,
 * so the password list round-trips only through this pair of methods.
 */
package com.belvoria.rwenie.data.intrude;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belvoria.rwenie.data.bean.Intrude;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntrudeGateway
{
    public IntrudeDB db;

    public IntrudeGateway(IntrudeDB db)
    {
        this.db = db;
    }

    public long insert(Intrude intrude)
    {
        SQLiteDatabase database = db.getWritableDatabase();
        database.beginTransaction();
        ContentValues cv = new ContentValues();
        cv.put("tries_count", intrude.getTriesCount());
        cv.put("happen_time", intrude.getHappenTime());
        cv.put("frozen_time", intrude.getFrozenTime());
        cv.put("frozen_level", intrude.getFrozenLevel());
        cv.put("passwd_type", intrude.getPasswdType());
        cv.put("passwd", encodeList(intrude.getPasswd()));
        cv.put("intruder_picture_path", intrude.getIntruderPicturePath());
        // _id is left out so SQLite assigns it; insertOrThrow returns the new row id and throws
        // instead of returning -1 when the insert fails.
        long row = database.insertOrThrow("tbl_intrude", null, cv);
        database.setTransactionSuccessful();
        database.endTransaction();
        return row;
    }

    public boolean update(Intrude intrude)
    {
        boolean update = false;
        SQLiteDatabase database = db.getWritableDatabase();
        database.beginTransaction();
        ContentValues cv = new ContentValues();
        cv.put("_id", intrude.getId());
        cv.put("tries_count", intrude.getTriesCount());
        cv.put("happen_time", intrude.getHappenTime());
        cv.put("frozen_time", intrude.getFrozenTime());
        cv.put("frozen_level", intrude.getFrozenLevel());
        cv.put("passwd_type", intrude.getPasswdType());
        cv.put("passwd", encodeList(intrude.getPasswd()));
        cv.put("intruder_picture_path", intrude.getIntruderPicturePath());
        // The id is concatenated into the where clause, so id 7 gives "_id = 7"; the call returns
        // the number of changed rows.
        int update1 = database.update("tbl_intrude", cv, "_id =" + " " + intrude.getId(), null);
        // Only exactly one changed row counts as success; an unknown id changes 0 rows and returns
        // false, yet the transaction is still marked successful.
        if (update1 == 1)
            update = true;
        database.setTransactionSuccessful();
        database.endTransaction();
        return update;
    }

    public void deleteById(long id)
    {
        SQLiteDatabase database = db.getWritableDatabase();
        database.delete("tbl_intrude", "_id =" + " " + id, null);
    }

    public void deleteAll()
    {
        SQLiteDatabase database = db.getWritableDatabase();
        // With an empty where clause SQLiteDatabase.delete removes every row of the table.
        database.delete("tbl_intrude", "", null);
    }

    public ArrayList<Intrude> listAll(boolean descending)
    {
        SQLiteDatabase database = db.getReadableDatabase();
        // Rows come ordered by happen_time, newest first when descending is true and oldest first
        // otherwise.
        Cursor cursor = database.query("tbl_intrude", IntrudeDB.columns, null, null, null
                , null, "happen_time" + (descending ? " desc" : " asc"));
        int count = cursor.getCount();
        ArrayList<Intrude> items = new ArrayList<>(count);
        // moveToFirst fails on an empty result, so a table with no rows yields an empty list.
        if (cursor.moveToFirst() && count > 0)
        {
            do
            {
                items.add(readFromCursor(cursor));
            }
            while (cursor.moveToNext());
        }

        cursor.close();
        return items;
    }

    public final Intrude readFromCursor(Cursor cursor)
    {
        Intrude intrude = new Intrude();
        // Each column is looked up by name, so it must be in IntrudeDB.columns or getColumnIndex
        // gives -1.
        intrude.setId(cursor.getLong(cursor.getColumnIndex("_id")));
        intrude.setTriesCount(cursor.getInt(cursor.getColumnIndex("tries_count")));
        intrude.setHappenTime(cursor.getLong(cursor.getColumnIndex("happen_time")));
        intrude.setFrozenTime(cursor.getLong(cursor.getColumnIndex("frozen_time")));
        intrude.setFrozenLevel(cursor.getInt(cursor.getColumnIndex("frozen_level")));
        intrude.setPasswdType(cursor.getInt(cursor.getColumnIndex("passwd_type")));
        intrude.setPasswd(decodeList(cursor.getString(cursor.getColumnIndex("passwd"))));
        intrude.setIntruderPicturePath(cursor.getString(cursor.getColumnIndex("intruder_picture_path")));
        return intrude;
    }

    /**
     * Builds JSON array text by quoting each string and joining with commas: the list a, b becomes
     * ["a","b"] and an empty list becomes []. A null list throws on size().
     */
    public final String encodeList(List<String> data)
    {
        String s = "";
        for (int i = 0; i < data.size(); i++)
        {
            s += JSONObject.quote(data.get(i));
            if (i != data.size() - 1)
                s += ",";
        }
        return "[" + s + "]";
    }

    /**
     * Malformed text makes the JSONArray constructor throw; the trace is printed and an empty list
     * is returned.
     */
    public final List<String> decodeList(String encoded)
    {
        List<String> data = new ArrayList<>();
        try
        {
            JSONArray jsonArray = new JSONArray(encoded);
            for (int i = 0; i < jsonArray.length(); i++)
            {
                data.add(jsonArray.getString(i));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return data;
    }
}
