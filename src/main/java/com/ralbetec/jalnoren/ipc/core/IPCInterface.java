/*
 * Receiver-side entry point: an insert-style call that takes the call's values and returns a Uri.
 */
package com.ralbetec.jalnoren.ipc.core;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

/**
 * Handles a call that reached this process through the IPC content provider.
 */
public interface IPCInterface {

    Uri insert(Context context, ContentValues values);
}
