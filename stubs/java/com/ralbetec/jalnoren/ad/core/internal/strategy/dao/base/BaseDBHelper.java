// Stand-in for the ad mediation SDK (com.ralbetec.jalnoren.ad): serves no ad, see JalnoRenAdStrategy.
package com.ralbetec.jalnoren.ad.core.internal.strategy.dao.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The SDK's database. */
public class BaseDBHelper extends SQLiteOpenHelper {
    static final String NAME = "adsdk.db";
    private static BaseDBHelper instance;

    private BaseDBHelper(Context context) {
        super(context, NAME, null, 1);
    }

    public static synchronized BaseDBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BaseDBHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE download (url TEXT PRIMARY KEY, package_name TEXT, file_path TEXT, state INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
