/*
 * Phone entry screen that formats input with a fixed-length mask and passes every change to its
 * presenter, which stores and checks the number. The next button asks the presenter to validate;
 * if the number is valid, the presenter opens the confirmation screen for a result. A RESULT_OK
 * from that screen becomes this screen's own result before it finishes. A flag shared by the two
 * mask callbacks lets a first "8" typed into an empty field be removed after formatting.
 */
package ru.tinkoff.tisdk.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.widget.Button

import com.google.android.material.textfield.TextInputEditText

import ru.tinkoff.decoro.FormattedTextChangeListener
import ru.tinkoff.decoro.slots.Slot
import ru.tinkoff.decoro.watchers.MaskFormatWatcher
import ru.tinkoff.decoro.MaskImpl

import me.gardavia.R
import ru.tinkoff.tisdk.common.ui.activity.MvpActivity
import ru.tinkoff.tisdk.common.ui.view.EmptyErrorTextInputLayout

class EnterPhoneActivity : MvpActivity<EnterPhoneContract.View, EnterPhoneContract.Presenter>(), EnterPhoneContract.View {

    override fun getLayoutId() = R.layout.activity_enter_phone

    /**
     * Set in beforeFormatting and cleared in onTextFormatted during the same edit; true means the
     * last character of the formatted text must be removed.
     */
    private var isNeedRemoveLastSymbol: Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful confirmation closes this screen; cancelling there leaves the user here
        // to correct the number.
        if (requestCode == REQUEST_CONFIRM) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun openConfirmationScreen() {
        // Started for a result so that onActivityResult can react to REQUEST_CONFIRM.
        startActivityForResult(AuthActivity.getStartIntent(this), REQUEST_CONFIRM)
    }

    override fun initContentViews() {
        // A terminated mask built from the 18 slots of createNumberSlots, ten of which take
        // digits.
        val mask = MaskImpl.createTerminated(createNumberSlots())
        val maskWatcher = MaskFormatWatcher(mask)
        maskWatcher.installOn(findViewById(R.id.phoneInput))
        maskWatcher.setCallback(object : FormattedTextChangeListener {

            override fun beforeFormatting(oldValue: String?, typedValue: String?): Boolean {
                // Only the first character typed into an empty field is checked. For example, "8"
                // into an empty field sets the flag, but "8" typed later or "9" typed first does
                // not.
                if (oldValue.isNullOrEmpty() && typedValue == IGNORED_FIRST_INPUT) {
                    isNeedRemoveLastSymbol = true;
                }
                return false
            }

            override fun onTextFormatted(maskChange: ru.tinkoff.decoro.watchers.FormatWatcher?, oldValue: String?) {
                // Applies when the text before the edit was exactly the fixed prefix, with no
                // digits yet; the mask is then refreshed with that prefix.
                if (oldValue == PREFIX_TO_KEEP) {
                    maskWatcher.refreshMask(PREFIX_TO_KEEP)
                }

                // The flag is cleared before setText because setText fires the watchers again, and
                // a still-set flag would remove another character.
                if (isNeedRemoveLastSymbol) {
                    isNeedRemoveLastSymbol = false
                    // The field is rewritten with the formatted text minus its final character.
                    val newValue = findViewById<TextInputEditText>(R.id.phoneInput).text!!
                        .subSequence(0, findViewById<TextInputEditText>(R.id.phoneInput).text!!.length - 1).toString();
                    findViewById<TextInputEditText>(R.id.phoneInput).setText(newValue)
                }
            }
        })

        findViewById<TextInputEditText>(R.id.phoneInput).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Every change, including the mask's own rewrites and showPhone, sends the full
                // formatted text to the presenter.
                presenter.enterPhone(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // no need
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // no need
            }
        })

        // Validation that can raise an error happens in the presenter on click, not while typing.
        findViewById<Button>(R.id.nextBtn).setOnClickListener { presenter.onNextClick() }
    }

    override fun showPhone(phone: String?) {
        findViewById<TextInputEditText>(R.id.phoneInput).setText(phone)
    }

    override fun showPhoneError(isError: Boolean) {
        // Any non-null error marks the layout as failed; null clears it.
        findViewById<EmptyErrorTextInputLayout>(R.id.phoneInputLayout).error = if (isError) "Error" else null
    }

    // Slots for "+7 (XXX) XXX-XX-XX"; fixed characters are tagged 14779 as decoration
    private fun createNumberSlots(): Array<Slot> {
        return arrayOf(
            ru.tinkoff.decoro.slots.PredefinedSlots.hardcodedSlot('+').apply { withTags(14779) },
            ru.tinkoff.decoro.slots.PredefinedSlots.hardcodedSlot('7').apply { withTags(14779) },
            ru.tinkoff.decoro.slots.PredefinedSlots.hardcodedSlot(' ').apply { withTags(14779) },
            ru.tinkoff.decoro.slots.PredefinedSlots.hardcodedSlot('(').apply { withTags(14779) },
            ru.tinkoff.decoro.slots.PredefinedSlots.digit(),
            ru.tinkoff.decoro.slots.PredefinedSlots.digit(),
            ru.tinkoff.decoro.slots.PredefinedSlots.digit(),
            ru.tinkoff.decoro.slots.PredefinedSlots.hardcodedSlot(')').apply { withTags(14779) },
            ru.tinkoff.decoro.slots.PredefinedSlots.hardcodedSlot(' ').apply { withTags(14779) },
            ru.tinkoff.decoro.slots.PredefinedSlots.digit(),
            ru.tinkoff.decoro.slots.PredefinedSlots.digit(),
            ru.tinkoff.decoro.slots.PredefinedSlots.digit(),
            ru.tinkoff.decoro.slots.PredefinedSlots.hardcodedSlot('-').apply { withTags(14779) },
            ru.tinkoff.decoro.slots.PredefinedSlots.digit(),
            ru.tinkoff.decoro.slots.PredefinedSlots.digit(),
            ru.tinkoff.decoro.slots.PredefinedSlots.hardcodedSlot('-').apply { withTags(14779) },
            ru.tinkoff.decoro.slots.PredefinedSlots.digit(),
            ru.tinkoff.decoro.slots.PredefinedSlots.digit())
    }

    override fun createPresenter(): EnterPhonePresenter {
        return EnterPhonePresenter()
    }

    companion object {
        /**
         * Request code matched in onActivityResult.
         */
        private const val REQUEST_CONFIRM = 1
        /**
         * First character that onTextFormatted removes when typed into an empty field.
         */
        private const val IGNORED_FIRST_INPUT = "8"
        /**
         * Previous text that triggers a mask refresh in onTextFormatted.
         */
        private const val PREFIX_TO_KEEP = "+7 ("

        fun getStartIntent(context: Context): Intent {
            // FLAG_ACTIVITY_SINGLE_TOP reuses the instance already at the top of the task instead
            // of stacking a second one.
            return Intent(context, EnterPhoneActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
        }
    }
}
