/*
 * City entry screen. Text typed into the input goes to the presenter as a query, and suggestions
 * come back through showSuggestions into the list adapter. Tapping a suggestion passes that
 * address to the presenter, which sends it back through updateCity to fill the field.
 */
package ru.tinkoff.tisdk.input.city

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import me.gardavia.R
import ru.tinkoff.tisdk.address.Address
import ru.tinkoff.tisdk.input.InputActivity

class CityInputActivity : InputActivity<CityInputContract.View, CityInputContract.Presenter>(),
    CityInputContract.View {

    /**
     * The lambda reads presenter only when a suggestion is tapped, not when the adapter is built.
     */
    private val adapter = AddressSuggestAdapter { presenter.onCityChanged(it) }

    companion object {
        fun getStartIntent(context: Context) = Intent(context, CityInputActivity::class.java)
    }

    override fun initContentViews() {
        super.initContentViews()
        findViewById<RecyclerView>(R.id.suggestsRecycler).adapter = adapter
        findViewById<TextInputEditText>(R.id.input).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Reads the field's whole current text instead of s, so every change sends a fresh
                // query, including the text written by updateCity.
                presenter.onQueryChanged(findViewById<TextInputEditText>(R.id.input).text.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    override fun showSuggestions(suggests: List<Address>) {
        adapter.suggests = suggests
    }

    override fun createPresenter(): CityInputPresenter = CityInputPresenter()

    override fun updateCity(address: Address?) {
        findViewById<TextInputEditText>(R.id.input).setText(address?.address)
        // Puts the cursor after the new text, or at 0 when the address or its text is null; for
        // example, "Moscow" puts it at position 6.
        findViewById<TextInputEditText>(R.id.input).setSelection(address?.address?.length ?: 0)
    }
}
