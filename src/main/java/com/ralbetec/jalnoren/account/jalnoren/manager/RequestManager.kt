/*
 * Sets the account-center and pay hosts on BBAccountCenter, each optionally rewritten with a
 * suffix stored through SpUtil. setAccountDomain and setPayDomain apply a domain at once with the
 * stored suffix, and each remembers the first domain it was given. setDomainSuffix saves a new
 * suffix and reapplies it to those remembered domains. handleDomainSuffix does the rewrite by
 * appending "-suffix" to the part of the host before its first dot.
 */
package com.ralbetec.jalnoren.account.jalnoren.manager

import android.text.TextUtils
import com.ralbetec.android.account.base.BBAccountCenter
import com.ralbetec.jalnoren.account.core.utils.SpUtil
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.baseservice.net.BBDomain

object RequestManager {

    private const val SP_OVERSEA_DOMAIN_SUFFIX = "ACCOUNT_OVERSEA_DOMAIN_SUFFIX"
    /**
     * Holds the first domain given to setAccountDomain, and later calls never replace it.
     * setDomainSuffix therefore rewrites from this value, not from a host that already carries a
     * suffix.
     */
    private var originAccountDomain: BBDomain ? = null
    private var originPayDomain: BBDomain ? = null

    fun setAccountDomain(domain: BBDomain) {
        if (originAccountDomain == null) {
            originAccountDomain = domain
        }
        // A null or empty stored suffix takes the else branch, which sets the domain's URLs
        // unchanged.
        val domainSuffix = getDomainSuffix()
        if (!TextUtils.isEmpty(domainSuffix)) {
            val debugHost = handleDomainSuffix(domain.getDebugUrl(), domainSuffix)
            val releaseHost = handleDomainSuffix(domain.getReleaseUrl(), domainSuffix)
            BBAccountCenter.getDefault().setDebugHost(debugHost).setReleaseHost(releaseHost)
        } else {
            BBAccountCenter.getDefault().setDebugHost(domain.getDebugUrl()).setReleaseHost(domain.getReleaseUrl())
        }
    }

    fun setPayDomain(domain: BBDomain) {
        if (originPayDomain == null) {
            originPayDomain = domain
        }
        val domainSuffix = getDomainSuffix()
        if (!TextUtils.isEmpty(domainSuffix)) {
            val debugHost = handleDomainSuffix(domain.getDebugUrl(), domainSuffix)
            val releaseHost = handleDomainSuffix(domain.getReleaseUrl(), domainSuffix)
            BBAccountCenter.getDefault().setPayDebugHost(debugHost).setPayReleaseHost(releaseHost)
        } else {
            BBAccountCenter.getDefault().setPayDebugHost(domain.getDebugUrl()).setPayReleaseHost(domain.getReleaseUrl())
        }
    }

    /**
     * Returns true only when the new suffix differs from the stored one, as compared by
     * TextUtils.equals, so a null stored value differs from any string. In that case the suffix is
     * saved and reapplied to whichever remembered domains are set. If the suffix is the same,
     * nothing changes and the method returns false.
     */
    fun setDomainSuffix(suffix: String): Boolean {
        val originSuffix = getDomainSuffix()
        LogManager.log("重置域名前缀,当前的前缀是:$originSuffix,新的前缀是：$suffix")
        // Passing the current suffix again does not reapply the hosts.
        if (!TextUtils.equals(originSuffix, suffix)) {
            //如果新设置和历史设置前缀不同
            //更新SP
            putDomainSuffix(suffix)
            //获取最初的账号域名数据
            val originAccountDomain = originAccountDomain
            //重新给缓存的域名设置新的前缀
            if (originAccountDomain != null) {
                LogManager.log("重置账号中心域名前缀")
                val debugHost = handleDomainSuffix(originAccountDomain.getDebugUrl(), suffix)
                val releaseHost = handleDomainSuffix(originAccountDomain.getReleaseUrl(), suffix)
                BBAccountCenter.getDefault().setDebugHost(debugHost).setReleaseHost(releaseHost)
            }
            //获取最初的支付域名数据
            val originPayDomain = originPayDomain
            //重新给缓存的域名设置新的前缀
            if (originPayDomain != null) {
                LogManager.log("重置支付中心域名前缀")
                val debugHost = handleDomainSuffix(originPayDomain.getDebugUrl(), suffix)
                val releaseHost = handleDomainSuffix(originPayDomain.getReleaseUrl(), suffix)
                BBAccountCenter.getDefault().setPayDebugHost(debugHost).setPayReleaseHost(releaseHost)
            }
            return true
        }
        return false
    }

    /**
     * For example, the host "a.b.c" with suffix "x" splits into ["a","b","c"]. The first piece
     * becomes "a-x", and joining gives "a-x.b.c".
     */
    private fun handleDomainSuffix(domain: String, suffix: String ?): String {
        //debug包不支持域名前缀设置
        if (BBHelper.isDebugApp()) {
            return domain
        }
        if (suffix.isNullOrEmpty()) {
            return domain
        }
        if (TextUtils.isEmpty(domain)) {
            return domain
        }
        if ("cn" == suffix) {
            return domain
        }
        // Only the text before the first dot changes, whatever it contains.
        val split = domain.split(".").toTypedArray()
        // A first piece already ending in "-x" is returned unchanged, so applying the same suffix
        // again does not produce "a-x-x".
        if (split[0].endsWith("-$suffix")) {
            return domain
        }
        split[0] = split[0] + "-" + suffix
        // Joins the pieces with "." between them and none at the end.
        val builder = StringBuilder()
        for (i in split.indices) {
            builder.append(split[i])
            if (i != split.size -1 ) {
                builder.append(".")
            }
        }
        return builder.toString()
    }

    /**
     * Returns null until a suffix has been stored.
     */
    fun getDomainSuffix(): String ? {
        return SpUtil.getInstance().getString(SP_OVERSEA_DOMAIN_SUFFIX, null)
    }

    private fun putDomainSuffix(suffix: String) {
        SpUtil.getInstance().putString(SP_OVERSEA_DOMAIN_SUFFIX, suffix)
    }
}
