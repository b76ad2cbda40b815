/*
 * Turns request text into Base64 of XXTEA ciphertext and back, reading the key from ProjectHelper
 * on every call. e packs the UTF-8 bytes into little-endian ints with a trailing length word,
 * encrypts them in place and Base64-encodes the result. d reverses each step and uses the length
 * word to trim padding. Empty text also passes through unchanged.
 */
package com.ralbetec.jalnoren.bbnetwork.util;

import android.text.TextUtils;
import android.util.Base64;

import com.ralbetec.jalnoren.network.util.ProjectHelper;

import java.nio.charset.StandardCharsets;

/**
 * Encodes business request bodies and decodes their responses: XXTEA with the business key,
 * carried as Base64 text. Without a key configured the text passes through unchanged.
 */
public class StringUtils {
    /**
     * Round constant added to sum once per cycle; it is odd, so decrypt's sum, which starts at q
     * times it, reaches zero only after exactly q subtractions.
     */
    private static final int DELTA = 0x9E3779B9;

    public static String e(String text) {
        String key = ProjectHelper.getBusinessXxteaKey();
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(text)) {
            return text;
        }
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        // The trailing length word keeps the true byte count, so d can drop the zero padding of
        // the last int; 5 bytes give 3 ints, with the last one holding 5.
        int[] v = toInts(data, true);
        encrypt(v, toKey(key));
        return Base64.encodeToString(toBytes(v, false), Base64.NO_WRAP);
    }

    public static String d(String text) {
        String key = ProjectHelper.getBusinessXxteaKey();
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(text)) {
            return text;
        }
        int[] v = toInts(Base64.decode(text, Base64.DEFAULT), false);
        decrypt(v, toKey(key));
        // toBytes returns null when the decrypted length word is negative or larger than the data
        // words can hold.
        byte[] plain = toBytes(v, true);
        if (plain == null) {
            throw new IllegalArgumentException("not an encoded body");
        }
        return new String(plain, StandardCharsets.UTF_8);
    }

    /**
     * The key is its first 16 UTF-8 bytes, zero-padded when shorter and cut when longer, read as
     * four little-endian ints with no length word.
     */
    private static int[] toKey(String key) {
        byte[] k = new byte[16];
        byte[] raw = key.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(raw, 0, k, 0, Math.min(raw.length, 16));
        return toInts(k, false);
    }

    private static int mx(int sum, int y, int z, int p, int e, int[] k) {
        return (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((sum ^ y) + (k[(p & 3) ^ e] ^ z));
    }

    private static void encrypt(int[] v, int[] k) {
        int n = v.length - 1;
        if (n < 1) {
            return;
        }
        // The round count shrinks with length: 3 ints give 6 + 52/3 = 23 cycles, and arrays under
        // two ints are left unchanged.
        int z = v[n], y, sum = 0, e, p, q = 6 + 52 / (n + 1);
        while (q-- > 0) {
            sum += DELTA;
            e = (sum >>> 2) & 3;
            for (p = 0; p < n; p++) {
                y = v[p + 1];
                z = v[p] += mx(sum, y, z, p, e, k);
            }
            y = v[0];
            // After the loop p equals n, so the wrap-around step picks its key word with p = n and
            // takes v[0] as its right neighbour.
            z = v[n] += mx(sum, y, z, p, e, k);
        }
    }

    private static void decrypt(int[] v, int[] k) {
        int n = v.length - 1;
        if (n < 1) {
            return;
        }
        int z, y = v[0], sum, e, p, q = 6 + 52 / (n + 1);
        // Decrypt starts from the sum that encrypt ended with and undoes the steps in reverse
        // order, last word first.
        sum = q * DELTA;
        while (sum != 0) {
            e = (sum >>> 2) & 3;
            for (p = n; p > 0; p--) {
                z = v[p - 1];
                y = v[p] -= mx(sum, y, z, p, e, k);
            }
            z = v[n];
            y = v[0] -= mx(sum, y, z, p, e, k);
            sum -= DELTA;
        }
    }

    private static int[] toInts(byte[] data, boolean withLength) {
        int n = (data.length & 3) == 0 ? (data.length >>> 2) : ((data.length >>> 2) + 1);
        int[] result = new int[withLength ? n + 1 : n];
        if (withLength) {
            result[n] = data.length;
        }
        for (int i = 0; i < data.length; i++) {
            result[i >>> 2] |= (0x000000ff & data[i]) << ((i & 3) << 3);
        }
        return result;
    }

    private static byte[] toBytes(int[] data, boolean withLength) {
        int n = data.length << 2;
        if (withLength) {
            int m = data[data.length - 1];
            if (m < 0 || m > n - 4) {
                return null;
            }
            n = m;
        }
        byte[] result = new byte[n];
        for (int i = 0; i < n; i++) {
            result[i] = (byte) ((data[i >>> 2] >>> ((i & 3) << 3)) & 0xff);
        }
        return result;
    }
}
