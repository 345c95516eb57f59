/*
 * Mirrors the pager's page selection into BankCardView: page 0 marks the front as visible, and
 * each flip counts as manual unless showFrontView or showBackView raised flipRequested.
 */
package me.gardavia.screens.main.tabs.cards.cards

import androidx.viewpager.widget.ViewPager

internal class CardPageChangeListener(private val cardView: BankCardView) : ViewPager.OnPageChangeListener {

    override fun onPageSelected(position: Int) {
        cardView.isFrontVisible = position == 0
        cardView.onCardFlipListener?.invoke(position, !cardView.flipRequested)
        cardView.flipRequested = false
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
