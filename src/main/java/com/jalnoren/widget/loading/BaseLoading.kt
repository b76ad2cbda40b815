/*
 * Contract for views that can show and hide a loading indicator.
 */
package com.jalnoren.widget.loading

interface BaseLoading {
    fun showLoading()
    fun hideLoading()
}
