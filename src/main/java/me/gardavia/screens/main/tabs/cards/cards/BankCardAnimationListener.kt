package me.gardavia.screens.main.tabs.cards.cards

import android.animation.ValueAnimator
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

/**
 * Анимация смены цвета фона карты
 *
 * @property view Вью карты, где фон нужно поменять
 */
internal class BankCardAnimationListener(
    private val view: BankCardView
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Runs on every animator frame; the animator must yield Int colour values, or the cast fails.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // SRC_IN keeps the background's shape and replaces only its colour.
        view.frontView.background.setColorFilter(
            PorterDuffColorFilter(
                animation.animatedValue as Int,
                PorterDuff.Mode.SRC_IN
            )
        )
    }
}
