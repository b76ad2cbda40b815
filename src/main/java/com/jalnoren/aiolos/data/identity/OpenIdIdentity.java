/*
 * Keeps an open id as a plain string under "open_id". The first time none is stored, it takes the
 * "uuid" value from the "uid" preferences if present, and otherwise a fresh one from
 * DeviceInfo.generateUuid. PersistentId saves any non-null result, so later reads return that same
 * id.
 */
package com.jalnoren.aiolos.data.identity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jalnoren.aiolos.AiolosSdk;
import com.jalnoren.aiolos.util.DeviceInfo;

public class OpenIdIdentity extends PersistentId<String> {

    public OpenIdIdentity() {
        super("open_id", new IdSource<String>() {
            @Override
            public String serialize(String obj) {
                return obj;
            }

            @Override
            public String deserialize(String str) {
                return str;
            }

            @Override
            public String create() {
                SharedPreferences prefs = AiolosSdk.getInstance().getContext().getSharedPreferences("uid", Context.MODE_PRIVATE);
                String uuid = prefs.getString("uuid", "");
                if (!TextUtils.isEmpty(uuid)) {
                    return uuid;
                }
                return DeviceInfo.generateUuid();
            }
        });
    }

}
