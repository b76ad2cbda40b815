/*
 * A menu entry with an icon resource and a name; IconMenuViewHolder calls onClick when the row is
 * tapped.
 */
package com.ralbetec.jalnoren.ds.data

/**
 * 菜单项：图标、名称与点击动作
 */
abstract class IconMenuData(var resId: Int, var name: String) {
    abstract fun onClick()
}
