/*
 * One button toggles: with an empty query it starts voice recognition and submits the recognised
 * text, otherwise it clears and submits the query.
 */
package me.gardavia.ui.views

import android.view.View

internal class VoiceButtonClickListener(private val searchView: VKSearchView) : View.OnClickListener {

    override fun onClick(view: View) {
        if (searchView.query.isEmpty()) {
            searchView.voiceRecognition.startListening {
                searchView.setQuery(it, true)
            }
        } else {
            searchView.setQuery("", true)
        }
    }
}
