/*
 * Builds one shared SubscribeService client and gives BaseApiManager the base domain for each
 * build environment. getOrCreateService caches the first service it creates in the companion, and
 * createDomain supplies the hosts that service resolves against.
 */
package com.ralbetec.jalnoren.subscribe.helper

import com.ralbetec.jalnoren.baseservice.net.BBDomain
import com.ralbetec.jalnoren.baseservice.template.BaseApiManager
import com.ralbetec.jalnoren.subscribe.api.SubscribeService

/**
 * 通用基础项目组的接口域名配置
 */
class SubscribeApiManager : BaseApiManager() {
    companion object {
        private var service: SubscribeService? = null

        @Synchronized
        fun getOrCreateService(service: Class<SubscribeService>): SubscribeService {
            // Later calls skip creation and return the cached instance, ignoring the class
            // argument they pass. @Synchronized stops two threads from each creating one.
            if (this.service == null) {
                val api = SubscribeApiManager().create(service)
                this.service = api
            }
            return this.service!!
        }
    }

    override fun createDomain(): BBDomain {
        return BBDomain.Builder()
            .setTitle("通用基础项目组")
            .setDevDomain("http://apiconfig.Development.platform.example")
            .setDebugDomain("http://apiconfig.Development.platform.example")
            .setPreDomain("http://apiconfig.Staging.platform.example")
            .setReleaseDomain("https://api-configfeedback.example")
            .build()
    }
}
