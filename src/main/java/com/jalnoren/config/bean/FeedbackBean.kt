package com.jalnoren.config.bean

/**
 * 家长中心反馈选项
 *
 * @param type 选项编号
 * @param name 选项文字
 * @param isShowDes 选中后是否要填写描述
 */
class FeedbackBean(
    var type: String,
    var name: String,
    var isShowDes: Boolean,
)
