/*
 * Base class for the account dialogs, centred and styled with AccountDialogStyle. Subclasses give
 * the layout id and bind their views. Each dialog listens for screen-fold changes while it is
 * shown and dismisses itself when one occurs. An AndroidBug5497Workaround is attached to the decor
 * view while the dialog is in its window.
 */
package com.ralbetec.jalnoren.account.core.base

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.ralbetec.jalnoren.account.core.R
import com.ralbetec.jalnoren.account.core.interfaces.IScreenFoldListener
import com.ralbetec.jalnoren.account.core.manager.ScreenFoldManager
import com.ralbetec.jalnoren.account.core.utils.AndroidBug5497Workaround
import com.ralbetec.jalnoren.base.BBHelper

abstract class BaseDialog(context: Context) : com.ralbetec.jalnoren.baseservice.template.BaseDialog(
    context,
    R.style.AccountDialogStyle
) {
    private var androidBug5497Workaround: AndroidBug5497Workaround? = null

    /**
     * A fold change closes the dialog. Going through dismiss also unregisters this listener.
     */
    var screenFoldListener: IScreenFoldListener = object : IScreenFoldListener {
        override fun onFoldChange(isChangeToPad: Boolean) {
            this@BaseDialog.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The workaround has to exist before onAttachedToWindow, or the safe call there skips
        // assist. The layout is set before initViews so subclasses can find their views.
        androidBug5497Workaround = AndroidBug5497Workaround()
        setContentView(setContentViewResID())
        initSize()
        initViews()
    }

    private fun initSize() {
        window!!.setGravity(Gravity.CENTER)

        // FLAG_SECURE is only added in non-debug builds, which blocks screenshots of the dialog
        // there.
        if (!BBHelper.isDebug()) {
            window!!.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    abstract fun initViews()
    abstract fun setContentViewResID(): Int

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        androidBug5497Workaround?.assist(window!!.decorView)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        androidBug5497Workaround?.clear()
    }

    override fun show() {
        super.show()
        // Registration happens after super.show, and dismiss removes the listener first. That
        // pairing stops a dismissed dialog from staying in ScreenFoldManager.
        ScreenFoldManager.addOnScreenFoldListen(screenFoldListener)
    }

    override fun dismiss() {
        ScreenFoldManager.removeOnScreenFoldListen(screenFoldListener)
        super.dismiss()
    }
}
