/*
 * Abstract ContentProvider that serves as the endpoint for incoming calls. Insert and update both
 * pass the ContentValues to BBIPCImpl, while query, getType and delete do nothing. onCreate stores
 * the instance in a static field so getIPCAuthorities can report this process's authority, which
 * each subclass supplies.
 */
package com.ralbetec.jalnoren.ipc.core;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.ralbetec.jalnoren.ipc.IPCHelper;

public abstract class BaseIPCContentProvider extends ContentProvider {
    static BaseIPCContentProvider INSTANCE;

    @Override
    public boolean onCreate() {
        INSTANCE = this;
        // Android creates providers before Application.onCreate runs, so this fills IPCHelper's
        // context early, but only if nothing has set it yet.
        if (IPCHelper.getAppContext() == null) {
            IPCHelper.setContext(getContext());
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        try {
            // getIPCInterface always returns the BBIPCImpl singleton; the null check only matters
            // if that changes.
            IPCInterface ipcInterface = getIPCInterface();
            if (ipcInterface == null) {
                return null;
            }
            return ipcInterface.insert(getContext(), values);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // update reuses the insert path but discards its Uri, so a caller using update never gets
        // a result and always sees 0 rows.
        insert(uri, values);
        return 0;
    }

    private IPCInterface getIPCInterface() {
        return BBIPCImpl.getInstance();
    }

    protected abstract String getAuthorities();

    public static String getIPCAuthorities() {
        // Null until a subclass's onCreate has run in this process; IPCIntercept compares this
        // value with the target authority to decide whether a call is local.
        return INSTANCE != null ? INSTANCE.getAuthorities() : null;
    }
}
