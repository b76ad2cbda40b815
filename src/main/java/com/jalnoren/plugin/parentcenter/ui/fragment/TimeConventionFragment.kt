/*
 * Parent-centre tab for the rest settings. Two seek bars index directly into fixed arrays of
 * use-time and rest-time strings, and a button toggles the rest switch. Each user change writes
 * the picked value to RestTimeHelper, sets timeSetting, and refreshes TimerPao. updateViews then
 * redraws the switch and labels from the stored values, so the screen always shows what was saved.
 * binding lives only between onCreateView and onDestroyView, and every use checks it for null.
 */
package com.jalnoren.plugin.parentcenter.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import com.jalnoren.managers.OverseasRestTimeHelper
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.databinding.FragmentTimeconventionOverseasBinding
import com.jalnoren.plugins.pao.TimerPao
import com.ralbetec.jalnoren.baseservice.rest.RestTimeHelper

/**
 * The use-time tab: the rest switch, how long a child may play at a stretch and how long the rest
 * then lasts. Each change is stored and the play timer recounts with it.
 */
class TimeConventionFragment : Fragment() {

    /**
     * Null outside the view's lifetime, so a late updateViews call returns without touching views.
     */
    private var binding: FragmentTimeconventionOverseasBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val bind = FragmentTimeconventionOverseasBinding.inflate(inflater, container, false)
        binding = bind
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bind = binding ?: return
        val useTimes = OverseasRestTimeHelper.USETIMES
        val restTimes = OverseasRestTimeHelper.RESTTIMES
        bind.sbEverydayUsetime.setStr(useTimes)
        bind.sbEverydayResttime.setStr(restTimes)
        // The maximum is size - 1, so each progress is an array index. For example, 6 values give
        // progress 0 to 5, and useTimes[progress] never goes out of range.
        bind.sbEverydayUsetime.max = useTimes.size - 1
        bind.sbEverydayResttime.max = restTimes.size - 1
        // Progress is set before the listeners are attached. A stored value missing from the array
        // shows as the first entry.
        bind.sbEverydayUsetime.progress = indexOf(useTimes, RestTimeHelper.dailyUseTime)
        bind.sbEverydayResttime.progress = indexOf(restTimes, RestTimeHelper.dailyRestTime)
        bind.sbEverydayUsetime.setOnSeekBarChangeListener(object : SimpleSeekBarListener() {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags by the user save anything. Programmatic progress changes are ignored.
                if (!fromUser) return
                RestTimeHelper.setDailyUseTime(useTimes[progress])
                onTimeChanged()
            }
        })
        bind.sbEverydayResttime.setOnSeekBarChangeListener(object : SimpleSeekBarListener() {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (!fromUser) return
                // The rest time is saved and the rest config is flagged as updated, both before
                // the shared refresh.
                RestTimeHelper.dailyRestTime = restTimes[progress]
                RestTimeHelper.setUpdateRestConfig(true)
                onTimeChanged()
            }
        })
        bind.ivRestSwitch.setOnClickListener {
            // Flips whatever state is stored, then redraws, so the switch image always follows the
            // stored state.
            OverseasRestTimeHelper.turnOnRest(!OverseasRestTimeHelper.isRestOn())
            updateViews()
        }
        updateViews()
    }

    private fun onTimeChanged() {
        // The stored values are written before this runs, so TimerPao.refreshTime recounts with
        // the new settings.
        RestTimeHelper.timeSetting = "0"
        TimerPao.refreshTime()
        updateViews()
    }

    private fun indexOf(values: Array<String>, value: String): Int {
        val index = values.indexOf(value)
        // A value that is not in the array falls back to index 0 instead of -1, which would be an
        // invalid progress.
        return if (index >= 0) index else 0
    }

    private fun updateViews() {
        val bind = binding ?: return
        // With rest off, both bars are disabled and their row is drawn at half opacity, but they
        // keep their values.
        val on = OverseasRestTimeHelper.isRestOn()
        bind.ivRestSwitch.isSelected = on
        bind.ivRestSwitch.setImageResource(if (on) R.drawable.pc_switch_on else R.drawable.pc_switch_off)
        bind.sbEverydayUsetime.isEnabled = on
        bind.sbEverydayResttime.isEnabled = on
        bind.rlEveryday.alpha = if (on) 1f else 0.5f
        // The labels take the stored strings, not the bar positions, so they show what was saved.
        bind.tvUsetime.text = getString(R.string.pc_use_time_minutes, RestTimeHelper.dailyUseTime)
        bind.tvEverydayResttime.text = getString(R.string.pc_rest_time_minutes, RestTimeHelper.dailyRestTime)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the old views be released while the fragment itself stays
        // alive.
        binding = null
    }

    /**
     * No-op base for seek bar listeners, so each one needs to override only onProgressChanged.
     */
    private open class SimpleSeekBarListener : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }
}
