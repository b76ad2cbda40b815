/*
 * Decrypts XXTEA data. Bytes are packed into little-endian 32-bit words and the key is padded or
 * cut to 16 bytes. The words then go through the inverse rounds, and the trailing word gives the
 * plaintext's byte count. decryptString adds hex decoding before and UTF-8 decoding after, and
 * returns null when the stored length does not fit.
 */
package com.jalnoren.aiolos.crypto;

import com.jalnoren.aiolos.util.HexCodec;

import java.io.UnsupportedEncodingException;

/**
 * XXTEA 解密
 */
public final class Xxtea {

    private static int mix(int sum, int y, int z, int p, int e, int[] k) {
        // "p & 3 ^ e" parses as (p & 3) ^ e, which picks one of four key words, so k must hold at
        // least four ints.
        return (sum ^ y) + (k[p & 3 ^ e] ^ z) ^ (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4);
    }

    public static final byte[] decryptBytes(byte[] data, byte[] key) {
        return data.length == 0 ? data : toByteArray(decodeInts(toIntArray(data, false), toIntArray(padKey(key), false)), true);
    }

    public static final byte[] decryptWithKey(byte[] data, String key) {
        try {
            return decryptBytes(data, key.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static final String decryptString(String data, String key) {
        try {
            byte[] bytes = decryptWithKey(HexCodec.fromHex(data), key);
            return bytes == null ? null : new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    private static int[] decodeInts(int[] v, int[] k) {
        int n = v.length - 1;
        int z;
        int y;
        if (n < 1) {
            return v;
        } else {
            // The round count shrinks as blocks grow: 4 words (n = 3) give 6 + 52 / 4 = 19 rounds.
            // Fewer than two words are returned unchanged.
            int rounds = 6 + 52 / (n + 1);
            // -1640531527 is the XXTEA delta as a signed int. sum starts at rounds times delta,
            // and each round subtracts one delta, so with int wrap-around it reaches zero after
            // exactly that many rounds.
            int sum = rounds * -1640531527;
            y = v[0];

            do {
                int e = sum >>> 2 & 3;

                int p;
                for(p = n; p > 0; --p) {
                    z = v[p - 1];
                    y = v[p] = v[p] - mix(sum, y, z, p, e, k);
                }
                z = v[n];
                // After the loop p is 0, so the first word is mixed with the last word as z.
                y = v[0] = v[0] - mix(sum, y, z, p, e, k);
                sum -= -1640531527;
            } while(sum != 0);

            return v;
        }
    }

    private static byte[] padKey(byte[] key) {
        if (key.length == 16) {
            return key;
        } else {
            // Short keys are zero-filled, so a 5-byte key keeps its 5 bytes followed by 11 zeros.
            // Longer keys keep only their first 16 bytes.
            byte[] shortKey = new byte[16];
            if (key.length < 16) {
                System.arraycopy(key, 0, shortKey, 0, key.length);
            } else {
                System.arraycopy(key, 0, shortKey, 0, 16);
            }

            return shortKey;
        }
    }

    private static int[] toIntArray(byte[] data, boolean includeLength) {
        // The word count rounds up, so 10 bytes need 3 words. Byte i lands in word i / 4 at bit
        // offset 8 * (i % 4).
        int n = (data.length & 3) == 0 ? data.length >>> 2 : (data.length >>> 2) + 1;
        int[] result;
        if (includeLength) {
            result = new int[n + 1];
            result[n] = data.length;
        } else {
            result = new int[n];
        }

        for(int i = 0; i < data.length; ++i) {
            result[i >>> 2] |= (data[i] & 255) << ((i & 3) << 3);
        }

        return result;
    }

    private static byte[] toByteArray(int[] data, boolean includeLength) {
        int n = data.length << 2;
        if (includeLength) {
            int i = data[data.length - 1];
            n -= 4;
            // With 3 words, 8 payload bytes remain, so only a stored length of 5 to 8 is accepted.
            // Any other length yields null.
            if (i < n - 3 || i > n) {
                return null;
            }

            n = i;
        }

        byte[] result = new byte[n];

        for(int index = 0; index < n; ++index) {
            result[index] = (byte)(data[index >>> 2] >>> ((index & 3) << 3));
        }

        return result;
    }

}
