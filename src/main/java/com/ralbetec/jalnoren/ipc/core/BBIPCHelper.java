package com.ralbetec.jalnoren.ipc.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;

import com.ralbetec.jalnoren.ipc.IPCHelper;

public class BBIPCHelper extends BaseIPCHelper {
    public static final String TAG;
    private static BBIPCHelper instance;

    static {
        TAG = "BBIPCHelper";
        instance = new BBIPCHelper();
    }

    public static BBIPCHelper getInstance() {
        return instance;
    }

    public static final String KEY_IPC = "KEY_IPC";

    public static final String KEY_URI = "KEY_URI";

    public static final String KEY_ASYNC = "KEY_ASYNC";

    @Override
    public boolean needIPC() {
        // IPC is considered whenever IPCHelper.hasProvider() is true or the code is not in the
        // main process; when this returns false, IPCIntercept runs annotated methods directly.
        return IPCHelper.hasProvider() || !IPCHelper.isMainProcess();
    }

    @Override
    public String communicate(String authority, String item, boolean isAsync) {
        // A null or empty payload is never sent, and null is the same "no result" value callers
        // get on any failure below.
        if (TextUtils.isEmpty(item)) {
            return null;
        }
        try {
            String uri = IPCUtil.getContentUri(authority);
            ContentResolver contentResolver = IPCHelper.getAppContext().getContentResolver();
            if (contentResolver == null) {
                return null;
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put(KEY_IPC, item);
            contentValues.put(KEY_URI, uri);
            contentValues.put(KEY_ASYNC, isAsync);
            // For a synchronous call the provider returns a Uri carrying the JSON under the
            // "result" parameter; an asynchronous call gets a null Uri, which becomes a null
            // string here.
            Uri result = contentResolver.insert(Uri.parse(uri), contentValues);
            return IPCUtil.getCommonResultParameter(result);
        } catch (Throwable e) {
            IPCHelper.logE(TAG, "IPC 通信异常:" + e.getMessage());
            return null;
        }

    }
}
