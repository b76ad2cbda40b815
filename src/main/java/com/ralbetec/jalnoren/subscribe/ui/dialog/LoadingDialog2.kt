/*
 * Loading dialog that can only be built through its nested Builder, which applies the loading
 * style and layout, blocks cancel on outside touch and keeps the layout's text view; every show
 * hides that text before displaying.
 */
package com.ralbetec.jalnoren.subscribe.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView

import com.ralbetec.jalnoren.subscribe.R

/**
 * 加载Dialog
 */
class LoadingDialog2 private constructor(context: Context, style: Int) : Dialog(context, style) {
    private var messageView: TextView? = null

    class Builder {
        fun create(context: Context): LoadingDialog2 {
            return LoadingDialog2(context, R.style.SubscribeLoadingDialog).apply {
                setCanceledOnTouchOutside(false)
                setContentView(R.layout.subs_layout_dialog_loading)
                this.messageView = findViewById(R.id.tv)
            }
        }
    }

    override fun show() {
        messageView?.visibility = View.GONE
        super.show()
    }
}
