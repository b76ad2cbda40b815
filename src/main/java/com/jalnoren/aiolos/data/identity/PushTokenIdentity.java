/*
 * Holds the push token as a plain string under "push_token". On first read with an XXTEA key
 * configured, it moves the "spf_key_submit_token" entry out of the "sharjah_config" preferences
 * and removes it there. Without a key it yields an empty string.
 */
package com.jalnoren.aiolos.data.identity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jalnoren.aiolos.AiolosSdk;
import com.jalnoren.aiolos.AppConfig2;

public class PushTokenIdentity extends PersistentId<String> {

    public PushTokenIdentity() {
        super("push_token", new IdSource<String>() {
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
                if (TextUtils.isEmpty(AppConfig2.getInstance().getXxteaKey())) {
                    // The empty string is not null, so PersistentId stores it and create is not
                    // called again until clear.
                    return "";
                }
                SharedPreferences prefs = AiolosSdk.getInstance().getContext()
                        .getSharedPreferences("sharjah_config", Context.MODE_PRIVATE);
                String token = prefs.getString("spf_key_submit_token", "");
                if (!TextUtils.isEmpty(token)) {
                    prefs.edit().remove("spf_key_submit_token").apply();
                }
                return token;
            }
        });
    }

}
