/*
 * Contract for home page actions: opening it with or without a Bundle, pausing and playing the
 * home music, checking or exiting a game, and showing a VIP dialog. It also declares a check on
 * the default package.
 */
package com.jalnoren.plugins.interfaces

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.jalnoren.analysis.PurchaseTraceData
import com.jalnoren.plugins.pao.MemberCenterPao

interface IHomePage {

    fun openHomePage(activity: Activity)

    /**
     * Nullable overload; both the Activity and the Bundle may be null, unlike the one-argument
     * form.
     */
    fun openHomePage(activity: Activity?, bundle : Bundle?)

    fun showRecommendDialogByPasterBook()

    fun pauseHomeBgm(activity : Activity?)

    fun playHomeBgm(activity : Activity?)

    fun isGameOpening(key : String) : Boolean

    fun exitGame()

    /**
     * Only the context is nullable. Callers must pass the tracing data, the source data and every
     * label string.
     */
    fun showVipDialog(context: Context?,
                      isVideo : Boolean ,
                      purchaseTraceData : PurchaseTraceData,
                      sourceData : MemberCenterPao.SourceData,
                      columnName : String,
                      classifyName : String,
                      id : String,
                      title : String
    )

    fun isIntoDefaultPackage(): Boolean
}
