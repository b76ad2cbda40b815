/*
 * Switches fragments in a FragmentManager by tag, hiding the previous fragment and showing or
 * creating the next, and lets a caller temporarily replace a container's content. currentTag
 * records the last tag shown. addedFragmentIds records the containers changed by replaceFragment,
 * so the next showFragment removes those fragments first. The public methods are synchronized on
 * the instance and commit with commitAllowingStateLoss, so changes made after state is saved still
 * commit but may be lost on restore.
 */
package com.jalnoren.plugin.parentcenter.manager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * @description 提供对Fragment简单管理的工具类
 * 对于fragmentManager也可以请开发者保持好同个Fragment实例的唯一性，避免重复多次add，导致多个无法处理的异常
 */
class FragmentSwitcher(
    var fragmentManager: FragmentManager
) {

    private var currentTag: String? = null

    private val addedFragmentIds: MutableList<Int> = mutableListOf()

    /**
     * Removes whatever fragment currently sits in each recorded container and then clears the ids,
     * so each replacement is undone only once.
     */
    private fun removeAddedFragments() {
        addedFragmentIds.forEach { containerId ->
            fragmentManager.findFragmentById(containerId)?.let { removeFragment(it) }
        }
        addedFragmentIds.clear()
    }

    /**
     *  @description 切换Fragment显示，其他的隐藏
     *  @param containerId 显示的fragment容器id
     *  @param fragmentTag 显示的fragment标识
     *  @param funGetFragment 获取fragment实例
     */
    @Synchronized
    fun showFragment(containerId: Int, fragmentTag: String, funGetFragment: () -> Fragment) {
        removeAddedFragments()
        // Showing the tag that is already current does nothing, unless its fragment is no longer
        // in the manager; in that case it is added again below.
        if (fragmentTag == currentTag && fragmentManager.findFragmentByTag(fragmentTag) != null) {
            return
        }
        val currentFragment = fragmentManager.findFragmentByTag(currentTag)
        if (currentFragment != null) {
            fragmentManager.beginTransaction()
                .hide(currentFragment)
                .commitAllowingStateLoss()
        }  //隐藏上一个Fragment

        currentTag = fragmentTag //保存本次tag
        var targetFragment = fragmentManager.findFragmentByTag(fragmentTag)
        val ft = fragmentManager.beginTransaction()
        if (targetFragment == null) {
            // funGetFragment is called only when no fragment with this tag exists; otherwise the
            // existing instance is reused with show.
            targetFragment = funGetFragment.invoke()
            ft.add(containerId, targetFragment, fragmentTag)
        } else {
            ft.show(targetFragment)
        }
        ft.commitAllowingStateLoss()
    }

    /**
     *  @description 临时替换FragmentContainer容器中显示为用户指定的Fragment
     *  清除时机：下次showFragment调用。
     *  @param containerId 需要替换的Fragment容器id
     *  @param instance 要替换的Fragment实例
     */
    @Synchronized
    fun replaceFragment(containerId: Int, instance: Fragment?) {
        if (instance == null) {
            return
        }
        val current = fragmentManager.findFragmentById(containerId)
        // Replacing a container's fragment with the same instance does nothing and does not record
        // the container id.
        if (instance !== current) {
            fragmentManager.beginTransaction()
                .replace(containerId, instance)
                .commitAllowingStateLoss()
            addedFragmentIds.add(containerId)
        }
    }
    /**
     *  @description 使用remove的方式释放一个 已经add添加了的Fragment
     *  @param fragment Fragment实例
     */
    @Synchronized
    fun removeFragment(fragment: Fragment?) {
        // A null fragment, or one not added to the manager, is ignored.
        if (fragment?.isAdded == true) {
            fragmentManager.beginTransaction()
                .remove(fragment)
                .commitAllowingStateLoss()
        }
    }

}
