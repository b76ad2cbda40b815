package com.ralbetec.jalnoren.agreement.core.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ralbetec.jalnoren.agreement.core.R
import com.ralbetec.jalnoren.agreement.core.bean.AgreementConfig2
import com.ralbetec.jalnoren.agreement.core.widget.AgreementCheckDialog
import com.ralbetec.jalnoren.agreement.core.widget.AgreementSummaryDialog

/**
 * 协议确认页：协议摘要，同意则返回 RESULT_OK；不同意先提示再确认退出（RESULT_CANCELED）
 */
open class AgreementConfirmationActivity : AppCompatActivity() {
    private var summary: AgreementSummaryDialog? = null
    private var check: AgreementCheckDialog? = null
    private var current: AgreementConfig2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val bean = takePending() ?: (lastCustomNonConfigurationInstance as? AgreementConfig2)
        if (bean == null) {
            finish()
            return
        }
        current = bean
        AgreementTitleActivity.applyOrientation(this, bean)
        setContentView(R.layout.agreement_activity_confirmation)
        summary = AgreementSummaryDialog(this, bean, { agree() }, { showCheck() })
        check = AgreementCheckDialog(this, bean, { showSummary() }, { refuse() })
        showSummary()
    }

    @Deprecated("Deprecated in Java")
    override fun onRetainCustomNonConfigurationInstance(): Any? = current

    protected open fun takePending(): AgreementConfig2? {
        val bean = pending
        pending = null
        return bean
    }

    private fun showSummary() {
        check?.setLastCheckVisibility(View.GONE)
        summary?.setSummaryVisibility(View.VISIBLE)
    }

    private fun showCheck() {
        summary?.setSummaryVisibility(View.GONE)
        check?.setLastCheckVisibility(View.VISIBLE)
    }

    protected open fun agree() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun refuse() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back asks the same as refusing: the user has to confirm leaving.
        if (check != null && findViewById<View>(R.id.layout_last_check).visibility != View.VISIBLE) {
            showCheck()
        } else {
            refuse()
        }
    }

    companion object {
        private var pending: AgreementConfig2? = null

        @JvmStatic
        fun open(activity: Activity, bean: AgreementConfig2) {
            pending = bean
            activity.startActivityForResult(Intent(activity, AgreementConfirmationActivity::class.java), bean.requestCode)
        }
    }
}
