/*
 * Holds the push token platform as an Integer stored as decimal text under "push_token_platform".
 * On first read with an XXTEA key configured, it takes "spf_key_submit_token_platform" from the
 * "sharjah_config" preferences and deletes that entry. When there is no key or no entry, it yields
 * -1.
 */
package com.jalnoren.aiolos.data.identity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jalnoren.aiolos.AiolosSdk;
import com.jalnoren.aiolos.AppConfig2;

public class PushTokenPlatformIdentity extends PersistentId<Integer> {

    public PushTokenPlatformIdentity() {
        super("push_token_platform", new IdSource<Integer>() {
            @Override
            public String serialize(Integer obj) {
                return obj == null ? "" : obj.toString();
            }

            @Override
            public Integer deserialize(String str) {
                // Stored text must be a decimal integer, since Integer.valueOf throws
                // NumberFormatException on anything else, an empty string included.
                return Integer.valueOf(str);
            }

            @Override
            public Integer create() {
                if (TextUtils.isEmpty(AppConfig2.getInstance().getXxteaKey())) {
                    return -1;
                }
                SharedPreferences prefs = AiolosSdk.getInstance().getContext()
                        .getSharedPreferences("sharjah_config", Context.MODE_PRIVATE);
                int temp = prefs.getInt("spf_key_submit_token_platform", -1);
                if (temp != -1) {
                    prefs.edit().remove("spf_key_submit_token_platform").apply();
                }
                return temp;
            }
        });
    }

}
