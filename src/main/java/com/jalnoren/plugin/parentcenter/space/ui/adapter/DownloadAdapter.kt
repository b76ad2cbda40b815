/*
 * Shows the package list as a RecyclerView with a storage header at position 0, one row per
 * SonPackageBean, and a footer after the last row. The header holds a select-all toggle that is
 * shown only while selectAllVisible is set, and tapping a row flips its bean's isChecked. Both
 * paths change the shared beans, call dmif.show() and use notifyDataSetChanged, so the header and
 * rows rebind from bean state. headHolder lets row clicks clear the header's checked flag.
 */
package com.jalnoren.plugin.parentcenter.space.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnoren.managers.BBImageLoader
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.bean.SonPackageBean
import com.jalnoren.plugin.parentcenter.interfaces.view.ActionView
import com.jalnoren.plugin.parentcenter.manager.SonPackageChecker
import com.jalnoren.utils.ApkUtil
import com.ralbetec.jalnoren.analysis.core.AnalysisManagerImpl
import com.ralbetec.jalnoren.packmanager.PackManager

class DownloadAdapter(
    var context: Context,
    var list: List<SonPackageBean>,
    var dmif: ActionView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_HEAD = 0
        private const val TYPE_ITEM = 1
        private const val TYPE_BOTTOM = 2
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * These values are read only when the header is bound, so a change appears once position 0 is
     * rebound.
     */
    var usedSize: String = "0M"
    var freeSize: String = "0M"
    // 正常状态不需要全选操作框，编辑状态需要
    var selectAllVisible: Boolean = false
    /**
     * Set each time a header holder is created, so row clicks can reach the current header's
     * checked state. It stays null until the header is first created.
     */
    var headHolder: HeadViewHolder? = null
    var checkListener: ((Boolean) -> Unit)? = null
    override fun getItemCount(): Int {
        //头部和底部也算是一个条目
        return list.size + 2
    }

    /**
     * With 3 beans the count is 5: position 0 is the header, positions 1 to 3 are rows and
     * position 4 is the footer. With an empty list the footer sits at position 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            TYPE_HEAD
        } else if (position == list.size + 1) {
            TYPE_BOTTOM
        } else {
            TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeadViewHolder) {
            if (ApkUtil.isInternationalApp()) {
                holder.itemView.findViewById<TextView>(R.id.tv_sd_size).text =
                    "$usedSize/$freeSize"
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_sd_size).text =
                    "存储空间:已用$usedSize/剩余$freeSize"
            }
            holder.bind()

        } else if (holder is ItemViewHolder) {
            // Positions are shifted by one for the header, so position 1 binds list[0].
            holder.bind(list[position - 1])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == TYPE_HEAD) {
            HeadViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.item_game_son_package_head,
                    parent, false
                )
            ).also { headHolder = it }
        } else if (viewType == TYPE_BOTTOM) {
            val itemView = LayoutInflater.from(context).inflate(
                R.layout.item_game_son_package_bottom,
                parent, false
            )
            BottomViewHolder(itemView)

        } else { //ITEM
            val itemView = LayoutInflater.from(context).inflate(
                R.layout.item_game_son_package,
                parent, false
            )
            ItemViewHolder(itemView)
        }
    }

    inner class HeadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var checked = false
        var selectAllLayout: LinearLayout? =
            itemView.findViewById(R.id.lin_all_selected)
        var selectAllIcon: ImageView? =
            itemView.findViewById(R.id.iv_all_selected)

        /**
         * When selection is off, rebinding hides the toggle and removes its click listener, so a
         * recycled header keeps no old listener.
         */
        fun bind() {
            if (selectAllVisible) {
                refreshIcon()
                selectAllLayout?.apply {
                    setOnClickListener { onSelectAllClick(this@HeadViewHolder, it) }
                    visibility = View.VISIBLE
                }
            } else {
                selectAllLayout?.apply {
                    setOnClickListener(null)
                    visibility = View.GONE
                }
            }
        }

        private fun onSelectAllClick(holder: HeadViewHolder, view: View) {
            holder.checked = !holder.checked
            holder.refreshIcon()

            list.forEach {
                // Only beans whose state differs and whose timestamp SonPackageChecker reports as
                // expired follow the header, so other packages keep their own state. dmif.show()
                // runs once for each changed bean, and not at all if none changed.
                if (holder.checked != it.isChecked && SonPackageChecker.INSTANCE.isExpired(it.timestamp)) {
                    it.isChecked = holder.checked
                    dmif.show()
                }
            }

            // Rebinding all positions redraws each row's checkbox from the updated beans.
            notifyDataSetChanged()

            // 统计全选数
            AnalysisManagerImpl.getInstance().recordEvent("X83D58FAF_F921_4884_9562_94E90050AFAC")
        }

        /**
         * Sets the flag and the icon directly, without touching any bean or notifying the adapter.
         */
        fun applyChecked(checked: Boolean) {
            this.checked = checked
            refreshIcon()
        }

        fun refreshIcon() {
            if (checked) {
                selectAllIcon?.setBackgroundResource(R.mipmap.iv_button_left_check)
            } else {
                selectAllIcon?.setBackgroundResource(R.mipmap.iv_button_left_uncheck)
            }
        }
    }

    private inner class BottomViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    private inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Kept so the click handler acts on the bean most recently bound to this recycled view.
         */
        var bean: SonPackageBean? = null

        fun bind(data: SonPackageBean) {
            bean = data
            data?.let {
                itemView.findViewById<TextView>(
                    R.id.tv_name
                ).text = data.name
                itemView.findViewById<TextView>(
                    R.id.tv_describe
                ).text = data.describe
                if (PackManager.getInstance().isInstall(data.key)) {
                    var url = data.image
                    if (!TextUtils.isEmpty(url)) {
                        if (!url.startsWith("http")) {
                            url = "file://$url"
                        }
                    }
                    BBImageLoader.loadImage(
                        itemView.findViewById(
                            R.id.img_app
                        ), url, R.drawable.video_default_icon_bg
                    )
                } else {
                    // Packages that are not installed show a fixed uninstall icon instead of a
                    // loaded image.
                    itemView.findViewById<ImageView>(
                        R.id.img_app
                    ).setImageResource(R.mipmap.wp_download_icon_uninstall)
                }
                updateCheckedView(data.isChecked)
            }
            // The listener is set on every bind, replacing the one left from the view's previous
            // bean.
            itemView.findViewById<ImageView>(
                R.id.img_bg
            ).setOnClickListener { onItemClick(this, it) }
        }


        private fun onItemClick(holder: ItemViewHolder, view: View) {
            holder.bean?.also {
                //反选
                it.isChecked = !it.isChecked
                holder.updateCheckedView(it.isChecked)

                dmif.show()
                // 检测全选按钮状态
                if (selectAllVisible && !it.isChecked) {
                    headHolder?.let {
                        if (it.checked) {
                            it.checked = false
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }

        /**
         * 更新checkbox显示
         */
        fun updateCheckedView(selected: Boolean) {
            if (selected) {
                itemView.findViewById<ImageView>(
                    R.id.cb_son_package
                ).setBackgroundResource(R.mipmap.pc_icon_selected_son_package)
                itemView.findViewById<ImageView>(
                    R.id.img_bg
                ).setBackgroundResource(R.color.selected_son_package_color)
            } else {
                itemView.findViewById<ImageView>(
                    R.id.cb_son_package
                ).setBackgroundResource(R.mipmap.pc_icon_normal_son_package)
                itemView.findViewById<ImageView>(
                    R.id.img_bg
                ).setBackgroundResource(R.color.normal_son_package_color)
            }
        }
    }

    /**
     * 全选
     */
    fun selectAll() {
        // Marks every bean checked regardless of expiry, and leaves the header's checked flag
        // unchanged.
        list.forEach {
            it.isChecked = true
        }
        notifyDataSetChanged()
        dmif.show()
    }

    /**
     * 更新游戏包
     */
    fun updatePackages(list: List<SonPackageBean>) {
        // Replaces the backing list; the item count and positions follow the new size after the
        // full refresh.
        this.list = list
        notifyDataSetChanged()
    }

}
