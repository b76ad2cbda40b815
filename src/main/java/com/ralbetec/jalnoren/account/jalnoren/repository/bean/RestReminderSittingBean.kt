package com.ralbetec.jalnoren.account.jalnoren.repository.bean

/**
 * 久坐提醒：status 1 开启 0 关闭
 */
class RestReminderSittingBean {
    var status: Int = 0
}
