/*
 * Keeps a single process-wide store over an SQLiteOpenHelper with two tables: ad_click, one row
 * per recorded click with its time in epoch milliseconds, and punish, one row per punishment.
 * getInstance builds the store once, and the tables are created the first time the database is
 * opened. Every public method is synchronized on the instance, so reads and writes never
 * interleave. Rows come back in insertion order by _id, and the last punishment is the row with
 * the highest _id.
 */
package com.common.adlibrary.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The ad clicks and punishments AdProtector keeps, in the SQLite database "adprotect.db", so that a
 * punishment outlasts the process. Every read goes to the database.
 */
public class DbController {
    private static final String DB_NAME = "adprotect.db";
    private static final int DB_VERSION = 1;
    private static final String T_CLICK = "ad_click";
    private static final String T_PUNISH = "punish";
    /**
     * Clicks older than this are deleted by deleteLongBeforeAdClick: AdProtector counts clicks over
     * at most 360 hours.
     */
    private static final long KEEP_CLICK_MS = 360L * 60 * 60 * 1000;

    private static DbController instance;

    /**
     * The database file is opened lazily, on the first getReadableDatabase or getWritableDatabase
     * call.
     */
    private final SQLiteOpenHelper helper;

    private DbController(Context context) {
        // Built on the application context, so the singleton holds no activity.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + T_CLICK + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, adid TEXT, adtype TEXT,"
                        + " adnetwork TEXT, position TEXT, time INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE " + T_PUNISH + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, punish_time INTEGER NOT NULL,"
                        + " punish_type TEXT NOT NULL, keep_time INTEGER NOT NULL, unlock_time INTEGER NOT NULL)");
            }

            // Only version 1 exists, and this hook does nothing.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * The first caller's context builds the store; contexts passed later are ignored.
     */
    public static synchronized DbController getInstance(Context context) {
        if (instance == null) {
            instance = new DbController(context);
        }
        return instance;
    }

    public synchronized void insertAdckick(AdClick adClick) {
        ContentValues values = new ContentValues();
        values.put("adid", adClick.getAdid());
        values.put("adtype", adClick.getAdtype());
        values.put("adnetwork", adClick.getAdnetwork());
        values.put("position", adClick.getPosition());
        // Stored as epoch milliseconds; a click whose time was never set throws
        // NullPointerException here.
        values.put("time", adClick.getTime().getTime());
        helper.getWritableDatabase().insert(T_CLICK, null, values);
    }

    public synchronized List<AdClick> getAllAdClick() {
        List<AdClick> list = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().query(T_CLICK,
                new String[]{"adid", "adtype", "adnetwork", "position", "time"}, null, null, null, null, "_id")) {
            while (c.moveToNext()) {
                AdClick adClick = new AdClick();
                adClick.setAdid(c.getString(0));
                adClick.setAdtype(c.getString(1));
                adClick.setAdnetwork(c.getString(2));
                adClick.setPosition(c.getString(3));
                adClick.setTime(new Date(c.getLong(4)));
                list.add(adClick);
            }
        }
        return list;
    }

    /**
     * Deletes the clicks older than 360 hours.
     */
    public synchronized void deleteLongBeforeAdClick() {
        long before = System.currentTimeMillis() - KEEP_CLICK_MS;
        // Compares stored milliseconds: at now = 1,296,000,500 ms the cutoff is 500, so only
        // clicks stamped before 500 ms are removed.
        helper.getWritableDatabase().delete(T_CLICK, "time < ?", new String[]{String.valueOf(before)});
    }

    /**
     * Records a punishment set now that lasts keepTimeS seconds, until unlockTime.
     */
    public synchronized void addPuDate(Date unlockTime, int keepTimeS, String punishType) {
        ContentValues values = new ContentValues();
        // Seconds since the epoch cast to int, while unlock_time below is in milliseconds; Punish
        // carries this seconds value.
        values.put("punish_time", (int) (System.currentTimeMillis() / 1000));
        values.put("punish_type", punishType);
        values.put("keep_time", keepTimeS);
        values.put("unlock_time", unlockTime.getTime());
        helper.getWritableDatabase().insert(T_PUNISH, null, values);
    }

    /**
     * The unlock time of the last punishment, or null if there was none.
     */
    public synchronized Date getPuDate() {
        try (Cursor c = helper.getReadableDatabase().query(T_PUNISH, new String[]{"unlock_time"},
                null, null, null, null, "_id DESC", "1")) {
            // Null when the punish table is empty.
            return c.moveToFirst() ? new Date(c.getLong(0)) : null;
        }
    }

    public synchronized List<Punish> getAllPunish() {
        List<Punish> list = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().query(T_PUNISH,
                new String[]{"punish_time", "punish_type", "keep_time"}, null, null, null, null, "_id")) {
            while (c.moveToNext()) {
                // unlock_time is not read here; only getPuDate returns it.
                list.add(new Punish(c.getInt(0), c.getString(1), c.getInt(2)));
            }
        }
        return list;
    }

    /**
     * The last punishment, or null if there was none.
     */
    public synchronized Punish getLastPunish() {
        try (Cursor c = helper.getReadableDatabase().query(T_PUNISH,
                new String[]{"punish_time", "punish_type", "keep_time"}, null, null, null, null, "_id DESC", "1")) {
            // Same descending _id order and limit 1 as getPuDate, so both read the same row.
            return c.moveToFirst() ? new Punish(c.getInt(0), c.getString(1), c.getInt(2)) : null;
        }
    }
}
