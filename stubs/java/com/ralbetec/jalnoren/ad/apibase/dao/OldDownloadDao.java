// Stand-in for the ad mediation SDK (com.ralbetec.jalnoren.ad): serves no ad, see JalnoRenAdStrategy.
package com.ralbetec.jalnoren.ad.apibase.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralbetec.jalnoren.ad.core.internal.strategy.bean.AdDownloadBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The download records of the SDK's earlier store, read once for migration. */
public final class OldDownloadDao {
    static final String NAME = "adsdk_api.db";

    private OldDownloadDao() {
    }

    public static boolean exists(Context context) {
        File file = context.getDatabasePath(NAME);
        return file != null && file.exists();
    }

    public static List<AdDownloadBean> queryAll(Context context) {
        List<AdDownloadBean> list = new ArrayList<>();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(NAME).getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery("SELECT url, package_name, file_path, state FROM download", null)) {
            while (cursor.moveToNext()) {
                AdDownloadBean bean = new AdDownloadBean();
                bean.url = cursor.getString(0);
                bean.packageName = cursor.getString(1);
                bean.filePath = cursor.getString(2);
                bean.state = cursor.getInt(3);
                list.add(bean);
            }
        } finally {
            db.close();
        }
        return list;
    }
}
