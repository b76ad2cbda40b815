/*
 * Transparent loading dialog whose message comes from setContent, which initView applies, or from
 * setTitle, which writes straight to the bound text view.
 */
package com.jalnoren.plugin.account.dialog

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.jalnoren.base.BaseDialog
import com.jalnoren.plugin.account.R
import com.jalnoren.plugin.account.databinding.LoadDialogV2Binding

class LoadingDialog(context: Context) : BaseDialog(context, R.style.Transparent_Dialog) {
    //提示
    private var content: String? = null
    private lateinit var mBind: LoadDialogV2Binding

    override fun initContentView(): View {
        mBind = LoadDialogV2Binding.inflate(LayoutInflater.from(getContext()))
        return mBind.getRoot()
    }

    override fun initView() {
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        //设置提示语
        if (!TextUtils.isEmpty(content)) {
            //如果自定义了文案则展示自定义文案
            mBind.loadText.setText(content)
        }
    }

    /**
     * Only stores the text, which reaches the view when initView reads it; an empty string leaves
     * the layout's default text.
     */
    fun setContent(content: String) {
        this.content = content
    }

    /**
     * mBind is assigned in initContentView, so calling this earlier throws on the uninitialized
     * lateinit binding.
     */
    override fun setTitle(text: CharSequence?) {
        super.setTitle(text)
        mBind.loadText.setText(text)
    }
}
