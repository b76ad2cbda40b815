/*
 * Encrypts and decrypts stored strings with AES-CBC under a key hashed from the package name.
 * encrypt emits Base64 of a fresh random IV followed by the ciphertext, and decrypt splits that
 * layout back apart. Both methods return their input unchanged on empty input or on any failure,
 * so a value that was never encrypted reads back as itself.
 */
package com.ralbetec.jalnoren.persist.core.crypto;

import android.text.TextUtils;
import android.util.Base64;

import com.ralbetec.jalnoren.base.BBHelper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts stored string values with AES; the key is derived from the package name. A value that
 * cannot be decrypted is returned unchanged.
 */
public class StringCipher {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    /**
     * Recomputed on every call: SHA-256 of the package name, first 16 bytes as an AES-128 key; the
     * same package name always yields the same key.
     */
    private static SecretKeySpec key() throws Exception {
        String seed = BBHelper.getPackageName();
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest(String.valueOf(seed).getBytes(StandardCharsets.UTF_8));
        byte[] keyBytes = new byte[16];
        System.arraycopy(digest, 0, keyBytes, 0, keyBytes.length);
        return new SecretKeySpec(keyBytes, "AES");
    }

    public static String encrypt(String plain) {
        if (TextUtils.isEmpty(plain)) {
            return plain;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            // Layout is IV then ciphertext; e.g. 5 bytes of UTF-8 pad to one 16-byte block, giving
            // 32 bytes and 44 Base64 characters. Because the IV is random, the same input encrypts
            // differently each time.
            byte[] out = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return plain;
        }
    }

    public static String decrypt(String encrypted) {
        if (TextUtils.isEmpty(encrypted)) {
            return encrypted;
        }
        try {
            byte[] data = Base64.decode(encrypted, Base64.NO_WRAP);
            // Anything not longer than the IV has no ciphertext after it, so it is treated as
            // plain text.
            if (data.length <= IV_LENGTH) {
                return encrypted;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(data, 0, IV_LENGTH));
            byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return encrypted;
        }
    }
}
