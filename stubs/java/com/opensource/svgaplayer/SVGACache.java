// Stand-in for SVGAPlayer (com.opensource.svgaplayer), served only by JitPack: cache keys for parsed animations.
package com.opensource.svgaplayer;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Unlike SVGAPlayer's SVGACache, there is no onCreate or file cache here.
 */
public final class SVGACache {

    private SVGACache() {
    }

    /** The MD5 of the path or URL, in lower-case hex. */
    public static String buildCacheKey(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(str.hashCode());
        }
    }
}
