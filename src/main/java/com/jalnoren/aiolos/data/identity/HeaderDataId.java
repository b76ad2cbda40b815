/*
 * Persists a header data string under "header_data", XOR-encoding it when stored and decoding it
 * when read. When nothing is stored, create seeds the value by decrypting a hex string from the
 * "sharjah_config" preferences with the configured XXTEA key. Without a key or that entry it
 * yields null, which PersistentId does not store, so the lookup repeats on the next get.
 */
package com.jalnoren.aiolos.data.identity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jalnoren.aiolos.AiolosSdk;
import com.jalnoren.aiolos.AppConfig2;
import com.jalnoren.aiolos.crypto.Xxtea;
import com.jalnoren.aiolos.util.XorCodec;

public class HeaderDataId extends PersistentId<String> {

    public HeaderDataId() {
        super("header_data", new IdSource<String>() {
            @Override
            public String serialize(String obj) {
                return XorCodec.encode(obj);
            }

            @Override
            public String deserialize(String str) {
                return XorCodec.decode(str);
            }

            @Override
            public String create() {
                if (!TextUtils.isEmpty(AppConfig2.getInstance().getXxteaKey())) {
                    SharedPreferences prefs = AiolosSdk.getInstance().getContext()
                            .getSharedPreferences("sharjah_config", Context.MODE_PRIVATE);
                    String headDataCryptStr = prefs.getString("spf_key_device_init", "");
                    if (!TextUtils.isEmpty(headDataCryptStr)
                            && !TextUtils.isEmpty(AppConfig2.getInstance().getXxteaKey())) {
                        // Xxtea.decryptString itself returns null when the decrypted length check
                        // fails, which also leaves nothing stored.
                        return Xxtea.decryptString(headDataCryptStr, AppConfig2.getInstance().getXxteaKey());
                    }
                }
                return null;
            }
        });
    }

}
