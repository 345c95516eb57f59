/*
 * Hosts the restoration step. It passes a start-intent flag into its presenter, then carries out
 * the presenter's decisions by showing a restore dialog or by launching the next screens and
 * finishing itself. Clicks in the dialog tagged for restoration go back to the presenter as
 * restore or cancel. Clicks in dialogs with other tags fall through to the base class.
 */
package ru.tinkoff.tisdk.qq.ui.restoration

import android.content.Context
import android.content.Intent
import me.gardavia.R
import ru.tinkoff.tisdk.common.ui.activity.MvpActivity
import ru.tinkoff.tisdk.common.ui.dialog.DialogBuilder
import ru.tinkoff.tisdk.common.ui.dialog.InsuranceClickableDialog
import ru.tinkoff.tisdk.fq.FQActivity
import ru.tinkoff.tisdk.fq.FQResultActivity
import ru.tinkoff.tisdk.qq.ui.EnterVehicleActivity
import ru.tinkoff.tisdk.qq.ui.QuickQuoteActivity

class RestorationActivity : MvpActivity<Contract.RestorationView, Contract.RestorationPresenter>(),
    Contract.RestorationView {

    companion object {
        private const val EXTRA_DISABLE_RESTORATION_DIALOG = "disable_restoration_dialog"
        private const val DIALOG_TAG_RESTORATION = "restoration"

        /**
         * With the default false the presenter shows the restore prompt. Passing true makes it
         * navigate straight on when saved data exists.
         */
        fun getStartIntent(context: Context, disableRestorationDialog: Boolean = false) =
            Intent(context, RestorationActivity::class.java)
                .putExtra(EXTRA_DISABLE_RESTORATION_DIALOG, disableRestorationDialog)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_restoration
    }

    override fun initContentViews() {}

    override fun createPresenter(): RestorationPresenter {
        return RestorationPresenter().apply {
            // The presenter reads this flag in onBuyingProcessRestoreSuccess. A missing extra
            // reads as false.
            disableRestorationDialog = intent.getBooleanExtra(EXTRA_DISABLE_RESTORATION_DIALOG, false)
        }
    }

    override fun showEnterVehicleScreen() {
        startActivity(EnterVehicleActivity.getStartIntent(this))
        finish()
    }

    override fun showLastSavedScreen(isRateCompleted: Boolean, isCorrectUserType: Boolean) {
        // Builds a back stack with quick quote at the bottom, full quote above it when the rate is
        // completed, and the result on top when the user type is correct. For example, true and
        // false give two activities, and the full quote screen is visible.
        val intents = arrayListOf<Intent>()

        intents.add(QuickQuoteActivity.getStartIntent(this))
        if (isRateCompleted) {
            intents.add(FQActivity.getStartIntent(this))
        }
        if (isCorrectUserType) {
            intents.add(FQResultActivity.getStartIntent(this))
        }

        startActivities(intents.toTypedArray())
        finish()
    }

    override fun showRestorationDialog() {
        // Nothing is built when a fragment with this tag is already attached, so repeated calls
        // show at most one restore dialog.
        if (supportFragmentManager.findFragmentByTag(DIALOG_TAG_RESTORATION) == null) {
            val dialog = DialogBuilder(DialogBuilder.Type.TWO_OPTION, this)
                .setTitleResId(R.string.tisdk_dialog_restore_title)
                .setMessageResId(R.string.tisdk_dialog_restore_message)
                .setCancelable(false).build()

            showDialog(dialog, DIALOG_TAG_RESTORATION)
        }
    }

    override fun onClickDialogButton(dialog: InsuranceClickableDialog, which: Int, tag: String) {
        if (tag == DIALOG_TAG_RESTORATION) {
            // The first button of the two-option dialog restores the saved process
            if (which == InsuranceClickableDialog.POSITIVE_BUTTON_INDEX) {
                presenter.onRestoreClick()
            } else {
                presenter.onCancelRestoreClick()
            }
        } else {
            super.onClickDialogButton(dialog, which, tag)
        }
    }
}
