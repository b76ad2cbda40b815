/*
 * Maps each debug list item to an integer view type, and each view type to its ViewHolder. These
 * are the two halves that CommonAdapter calls from getItemViewType and onCreateViewHolder.
 * getItemViewType matches on the item's class, and for log entries on their type text.
 * onCreateViewHolder switches on the returned number. Any number with no case falls to a holder
 * with the unknown layout that binds nothing. Within each commented group the constants run
 * consecutively from a shared base, and every constant is distinct, so no two branches can claim
 * the same number.
 */
package com.ralbetec.jalnoren.ds.ui.adapter

import android.view.ViewGroup

import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.ad.AdGroup
import com.ralbetec.jalnoren.ds.base.ad.AdItem
import com.ralbetec.jalnoren.ds.base.base.BaseDsDialog
import com.ralbetec.jalnoren.ds.base.controller.ControllerMessages
import com.ralbetec.jalnoren.ds.base.controller.ControllerModule
import com.ralbetec.jalnoren.ds.base.controller.ControllerRadioButton
import com.ralbetec.jalnoren.ds.base.controller.ControllerSwitch
import com.ralbetec.jalnoren.ds.base.page.PageFragment
import com.ralbetec.jalnoren.ds.base.page.PageView
import com.ralbetec.jalnoren.ds.base.page.PageWidgetGroup
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton
import com.ralbetec.jalnoren.ds.base.widget.WidgetEditTextDialog
import com.ralbetec.jalnoren.ds.base.widget.WidgetJson
import com.ralbetec.jalnoren.ds.base.widget.WidgetPair
import com.ralbetec.jalnoren.ds.base.widget.WidgetSwitch
import com.ralbetec.jalnoren.ds.data.IconMenuData
import com.ralbetec.jalnoren.ds.database.data.LogData
import com.ralbetec.jalnoren.ds.ui.adapter.ad.AdGroupViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.ad.AdItemViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.controller.ControllerMessagesViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.controller.ControllerModuleViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.controller.ControllerRadioButtonViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.controller.ControllerSwitchViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.dialog.DialogViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.message.AppLogViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.message.IconMenuViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.message.NetLogViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.page.PageViewViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.page.PageWidgetGroupViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.widget.WidgetButtonViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.widget.WidgetJsonViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.widget.WidgetPairViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.widget.WidgetSwitchViewHolder

/**
 * Runtime retention keeps the annotation visible to reflection; the constants sit in its
 * companion, so callers write DebugType.X.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class DebugType {
    companion object {
        /**
         * 未知的
         */
        const val UnknownType = 0x0
        const val IconMenuType = 1
        /**
         * 1280 is 0x500, which lies between the controller (0x4xx) and ad (0x6xx) bases, so it
         * overlaps neither group.
         */
        const val DialogMessageType = 1280

        const val AppLogType = 0x202
        const val NetLogType = 0x203

        /**
         * Widget 类型
         */
        const val WidgetGroupType = 768
        const val ViewType = 769
        const val FragmentType = 770

        const val ButtonType = 256
        const val SwitchType = 257
        const val PairType = 258
        const val JsonType = 259

        /**
         * 控制器类型
         */
        const val ControllerRadioButtonType = 1024
        const val ControllerMessagesType = 1025
        const val ControllerSwitchType = 1026
        const val ControllerModuleType = 1027

        /**
         * 广告类型
         */
        const val AdGroupType = 1536
        const val AdItemType = 1537

        /**
         * 获取数据类型
         */
        fun getItemViewType(data: Any?): Int {
            // The first matching is-check wins, so an object that is an instance of two listed
            // types takes the earlier branch's constant. WidgetEditTextDialog shares ButtonType
            // with WidgetButton, so both get a WidgetButtonViewHolder. Anything unmatched, null
            // included, returns UnknownType (0).
            return when (data) {
                is LogData -> {
                    // Log entries split on their type text. Only the network-log text yields
                    // NetLogType; the application-log text and any other text, unrecognised kinds
                    // included, give AppLogType.
                    when (data.type) {
                        "应用日志" -> AppLogType
                        "网络日志" -> NetLogType
                        else -> AppLogType
                    }
                }
                is IconMenuData -> IconMenuType
                is WidgetEditTextDialog,
                is WidgetButton -> ButtonType
                is WidgetSwitch -> SwitchType
                is WidgetPair -> PairType
                is WidgetJson -> JsonType
                is PageWidgetGroup -> WidgetGroupType
                is PageView -> ViewType
                is PageFragment -> FragmentType
                is ControllerRadioButton -> ControllerRadioButtonType
                is ControllerMessages -> ControllerMessagesType
                is ControllerSwitch -> ControllerSwitchType
                is ControllerModule -> ControllerModuleType
                is BaseDsDialog -> DialogMessageType
                is AdGroup -> AdGroupType
                is AdItem<*> -> AdItemType
                else -> UnknownType
            }
        }

        /**
         * 得到对应的ViewHolder
         */
        fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            // Any view type without a case here, UnknownType among them, reaches the else branch
            // and is shown with the unknown layout instead of failing.
            return when (viewType) {
                IconMenuType -> IconMenuViewHolder(parent)
                DialogMessageType -> DialogViewHolder(parent)

                // For example, a LogData with the network-log type text gives 0x203 (515), which
                // selects NetLogViewHolder.
                NetLogType -> NetLogViewHolder(parent)
                AppLogType -> AppLogViewHolder(parent)

                WidgetGroupType -> PageWidgetGroupViewHolder(parent)
                ViewType -> PageViewViewHolder(parent)

                AdGroupType -> AdGroupViewHolder(parent)
                AdItemType -> AdItemViewHolder(parent)

                ButtonType -> WidgetButtonViewHolder(parent)
                SwitchType -> WidgetSwitchViewHolder(parent)
                PairType -> WidgetPairViewHolder(parent)
                JsonType -> WidgetJsonViewHolder(parent)

                ControllerRadioButtonType -> ControllerRadioButtonViewHolder(parent)
                ControllerMessagesType -> ControllerMessagesViewHolder(parent)
                ControllerSwitchType -> ControllerSwitchViewHolder(parent)
                ControllerModuleType -> ControllerModuleViewHolder(parent)

                else -> object : BaseViewHolder(parent, R.layout.ds_adapter_unknown) {
                    // Empty on purpose, so any item routed here shows only the static unknown
                    // layout.
                    override fun bindData(data: Any?) {
                    }
                }
            }
        }
    }
}
