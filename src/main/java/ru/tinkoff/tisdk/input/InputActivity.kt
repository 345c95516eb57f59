/*
 * Base screen for a single input with a suggestion list. The presenter gets next-button clicks and
 * drives the screen back through setShowInputError and closeWithSuccess.
 */
package ru.tinkoff.tisdk.input

import android.app.Activity
import android.view.MenuItem
import android.widget.Button

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import me.gardavia.R
import ru.tinkoff.tisdk.common.ui.activity.MvpActivity
import ru.tinkoff.tisdk.common.ui.view.EmptyErrorTextInputLayout

abstract class InputActivity<V : InputContract.View, P : InputContract.Presenter<V>> : MvpActivity<V, P>(), InputContract.View {
    override fun getLayoutId() = R.layout.activity_input

    override fun initContentViews() {
        // Next clicks go to the presenter, which checks the input and calls back to show an error
        // or close.
        findViewById<Button>(R.id.nextBtn).setOnClickListener {
            presenter.onNextClick()
        }
        val recycler = findViewById<RecyclerView>(R.id.suggestsRecycler)
        // Only the layout manager is set here, with no adapter.
        recycler.layoutManager = LinearLayoutManager(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's home button acts like back, and returning true marks the item as
            // handled.
            android.R.id.home -> {
                onBackPressed(); true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun setShowInputError(show: Boolean) {
        // A null error clears the message on the input layout.
        findViewById<EmptyErrorTextInputLayout>(R.id.inputLayout).error = if (show) "Error" else null
    }

    override fun closeWithSuccess() {
        // The result is set before finish so the calling screen receives RESULT_OK.
        setResult(Activity.RESULT_OK)
        finish()
    }

}
