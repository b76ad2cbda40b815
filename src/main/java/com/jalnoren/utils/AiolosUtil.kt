/*
 * Builds an analytics label from an ad's type, media type and sequence number, then records it
 * through AiolosAnalytics with the app key. The bean overload unpacks an ADMediaBean and hands off
 * to the field overload. There, BusinessAdUtil decides whether the ad qualifies and which label
 * applies.
 */
package com.jalnoren.utils

import android.text.TextUtils
import com.jalnoren.analysis.AiolosAnalytics
import com.jalnoren.bean.ADMediaBean

class AiolosUtil {

    companion object {
        /**
         * 发送自研视频
         */
        fun sendSelfSequenceEvent(eventId: String, adMediaBean: ADMediaBean?) {
            // A null bean records nothing.
            if (adMediaBean != null) {
                sendSelfSequenceEvent(
                    eventId,
                    adMediaBean.adType,
                    adMediaBean.mediaType,
                    adMediaBean.sequenceNumber,
                    adMediaBean.appKey
                )
            }
        }

        /**
         * 发送自研视频
         */
        fun sendSelfSequenceEvent(
            eventId: String,
            adType: String?,
            mediaType: String?,
            sequenceNumber: Int?,
            appKey: String?
        ) {
            if (BusinessAdUtil.isSelfAd(adType) || BusinessAdUtil.isDefaultAd(adType)) {
                // The three checks run in order, and a later match overwrites an earlier label, so
                // the default check wins. For example, an all-age match with sequenceNumber 3
                // gives 运营推荐_3, and a null number gives the text null.
                var label = ""
                //表示是自研视频
                if (BusinessAdUtil.isAllAgeSelfAd(mediaType)) {
                    //全年龄的运营推荐的视频类型
                    label = "运营推荐_${sequenceNumber}"
                }
                if (BusinessAdUtil.isOneAgeSelfAd(mediaType)) {
                    //按年龄的算法推荐
                    label = "算法推荐_${sequenceNumber}"
                }
                if (BusinessAdUtil.isDefaultAd(mediaType)) {
                    //默认视频
                    label = "默认图"
                }
                // If no media check matched, no event is recorded.
                if (TextUtils.isEmpty(label)) {
                    return
                }
                AiolosAnalytics.get().recordEvent(eventId, label, appKey)
            }
        }
    }
}
