/*
 * Shows a multi-step onboarding: a pager of step images above each step's title, description,
 * buttons and close control. Assigning pages fills the PageAdapter and resets to step zero. After
 * that, the pager's page-selected callback drives setCurrentPage, which records the index,
 * notifies pageSelectedListener and rebuilds the text and buttons through onPageChanged. Each
 * change starts a delayed transition, and its TransitionListener disables paging and the primary
 * button until it ends. The nested click listeners read the current step through
 * pages[currentPage].
 */
package ru.tinkoff.core.onboarding

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.transition.Transition
import androidx.transition.TransitionManager
import me.gardavia.R
import ru.tinkoff.core.uikit.loadingButton.UiKitLoadingButton
import ru.tinkoff.lib.recyclerviewpager.RecyclerViewPager
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

class OnboardingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Must be non-empty, or the setter throws IllegalArgumentException. The adapter is refreshed
     * before the page reset so the pager and the text agree, and the dot indicator is shown only
     * for two or more steps.
     */
    var pages: List<OnboardingStep> = listOf()
        set(value) {
            if (value.isEmpty()) throw IllegalArgumentException("Empty onboarding!")

            field = value
            pagesAdapter.setPages(value)

            pagerIndicator.visibility = (value.size > 1).toVisibility()

            // Resets to the first page. onPageChanged also reads pages[previous currentPage], so
            // the previous index is clamped to the new list first.
            currentPage = minOf(currentPage, value.lastIndex)
            setCurrentPage(0)
        }

    /**
     * Called on every page change, including the reset when pages is assigned. It receives the new
     * index and its step, before the text and buttons are updated.
     */
    var pageSelectedListener: ((Int, OnboardingStep) -> Unit)? = null
    /**
     * When set, replaces the default hide() on the close button.
     */
    var closeListener: ((View) -> Unit)? = null

    private val pagesAdapter = PageAdapter()

    /**
     * Index into pages of the step whose text and buttons are shown; it is changed only by
     * setCurrentPage and by the clamp in the pages setter.
     */
    private var currentPage = 0

    /**
     * Action whose view currently fills customActionContainer; it is compared by identity, so the
     * same instance on consecutive steps is not rebuilt.
     */
    private var customAction: CustomAction? = null

    /**
     * Fallback primary label from the XML attribute, used when a step has no primaryButtonText; it
     * is empty if the attribute is absent.
     */
    private var primaryButtonText: String = ""

    /**
     * These views are looked up on every access rather than cached, and they exist only after init
     * inflates the layout.
     */
    internal val recyclerView: RecyclerViewPager
        get() = findViewById(R.id.recyclerView)
    internal val primaryButton: UiKitLoadingButton
        get() = findViewById(R.id.primaryButton)
    private val secondaryButton: UiKitLoadingButton
        get() = findViewById(R.id.secondaryButton)
    private val touchInterceptor: FrameLayout
        get() = findViewById(R.id.touch_interceptor)
    private val defaultActionsContainer: LinearLayout
        get() = findViewById(R.id.default_actions_container)
    private val customActionContainer: FrameLayout
        get() = findViewById(R.id.custom_action_container)
    private val title: TextView
        get() = findViewById(R.id.title)
    private val subTitle: TextView
        get() = findViewById(R.id.subTitle)
    private val footerText: TextView
        get() = findViewById(R.id.footerText)
    private val closeButton: ImageButton
        get() = findViewById(R.id.closeButton)
    private val pagerIndicator: ScrollingPagerIndicator
        get() = findViewById(R.id.pagerIndicator)

    /**
     * Inflation must come first, because setupListeners and setUpAttributes reach the child views
     * through findViewById. Attributes are read only when the view is built from XML.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.core_onboarding, this, true)
        setupListeners()

        attrs?.run { setUpAttributes(this) }
    }

    /**
     * Only asks the pager to scroll; currentPage changes afterwards through PageSelectedListener.
     * On the last step it does nothing.
     */
    fun nextPage() {
        if (currentPage != pages.lastIndex) {
            recyclerView.scrollToPosition(currentPage + 1)
        }
    }

    /**
     * Animates the view to GONE with slideTransition on the parent, so the parent must be a
     * ViewGroup or the cast throws.
     */
    fun hide() {
        TransitionManager.beginDelayedTransition(parent as ViewGroup, slideTransition)
        visibility = View.GONE
    }

    private fun setUpAttributes(attrs: AttributeSet) {
        // Unset colors fall back to uikit_n15 for primary progress, uikit_n9 for secondary
        // progress and the selected dot, and transparent for the dim overlay. The typed array is
        // recycled in finally even if a read throws.
        val typedarray = context.theme.obtainStyledAttributes(attrs, R.styleable.CoreOnboarding, 0, 0)

        try {
            primaryButtonText = typedarray.getString(R.styleable.CoreOnboarding_coreOnboardingPrimaryButtonText) ?: ""

            with(primaryButton) {
                setProgressColor(
                    typedarray.getColor(
                        R.styleable.CoreOnboarding_coreOnboardingPrimaryButtonProgressColor,
                        ContextCompat.getColor(this@OnboardingView.context, R.color.uikit_n15)
                    )
                )
            }

            with(secondaryButton) {
                setProgressColor(
                    typedarray.getColor(
                        R.styleable.CoreOnboarding_coreOnboardingSecondaryButtonProgressColor,
                        ContextCompat.getColor(this@OnboardingView.context, R.color.uikit_n9)
                    )
                )
            }

            pagerIndicator.setSelectedDotColor(
                typedarray.getColor(
                    R.styleable.CoreOnboarding_coreOnboardingSelectedIndicatorColor,
                    ContextCompat.getColor(context, R.color.uikit_n9)
                )
            )

            touchInterceptor.setBackgroundColor(
                typedarray.getColor(
                    R.styleable.CoreOnboarding_coreOnboardingProgressDimColor,
                    Color.TRANSPARENT
                )
            )

        } finally {
            typedarray.recycle()
        }
    }

    private fun setupListeners() {
        primaryButton.setOnClickListener(NextClickListener(this))
        secondaryButton.setOnClickListener(SecondaryClickListener(this))
        footerText.setOnClickListener(FooterClickListener(this))
        // Looping is off so that pager positions map one-to-one onto indices in pages, which
        // setCurrentPage relies on.
        recyclerView.setLoopEnabled(false)
        recyclerView.setAdapter(pagesAdapter)
        recyclerView.addOnPageSelectedListener(PageSelectedListener(this))
        pagerIndicator.attachToRecyclerView(recyclerView)
        closeButton.setOnClickListener(CloseClickListener(this))
    }

    private fun setCurrentPage(position: Int) {
        // Captured before overwriting so onPageChanged can compare the old and new steps for the
        // transition.
        val previousPage = currentPage

        currentPage = position
        pageSelectedListener?.invoke(currentPage, pages[currentPage])
        onPageChanged(previousPage, currentPage)
    }

    private fun onPageChanged(oldPosition: Int, position: Int) {
        val oldPage = pages[oldPosition]
        val page = pages[position]

        // Cloned so the exclusions set for this pair of steps do not pile up on the shared
        // transitionSet. For example, if both steps share a title, the title is excluded and stays
        // still while the subtitle animates.
        transitionSet
            .clone()
            .setTransitionTargets(oldPage, page)
            .beginTransition()

        setupTitle(page)
        setupSubTitle(page)
        footerText.setTextOrHide(page.secondaryButtonText)

        setUpPrimaryButton(page.primaryButtonText ?: primaryButtonText)
        setUpSecondaryButton(page.footerText)
        // Passing null removes any previous custom action and brings back the default buttons.
        setupCustomActionView(page.highlight)

        closeButton.visibility = page.closable.toVisibility()
    }

    /**
     * Null or blank text hides the view and leaves its old text in place.
     */
    private fun TextView.setTextOrHide(text: CharSequence?) {
        if (text.isNullOrBlank()) {
            visibility = View.GONE
        } else {
            this.text = text
            visibility = View.VISIBLE
        }
    }

    private fun Boolean.toVisibility() = if (this) View.VISIBLE else View.GONE

    /**
     * excludeTarget(view, true) keeps a view out of the transition, so each text view is excluded
     * when its text is equal on both steps and only changed texts animate.
     */
    private fun Transition.setTransitionTargets(oldPage: OnboardingStep, page: OnboardingStep): Transition {
        excludeTarget(title, oldPage.title == page.title)
        excludeTarget(subTitle, oldPage.description == page.description)
        excludeTarget(footerText, oldPage.secondaryButtonText == page.secondaryButtonText)
        return this
    }

    /**
     * The pager is always excluded so its own scroll is not animated here, and TransitionListener
     * locks paging and the primary button while the transition runs.
     */
    private fun Transition.beginTransition() {
        TransitionManager.beginDelayedTransition(this@OnboardingView, excludeTarget(recyclerView, true).addListener(TransitionListener(this@OnboardingView)))
    }

    /**
     * With no title the view collapses to height 0; a title alone may use 5 lines, and a title
     * with a description uses 2. For example, a set title with a blank description gives maxLines
     * 5.
     */
    private fun setupTitle(page: OnboardingStep) {
        when {
            page.title.isNullOrBlank() -> title.height = 0
            page.description.isNullOrBlank() -> title.maxLines = 5
            else -> title.maxLines = 2
        }
        title.setTextOrHide(page.title)
    }

    /**
     * With no description the view collapses to height 0; a description alone may use 5 lines, and
     * one alongside a title uses 3.
     */
    private fun setupSubTitle(page: OnboardingStep) {
        when {
            page.description.isNullOrBlank() -> subTitle.height = 0
            page.title.isNullOrBlank() -> subTitle.maxLines = 5
            else -> subTitle.maxLines = 3
        }
        subTitle.setTextOrHide(page.description)
    }

    /**
     * Order matters here. The old action gets onHidden and its view is removed before the new view
     * is added and onShown is called, so at most one action view sits in the container.
     */
    private fun setupCustomActionView(customAction: CustomAction?) {
        if (this.customAction === customAction) return
        this.customAction?.let {
            it.onHidden()
            setCustomActionViewVisible(false)
            customActionContainer.removeAllViews()
            this.customAction = null
        }
        if (customAction != null) {
            this.customAction = customAction
            customActionContainer.addView(
                customAction.createView(
                    LayoutInflater.from(context),
                    customActionContainer
                )
            )
            setCustomActionViewVisible(true)
            customAction.onShown()
        }
    }

    /**
     * Notifies the current action that it is hidden but keeps it, so a later page change to the
     * same instance is skipped by the identity check.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        customAction?.onHidden()
    }

    /**
     * Clears any loading state left from the previous step before setting the label.
     */
    private fun setUpPrimaryButton(text: String?) {
        with(primaryButton) {
            setLoading(false)
            this.text = text
        }
    }

    /**
     * The button is hidden when the step supplies null for it.
     */
    private fun setUpSecondaryButton(text: String?) {
        secondaryButton.setLoading(false)

        with(secondaryButton) {
            visibility = (text != null).toVisibility()
            this.text = text
        }
    }

    private fun setProgressVisible(visible: Boolean) {
        if (visible) {
            touchInterceptor.visibility = View.VISIBLE
        } else {
            touchInterceptor.visibility = View.GONE
        }
    }

    /**
     * The custom action container and the default buttons are exclusive: exactly one of the two is
     * visible.
     */
    private fun setCustomActionViewVisible(visible: Boolean) {
        if (visible) {
            customActionContainer.visibility = View.VISIBLE
            defaultActionsContainer.visibility = View.GONE
        } else {
            customActionContainer.visibility = View.GONE
            defaultActionsContainer.visibility = View.VISIBLE
        }
    }

    private class PageSelectedListener(private val view: OnboardingView) :
        RecyclerViewPager.OnPageSelectedListener {
        override fun onPageSelected(position: Int) {
            view.setCurrentPage(position)
        }
    }

    /**
     * A step's primaryButtonAction replaces the default advance; without one, the pager moves to
     * the next step, or does nothing on the last.
     */
    private class NextClickListener(private val view: OnboardingView) : View.OnClickListener {
        override fun onClick(v: View) {
            val listener = view.pages[view.currentPage].primaryButtonAction
            if (listener != null) {
                listener.invoke(v)
            } else {
                view.nextPage()
            }
        }
    }

    /**
     * The footer text and the secondary button both run the current step's secondaryButtonAction
     * and do nothing when it is null.
     */
    private class FooterClickListener(private val view: OnboardingView) : View.OnClickListener {
        override fun onClick(v: View) {
            view.pages[view.currentPage].secondaryButtonAction?.invoke(v)
        }
    }

    private class SecondaryClickListener(private val view: OnboardingView) : View.OnClickListener {
        override fun onClick(v: View) {
            view.pages[view.currentPage].secondaryButtonAction?.invoke(v)
        }
    }

    /**
     * Reads closeListener at click time, so it may be assigned after construction.
     */
    private class CloseClickListener(private val view: OnboardingView) : View.OnClickListener {
        override fun onClick(v: View) {
            if (view.closeListener != null) {
                view.closeListener?.invoke(v)
            } else {
                view.hide()
            }
        }
    }

    companion object
}
