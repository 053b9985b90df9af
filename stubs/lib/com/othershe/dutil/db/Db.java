// Stand-in for DUtil's com.othershe.dutil.db.Db (not served by Maven Central).
package com.othershe.dutil.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.othershe.dutil.data.DownloadData;

import java.util.ArrayList;
import java.util.List;

/**
 * The record of downloads, one row per URL. A row whose status is FINISH is a finished download;
 * every other row is unfinished.
 */
public class Db extends SQLiteOpenHelper {
    private static final String TABLE = "download_record";
    private static Db sInstance;

    private Db(Context context) {
        super(context, "dutil.db", null, 1);
    }

    public static synchronized Db getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Db(context.getApplicationContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (url TEXT PRIMARY KEY, path TEXT, name TEXT,"
                + " current_length INTEGER, total_length INTEGER, percentage REAL, status INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Inserts the record, or replaces the one with the same URL.
     */
    public void saveData(DownloadData data) {
        ContentValues values = new ContentValues();
        values.put("url", data.getUrl());
        values.put("path", data.getPath());
        values.put("name", data.getName());
        values.put("current_length", data.getCurrentLength());
        values.put("total_length", data.getTotalLength());
        values.put("percentage", data.getPercentage());
        values.put("status", data.getStatus());
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void updateProgress(String url, long currentLength, long totalLength, float percentage, int status) {
        ContentValues values = new ContentValues();
        values.put("current_length", currentLength);
        values.put("total_length", totalLength);
        values.put("percentage", percentage);
        values.put("status", status);
        getWritableDatabase().update(TABLE, values, "url = ?", new String[]{url});
    }

    public void updateStatus(String url, int status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        getWritableDatabase().update(TABLE, values, "url = ?", new String[]{url});
    }

    public void deleteData(String url) {
        getWritableDatabase().delete(TABLE, "url = ?", new String[]{url});
    }

    /**
     * The record for the URL, or null when there is none.
     */
    public DownloadData getData(String url) {
        List<DownloadData> list = query("url = ?", new String[]{url});
        return list.isEmpty() ? null : list.get(0);
    }

    public List<DownloadData> getUnFinishedData() {
        return query("status <> ?", new String[]{String.valueOf(DownloadData.FINISH)});
    }

    /**
     * True when the URL has been downloaded to the end.
     */
    public boolean finishContain(String url) {
        return !query("url = ? AND status = ?", new String[]{url, String.valueOf(DownloadData.FINISH)}).isEmpty();
    }

    private List<DownloadData> query(String selection, String[] args) {
        List<DownloadData> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE, null, selection, args, null, null, null);
        try {
            while (cursor.moveToNext()) {
                DownloadData data = new DownloadData(cursor.getString(cursor.getColumnIndexOrThrow("url")),
                        cursor.getString(cursor.getColumnIndexOrThrow("path")),
                        cursor.getString(cursor.getColumnIndexOrThrow("name")));
                data.setCurrentLength(cursor.getInt(cursor.getColumnIndexOrThrow("current_length")));
                data.setTotalLength(cursor.getInt(cursor.getColumnIndexOrThrow("total_length")));
                data.setPercentage(cursor.getFloat(cursor.getColumnIndexOrThrow("percentage")));
                data.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
                list.add(data);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
