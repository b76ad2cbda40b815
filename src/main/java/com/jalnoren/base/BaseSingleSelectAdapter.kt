/*
 * Adds single-item selection to BaseAdapter: it tracks one selected position, with -1 meaning
 * none, and works out the previous and next positions with wrap-around.
 */
package com.jalnoren.base

/**
 * 单选
 *
 */
abstract class BaseSingleSelectAdapter<T>(layoutId: Int) :
    BaseAdapter<T>(layoutId) {

    var currentSelectPosition = -1

    /**
     * Ignores out-of-range and unchanged positions; otherwise it refreshes the old row and the new
     * one so both redraw with the new selection.
     */
    fun setSelectPosition(position: Int) {
        if (position < 0 || itemCount <= position) {
            return
        }
        if (currentSelectPosition == position) {
            return
        }
        //这个判断必须在赋值前，否则值会存在问题
        if (currentSelectPosition != -1) {
            notifyItemChanged(currentSelectPosition)
        }
        notifyItemChanged(position)
        currentSelectPosition = position
    }

    /**
     * Steps back with wrap-around and does not change the selection. With 5 items, 0 gives 4 and 3
     * gives 2; with no selection it gives 0, and an empty list gives -1.
     */
    fun getLastPosition(): Int {
        if (itemCount <= 0) {
            return -1
        }
        return if (currentSelectPosition == -1) {
            0
        } else {
            if (currentSelectPosition == 0) {
                itemCount - 1
            } else {
                currentSelectPosition - 1
            }
        }
    }

    /**
     * Mirror of getLastPosition. With 5 items, 4 gives 0 and 2 gives 3.
     */
    fun getNextPosition(): Int {
        if (itemCount <= 0) {
            return -1
        }
        return if (currentSelectPosition == -1) {
            0
        } else {
            if (currentSelectPosition == itemCount - 1) {
                0
            } else {
                currentSelectPosition + 1
            }
        }
    }
}
