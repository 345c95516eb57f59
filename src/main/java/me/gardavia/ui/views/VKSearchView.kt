/*
 * A search field that expands to full width, drops the default left inset and shows one action
 * button. The button is a microphone when the query is empty and a recognizer is available, and a
 * clear button once text is typed. Query text changes and button taps go to listener objects set
 * up in init. The query text is kept across saving and restoring instance state.
 */
package me.gardavia.ui.views

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.appcompat.widget.SearchView
import androidx.customview.view.AbsSavedState
import me.gardavia.R
import me.gardavia.helpers.KeyboardUtils
import me.gardavia.helpers.ViewHelper
import me.gardavia.data.history.VoiceRecognizer

@Keep
class VKSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.searchViewStyle
) : SearchView(context, attrs, defStyleAttr) {
    internal val voiceRecognition: VoiceRecognizer by lazy(VoiceRecognizerFactory(context))
    private val searchActionBtn: ImageView by lazy(SearchCloseButtonLocator(this))

    var searchQueryCallback: ((String) -> Unit)? = null

    init {
        removeLeftPadding()
        queryHint = context.getString(R.string.search_query_hint)
        // Removes the default width cap so the expanded field can take all the space it is given.
        maxWidth = Int.MAX_VALUE

        invalidateSearchActionButton()
        searchActionBtn.setOnClickListener(VoiceButtonClickListener(this))
        setOnQueryTextListener(SearchQueryTextListener(this))
    }

    /**
     * With a null or empty query the button shows the mic, or is hidden when recognition is
     * unavailable; any text shows the clear icon instead.
     */
    internal fun invalidateSearchActionButton() {
        val query = query
        if (query == null || query.isEmpty()) {
            if (voiceRecognition.isRecognizerAvailable()) {
                ViewHelper.show(searchActionBtn)
                searchActionBtn.setImageResource(R.drawable.ic_mic)
            } else {
                ViewHelper.hide(searchActionBtn)
            }
        } else {
            ViewHelper.show(searchActionBtn)
            searchActionBtn.setImageResource(R.drawable.ic_clear_text)
        }
    }

    private fun removeLeftPadding() {
        findViewById<View?>(R.id.search_src_text)?.let {
            ViewHelper.setLeftPadding(it, 0)
        }
        findViewById<View?>(R.id.search_edit_frame)?.let {
            (it.layoutParams as? MarginLayoutParams)?.leftMargin = 0
        }
    }

    /**
     * The query is cleared before iconifying because setQuery below expands the view; doing these
     * in the reverse order would reopen it.
     */
    fun collapse() {
        KeyboardUtils.hideKeyboard(this)
        setQuery("", true)
        isIconified = true
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Only state saved by this class carries a query; any other state goes straight to
        // SearchView.
        if (state !is me.gardavia.ui.views.SavedState) {
            super.onRestoreInstanceState(state)
            return
        } else {
            // SearchView gets back only the state it produced, and then the saved text is set and
            // submitted.
            super.onRestoreInstanceState(state.superState)
            setQuery(state.text, true)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        // EMPTY_STATE is used when SearchView returns no state, because the saved state needs a
        // non-null parent.
        val savedState = me.gardavia.ui.views.SavedState(superState ?: AbsSavedState.EMPTY_STATE)
        savedState.text = query
        return savedState
    }

    override fun setQuery(query: CharSequence?, submit: Boolean) {
        // An iconified view is expanded first so the new query appears in the text field.
        if (isIconified) {
            isIconified = false
        }
        super.setQuery(query, submit)
    }
}
