/*
 * Makes a horizontal list grow when the user drags it or expandTo is called, and shrink back 2
 * seconds after scrolling stops. Each change plays one 300 ms set that scales the view from its
 * bottom edge, animates its side padding and animates the inner spacing of its
 * CameraItemDecoration instances. isExpandMode must be set before createScaleAnimators runs,
 * because it picks the spacing direction and the state listener callback. A Handler holds the
 * pending collapse, which every scroll state change, new expand and detach cancels.
 */
package ru.tinkoff.core.photopicker

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.R
import ru.tinkoff.core.photopicker.utils.animatorListener

class ExpandableRecyclerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
  private var isExpandMode = false
  /**
   * List position to centre during the next expand or collapse animation; null means no scrolling.
   */
  private var targetPosition: Int? = null
  private var handler = Handler()
  private val stateListeners: ArrayList<(Boolean) -> Unit> = ArrayList()
  private val collapsedHeightLazy = lazy {
    resources.getDimensionPixelSize(R.dimen.picker_rv_collapsed_height)
  }
  private val expandedHeightLazy = lazy {
    resources.getDimensionPixelSize(R.dimen.picker_rv_expanded_height)
  }
  private val collapseDividerSizeLazy = lazy {
    resources.getDimensionPixelSize(R.dimen.picker_collapse_divider_size)
  }
  private val expandDividerSizeLazy = lazy {
    resources.getDimensionPixelSize(R.dimen.picker_expand_divider_size)
  }
  private val collapsedScale = 1f
  /**
   * Ratio of expanded to collapsed height, for example 150 px over 100 px gives 1.5; computing it
   * here resolves both height lazies at construction.
   */
  private val expandScale = expandedHeight / collapsedHeight.toFloat()
  private var collapseRunnable: Runnable = Runnable(::animateCollapse)

  override fun onScrollStateChanged(state: Int) {
    super.onScrollStateChanged(state)
    // Any scroll state change drops the centring target and the pending collapse; reaching idle
    // while expanded re-arms the collapse below.
    targetPosition = null
    handler.removeCallbacks(collapseRunnable)
    if (state == SCROLL_STATE_DRAGGING && !isExpandMode) {
      isExpandMode = true
      playAnimators(createScaleAnimators(expandScale))
    } else if (state == SCROLL_STATE_IDLE
      && isExpandMode) {
      handler.postDelayed(collapseRunnable, 2000)
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Stops a pending collapse from running on a detached view and drops the state listeners.
    handler.removeCallbacks(collapseRunnable)
    stateListeners.clear()
  }

  fun isCollapsed() = scaleY == expandScale

  @Suppress("unused")
  fun addStateListener(listener: (Boolean) -> Unit) {
    stateListeners.add(listener)
  }

  private fun createScaleAnimators(scale: Float): List<Animator> {
    // Padding in unscaled pixels equal to how far the scaled content overhangs each side around
    // the default centre pivot: width 1000 at scale 1.5 gives 500 * 0.5 / 1.5 = 166, and scale 1
    // gives 0.
    val targetPadding = (measuredWidth / 2 * (scale - 1)) / scale
    // Pins the bottom edge so the list grows upward.
    pivotY = measuredHeight.toFloat()
    val scaleYAnimator = ObjectAnimator.ofFloat(this, View.SCALE_Y, scaleY, scale)
    val scaleXAnimator = ObjectAnimator.ofFloat(this, View.SCALE_X, scaleX, scale)
    val scaleAnimators = AnimatorSet().apply {
      playTogether(scaleXAnimator, scaleYAnimator)
      addListener(if (isExpandMode) {
        animatorListener(onEnd = { stateListeners.forEach { it(true) } })
      } else {
        animatorListener { stateListeners.forEach { it(false) } }
      })
    }
    val paddingAnimator = ValueAnimator.ofInt(paddingLeft, targetPadding.toInt()).apply {
      addUpdateListener {
        setPadding(
          it.animatedValue as Int,
          paddingTop,
          it.animatedValue as Int,
          paddingBottom
        )
      }
    }
    val dividerAnimator = if (isExpandMode) {
      ValueAnimator.ofInt(collapseDividerSize, expandDividerSize)
    } else {
      ValueAnimator.ofInt(expandDividerSize, collapseDividerSize)
    }
    // Every attached decoration is cast to CameraItemDecoration; each gets the animated spacing
    // and offsets are recomputed on every frame.
    val decorations: List<CameraItemDecoration> = (0 until itemDecorationCount).map {
      getItemDecorationAt(it) as CameraItemDecoration
    }
    dividerAnimator.addUpdateListener { animator ->
      decorations.forEach { decoration ->
        decoration.setInnerSpacing(animator.animatedValue as Int)
      }
      invalidateItemDecorations()
    }
    return listOf(scaleAnimators, paddingAnimator, dividerAnimator)
  }

  private fun playAnimators(list: List<Animator>, afterAnimationAction: () -> Unit = {}) {
    AnimatorSet().apply {
      playTogether(list)
      duration = 300
      addListener(animatorListener(onEnd = ItemsAction(list, afterAnimationAction)))
      start()
    }
  }

  fun expandTo(position: Int?) {
    isExpandMode = true
    handler.removeCallbacks(collapseRunnable)
    targetPosition = position
    val scrollAnimator = createScrollAnimator()
    val list: MutableList<Animator> = createScaleAnimators(expandScale).toMutableList()
    scrollAnimator?.let {
      list.add(scrollAnimator)
    }
    playAnimators(list)
    handler.postDelayed(collapseRunnable, 2000)
  }

  private fun animateCollapse() {
    // Cleared before the animators are built so they pick the shrinking spacing and the collapsed
    // state callback; a target from expandTo is centred once more and then cleared.
    isExpandMode = false
    val scaleAnimators = createScaleAnimators(collapsedScale).toMutableList()
    val scrollAnimator = createScrollAnimator()
    scrollAnimator?.let { scaleAnimators.add(it) }
    playAnimators(scaleAnimators) { targetPosition = null }
  }

  private fun createScrollAnimator(): Animator? {
    return targetPosition?.let {
      // Yields null when there is no target or its view is not currently laid out.
      val lm = layoutManager as LinearLayoutManager
      lm.findViewByPosition(it)?.let { lastView ->
        // offset that moves the centre of the target view to the centre of the list
        val transition =
            lastView.x + lastView.width / 2 - measuredWidth / 2
        var currentX = 0
        ValueAnimator.ofInt(
          0,
          transition.toInt()
        )
          .apply {
            addUpdateListener {
              // scrollBy is relative, so each frame scrolls only the change since the last value:
              // values 0, 120, 300 scroll 120 then 180.
              val diff = it.animatedValue as Int - currentX
              currentX = it.animatedValue as Int
              scrollBy(diff, 0)
            }
          }
      }
    }
  }

  private val collapsedHeight: Int
    get() = collapsedHeightLazy.value

  private val expandedHeight: Int
    get() = expandedHeightLazy.value

  private val collapseDividerSize: Int
    get() = collapseDividerSizeLazy.value

  private val expandDividerSize: Int
    get() = expandDividerSizeLazy.value

  /**
   * Restarts the 2 second countdown to collapse without changing the current state.
   */
  fun scheduleCollapse() {
    handler.removeCallbacks(collapseRunnable)
    handler.postDelayed(collapseRunnable, 2000)
  }
}
