/*
 * Mutable holder for popup settings: one click flag plus string fields, most paired with a
 * local-prefixed counterpart, all defaulting empty.
 */
package com.ralbetec.jalnoren.main.bean

class VipPopConfigBean {
    var enableAllClick = false

    var bgImage = ""

    var closeBtnImage = ""

    var btnImage = ""

    var voiceTips = ""

    var videoURL = ""

    var localAB = ""

    var localBgImage = ""

    var localCloseBtnImage = ""

    var localBtnImage = ""

    var localVoiceTips = ""

    var localVideoURL = ""
}
