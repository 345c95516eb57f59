/*
 * Builds a dialog that generates a password from one shared PasswordGenerator.Builder and makes a
 * new one whenever a checkbox, the length seek bar or the password text is touched. onCreateView
 * inflates the layout and calls bindViews, which first copies the checkbox states into the builder
 * and then wires listeners that each change one option and rebuild. Lowercase is set on once and
 * no control here turns it off. The usePassword button reports the chosen options to analytics,
 * passes the shown text to the listener set through setPasswordListener, and dismisses the dialog.
 */
package me.gardavia.screens.main.tabs.accounts.add

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import dagger.android.support.DaggerAppCompatDialogFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.view_generate_password.*
import kotlinx.android.synthetic.main.view_generate_password.view.*
import me.gardavia.R
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.helpers.PasswordGenerator

class PasswordDialog : DaggerAppCompatDialogFragment() {

    @Inject
    lateinit var analytics : AnalyticsTracker

    companion object {
        fun create() = PasswordDialog()
    }

    /**
     * One mutable builder for the whole dialog; each listener changes it in place, so an option
     * set by one control stays in effect when another control rebuilds.
     */
    private val passwordOptions = PasswordGenerator.Builder()

    /**
     * Starts as a no-op, so pressing usePassword before a listener is set only tracks analytics
     * and dismisses.
     */
    private var passwordListener: (String) -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.AlertDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return (inflater.inflate(R.layout.view_generate_password, container, false) as ViewGroup).also {
            bindViews(it)
        }
    }

    fun setPasswordListener(passwordListener: (String) -> Unit) {
        this.passwordListener = passwordListener
    }

    private fun applyOptions(rootView: View) {
        with(passwordOptions) {
            withLowercase(true)
            withDigits(rootView.numbersCheck.isChecked)
            withUppercase(rootView.upperCaseCheck.isChecked)
            withSymbols(rootView.charactersCheck.isChecked)
            // The starting length of 14 matches seek bar progress 8 plus the offset of 6.
            withLength(14)
        }
    }

    private fun bindViews(rootView: View) = with(rootView) {
        applyOptions(this)

        passwordText.text = passwordOptions.build().generate()

        // The seek bar starts at 0, the password length is its progress plus 6
        passwordLengthText.text = "14"
        // Max 16 gives lengths 6 to 22; the progress is set before the listener is attached, so
        // this setup makes no extra password.
        passwordLength.max = 16
        passwordLength.progress = 8

        passwordLength.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val length = (progress + 6)

                this@PasswordDialog.passwordLengthText.text = "$length"

                // For example, progress 10 gives length 16, which stays in the builder, so later
                // checkbox toggles keep 16.
                rootView.passwordText.text = with(passwordOptions) {
                    withLength(length)
                    build().generate()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}

        })

        numbersCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            passwordText.text = with(passwordOptions) {
                withDigits(isChecked)
                build().generate()
            }
        }

        upperCaseCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            passwordText.text = with(passwordOptions) {
                withUppercase(isChecked)
                build().generate()
            }
        }

        charactersCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            passwordText.text = with(passwordOptions) {
                withSymbols(isChecked)
                build().generate()
            }
        }

        // Rebuilds with the current options, giving a new password each tap.
        passwordText.setOnClickListener {
            passwordText.text = passwordOptions.build().generate()
        }

        usePassword.setOnClickListener {

            // The length is worked out again with the same offset, so progress 0 reports 6.
            analytics.tracker.trackPasswordGenerated(
                passwordLength.progress + 6,
                numbersCheck.isChecked,
                upperCaseCheck.isChecked,
                charactersCheck.isChecked
            )

            passwordListener(passwordText.text.toString())

            dismiss()

        }

        cancel.setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
