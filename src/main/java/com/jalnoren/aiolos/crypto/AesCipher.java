/*
 * Encrypts and decrypts strings with AES through the javax.crypto Cipher API, building the key
 * from the raw bytes of the key string and a transformation decoded on first use and kept in a
 * static field. The two directions use different text formats: decryptAes expects Base64
 * ciphertext, while encryptAes returns hex.
 */
package com.jalnoren.aiolos.crypto;

import android.text.TextUtils;
import android.util.Base64;

import com.jalnoren.aiolos.util.HexCodec;
import com.jalnoren.aiolos.util.XorCodec;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    private static String transformation = "";
    private static String algorithm = "AES";

    public static String decryptAes(String src, String key) {
        byte[] result = null;
        try {
            Key shKey = buildKey(key);
            Cipher cipher = Cipher.getInstance(getTransformation());
            cipher.init(Cipher.DECRYPT_MODE, shKey);
            // Base64 decoding runs inside the try, so malformed input ends in the same
            // RuntimeException as a key or padding failure.
            result = cipher.doFinal(Base64.decode(src, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        // trim drops leading and trailing characters up to space, including any zero bytes left at
        // the ends of the plaintext.
        return new String(result).trim();
    }

    public static String encryptAes(String src, String key) {
        byte[] result = null;
        try {
            Key shKey = buildKey(key);
            Cipher cipher = Cipher.getInstance(getTransformation());
            cipher.init(Cipher.ENCRYPT_MODE, shKey);
            result = cipher.doFinal(src.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return HexCodec.toHex(result);
    }

    private static Key buildKey(String key) {
        Key shKey;
        try {
            // Key bytes use the platform default charset, and Cipher.init rejects keys that are
            // not 16, 24 or 32 bytes long. An empty key makes SecretKeySpec throw
            // IllegalArgumentException.
            shKey = new SecretKeySpec(key.getBytes(), algorithm);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
        return shKey;
    }

    private static String getTransformation() {
        if (TextUtils.isEmpty(transformation)) {
            transformation = XorCodec.decode("");
        }
        return transformation;
    }

}
