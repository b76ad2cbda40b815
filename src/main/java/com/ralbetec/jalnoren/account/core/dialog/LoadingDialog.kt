/*
 * Loading dialog whose layout has one optional label; show either hides that label or fills it
 * with the given title.
 */
package com.ralbetec.jalnoren.account.core.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import com.ralbetec.jalnoren.account.core.R
import com.ralbetec.jalnoren.account.core.base.BaseDialog

/**
 * <pre>
 *     @desc   : 请求状态框
 * </pre>
 */
class LoadingDialog(context: Context) :
	BaseDialog(context) {


	override fun setContentViewResID(): Int {
		return R.layout.account_dialog_loading
	}

	override fun initViews() {
	}

	fun setTitle(title: String) {
		// The nullable lookup makes this a no-op when the label is not found.
		findViewById<TextView?>(R.id.tv_load_dialog)?.apply {
			this.text = title
		}
	}

	fun show(title: String?) {
		super.show()
		if (title.isNullOrEmpty()) {
			// GONE, not INVISIBLE, so the hidden label takes no space.
			findViewById<TextView>(R.id.tv_load_dialog).visibility = View.GONE
		} else {
			findViewById<TextView>(R.id.tv_load_dialog).visibility = View.VISIBLE
			findViewById<TextView>(R.id.tv_load_dialog).text = title
		}
	}


}
