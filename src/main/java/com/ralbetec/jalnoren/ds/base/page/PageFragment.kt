/*
 * A debug page that supplies its content as a Fragment through createFragment.
 */
package com.ralbetec.jalnoren.ds.base.page

import androidx.fragment.app.Fragment

/**
 * 以 Fragment 展示的调试页面
 */
abstract class PageFragment(val name: String, val des: String = "") {
    abstract fun createFragment(): Fragment
}
