/*
 * Plays an easter-egg sequence: a looping PAG egg that, once tapped, bursts open over rotating
 * backdrops, then a sticker flies to the paster book view with a PAG trail and a rainbow, and the
 * book pops in. init inflates the binding, reads AutoLayout sizes, loads the PAG assets and builds
 * the fixed animators. initData then supplies the scope, config and listener, and after the book's
 * layout updateTrajectoryLayout builds the trajectory animators from measured positions. playOpen
 * is a suspend timeline in lifecycleScope that does view work on Main and paces steps with delay.
 * It finally sets canEnd so that root or book taps end through the listener.
 */
package com.ralbetec.jalnoren.main.widgets.pasterbook

import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import com.jalnoren.listeners.PasterBookEasterEggLister
import com.jalnoren.plugin.main.databinding.LayoutEasterEggBinding
import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.main.bean.PasterBookEasterEggConfig
import com.superdo.magina.autolayout.AutoLayout
import com.superdo.magina.autolayout.util.LayoutUtil
import com.superdo.magina.autolayout.widget.AutoRelativeLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.libpag.PAGComposition
import org.libpag.PAGFile
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

@SuppressLint("AnimatorKeep")
class EasterEggLayout : AutoRelativeLayout {
    /**
     * Created first in init; views are reached through it, so nothing view-related may run before
     * that inflate.
     */
    internal lateinit var binding: LayoutEasterEggBinding
    private lateinit var animatorSetRainbow: AnimatorSet
    private lateinit var animatorSetTrajectoryPaster: AnimatorSet

    /**
     * 设置轨迹
     */
    private fun playTrajectoryAnimation() {
        resetEggComposition()
        resetTrajectoryView()
        setupTrajectory()
        playTrajectoryView()

        //停止其他动画
        stopAllAnimators()
        stopTrajectoryAnimators()
        binding.rlTrajectoryPaster.visibility = View.VISIBLE
        trajectoryAnimatorSet.start()
        rainbowAnimatorSet.start()
    }

    companion object {
        private const val TAG = "EasterEggLayout"
    }

    /**
     * Pixels per AutoLayout unit. Unit values are multiplied by it to get pixels, and pixel values
     * are divided by it before going to LayoutUtil.
     */
    private var unitSize = 0f
    private var phoneHeight = 0
    private var phoneWidth = 0
    /**
     * Screen distance in pixels from the book's centre to the trail sticker's centre, set by
     * updateTrajectoryLayout. Until then it is 0, so getTrajectoryScale returns 0.
     */
    private var trajectoryLength = 0f
    /**
     * Set once the opening PAG starts; while it is true, egg taps are ignored. Only detaching
     * clears it.
     */
    private var isOpened = false
    private var lifecycleScope: LifecycleCoroutineScope? = null
    internal var lister: PasterBookEasterEggLister? = null
    internal var config: PasterBookEasterEggConfig? = null
    /**
     * Becomes true 100 ms after playOpen's final reset; onEndClick and onBackClick do nothing
     * until then.
     */
    internal var canEnd: Boolean = false

    internal lateinit var eggJumpBackFile: PAGFile
    private lateinit var eggJumpFile: PAGFile
    private lateinit var eggOpeningFile: PAGFile
    internal lateinit var openedBackFile: PAGFile
    private lateinit var trajectoryFile: PAGFile
    private lateinit var pagEggComposition: PAGComposition
    private lateinit var pagTrajectoryComposition: PAGComposition
    private lateinit var pagPasterBookComposition: PAGComposition
    /**
     * Milliseconds. addEggLayers multiplies it by 1000 because PAGFile durations are in
     * microseconds, so each jump layer is stretched to 3 s.
     */
    internal val eggJumpDuration = 3000L
    /**
     * Time in playOpen from starting the opening PAG to starting the opened-egg animators.
     */
    private val eggOpenDelay = 1300L
    private val eggSize = 1400
    private val pasterBaseWidth = 528
    private val pasterBaseHeight = 558
    private val shortDuration = 50L
    private val translateDuration = 200L
    private val scaleDuration = 400L
    private val scaleInDuration = 400L
    /**
     * Fraction-to-scale pairs for the back image. Over the 400 ms scaleInDuration it reaches 0.8
     * at 100 ms and 1 at 400 ms.
     */
    private val eggScaleKeyframes = arrayOf<Keyframe>(
        Keyframe.ofFloat(0f, 0f),
        Keyframe.ofFloat(0.25f, 0.8f),
        Keyframe.ofFloat(1f, 1f),
    )
    /**
     * Rotation length of the back image. playOpen waits loopDuration minus scaleInDuration (1600
     * ms) after playOpenedAnimation's own 400 ms, so the egg stage is stopped 2000 ms after the
     * back image starts.
     */
    internal val loopDuration = 2000L
    private val alphaDuration = 400L
    /**
     * The behind image dims from 1 to 0.8 by 200 ms and fades to 0 by 400 ms.
     */
    private val alphaKeyframes = arrayOf<Keyframe>(
        Keyframe.ofFloat(0f, 1f),
        Keyframe.ofFloat(0.5f, 0.8f),
        Keyframe.ofFloat(1f, 0f),
    )
    private val pasterScaleDuration = 2000L
    /**
     * Applied over 2000 ms: the sticker overshoots to 1.3x at 250 ms and settles at 1 by 500 ms.
     */
    private val pasterScaleKeyframes = arrayOf<Keyframe>(
        Keyframe.ofFloat(0f, 0f),
        Keyframe.ofFloat(0.125f, 1.3f),
        Keyframe.ofFloat(0.25f, 1f),
        Keyframe.ofFloat(1f, 1f),
    )
	/**
	 * Trajectory sticker timing: tilt from 0 to 50 ms, move from 50 to 500 ms, shrink to half from
	 * 450 to 500 ms, fade from 500 to 600 ms.
	 */
	private val startDelay = 50L
	private val moveDuration = 450L
	private val scaleDelay = 450L
	private val shortScaleDuration = 50L
	private val alphaFadeDuration = 100L
    /**
     * Also the rainbow's bounce length. playPasterBookAnimation waits this minus pasterStartDelay
     * (50 ms) between tilting the book and popping it in.
     */
    private val bookMoveDuration = 600L
    /**
     * Rainbow scale: up to 0.2 by 48 ms, full size by 252 ms, held until about 498 ms, and back to
     * 0 at 600 ms.
     */
    private val bounceKeyframes = arrayOf<Keyframe>(
        Keyframe.ofFloat(0f, 0f),
        Keyframe.ofFloat(0.08f, 0.2f),
        Keyframe.ofFloat(0.42f, 1f),
        Keyframe.ofFloat(0.83f, 1f),
        Keyframe.ofFloat(1f, 0f),
    )
    /**
     * Gap in playOpen between launching the trajectory and starting the book stage.
     */
    private val pasterStartDelay = 550L
    private val pasterDelay = 150L
    private val bookScaleDuration = 400L
    /**
     * Book pop-in over 400 ms: it starts at 2x, reaches 1 at 200 ms, overshoots to 1.1 at 300 ms
     * and ends at 1.
     */
    private val bookScaleKeyframes = arrayOf<Keyframe>(
        Keyframe.ofFloat(0f, 2f),
        Keyframe.ofFloat(0.5f, 1f),
        Keyframe.ofFloat(0.75f, 1.1f),
        Keyframe.ofFloat(1f, 1f),
    )
    private val bookFadeDuration = 200L
    private val bookAlphaKeyframes = arrayOf<Keyframe>(
        Keyframe.ofFloat(0f, 0f),
        Keyframe.ofFloat(0.5f, 7f),
        Keyframe.ofFloat(1f, 1f),
    )
    private val pasterBookDuration = 950L
    /**
     * Wobble-out over 950 ms: the book swings through 1.2, 0.9, 1.1, 0.85 and 1.0 of its size,
     * then drops to 0 at the end.
     */
    private val pasterBookKeyframes = arrayOf<Keyframe>(
        Keyframe.ofFloat(0f, 1f),
        Keyframe.ofFloat(0.157f, 1.2f),
        Keyframe.ofFloat(0.315f, 0.9f),
        Keyframe.ofFloat(0.473f, 1.1f),
        Keyframe.ofFloat(0.631f, 0.85f),
        Keyframe.ofFloat(0.894f, 1.0f),
        Keyframe.ofFloat(1f, 0f),
    )
    /**
     * 800 + 2 × 230 = 1260 ms, the time the gesture frame animation runs before stopEggFrames.
     */
    private val guideDelay = 800L + 230 * 2

    /**
     * Every constructor ends in init, so the binding, PAG files and fixed animators exist as soon
     * as the view is built.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init()
    }

    /**
     * Scales the trail PAG so its longer side spans trajectoryLength, then appends it to the trail
     * composition. Each call adds the layer again, so the composition should be emptied first, as
     * playTrajectoryAnimation does through resetTrajectoryView.
     */
    fun setupTrajectory() {
        val matrix = Matrix()
        val scale = getTrajectoryScale()
        matrix.setScale(scale, scale)
        trajectoryFile.setMatrix(matrix)
        pagTrajectoryComposition.addLayer(trajectoryFile)
        setTrajectoryComposition()
        binding.pagTrajectory.visibility = View.VISIBLE
    }

    private fun setTrajectoryComposition() {
        binding.pagTrajectory.setComposition(pagTrajectoryComposition)
    }

    private fun setPasterBookComposition() {
        binding.pagPasterBook.setComposition(pagPasterBookComposition)
    }

    /**
     * Scales the PAG uniformly to 250 layout units wide, so its height follows its aspect ratio.
     * With unitSize 2 and a 1000 px wide file, the scale is 500 / 1000 = 0.5. The view is left
     * invisible after the composition is set.
     */
    fun addPasterBookLayer(pagFile: PAGFile) {
        logDebug("图鉴: pagFile.width(): ${pagFile.width()} pagFile.height(): ${pagFile.height()}")
        val widthUnit: Float = 250 * unitSize
        val widthScale: Float = widthUnit / pagFile.width()
        val matrix = Matrix()
        logDebug("图鉴: scaleWidth: $widthScale scaleHeight: ${widthUnit / pagFile.height()}")
        matrix.setScale(widthScale, widthScale)
        pagFile.setMatrix(matrix)
        pagPasterBookComposition.addLayer(pagFile)
        setPasterBookComposition()
        binding.pagPasterBook.visibility = View.INVISIBLE
    }

    private fun setEggComposition() {
        binding.pagEgg.setComposition(pagEggComposition)
    }

    /**
     * Scales each file to eggSize units wide and shifts it down by half the gap between pagEgg's
     * height and that width, which centres it when the file is square. For example, unitSize 2 and
     * a 3000 px high view give a 2800 px width and a 100 px shift. A positive duration is taken as
     * milliseconds and converted to microseconds; 0 keeps each file's own length.
     */
    fun addEggLayers(pagFiles: Array<PAGFile>, duration: Long = 0) {
        pagFiles.forEach {
            logDebug("彩蛋: pagFile.width(): ${it.width()} pagFile.height(): ${it.height()}")
            val widthUnit: Float = eggSize * unitSize
            val widthScale: Float = widthUnit / it.width()
            val matrix = Matrix()
            logDebug("彩蛋: scaleWidth: $widthScale scaleHeight: ${widthUnit / it.height()}")
            matrix.setScale(widthScale, widthScale)
            val translateY = ((binding.pagEgg.height - widthUnit) / 2)
            logDebug("彩蛋: translate Y: $translateY")
            matrix.postTranslate(0f, translateY)
            it.setMatrix(matrix)
            if (duration > 0) {
                it.setDuration(duration * 1000)
            }
            pagEggComposition.addLayer(it)
            setEggComposition()
        }
        binding.pagEgg.visibility = View.VISIBLE
    }

    /**
     * Loads the five PAG assets and creates three empty compositions that later calls fill with
     * layers. A repeat count of 0 makes each PAG view loop until its content is replaced.
     */
    private fun loadPagFiles() {
        eggJumpFile = PAGFile.Load(context.assets, "easter_egg_jump.pag")
        eggJumpBackFile = PAGFile.Load(context.assets, "easter_egg_jump_back.pag")
        eggOpeningFile = PAGFile.Load(context.assets, "easter_egg_opening.pag")
        openedBackFile = PAGFile.Load(context.assets, "opened_back.pag")
        trajectoryFile = PAGFile.Load(context.assets, "trajectory.pag")
        pagEggComposition = PAGComposition.Make(0, 0)
        pagTrajectoryComposition = PAGComposition.Make(0, 0)
        pagPasterBookComposition = PAGComposition.Make(0, 0)
        binding.pagEgg.setRepeatCount(0)
        binding.pagTrajectory.setRepeatCount(0)
        binding.pagPasterBook.setRepeatCount(0)
    }

    /**
     * Cancels and empties everything and drops the scope. The flags return to their start values,
     * but taps launch nothing until initData supplies a scope again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        resetAll()
        if (lifecycleScope != null) {
            lifecycleScope = null
        }
        isOpened = false
        canEnd = false
    }

    /**
     * Logs at error level, and only in debug builds.
     */
    fun logDebug(msg: String) {
        if (BBHelper.isDebug()) {
            BBLogUtil.e(TAG, msg)
        }
    }

    /**
     * Must run after construction and before the egg is tapped; without a scope, playClick starts
     * nothing. It loads the sticker bitmap first, then places the book, whose post-layout callback
     * builds the trajectory animators.
     */
    fun initData(
        lifecycleScope: LifecycleCoroutineScope,
        config: PasterBookEasterEggConfig,
        lister: PasterBookEasterEggLister
    ) {
        this.lifecycleScope = lifecycleScope
        this.config = config
        this.lister = lister
        loadPasterImages()
        adjustBookPosition()
    }

    /**
     * Config offsets are in pixels and are divided by unitSize before going to LayoutUtil; when
     * both are 0, the book and the gesture keep their layout positions. The gesture hint is placed
     * using the book's Y offset minus 28 units. Measuring is posted so that it runs after the next
     * layout pass, when getLocationOnScreen reflects the new positions; it is posted even when no
     * offset applies.
     */
    private fun adjustBookPosition() {
        config?.let {
            if (it.pasterBookX != 0f || it.pasterBookY != 0f) {
                LayoutUtil.adapterView4RL(
                    binding.pasterBookView,
                    0f,
                    0f,
                    it.pasterBookX / unitSize,
                    it.pasterBookY / unitSize,
                    0f,
                    0f
                )
                LayoutUtil.adapterView4RL(
                    binding.ivGuideGesture,
                    0f,
                    0f,
                    40f,
                    it.pasterBookY / unitSize - 28f,
                    0f,
                    0f
                )
            }
            binding.pasterBookView.post {
                updateTrajectoryLayout(it)
            }
        }
    }

    /**
     * Measures the vector from the book's centre to the trail sticker's centre in screen pixels
     * and turns it into a length and an angle of -180·atan2(dx, dy)/π degrees. With the sticker
     * straight below the book (dx 0, dy 300), the angle is 0, so moving up reaches the book. With
     * it straight to the right (dx 300, dy 0), the container turns -90°, so its up direction
     * points left. The sticker is turned back by the same angle so its image stays upright.
     */
    private fun updateTrajectoryLayout(it: PasterBookEasterEggConfig) {
        val bookLocation = IntArray(2)
        binding.pasterBookView.getLocationOnScreen(bookLocation)
        val screenBookX = bookLocation[0] + binding.pasterBookView.width / 2
        val screenBookY = bookLocation[1] + binding.pasterBookView.height / 2
        logDebug("图鉴点位: bookX: $screenBookX bookY: $screenBookY")
        val trajectoryPasterLocation = IntArray(2)
        binding.ivTrajectoryPaster.getLocationOnScreen(trajectoryPasterLocation)
        val screenTrajectoryPasterX =
            trajectoryPasterLocation[0] + binding.ivTrajectoryPaster.width / 2
        val screenTrajectoryPasterY =
            trajectoryPasterLocation[1] + binding.ivTrajectoryPaster.height / 2
        logDebug("拖尾动画中心点位: trajectoryPasterX: $screenTrajectoryPasterX trajectoryPasterY: $screenTrajectoryPasterY")
        val trajectoryX = screenTrajectoryPasterX - screenBookX
        val trajectoryY = screenTrajectoryPasterY - screenBookY
        trajectoryLength = hypot(trajectoryX.toDouble(), trajectoryY.toDouble()).toFloat()
        logDebug("拖尾动画长度: trajectoryX: $trajectoryX trajectoryY: $trajectoryY length: $trajectoryLength")

        // Both are in layout units: the path length and the trail's scaled height. They set the
        // pivot at the far end of the length and the middle of the height, and are also passed to
        // LayoutUtil for the trail view.
        val trajectoryPivotX = trajectoryLength / unitSize
        val trajectoryPivotY = trajectoryFile.height() * getTrajectoryScale() / unitSize;

        val trajectoryRotation = -180 * atan2(trajectoryX.toDouble(), trajectoryY.toDouble()) / Math.PI
        logDebug("拖尾动画旋转角度: $trajectoryRotation")
        binding.rlTrajectoryPaster.rotation = trajectoryRotation.toFloat()
        binding.ivTrajectoryPaster.rotation = -trajectoryRotation.toFloat()
        binding.pagTrajectory.pivotX = trajectoryPivotX * unitSize
        binding.pagTrajectory.pivotY = trajectoryPivotY / 2 * unitSize
        binding.pagTrajectory.rotation = (90 - abs(trajectoryRotation)).toFloat()
        LayoutUtil.adapterView4RL(
            binding.pagTrajectory,
            trajectoryPivotX,
            trajectoryPivotY,
            0f,
            0f,
            100f,
            0f
        )
        val ivRainbow2 = binding.ivRainbow
        LayoutUtil.adapterView4RL(
            ivRainbow2,
            0f,
            0f,
            0f,
            50f + binding.ivTrajectoryPaster.height,
            0f,
            0f
        )
        binding.pasterBookView.setNewTagVisibility(if (it.isShowBookNewTag) VISIBLE else GONE)
        // Built here rather than in createAnimators, because both sets take trajectoryLength and
        // the sticker's current rotation as fixed start values.
        createTrajectoryAnimators()
    }

    /**
     * Order matters: the binding must exist before anything touches views, and unitSize and
     * phoneWidth must be read before initViews divides or multiplies by them.
     */
    private fun init() {
        binding = LayoutEasterEggBinding.inflate(LayoutInflater.from(context), this, true)
        unitSize = AutoLayout.getUnitSize()
        phoneHeight = AutoLayout.getPhoneHeight()
        phoneWidth = AutoLayout.getPhoneWidth()
        logDebug("屏幕参数: unitSize: $unitSize width: $phoneHeight height: $phoneWidth")
        initViews()
        loadPagFiles()
        createAnimators()
    }

    /**
     * Wires the taps (the egg opens; the root and the book click view end) and sizes the sticker,
     * the egg container and the PAG egg view in layout units. The opened-egg images are offset by
     * the screen width minus the egg's pixel width.
     */
    private fun initViews() {
        binding.pasterBookView.setVisibility(View.VISIBLE)
        binding.pagEgg.setOnClickListener {
            onEggClicked()
        }
        binding.rootLayout.setOnClickListener {
            onBackClick()
        }
        binding.pasterBookClickView.setOnClickListener {
            onEndClick()
        }
        LayoutUtil.adapterView4RL(
            binding.ivPaster,
            pasterBaseWidth,
            pasterBaseHeight
        )
        LayoutUtil.adapterView4RL(
            binding.parentEgg,
            eggSize,
            phoneWidth / unitSize,
        )
        val matrix = Matrix()
        val scale: Float = eggSize * unitSize / phoneWidth
        val translate = phoneWidth - (eggSize * unitSize)
        LayoutUtil.adapterView4RL(
            binding.ivEggOpenedBack,
            0f,
            0f,
            0f,
            translate,
            0f,
            0f
        )
        LayoutUtil.adapterView4RL(
            binding.ivEggOpenedBehind,
            0f,
            0f,
            0f,
            translate,
            0f,
            0f
        )
        logDebug("图鉴背景和前景: scale: $scale translate: ${translate}")
        binding.ivEggOpenedBack.imageMatrix = matrix
        binding.ivEggOpenedBehind.imageMatrix = matrix
        LayoutUtil.adapterView4RL(
            binding.pagEgg,
            eggSize,
            phoneWidth / unitSize,
        )
    }

    /**
     * Ignores taps once the egg is opened. Otherwise it clears any earlier run and cancels every
     * child job of lifecycleScope's context, including coroutines that other code launched on that
     * scope, before starting the opening.
     */
    private fun onEggClicked() {
        if (isOpened) {
            return
        }
        resetAll()
        lifecycleScope?.let {
            it.coroutineContext.cancelChildren()
        }
        if (isOpened) {
            playStart()
        } else {
            playClick()
        }
    }

    /**
     * Notifies the listener, then posts so the jump plays after the pending layout pass, when
     * pagEgg has the height that addEggLayers reads. launchWhenResumed holds the work while the
     * lifecycle is below RESUMED.
     */
    fun playStart() {
        lister?.onStart()
        binding.rootLayout.post {
            lifecycleScope?.launchWhenResumed {
                playStartAnimation()
            }
        }
    }

    /**
     * Notifies the listener, then runs playOpen in lifecycleScope; with no scope, nothing plays.
     */
    private fun playClick() {
        lister?.onClickOpen()
        lifecycleScope?.let {
            it.launchWhenResumed {
                playOpen()
            }
        }
    }

    /**
     * Timeline in ms from the call: 0 opening PAG, 1300 back image, 1700 behind image, 3300 egg
     * stage stopped and trajectory started, 3850 book tilt, 3900 book pop-in, 4050 trail stopped.
     * With wobble-out enabled the book stage ends at 5000, otherwise at 4050. The gesture hint
     * then adds 1260 ms unless it is disabled, and canEnd turns true 100 ms after the final reset.
     * A cancelChildren from a tap stops the sequence at its next suspension point.
     */
    internal suspend fun playOpen() {
        logDebug("playOpen")
        withContext(Dispatchers.Main) {
            playOpeningAnimation()
        }
        delay(eggOpenDelay)
        playOpenedAnimation()
        delay(loopDuration - scaleInDuration)
        withContext(Dispatchers.Main) {
            stopAllAnimators()
        }
        playTrajectoryAnimation()
        delay(pasterStartDelay)
        playPasterBookAnimation()
        playGuideGestureAnimation()
        withContext(Dispatchers.Main) {
            resetEggComposition()
            resetTrajectoryView()
            resetPasterBookView()
            stopEggFrames()
        }
        delay(100)
        withContext(Dispatchers.Main) {
            canEnd = true
        }
    }

    /**
     * Replaces the egg PAG with the back and jump layers, each stretched to 3 s, and starts pagEgg
     * if it is idle.
     */
    internal fun playStartAnimation() {
        logDebug("playStartAnimation")
        resetEggComposition()
        addEggLayers(arrayOf(eggJumpBackFile, eggJumpFile), eggJumpDuration)
        playEggView()
    }

    /**
     * Swaps in the opening PAG at its own length and marks the egg opened, so later taps are
     * ignored.
     */
    internal fun playOpeningAnimation() {
        logDebug("playOpeningAnimation")
        resetEggComposition()
        addEggLayers(arrayOf(eggOpeningFile))
        playEggView()
        isOpened = true
    }

    /**
     * The back image starts its 2 s rotation with a 400 ms scale-in; the behind image starts once
     * that scale-in is done.
     */
    private suspend fun playOpenedAnimation() {
        logDebug("playOpenedAnimation")
        withContext(Dispatchers.Main) {
            eggBackAnimatorSet.start()
        }
        delay(scaleInDuration)
        withContext(Dispatchers.Main) {
            eggBehindAnimatorSet.start()
        }
    }

    /**
     * Shows the book back and tilts it, pops the book in 50 ms later, and stops the trail 150 ms
     * after that. A null config or a false isPlayPasterBookShowAndGone cancels the book animators
     * and returns. Otherwise the wobble-out runs and the call waits its 950 ms.
     */
    private suspend fun playPasterBookAnimation() {
        logDebug("playPasterBookAnimation")
        withContext(Dispatchers.Main) {
            binding.ivPasterBookBack.visibility = View.VISIBLE
            pasterBookAnimatorSet.start()
        }
        delay(bookMoveDuration - pasterStartDelay)
        withContext(Dispatchers.Main) {
            bookPasterBookShowAnimatorSet.start()
        }
        delay(pasterDelay)
        withContext(Dispatchers.Main) {
            stopTrajectoryAnimators()
        }
        val config = this.config
        if (config == null || !config.isPlayPasterBookShowAndGone) {
            withContext(Dispatchers.Main) {
                stopPasterBookAnimators()
            }
            return
        }
        withContext(Dispatchers.Main) {
            bookPasterBookGoneAnimatorSet.start()
        }
        delay(pasterBookDuration)
    }

    /**
     * Only an explicit false isShowBookGuideGesture skips the hint; a null config still shows it.
     * The frames run only if the drawable is an AnimationDrawable, and they are stopped after
     * guideDelay.
     */
    private suspend fun playGuideGestureAnimation() {
        val config = this.config
        if (config != null && !config.isShowBookGuideGesture) {
            return
        }
        withContext(Dispatchers.Main) {
            val drawable = binding.ivGuideGesture.drawable
            if (drawable is AnimationDrawable) {
                drawable.start()
            }
        }
        delay(guideDelay)
        withContext(Dispatchers.Main) {
            stopEggFrames()
        }
    }

    /**
     * Stops the gesture hint's frame animation; any other drawable is left alone.
     */
    internal fun stopEggFrames() {
        val drawable = binding.ivGuideGesture.drawable
        if (drawable != null && drawable is AnimationDrawable) {
            drawable.stop()
        }
    }

    /**
     * Hides the view and empties the composition, then sets the emptied composition on the view
     * again. The two functions below follow the same pattern for the book and trail views.
     */
    internal fun resetEggComposition() {
        binding.pagEgg.visibility = View.INVISIBLE
        pagEggComposition.removeAllLayers()
        setEggComposition()
    }

    internal fun resetPasterBookView() {
        binding.pagPasterBook.visibility = View.INVISIBLE
        pagPasterBookComposition.removeAllLayers()
        setPasterBookComposition()
    }

    internal fun resetTrajectoryView() {
        binding.pagTrajectory.visibility = View.INVISIBLE
        pagTrajectoryComposition.removeAllLayers()
        setTrajectoryComposition()
    }

    /**
     * The container's visibility marks a running flight. Only when it is visible are both sets
     * cancelled and the container hidden, so a second call does nothing.
     */
    internal fun stopTrajectoryAnimators() {
        val ivTrajectoryPaster = binding.rlTrajectoryPaster
        if (ivTrajectoryPaster.visibility == View.VISIBLE) {
            ivTrajectoryPaster.visibility = View.INVISIBLE
            trajectoryAnimatorSet.cancel()
            rainbowAnimatorSet.cancel()
        }
    }

    /**
     * The show and wobble-out sets are always cancelled. The tilt is cancelled only while the book
     * back is visible, and the book back is then hidden.
     */
    internal fun stopPasterBookAnimators() {
        bookPasterBookShowAnimatorSet.cancel()
        bookPasterBookGoneAnimatorSet.cancel()
        val ivPasterBookBack = binding.ivPasterBookBack
        if (ivPasterBookBack.visibility == View.VISIBLE) {
            ivPasterBookBack.visibility = View.INVISIBLE
            pasterBookAnimatorSet.cancel()
        }
    }

    /**
     * A visible opened-egg view marks its animators as possibly running. Each visible view is
     * hidden and its set cancelled; views already hidden are skipped.
     */
    internal fun stopAllAnimators() {
        val rlEgg = binding.rlEgg
        if (rlEgg.visibility == View.VISIBLE) {
            rlEgg.visibility = View.INVISIBLE
            eggFootAnimatorSet.cancel()
            eggHeadAnimatorSet.cancel()
        }
        val ivEggOpenedBack = binding.ivEggOpenedBack
        if (ivEggOpenedBack.visibility == View.VISIBLE) {
            ivEggOpenedBack.visibility = View.INVISIBLE
            eggBackAnimatorSet.cancel()
        }
        val ivEggOpenedBehind = binding.ivEggOpenedBehind
        if (ivEggOpenedBehind.visibility == View.VISIBLE) {
            ivEggOpenedBehind.visibility = View.INVISIBLE
            eggBehindAnimatorSet.cancel()
        }
        val ivPaster = binding.ivPaster
        if (ivPaster.visibility == View.VISIBLE) {
            ivPaster.visibility = View.INVISIBLE
            pasterAnimatorSet.cancel()
        }
    }

    /**
     * Empties all three PAG views, cancels every animator group and stops the gesture hint;
     * isOpened and canEnd are left unchanged.
     */
    private fun resetAll() {
        resetEggComposition()
        stopAllAnimators()
        resetTrajectoryView()
        stopTrajectoryAnimators()
        resetPasterBookView()
        stopPasterBookAnimators()
        stopEggFrames()
    }

    /**
     * Both taps are ignored until canEnd is set. They then cancel the scope's running jobs and
     * report the end: the book tap with true, the root tap with the listener's default argument.
     */
    private fun onEndClick() {
        if (!canEnd) {
            return
        }
        lifecycleScope?.coroutineContext?.cancelChildren()
        lister?.onEnd(true)
    }

    private fun onBackClick() {
        if (!canEnd) {
            return
        }
        lifecycleScope?.coroutineContext?.cancelChildren()
        lister?.onEnd()
    }

    /**
     * Ratio that fits the trail's longer side to the path: a 300×100 file with trajectoryLength
     * 600 gives 2.
     */
    private fun getTrajectoryScale(): Float {
        val widthUnit: Float = trajectoryLength / max(trajectoryFile.height(), trajectoryFile.width())
        logDebug("拖尾动画: scale: $widthUnit")
        return widthUnit
    }

    /**
     * Uses only the first configured path. A null config, a null or empty list, or an empty first
     * path leaves both sticker images as they are. The decoded bitmap is shown in the main sticker
     * through a matrix that fits it inside the 528×558-unit area and centres it. It is also given
     * to the trail sticker without that matrix.
     */
    private fun loadPasterImages() {
        val pasterImagePaths = config?.pasterImagePaths
        if (pasterImagePaths != null) {
            if (pasterImagePaths.isEmpty()) {
                return
            }
            if (!TextUtils.isEmpty(pasterImagePaths[0])) {
                // bitmap不缩放
                val options = BitmapFactory.Options()
                options.inScaled = false
                // With inScaled off, outWidth and outHeight match the decoded bitmap's pixel size,
                // which the scale calculation below relies on.
                val decodeFile = BitmapFactory.decodeFile(pasterImagePaths[0], options)
                // 图片大小
                var widthUnit = options.outWidth
                var heightUnit = options.outHeight
                // 插画图片大小
                val pasterWidth = pasterBaseWidth * unitSize
                val pasterHeight = pasterBaseHeight * unitSize
                logDebug("图片尺寸: widthUnit: $widthUnit heightUnit: $heightUnit")
                // 计算缩放比例
                val scaleW = pasterWidth / widthUnit
                val scaleH = pasterHeight / heightUnit
                logDebug("图片缩放: scaleW: $scaleW scaleH: $scaleH")
                // 创建Matrix对象
                val matrix = Matrix()
                // 计算位移
                var translateX = 0f
                var translateY = 0f
                // 图片比插画区域大时按较小比例缩小
                if (scaleW < 1 || scaleH < 1) {
                    val scale = min(scaleW, scaleH)
                    logDebug("图片缩放: scale: $scale")
                    matrix.setScale(scale, scale)
                    // 宽高比例不同时添加位移让图片居中
                    if (scaleW != scaleH) {
                        if (scaleW < scaleH) {
                            translateX = widthUnit * scaleW - pasterWidth
                            translateY = pasterHeight - scaleW * heightUnit
                        } else {
                            translateX = pasterWidth - widthUnit * scaleH
                            translateY = scaleH * heightUnit - pasterHeight
                        }
                    }
                } else {
                    // The image fits both ways, so it stays unscaled and is offset by half the
                    // spare space; a 264×279 image moves by (132, 139.5).
                    translateX = pasterWidth - widthUnit
                    translateY = pasterHeight - heightUnit
                }
                logDebug("图片位移: translateX: $translateX translateY: $translateY")
                matrix.postTranslate(translateX / 2, translateY / 2)
                binding.ivPaster.imageMatrix = matrix
                binding.ivPaster.setImageBitmap(decodeFile)
                binding.ivTrajectoryPaster.setImageBitmap(decodeFile)
            }
        }
    }

    internal lateinit var eggHeadAnimatorSet: AnimatorSet
    /**
     * The head squashes from 0 to 1.2 and back to 1 in 50 ms, then slides up by the screen width
     * in pixels over 200 ms. The foot below mirrors this downward.
     */
    private fun createEggHeadAnimator() {
        val scaleY = ObjectAnimator.ofFloat(binding.ivEggHead, "scaleY", 0f, 1.2f, 1f)
        scaleY.setDuration(shortDuration)
        val translateY =
            ObjectAnimator.ofFloat(binding.ivEggHead, "translationY", 0f, -phoneWidth.toFloat())
        translateY.setDuration(translateDuration)
        translateY.setStartDelay(shortDuration)
        eggHeadAnimatorSet = AnimatorSet()
        eggHeadAnimatorSet.playTogether(scaleY, translateY)
    }

    internal lateinit var eggFootAnimatorSet: AnimatorSet
    private fun createEggFootAnimator() {
        val scaleY = ObjectAnimator.ofFloat(binding.ivEggFoot, "scaleY", 0f, 1.2f)
        scaleY.setDuration(shortDuration)
        val translateY =
            ObjectAnimator.ofFloat(binding.ivEggFoot, "translationY", 0f, phoneWidth.toFloat())
        translateY.setDuration(translateDuration)
        translateY.setStartDelay(shortDuration)
        eggFootAnimatorSet = AnimatorSet()
        eggFootAnimatorSet.playTogether(scaleY, translateY)
    }

    internal lateinit var eggBackAnimatorSet: AnimatorSet
    /**
     * Rotates the back image by 120° over the full 2 s while it scales in over the first 400 ms.
     */
    private fun createEggBackAnimator() {
        val rotation = ObjectAnimator.ofFloat(binding.ivEggOpenedBack, "rotation", 0f, 120f)
        rotation.setDuration(loopDuration)
        val scaleX =
            ObjectAnimator.ofPropertyValuesHolder(
                binding.ivEggOpenedBack, PropertyValuesHolder.ofKeyframe(
                    "scaleX",
                    *eggScaleKeyframes
                )
            )
        scaleX.setDuration(scaleInDuration)
        val scaleY =
            ObjectAnimator.ofPropertyValuesHolder(
                binding.ivEggOpenedBack, PropertyValuesHolder.ofKeyframe(
                    "scaleY",
                    *eggScaleKeyframes
                )
            )
        scaleY.setDuration(scaleInDuration)
        eggBackAnimatorSet = AnimatorSet()
        eggBackAnimatorSet.playTogether(rotation, scaleX, scaleY)
    }

    internal lateinit var eggBehindAnimatorSet: AnimatorSet
    /**
     * Grows from 0 to full size while fading out over the same 400 ms.
     */
    private fun createEggBehindAnimator() {
        val scaleX = ObjectAnimator.ofFloat(binding.ivEggOpenedBehind, "scaleX", 0f, 1f)
        scaleX.setDuration(scaleDuration)
        val scaleY = ObjectAnimator.ofFloat(binding.ivEggOpenedBehind, "scaleY", 0f, 1f)
        scaleY.setDuration(scaleDuration)
        val alpha = ObjectAnimator.ofPropertyValuesHolder(
            binding.ivEggOpenedBehind,
            PropertyValuesHolder.ofKeyframe(
                "alpha",
                *alphaKeyframes
            )
        )
        alpha.setDuration(alphaDuration)
        eggBehindAnimatorSet = AnimatorSet()
        eggBehindAnimatorSet.playTogether(scaleX, scaleY, alpha)
    }

    internal lateinit var pasterAnimatorSet: AnimatorSet
    /**
     * The set's duration overrides both children's, so both scales run over 2000 ms.
     */
    private fun createPasterAnimator() {
        val scaleX = ObjectAnimator.ofPropertyValuesHolder(
            binding.ivPaster,
            PropertyValuesHolder.ofKeyframe("scaleX", *pasterScaleKeyframes)
        )
        val scaleY = ObjectAnimator.ofPropertyValuesHolder(
            binding.ivPaster,
            PropertyValuesHolder.ofKeyframe("scaleY", *pasterScaleKeyframes)
        )
        pasterAnimatorSet = AnimatorSet()
        pasterAnimatorSet.setDuration(pasterScaleDuration)
        pasterAnimatorSet.playTogether(scaleX, scaleY)
    }

	private lateinit var trajectoryAnimatorSet: AnimatorSet
    /**
     * The start rotation and the move distance are read now, so this set must be rebuilt whenever
     * updateTrajectoryLayout changes them. The sticker tilts 20° further, then moves along the
     * rotated container's −Y axis, which points at the book.
     */
    private fun createTrajectoryAnimator() {
        logDebug("拖尾贴纸角度: ${binding.ivTrajectoryPaster.rotation}")
        val rotation = ObjectAnimator.ofFloat(
            binding.ivTrajectoryPaster,
            "rotation",
            binding.ivTrajectoryPaster.rotation,
            binding.ivTrajectoryPaster.rotation - 20
        )
        rotation.setDuration(startDelay)
        val translate = ObjectAnimator.ofFloat(
            binding.ivTrajectoryPaster,
            "translationY",
            0f,
            -trajectoryLength,
        )
        translate.setDuration(moveDuration)
        translate.setStartDelay(startDelay)

        val shortScaleX =
            ObjectAnimator.ofFloat(binding.ivTrajectoryPaster, "scaleX", 1f, 0.5f)
        shortScaleX.setDuration(shortScaleDuration)
        shortScaleX.setStartDelay(scaleDelay)

        val shortScaleY =
            ObjectAnimator.ofFloat(binding.ivTrajectoryPaster, "scaleY", 1f, 0.5f)
        shortScaleY.setDuration(shortScaleDuration)
        shortScaleY.setStartDelay(scaleDelay)

        val alpha = ObjectAnimator.ofFloat(binding.ivTrajectoryPaster, "alpha", 1f, 0f)
        alpha.setDuration(alphaFadeDuration)
        alpha.setStartDelay(shortScaleDuration + scaleDelay)

        trajectoryAnimatorSet = AnimatorSet()
        trajectoryAnimatorSet.playTogether(
            rotation,
            translate,
            shortScaleX,
            shortScaleY,
            alpha,
        )
    }

	private lateinit var rainbowAnimatorSet: AnimatorSet
    /**
     * Moves the rainbow the same distance, with the same delay and length as the sticker, so both
     * travel together while the rainbow bounces.
     */
    private fun createRainbowAnimator() {
        val bounceScale = ObjectAnimator.ofPropertyValuesHolder(
            binding.ivRainbow,
            PropertyValuesHolder.ofKeyframe(
                "scale",
                *bounceKeyframes,
            )
        )
        bounceScale.setDuration(bookMoveDuration)
        val translate = ObjectAnimator.ofFloat(
            binding.ivRainbow,
            "translationY",
            0f,
            -trajectoryLength,
        )
        translate.setDuration(moveDuration)
        translate.setStartDelay(startDelay)
        rainbowAnimatorSet = AnimatorSet()
        rainbowAnimatorSet.playTogether(bounceScale, translate)
    }

    private fun createTrajectoryAnimators() {
        createTrajectoryAnimator()
        createRainbowAnimator()
    }

    internal lateinit var pasterBookAnimatorSet: AnimatorSet
    /**
     * Tilts the book back 20° over 150 ms.
     */
    private fun createPasterBookAnimator() {
        val rotation =
            ObjectAnimator.ofFloat(binding.ivPasterBookBack, "rotation", 0f, 20f)
        rotation.setDuration(pasterDelay)
        val storyBoardAnimator = AnimatorSet()
        storyBoardAnimator.setDuration(pasterDelay)
        storyBoardAnimator.play(rotation)
        pasterBookAnimatorSet = storyBoardAnimator
    }

    internal lateinit var bookPasterBookShowAnimatorSet: AnimatorSet
    internal lateinit var bookPasterBookGoneAnimatorSet: AnimatorSet

    /**
     * The book's scale runs for 400 ms, while its alpha runs only over the first 200 ms.
     */
    private fun createBookPasterBookShowAnimator() {
        val scaleX = ObjectAnimator.ofPropertyValuesHolder(
            binding.pasterBookView,
            PropertyValuesHolder.ofKeyframe(
                "scaleX",
                *bookScaleKeyframes
            )
        )
        scaleX.setDuration(bookScaleDuration)
        val scaleY = ObjectAnimator.ofPropertyValuesHolder(
            binding.pasterBookView,
            PropertyValuesHolder.ofKeyframe(
                "scaleY",
                *bookScaleKeyframes
            )
        )
        scaleY.setDuration(bookScaleDuration)
        val alpha = ObjectAnimator.ofPropertyValuesHolder(
            binding.pasterBookView,
            PropertyValuesHolder.ofKeyframe(
                "alpha",
                *bookAlphaKeyframes
            )
        )
        alpha.setDuration(bookFadeDuration)
        bookPasterBookShowAnimatorSet = AnimatorSet()
        bookPasterBookShowAnimatorSet.playTogether(scaleX, scaleY, alpha)
    }

    /**
     * Both scales wait 150 ms, then play the 950 ms wobble-out.
     */
    private fun createBookPasterBookGoneAnimator() {
        val scaleX = ObjectAnimator.ofPropertyValuesHolder(
            binding.pasterBookView,
            PropertyValuesHolder.ofKeyframe(
                "scaleX",
                *pasterBookKeyframes
            )
        )
        scaleX.setDuration(pasterBookDuration)
        scaleX.setStartDelay(pasterDelay)
        val scaleY = ObjectAnimator.ofPropertyValuesHolder(
            binding.pasterBookView,
            PropertyValuesHolder.ofKeyframe(
                "scaleY",
                *pasterBookKeyframes
            )
        )
        scaleY.setDuration(pasterBookDuration)
        scaleY.setStartDelay(pasterDelay)
        bookPasterBookGoneAnimatorSet = AnimatorSet()
        bookPasterBookGoneAnimatorSet.playTogether(scaleX, scaleY)
    }

    /**
     * Builds every animator that does not depend on measured positions; updateTrajectoryLayout
     * builds the trail and rainbow sets later.
     */
    private fun createAnimators() {
        createEggHeadAnimator()
        createEggFootAnimator()
        createEggBackAnimator()
        createEggBehindAnimator()
        createPasterAnimator()
        createPasterBookAnimator()
        createBookPasterBookShowAnimator()
        createBookPasterBookGoneAnimator()
    }

    /**
     * Each play helper checks isPlaying first, so calling it on a view that is already playing
     * does nothing.
     */
    internal fun playEggView() {
        if (!binding.pagEgg.isPlaying) {
            binding.pagEgg.play()
        }
    }

    private fun playTrajectoryView() {
        if (!binding.pagTrajectory.isPlaying) {
            binding.pagTrajectory.play()
        }
    }

    internal fun playPasterBookView() {
        if (!binding.pagPasterBook.isPlaying) {
            binding.pagPasterBook.play()
        }
    }
}
