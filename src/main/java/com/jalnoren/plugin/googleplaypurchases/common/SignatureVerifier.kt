/*
 * Checks that a Google Play purchase's original json was signed by the app's key. verify decodes
 * the Base64 X.509 public key through generatePublicKey and the Base64 signature, feeds the json's
 * UTF-8 bytes to a SHA1withRSA verifier, and returns its result. Every failure path logs and
 * returns false instead of throwing.
 */
package com.jalnoren.plugin.googleplaypurchases.common

import android.text.TextUtils
import android.util.Base64
import com.jalnoren.utils.BBLogUtil
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * 购买签名校验：Google Play 用应用的 RSA 私钥对购买数据（原始 json）签名，
 * 这里用 Play 管理后台给出的 Base64 公钥校验（SHA1withRSA）。
 */
object SignatureVerifier {

    private const val TAG = "SignatureVerifier"
    private const val KEY_ALGORITHM = "RSA"
    private const val SIGNATURE_ALGORITHM = "SHA1withRSA"

    /**
     * 应用的 Base64 公钥；为空时所有购买都校验失败
     */
    var publicKey: String = ""

    /**
     * @param base64PublicKey Base64 编码的 X.509 公钥
     * @param signedData      购买的原始 json
     * @param signature       Base64 编码的签名
     * @return 签名是否有效
     */
    fun verify(base64PublicKey: String, signedData: String, signature: String): Boolean {
        // If any one of the three inputs is null or empty, verification stops here without
        // touching the crypto classes.
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            BBLogUtil.e(TAG, "verify: missing data")
            return false
        }
        // Malformed Base64, a key that is not valid X.509 RSA, or a provider error all land in the
        // catch and count as an invalid signature.
        return try {
            val key = generatePublicKey(base64PublicKey)
            val signatureBytes = Base64.decode(signature, Base64.DEFAULT)
            val verifier = Signature.getInstance(SIGNATURE_ALGORITHM)
            verifier.initVerify(key)
            // The bytes must be exactly the json Play returned. A re-serialised copy with
            // different spacing or field order would not match the signature.
            verifier.update(signedData.toByteArray(Charsets.UTF_8))
            val valid = verifier.verify(signatureBytes)
            if (!valid) {
                BBLogUtil.e(TAG, "verify: signature does not match")
            }
            valid
        } catch (e: Exception) {
            BBLogUtil.e(TAG, "verify: ${e.message}")
            false
        }
    }

    private fun generatePublicKey(base64PublicKey: String): PublicKey {
        val decodedKey = Base64.decode(base64PublicKey, Base64.DEFAULT)
        return KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(X509EncodedKeySpec(decodedKey))
    }
}
