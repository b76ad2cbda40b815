/*
 * Turns OkHttp request and response bodies into strings for logging and caching. readRequestBody
 * copies the request into a buffer and decodes it either directly or through gzip when isPlainText
 * finds binary bytes. readResponseBody buffers the whole response and decodes a copy, so the
 * body's own buffer stays unread. Any failure while reading a request body yields null.
 */
package com.ralbetec.jalnoren.bbnetwork.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

public class BodyReader {
    public static String readRequestBody(RequestBody requestBody) {
        if (requestBody == null) {
            return null;
        }
        Buffer requestBuffer = null;
        try {
            // A length of 0 means there is no body; an unknown length of -1 still goes on to be
            // read.
            if (requestBody.contentLength() == 0) {
                return null;
            }
            requestBuffer = new Buffer();
            requestBody.writeTo(requestBuffer);
            String result;
            if (requestBody instanceof MultipartBody) {
                // Multipart content is decoded as-is with the platform default charset, without
                // the plain-text check.
                result = new String(requestBuffer.readByteArray());
            } else if (isPlainText(requestBuffer)) {
                result = new String(requestBuffer.readByteArray());
            } else {
                // Anything not judged plain text is assumed to be gzip; if it is not, the
                // exception is caught below and null is returned.
                GzipSource gSource = new GzipSource(requestBuffer);
                BufferedSource uncompressedSource = Okio.buffer(gSource);
                result = new String(uncompressedSource.readByteArray());
                uncompressedSource.close();
            }
            return result;
        } catch (Throwable e) {
            BBNetworkLog.logError(e);
            return null;
        }
    }

    public static String readResponseBody(ResponseBody body) {
        if (body == null) {
            return null;
        }
        if (body.contentLength()==0){
            return null;
        }
        String result = null;
        BufferedSource source = body.source();
        try {
            // Pulls the full body into the source's buffer; a failed read is logged and whatever
            // was buffered is still decoded.
            source.request(Long.MAX_VALUE);
        } catch (Throwable e) {
            BBNetworkLog.logError(e);
        }
        Buffer buffer = source.buffer();

        // UTF-8 unless the Content-Type names a charset.
        Charset responseCharset = StandardCharsets.UTF_8;
        MediaType contentType = body.contentType();
        if (contentType != null) {
            Charset tempCharset = contentType.charset();
            if (tempCharset != null) {
                responseCharset = tempCharset;
            }
        }

        // Reading a clone leaves the original buffer intact, so the body can still be consumed
        // afterwards.
        result = buffer.clone().readString(responseCharset);
        return result;
    }

    private static boolean isPlainText(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // Samples at most the first 64 bytes and 16 code points; a control character other
            // than whitespace marks the data as binary, and a read error, such as a code point cut
            // off at the end of the sample, counts as not plain text.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (Throwable throwable) {
            return false;
        }
    }
}
