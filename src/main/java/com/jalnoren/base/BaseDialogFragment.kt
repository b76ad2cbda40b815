/*
 * Base for dialogs that take the whole screen without a title: subclasses return the complete
 * content view, and once the dialog has started, its window gets a transparent background and
 * match-parent size, so only what the content draws is visible.
 */
package com.jalnoren.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

/**
 * Base of the full-screen dialog fragments: the content comes from [getLayoutLayout].
 */
abstract class BaseDialogFragment : DialogFragment() {

    /**
     * 弹窗内容
     */
    abstract fun getLayoutLayout(): View?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because DialogFragment applies it when it builds the dialog
        // later; a theme of 0 keeps the default theme.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return getLayoutLayout()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }
}
