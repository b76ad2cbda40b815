/*
 * Shows one network log entry as a list of name/value rows, with a menu that toggles decrypted and
 * formatted display and shares or saves the rendered text. toFragment serializes the LogData to
 * JSON in the navigation arguments, and initData parses it back and caches its netLogging.
 * initData must run before loadData or any menu click, since both read these lateinit fields.
 * loadData turns the URL, request parameters, response, errors and headers into WidgetPair and
 * WidgetJson rows, passing the two toggle flags to NetLogManager.parsingContent. getShareText
 * flattens whatever rows the adapter currently holds.
 */
package com.ralbetec.jalnoren.ds.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.navigation.Navigation

import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.bbnetwork.logging.NetLogging
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.widget.WidgetJson
import com.ralbetec.jalnoren.ds.base.widget.WidgetPair
import com.ralbetec.jalnoren.ds.data.IconMenuData
import com.ralbetec.jalnoren.ds.database.data.LogData
import com.ralbetec.jalnoren.ds.manager.NetLogManager
import com.ralbetec.jalnoren.ds.utils.StringUtil

import java.util.ArrayList

class DsNetLogInfoFragment: DsBaseListFragment() {

    companion object {
        val DATA_KEY = "data"
        /**
         * The LogData travels as a JSON string under DATA_KEY, so it must round-trip through
         * JsonUtil for initData to rebuild it.
         */
        fun toFragment(view: View, data: LogData) {
            val bundle = Bundle()
            bundle.putString(DATA_KEY, JsonUtil.toJson(data))
            Navigation.findNavController(view).navigate(R.id.actionToNetLogInfo, bundle)
        }
    }


    lateinit var data: LogData
    lateinit var netLogging: NetLogging

    override fun initData() {
        // Reads back the string that toFragment stored.
        data = JsonUtil.fromJson(arguments?.getString(DATA_KEY, ""), LogData::class.java)
        netLogging = data.netLogging
    }

    override fun initView() {
        super.initView()
        setLinearLayout()
        initMenu()
    }

    private fun initMenu() {
        val menuDataList = ArrayList<IconMenuData>()

        // The toggle item mutates its own resId and name in place. For example, going from false
        // to true selects the locked icon with the first label, and going back selects the open
        // lock with the second.
        menuDataList.add(object : IconMenuData(R.drawable.ds_ic_baseline_lock_24, "加密") {
            override fun onClick() {
                data.isDecryptionDisplay = !data.isDecryptionDisplay
                if (data.isDecryptionDisplay) {
                    resId = R.drawable.ds_ic_baseline_lock_24
                    name = "加密"
                } else {
                    resId = R.drawable.ds_ic_baseline_lock_open_24
                    name = "解密"
                }

                // notifyDataSetChanged is needed because the same menu object changed rather than
                // the list. loadData then re-parses every row under the new flag.
                menuAdapter.notifyDataSetChanged()
                loadData()

            }
        })
        // Same pattern as the decryption toggle, driving data.isFormatting instead.
        menuDataList.add(object : IconMenuData(R.drawable.ds_ic_baseline_format_list_bulleted_24, "精简") {
            override fun onClick() {
                data.isFormatting = !data.isFormatting
                if (data.isFormatting) {
                    resId = R.drawable.ds_ic_baseline_format_list_bulleted_24
                    name = "精简"
                } else {
                    resId = R.drawable.ds_ic_baseline_format_line_spacing_24
                    name = "格式化"
                }
                menuAdapter.notifyDataSetChanged()
                loadData()
            }
        })
        menuDataList.add(object : IconMenuData(R.drawable.ds_ic_baseline_content_copy_24, "分享文本") {
            override fun onClick() {
                // Shares the current rows, as flattened by getShareText, as plain text through a
                // chooser.
                val textIntent = Intent()
                textIntent.action = Intent.ACTION_SEND
                textIntent.putExtra(Intent.EXTRA_TEXT, getShareText())
                textIntent.type = "text/plain"
                startActivity(Intent.createChooser(textIntent, resources.getText(R.string.app_name)))
            }
        })
        menuDataList.add(object : IconMenuData(R.drawable.ds_ic_baseline_file_copy_24, "分享文件") {
            override fun onClick() {
                // Writes the text to log.txt under DebugSystem/ and shares it as a content URI.
                // The authority packageName + ".bb.fileprovider" must match a FileProvider
                // declared for this app, or getUriForFile fails.
                val path = BBHelper.getCanWriteRootDir() + "DebugSystem/"
                val file =
                    StringUtil.writeTxtToFile(getShareText(), path, "log.txt")
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.putExtra(
                    Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(
                        requireContext(),
                        requireContext().packageName + ".bb.fileprovider",
                        file
                    )
                )
                shareIntent.setType("*/*");
                startActivity(Intent.createChooser(shareIntent, "Share"))
            }
        })
        menuDataList.add(object : IconMenuData(R.drawable.ds_ic_baseline_file_copy_24, "保存文件") {
            override fun onClick() {
                // Uses the same directory and file name as the share item. The toast shows only
                // the directory.
                val path = BBHelper.getCanWriteRootDir() + "DebugSystem/"
                StringUtil.writeTxtToFile(getShareText(), path, "log.txt")
                Toast.makeText(requireContext(), "保存地址:$path", Toast.LENGTH_SHORT).show()
            }
        })
        menuAdapter.setData(menuDataList)
    }

    /**
     * Each WidgetPair or WidgetJson becomes "name:\nvalue\n\n", and other row types are skipped.
     * For example, WidgetPair("链接", "u") gives "链接:\nu\n\n". Because it reads the adapter, the
     * output follows the current toggles.
     */
    fun getShareText(): String {
        val buffer = StringBuffer()
        for (o in adapter.list) {
            if (o is WidgetPair) {
                buffer.append(o.name + ":").append("\n")
                buffer.append(o.describe).append("\n\n")
            } else if (o is WidgetJson) {
                buffer.append(o.name + ":").append("\n")
                buffer.append(o.json).append("\n\n")
            }
        }
        return buffer.toString()
    }

    /**
     * Rows are built in a fixed order: link, request parameters, response, errors, then one row
     * per header.
     */
    override fun loadData() {
        val list = ArrayList<Any>()
        list.add(WidgetPair("链接", netLogging.url))
        list.add(
            WidgetJson(
                "请求参数", NetLogManager.parsingContent(
                    netLogging.requestParameters,
                    data.isDecryptionDisplay,
                    data.isFormatting
                )
            )
        )
        // A null or empty response gets a placeholder pair instead of being parsed.
        if (netLogging.responseContent == null || netLogging.responseContent!!.isEmpty()) {
            list.add(WidgetPair("请求结果", "无"))
        } else {
            // With decryption on, the response is rendered as a JSON row. Otherwise it stays a
            // plain text pair, still parsed with the current flags.
            if (data.isDecryptionDisplay) {
                list.add(
                    WidgetJson(
                        "请求结果", NetLogManager.parsingContent(
                            netLogging.responseContent,
                            data.isDecryptionDisplay,
                            data.isFormatting
                        )
                    )
                )
            } else {
                list.add(
                    WidgetPair(
                        "请求结果", NetLogManager.parsingContent(
                            netLogging.responseContent,
                            data.isDecryptionDisplay,
                            data.isFormatting
                        )
                    )
                )
            }
        }
        // Errors are serialized, and the row appears only when that string is non-empty.
        val str = JsonUtil.toJson(netLogging.errors)
        if (!TextUtils.isEmpty(str)) {
            list.add(WidgetPair("请求异常", str))
        }
        if (netLogging.headers != null) {
            for ((key, value) in netLogging.headers) {
                // Only the ClientHeaderInfo header is decrypted, and only while the toggle is on.
                // Every other header, and this one when the toggle is off, is passed false for
                // decryption but still follows isFormatting.
                if (data.isDecryptionDisplay && "ClientHeaderInfo" == key) {
                    list.add(
                        WidgetJson(
                            key, NetLogManager.parsingContent(
                                value,
                                true,
                                data.isFormatting
                            )
                        )
                    )
                } else {
                    list.add(
                        WidgetPair(
                            key, NetLogManager.parsingContent(
                                value,
                                false,
                                data.isFormatting
                            )
                        )
                    )
                }
            }
        }

        // Replaces all rows, which getShareText later reads.
        adapter.setData(list)
    }
}
