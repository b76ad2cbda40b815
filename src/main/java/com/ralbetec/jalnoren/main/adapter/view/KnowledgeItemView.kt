/*
 * List row for a knowledge entry that shows selected or unselected colours, plays its title audio
 * when it becomes selected, and reports when it is seen. An ExposureHandler, fed by this view's
 * attach, detach, visibility and window-focus callbacks, calls show. show notifies the listener,
 * clears this index's red point and posts a red-point refresh over RxBus. While the row is
 * attached, it listens on the same RxBus tag for button-refresh events and selects itself when the
 * event's itemIndex equals currentIndex.
 */
package com.ralbetec.jalnoren.main.adapter.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.jalnoren.gamecore.bean.WorldRxBean
import com.jalnoren.plugin.main.databinding.AdapterKnowledgeListBinding
import com.jalnoren.utils.AudioCacheUtils
import com.jalnoren.utils.SoundUtil
import com.jalnoren.utils.UIUtil
import com.jalnoren.widget.shadow.ShadowUiData
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.main.activity.KnowledgeListActivity
import com.ralbetec.jalnoren.main.adapter.KnowledgeListAdapter
import com.ralbetec.jalnoren.main.manager.KnowledgeListManager
import com.ralbetec.jalnoren.main.utils.ExposureHandler
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.ralbetec.jalnoren.utils.RxBus
import java.io.File
import rx.Subscriber
import rx.Subscription
import rx.schedulers.Schedulers

class KnowledgeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Last applied selection; setChoice compares against it to decide whether the state changed
     * and audio may play.
     */
    private var selected: Boolean = false
    /**
     * Non-null only between subscribeAction and unsubscribeAction, which keeps subscribeAction
     * from subscribing twice.
     */
    var actionSubscription: Subscription? = null
    var titleAudio: String = ""

    var listener: KnowledgeListAdapter.Listener? = null

    /**
     * Row position, compared with KnowledgeListActivity.currentPosition on attach and with the
     * event's itemIndex on refresh, and used as the red-point key.
     */
    var currentIndex = 0

    var currentChoice: Boolean
        get() = this.selected
        set(value) { this.selected = value }

    val mBind: AdapterKnowledgeListBinding

    init {
        mBind = AdapterKnowledgeListBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Created on first use; receives show as its exposure action and a foreground check on the
     * activity.
     */
    private val control by lazy { ExposureHandler(this, {
        show()
    }, { KnowledgeListActivity.isForeground() }) }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        control.onAttachedToWindow()
        subscribeAction()
        // Restores the selection without audio, so attaching never plays the clip.
        setChoice(KnowledgeListActivity.currentPosition == currentIndex, false)
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        control.onDetachedFromWindow()
        unsubscribeAction()
    }
    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        control.onVisibilityAggregated(isVisible)
    }
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super<RelativeLayout>.onWindowFocusChanged(hasWindowFocus)
        control.onWindowFocusChanged(hasWindowFocus)
    }

    /**
     * 设置选中
     * @param choice
     * @param playAudio 是否播放音频
     */
    fun setChoice(choice: Boolean, playAudio: Boolean = true) {
        val data1 = mBind.button1.data
        val data2 = mBind.button2.data
        // With neither button bound, nothing changes: text colours and the selected state stay as
        // they were.
        if (data1 == null && data2 == null) {
            return
        }
        if (data1 != null) {
            applyShadowColors(choice, data1)
            // Written back after applyShadowColors changes the data in place.
            mBind.button1.data = data1
        }
        if (data2 != null) {
            applyShadowColors(choice, data2)
            mBind.button2.data = data2
        }
        if (choice) {
            mBind.indexBox.setViewColor(Color.parseColor("#FFB86B"))
            mBind.index.setTextColor(Color.parseColor("#FFFFFF"))
            mBind.title.setTextColor(Color.parseColor("#DC7B3B"))
        } else {
            mBind.indexBox.setViewColor(Color.parseColor("#DCEEFF"))
            mBind.index.setTextColor(Color.parseColor("#5A7AC5"))
            mBind.title.setTextColor(Color.parseColor("#5A7AC5"))
        }
        // The colours above are applied on every call; only the state update and the audio are
        // skipped when nothing changed.
        if (selected == choice) {
            // 没有变化，不需要播放音频
            return
        }
        selected = choice
        // 播放音频
        if (choice && playAudio) {
            // Stops the current effect before the new title clip is requested.
            SoundUtil.get().releaseEffect()

            val now = System.currentTimeMillis()
            // 发起缓存音频加载
            AudioCacheUtils.request(titleAudio, object: AudioCacheUtils.Listener {
                override fun onStart(filePath: String) {
                }

                override fun onSuccess(file: File) {
                    // 计算耗时
                    val time = (System.currentTimeMillis() - now) / 1000f
                    // The row may have been deselected or the activity left while the clip loaded,
                    // so both are checked again.
                    if (currentChoice && KnowledgeListActivity.isForeground()) {
                        // time is in seconds; a clip that took 1.5 s to arrive plays, one that
                        // took 2.3 s is dropped silently.
                        if (time < 2) {
                            LogUtil.e("AudioCache", "下载地址：${file.absolutePath} 使用时间：$time")
                            SoundUtil.get().playEffect(file.absolutePath)
                        }
                    }
                }

                override fun onFailed(message: String) {
                }
            })
        }
    }

    /**
     * Sets one fill and inner-shadow colour pair for selected rows and another for unselected
     * ones; when innerShadow is null, only the fill changes.
     */
    private fun applyShadowColors(selected: Boolean, data: ShadowUiData) {
        if (selected) {
            data.color = Color.parseColor("#FFE394")
            data.innerShadow?.color = Color.parseColor("#FFBF74")
        } else {
            data.color = Color.parseColor("#FFFFFF")
            data.innerShadow?.color = Color.parseColor("#C1E1FF")
        }
    }

    /**
     * 设置 new 标记，是否展示
     * @param isNewTag 是否是 new 标记
     */
    fun setNewTag(isNewTag: Boolean) {
        mBind.newTag.visibility = if (isNewTag) View.VISIBLE else View.GONE
    }

    /**
     * 展示可见
     */
    fun show() {
        listener?.onShow(currentIndex)
        // The red-point key is the row index as a string.
        KnowledgeListManager.getInstance().removeRedPoint(currentIndex.toString())
        // Tells subscribers on the world-activity tag to refresh the red point after this row's
        // point was removed.
        UIUtil.postTaskSafely(Runnable { postRedPointRefresh() })
    }

    private fun postRedPointRefresh() {
        val bean = WorldRxBean()
        bean.action = "rxbus_refresh_knowledge_red_point"
        RxBus.get().post("rxbus_tag_world_activity", bean)
    }

    private fun subscribeAction() {
        // Detach sets this back to null, so each attach subscribes once.
        if (actionSubscription == null) {
            actionSubscription = RxBus.get()
                .autoUnRegister("rxbus_tag_world_activity", WorldRxBean::class.java)
                .onBackpressureDrop()
                .observeOn(Schedulers.io())
                .subscribe(object : Subscriber<WorldRxBean>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onNext(bean: WorldRxBean?) {
                        HandlerUtil.post(Runnable {
                            applyRefreshBean(bean, this@KnowledgeItemView)
                        })
                    }
                })
        }
    }

    private fun applyRefreshBean(bean: WorldRxBean?, view: KnowledgeItemView) {
        // Other actions on the shared tag, such as the red-point refresh this view posts, are
        // ignored.
        if (bean != null && bean.action == "rxbus_refresh_knowledge_button") {
            // Every attached row receives the event: rows whose index matches select, the others
            // deselect, and playAudio from the event decides whether the clip plays.
            view.setChoice(bean.itemIndex == view.currentIndex, bean.playAudio)
        }
    }

    private fun unsubscribeAction() {
        actionSubscription?.unsubscribe()
        actionSubscription = null
    }
}
