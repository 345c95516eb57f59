/*
 * Settings screen that wires each row's click to a small listener, observes the view model's
 * LiveData values and renders them, and hosts the delete-all, exit and timeout-interval dialogs.
 * Clicks go from listeners into SettingsViewModel methods, and results come back through the
 * observers attached in onViewModelReady; some of those observers call back into this activity,
 * for example into bindQuota. onPreCreate must run before anything reads syncDateFormat, because
 * that field is lateinit and is only assigned there. A NavigationCommand from create can ask the
 * screen to scroll to the PIN/CVV sync row when it first opens.
 */
package me.gardavia.screens.main.tabs.more.settings

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import me.gardavia.R
import me.gardavia.screens.common.setToolbar
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.base.BaseActivity
import me.gardavia.screens.common.lifecycle.FingerprintSetupLifecycleObserver
import me.gardavia.ui.views.ProgressBar

class SettingsActivity : BaseActivity<SettingsViewModel>() {

    companion object {

        private const val EXTRA_SCROLL_TO_PIN_CVV = "extra_scroll_to_pin_cvv"

        /**
         * Packs the scroll flag into a Bundle under EXTRA_SCROLL_TO_PIN_CVV; with the default
         * false the screen opens at its normal position.
         */
        fun create(scrollToPinCvv: Boolean = false): NavigationCommand {
            val extras = Bundle().apply { putBoolean(EXTRA_SCROLL_TO_PIN_CVV, scrollToPinCvv) }
            return NavigationCommand(SettingsActivity::class.java, extras)
        }
    }

    @Inject
    lateinit var fingerprintObserver: FingerprintSetupLifecycleObserver
    /**
     * Built in onPreCreate from a string resource used as the date pattern, with the device's
     * default locale; reading it before then throws UninitializedPropertyAccessException.
     */
    internal lateinit var syncDateFormat: SimpleDateFormat

    override fun createViewModel(vmProvider: ViewModelProvider): SettingsViewModel =
        vmProvider[SettingsViewModel::class.java]

    /**
     * Each listener is given this activity and reads activity.viewModel only when it is clicked,
     * not when it is attached here.
     */
    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        setToolbar(R.string.settings_title, R.drawable.ic_back)
        syncDateFormat = SimpleDateFormat(getString(R.string.settings_last_sync_title), Locale.getDefault())
        findViewById<RelativeLayout>(R.id.settingsFingerprint).setOnClickListener(FingerprintClickListener(this))
        findViewById<RelativeLayout>(R.id.settingsNotifications).setOnClickListener(NotificationsClickListener(this))
        findViewById<TextView>(R.id.settingsChangePassword).setOnClickListener(ChangePasswordClickListener(this))
        findViewById<TextView>(R.id.settingsBackup).setOnClickListener(BackupClickListener(this))
        findViewById<TextView>(R.id.settingsRestore).setOnClickListener(RestoreBackupClickListener(this))
        findViewById<LinearLayout>(R.id.settingsSync).setOnClickListener(SyncNowClickListener(this))
        findViewById<RelativeLayout>(R.id.settingsPassOnStart).setOnClickListener(PassOnStartClickListener(this))
        findViewById<RelativeLayout>(R.id.settingsProfileSync).setOnClickListener(ProfileSyncClickListener(this))
        findViewById<ProgressBar>(R.id.settingsSyncProgress).setColor(R.color.colorPrimary)
        findViewById<TextView>(R.id.deleteAllData).setOnClickListener(DeleteAllDataClickListener(this))
        findViewById<LinearLayout>(R.id.settingsAskPassIntervalTime).setOnClickListener(AskPassIntervalClickListener(this))
        findViewById<TextView>(R.id.exit).setOnClickListener(ExitClickListener(this))
        findViewById<RelativeLayout>(R.id.settingsPinCvvSync).setOnClickListener(PinCvvSyncClickListener(this))
        lifecycle.addObserver(fingerprintObserver)
        // Scrolls only on a fresh start: when the activity is recreated, savedInstanceState is
        // non-null, so a restored screen is not scrolled again.
        if (intent.getBooleanExtra(EXTRA_SCROLL_TO_PIN_CVV, false) &&
            savedInstanceState == null
        ) {
            val settingsPinCvvSync = findViewById<RelativeLayout>(R.id.settingsPinCvvSync)
            scrollTo(settingsPinCvvSync)
        }
    }

    override fun onViewModelReady(viewModel: SettingsViewModel) {
        super.onViewModelReady(viewModel)
        with(viewModel) {
            // Each LiveData gets this screen's observer only if it has none yet, so a repeated
            // call does not stack duplicate observers; if any other observer is already attached,
            // this activity attaches none for that value.
            if (!getFingerprintSettings().hasObservers()) {
                getFingerprintSettings().observe(this@SettingsActivity, FingerprintStateObserver(this@SettingsActivity))
            }
            if (!getNotificationsEnabled().hasObservers()) {
                getNotificationsEnabled().observe(this@SettingsActivity, NotificationsSwitchObserver(this@SettingsActivity))
            }
            if (!getHasPapers().hasObservers()) {
                getHasPapers().observe(this@SettingsActivity, ProfileSyncVisibilityObserver(this@SettingsActivity))
            }
            if (!getProfileReleased().hasObservers()) {
                getProfileReleased().observe(this@SettingsActivity, ProfileSyncSwitchObserver(this@SettingsActivity))
            }
            if (!getCvvPinSyncEnabled().hasObservers()) {
                getCvvPinSyncEnabled().observe(this@SettingsActivity, PinCvvSyncObserver(this@SettingsActivity))
            }
            if (!getSyncStatus().hasObservers()) {
                getSyncStatus().observe(this@SettingsActivity, SyncStateObserver(this@SettingsActivity))
            }
            if (!getTabState().hasObservers()) {
                getTabState().observe(this@SettingsActivity, SettingsStateObserver(this@SettingsActivity))
            }
            if (!getInProgress().hasObservers()) {
                getInProgress().observe(this@SettingsActivity, LimitsBlockObserver(this@SettingsActivity))
            }
            if (!getErrorData().hasObservers()) {
                getErrorData().observe(this@SettingsActivity, SnackbarObserver(this@SettingsActivity))
            }
            if (!getAskPasswordOnStart().hasObservers()) {
                getAskPasswordOnStart().observe(this@SettingsActivity, PassOnStartSwitchObserver(this@SettingsActivity))
            }
            if (!getSessionLabel().hasObservers()) {
                getSessionLabel().observe(this@SettingsActivity, AskIntervalObserver(this@SettingsActivity))
            }
            if (!getSessionAliveIntervalMin().hasObservers()) {
                getSessionAliveIntervalMin().observe(this@SettingsActivity, IntSettingObserver(this@SettingsActivity))
            }
            if (!getFingerprintPassword().hasObservers()) {
                // FingerprintSetupObserver is the only observer here that is given the view model
                // as well as the activity.
                getFingerprintPassword().observe(this@SettingsActivity, FingerprintSetupObserver(this@SettingsActivity, this))
            }
            if (!getPasswordChangedMessage().hasObservers()) {
                getPasswordChangedMessage().observe(this@SettingsActivity, MessageSnackbarObserver(this@SettingsActivity))
            }
            if (!getResultText().hasObservers()) {
                getResultText().observe(this@SettingsActivity, ToastObserver(this@SettingsActivity))
            }
            if (!getLoading().hasObservers()) {
                getLoading().observe(this@SettingsActivity, RefreshObserver(this@SettingsActivity))
            }
            if (!getPapersExist().hasObservers()) {
                getPapersExist().observe(this@SettingsActivity, BackupEnabledObserver(this@SettingsActivity))
            }
        }
    }

    /**
     * Fills both quota rows; the docs bar takes the Int counts directly, while the photo bar needs
     * its Long byte counts scaled first.
     */
    internal fun bindQuota(quota: QuotaWrapper) {
        findViewById<ProgressBar>(R.id.docsVolumeProgress).setColor(R.color.colorPrimary)
        findViewById<ProgressBar>(R.id.photosVolumeProgress).setColor(R.color.colorPrimary)

        findViewById<TextView>(R.id.volumeIndicatorDocs).text = quota.docsUsageText
        findViewById<ProgressBar>(R.id.docsVolumeProgress).setProgress(quota.usedDocsNumber, quota.availableDocsNumber)

        findViewById<TextView>(R.id.volumeIndicatorPhoto).text = quota.attachmentUsageText
        // The byte counts are Longs. Both are divided by the same factor so they fit in Int and
        // keep their ratio.
        val attachmentScale = maxOf(quota.usedAttachmentSize, quota.availableAttachmentSize) / Int.MAX_VALUE + 1
        // Example: used 3,000,000,000 and available 5,000,000,000 give a scale of 5,000,000,000 /
        // 2,147,483,647 + 1 = 3, so the bar gets 1,000,000,000 of 1,666,666,666; when both values
        // fit in Int the scale is 1 and they pass through unchanged.
        findViewById<ProgressBar>(R.id.photosVolumeProgress).setProgress(
            (quota.usedAttachmentSize / attachmentScale).toInt(),
            (quota.availableAttachmentSize / attachmentScale).toInt()
        )
    }

    /**
     * Posts the scroll to the scroll view with a 500 ms delay instead of running it at once, so it
     * runs only after onPreCreate has returned.
     */
    private fun scrollTo(view: View) {
        findViewById<NestedScrollView>(R.id.scrollView)
            .postDelayed(ScrollToViewRunnable(this, view), 500)
    }

    /**
     * Confirm runs ConfirmActionListener with this activity; cancel uses DismissAlertListener,
     * which is passed as a single instance rather than constructed here.
     */
    internal fun showDeleteAllDialog() {
        AlertDialog.Builder(this, R.style.AlertDialogThemeBase).apply {
            setMessage(R.string.settings_delete_all_alert)
            setPositiveButton(R.string.ok, ConfirmActionListener(this@SettingsActivity))
            setNegativeButton(R.string.cancel, DismissAlertListener)
        }.show()
    }

    /**
     * The positive button hands this activity to ResetDataListener; the dialog is built with
     * create() and then shown, using a full-width theme unlike the delete-all dialog.
     */
    internal fun showExitDialog() {
        AlertDialog.Builder(this, R.style.AlertDialogTheme_FullWidth).apply {
            setMessage(R.string.other_exit_dialog_msg)
            setPositiveButton(R.string.positive_btn_title, ResetDataListener(this@SettingsActivity))
            setNegativeButton(R.string.negative_btn_title, DismissPromptListener)
        }.create().show()
    }

    /**
     * Builds a dialog from dialog_timeout_interval whose radio group starts on the current
     * interval; only a cancel button is added, and MinuteSelectListener receives the dialog along
     * with this activity.
     */
    internal fun showTimeoutIntervalDialog(minute: Int) {
        val dialogBuilder = AlertDialog.Builder(this)
        val dialogView = layoutInflater.inflate(R.layout.dialog_timeout_interval, null, false)
        dialogBuilder.setView(dialogView)
        dialogBuilder.setNegativeButton(R.string.cancel, DismissDialogListener)
        // The dialog is created before its listener is attached because MinuteSelectListener takes
        // the dialog instance.
        val dialog = dialogBuilder.create()

        val itemsMapping = mapOf(
            1 to R.id.item_minute_1,
            2 to R.id.item_minute_2,
            5 to R.id.item_minute_5,
            10 to R.id.item_minute_10,
            15 to R.id.item_minute_15,
            30 to R.id.item_minute_30,
            60 to R.id.item_minute_60
        )

        val radioGroup = dialogView.findViewById<RadioGroup>(R.id.radioGroup)
        // minute must be one of 1, 2, 5, 10, 15, 30 or 60; any other value makes
        // itemsMapping[minute]!! throw NullPointerException before the dialog is shown.
        radioGroup.check(itemsMapping[minute]!!)

        // The listener is set after check() so the preselection does not fire
        // MinuteSelectListener; only a change the user makes reaches it.
        dialogView.findViewById<RadioGroup>(R.id.radioGroup)
            .setOnCheckedChangeListener(MinuteSelectListener(this, dialog))

        dialog.show()
    }
}
