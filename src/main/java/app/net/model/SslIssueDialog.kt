/*
 * Shows a certificate-problem alert that the user cannot cancel, with a continue button and an
 * optional logout button. Taps go through ContinueClickListener and LogoutClickListener to the
 * listener. That listener is the parent fragment, captured in onAttach and cleared in onDetach.
 * The arguments bundle written by newInstance decides whether the logout button appears.
 */
package app.net.model

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import me.gardavia.R

class SslIssueDialog : DialogFragment() {

    internal var listener: DialogListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The dialog must be added as a child of a fragment that implements DialogListener, as
        // SslIssueFragment.addDialog does; otherwise this cast throws.
        listener = parentFragment as DialogListener

        // необходимо, чтобы на диалог нельзя было нажать Back или onCancelClick
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = this.context!!

        val dialog = AlertDialog.Builder(context)
                .setTitle(R.string.core_certificate_check_notification)
                .setPositiveButton(R.string.core_continue, ContinueClickListener(this))

        // добавляем кнопку для логаута, если он разрешён
        arguments?.let {
            // This key must match the one newInstance writes. Missing arguments or a missing key
            // leave only the continue button.
            if (it.getBoolean("logout_enabled", false)) {
                dialog.setNegativeButton(R.string.core_certificate_check_notification_logout_button,
                        LogoutClickListener(this))
            }
        }

        return dialog.create()
    }

    override fun onDetach() {
        super.onDetach()

        // Once cleared, later taps do nothing because the click listeners call it through safe
        // calls.
        listener = null
    }

    interface DialogListener {

        /**
         * Когда в ошибке SSL выбрали опцию "Выйти".
         */
        fun onLogout(dialogFragment: DialogFragment)

        /**
         * Когда в ошибке SSL выбрали опцию "Продолжить".
         */
        fun onContinue(dialogFragment: DialogFragment)

    }

    companion object {

        fun newInstance(logoutEnabled: Boolean): SslIssueDialog {
            return SslIssueDialog().apply {
                arguments = Bundle().apply {
                    putBoolean("logout_enabled", logoutEnabled)
                }
            }
        }

    }

}
