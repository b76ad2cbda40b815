/*
 * Singleton that stores one row per session in the user_active SQLite table, keyed by session id.
 * init opens the database on the SDK thread pool, and db stays null until then. whenReady queues
 * listeners while db is null and runs them once on the pool thread after the open; listeners added
 * later run at once on the caller's thread. The write methods do not check db themselves, so
 * callers use isNotReady or whenReady before writing. Results come back through callbacks, and
 * most errors are only printed.
 */
package com.jalnoren.aiolos.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalnoren.aiolos.interfaces.BatchInsertCallback;
import com.jalnoren.aiolos.interfaces.DbReadyListener;
import com.jalnoren.aiolos.interfaces.DeleteCallback;
import com.jalnoren.aiolos.interfaces.InsertCallback;
import com.jalnoren.aiolos.pojo.UserActiveBean;
import com.jalnoren.aiolos.util.LogUtils;
import com.jalnoren.aiolos.util.ThreadPoolManager;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite store of the per-session foreground times (UserActiveBean), opened in the background;
 * until then it is "not ready" and callers queue their work.
 */
public class Database {

    private static final Database INSTANCE = new Database();
    private static final String TABLE = "user_active";

    /**
     * Volatile so that a db set on the pool thread is seen by other threads; it is assigned only
     * once, inside the lock on readyListeners.
     */
    private volatile SQLiteDatabase db;
    /**
     * Guarded by its own monitor and emptied when the database opens, so each queued listener is
     * told only once.
     */
    private final List<DbReadyListener> readyListeners = new ArrayList<>();

    private Database() {
    }

    public static Database getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the database on the SDK's pool and tells the waiting listeners.
     */
    public void init(final Context context) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // getWritableDatabase creates the file and the table through Helper.onCreate
                    // on first use; it runs here, on the pool, rather than on the caller's thread.
                    SQLiteDatabase opened = new Helper(context).getWritableDatabase();
                    List<DbReadyListener> listeners;
                    // db is set and the list copied under the same lock that whenReady takes, so a
                    // listener is either queued before this point or sees a non-null db. It is
                    // never missed.
                    synchronized (readyListeners) {
                        db = opened;
                        listeners = new ArrayList<>(readyListeners);
                        readyListeners.clear();
                    }
                    LogUtils.logInfoTagged("【数据库】:", "数据库已准备好");
                    // Listeners run after the lock is released, so a listener that calls whenReady
                    // again does not wait on this thread's lock.
                    for (DbReadyListener listener : listeners) {
                        listener.onDbReady();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public boolean isNotReady() {
        return db == null;
    }

    public void whenReady(DbReadyListener listener) {
        // The check and the add share the lock, so the open cannot slip in between them and leave
        // the listener queued forever.
        synchronized (readyListeners) {
            if (db == null) {
                readyListeners.add(listener);
                return;
            }
        }
        // The database is already open, so the listener runs synchronously on the caller's thread,
        // outside the lock.
        listener.onDbReady();
    }

    public void insert(UserActiveBean bean, InsertCallback callback) {
        try {
            // CONFLICT_REPLACE makes a second insert for the same session_id replace the earlier
            // row instead of failing; insertWithOnConflict returns -1 on error.
            long row = db.insertWithOnConflict(TABLE, null, toValues(bean), SQLiteDatabase.CONFLICT_REPLACE);
            if (row == -1) {
                callback.onFailure();
            } else {
                callback.onSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including one raised before the database is open, is reported as a
            // failure.
            callback.onFailure();
        }
    }

    public void insertAll(List<UserActiveBean> beans, BatchInsertCallback callback) {
        long failCount = 0;
        // All rows go in one transaction. setTransactionSuccessful is reached only when nothing
        // throws, and otherwise endTransaction rolls everything back. A -1 result counts as a
        // failure but does not roll back: 5 beans with 1 rejected gives onSuccess(5, 1), and an
        // empty list gives onSuccess(0, 0).
        try {
            db.beginTransaction();
            try {
                for (UserActiveBean bean : beans) {
                    if (db.insertWithOnConflict(TABLE, null, toValues(bean), SQLiteDatabase.CONFLICT_REPLACE) == -1) {
                        failCount++;
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
            return;
        }
        // Called outside the try, so an exception thrown inside the callback is not turned into
        // onFailure.
        callback.onSuccess(beans.size(), failCount);
    }

    public void update(UserActiveBean bean) {
        try {
            // Rewrites every column of the row whose session_id matches. If no row matches,
            // nothing changes, no callback is made, and errors are only printed.
            db.update(TABLE, toValues(bean), "session_id = ?", new String[]{bean.getSessionID()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<UserActiveBean> queryAll() {
        List<UserActiveBean> beans = new ArrayList<>();
        // Returns an empty list instead of failing while the database is not yet open.
        if (db == null) {
            return beans;
        }
        // Sorted by create_date ascending, so index 0 is the earliest session.
        Cursor cursor = db.query(TABLE, null, null, null, null, null, "create_date ASC");
        try {
            while (cursor.moveToNext()) {
                UserActiveBean bean = new UserActiveBean();
                bean.setSessionID(cursor.getString(cursor.getColumnIndexOrThrow("session_id")));
                bean.setCreateDate(cursor.getLong(cursor.getColumnIndexOrThrow("create_date")));
                bean.setSeconds(cursor.getLong(cursor.getColumnIndexOrThrow("seconds")));
                bean.setTotalSeconds(cursor.getLong(cursor.getColumnIndexOrThrow("total_seconds")));
                bean.setIsUpdate(cursor.getInt(cursor.getColumnIndexOrThrow("is_update")));
                beans.add(bean);
            }
        } finally {
            // Closed in finally, so an exception from getColumnIndexOrThrow on a missing column
            // does not leak the cursor.
            cursor.close();
        }
        return beans;
    }

    /**
     * Deletes the given (out of date) sessions.
     */
    public void removeOld(List<UserActiveBean> beans) {
        try {
            // Deletes one row per bean by session id. An exception stops the loop, and later beans
            // stay in the table.
            for (UserActiveBean bean : beans) {
                db.delete(TABLE, "session_id = ?", new String[]{bean.getSessionID()});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteAll(DeleteCallback callback) {
        long deleted = 0;
        try {
            // The where clause "1" matches every row and makes delete return the count. On error
            // the count stays 0, and onDeleted is still called.
            deleted = db.delete(TABLE, "1", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.onDeleted(deleted);
    }

    /**
     * These column names must match the CREATE TABLE in Helper and the reads in queryAll.
     */
    private static ContentValues toValues(UserActiveBean bean) {
        ContentValues values = new ContentValues();
        values.put("session_id", bean.getSessionID());
        values.put("create_date", bean.getCreateDate());
        values.put("seconds", bean.getSeconds());
        values.put("total_seconds", bean.getTotalSeconds());
        values.put("is_update", bean.getIsUpdate());
        return values;
    }

    private static class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            // Version 1 with an empty onUpgrade: a schema change needs a higher version here and a
            // migration in onUpgrade, or existing installs keep the old table.
            super(context, "aiolos_active.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // session_id is the primary key, which is what lets CONFLICT_REPLACE in insert replace
            // a row by session.
            db.execSQL("CREATE TABLE " + TABLE + " (session_id TEXT PRIMARY KEY, create_date INTEGER,"
                    + " seconds INTEGER, total_seconds INTEGER, is_update INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
