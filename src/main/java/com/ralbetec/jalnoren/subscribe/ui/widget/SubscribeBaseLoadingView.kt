/*
 * Shows a full-area loading indicator with a progress bar and a dots text that cycles through one,
 * two and three dots every 200 ms while the view is visible. showLoading makes the view visible
 * and starts an RxJava interval delivered on the main thread, and hideLoading stops it and hides
 * the view. Window detach and attach pause and resume the ticker. The subscription, dot index and
 * the dismissed and resume flags are shared state that keep at most one ticker running.
 */
package com.ralbetec.jalnoren.subscribe.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import com.ralbetec.jalnoren.subscribe.R
import com.ralbetec.jalnoren.subscribe.api.ISubscribeLoadingView
import com.ralbetec.jalnoren.subscribe.databinding.SubsLayoutBaseLoadingBinding
import com.superdo.magina.autolayout.widget.AutoLinearLayout

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Description: 通用 Loading
 */
class SubscribeBaseLoadingView @JvmOverloads constructor(
    mContext: Context, mAttrs: AttributeSet? = null, mDefStyleAttr: Int = 0
) : AutoLinearLayout(mContext, mAttrs, mDefStyleAttr), ISubscribeLoadingView {
    private val binding: SubsLayoutBaseLoadingBinding =
        SubsLayoutBaseLoadingBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Non-null only while the dot ticker runs; startCountDown creates one only when this is null,
     * so repeated calls never stack tickers.
     */
    private var subscription: Subscription? = null
    /**
     * Dot count minus one, wrapped modulo 3 before use, e.g. ticks with index 0, 1, 2, 3 show ".",
     * "..", "...", ".".
     */
    private var index = 0
    private var isDismiss = false
    /**
     * Set only when a detach stopped a running ticker, so an attach restarts counting just for a
     * loading view that was interrupted.
     */
    private var resumeOnAttach = false

    init {
        if (Build.VERSION.SDK_INT >= 21) {
            val color: ColorStateList? =
                ContextCompat.getColorStateList(context, R.color.subs_white)
            binding.progressBar.indeterminateTintList = color
        }
        // An empty click listener makes the view clickable, so taps on the loading overlay are
        // consumed instead of reaching views behind it.
        setOnClickListener { }
    }

    private fun startCountDown() {
        // Ticks only while shown and not dismissed, so an attach after hideLoading does not
        // restart the dots.
        if (visibility != View.VISIBLE || isDismiss) return

        if (subscription == null) {
            subscription = Observable.interval(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Long>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {}

                    override fun onNext(t: Long) {
                        // Skips a tick that was already queued on the main thread when the
                        // subscription was cancelled.
                        if (null == subscription || subscription!!.isUnsubscribed) {
                            return
                        }
                        index = index % 3
                        var dot = ""
                        var i = 0
                        while (i <= index) {
                            dot += "."
                            i++
                        }
                        binding.tvDots.text = dot
                        index++
                    }
                })
        }
    }

    override fun showLoading() {
        isDismiss = false
        visibility = View.VISIBLE
        startCountDown()
    }

    override fun hideLoading() {
        // Repeated hides return early; showLoading is the only place the flag is cleared.
        if (isDismiss) return
        isDismiss = true
        subscription?.let {
            subscription!!.unsubscribe()
            subscription = null
        }
        visibility = View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (resumeOnAttach) {
            resumeOnAttach = false
            startCountDown()
        }
    }

    override fun onDetachedFromWindow() {
        // resumeOnAttach is set only when a ticker was actually running.
        subscription?.let {
            it.unsubscribe()
            subscription = null
            resumeOnAttach = true
        }
        super.onDetachedFromWindow()
    }
}
