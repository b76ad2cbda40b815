// Stand-in for the ad mediation SDK (com.ralbetec.jalnoren.ad): serves no ad, see JalnoRenAdStrategy.
package com.ralbetec.jalnoren.ad.core.internal.strategy.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.ralbetec.jalnoren.ad.core.internal.strategy.bean.AdDownloadBean;
import com.ralbetec.jalnoren.ad.core.internal.strategy.dao.base.BaseDBHelper;

/** Download records of ad app downloads. */
public class DownloadDao {
    private static DownloadDao instance;
    private final BaseDBHelper helper;

    private DownloadDao(BaseDBHelper helper) {
        this.helper = helper;
    }

    public static synchronized DownloadDao getInstance(BaseDBHelper helper) {
        if (instance == null || instance.helper != helper) {
            instance = new DownloadDao(helper);
        }
        return instance;
    }

    public void insert(AdDownloadBean bean) {
        ContentValues values = new ContentValues();
        values.put("url", bean.url);
        values.put("package_name", bean.packageName);
        values.put("file_path", bean.filePath);
        values.put("state", bean.state);
        helper.getWritableDatabase().insertWithOnConflict("download", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
