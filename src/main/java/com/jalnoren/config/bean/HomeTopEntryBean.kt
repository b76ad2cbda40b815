package com.jalnoren.config.bean

/**
 * 首页顶部入口配置
 */
class HomeTopEntryBean {
    /**
     * 知识列表入口图
     */
    var knowledgeListImage: String? = null

    /**
     * 百科图鉴入口图
     */
    var pasterBookImage: String? = null
}
