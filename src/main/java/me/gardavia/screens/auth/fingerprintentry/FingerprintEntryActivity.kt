/*
 * Shows the fingerprint opt-in screen after authentication. The secret travels as a UTF-8 byte
 * array in the extras set by createIntent. The enable button records the choice in the view model,
 * then hands that secret to the lifecycle observer for setup; when setup finishes, the observer
 * calls onFingerprintSuccess. The skip button goes straight to onSkipFingerprint. The observer
 * field must be assigned before onPreCreate, which registers it with the lifecycle.
 */
package me.gardavia.screens.auth.fingerprintentry

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import me.gardavia.R
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.base.BaseVMActivity
import me.gardavia.screens.common.lifecycle.FingerprintSetupLifecycleObserver

class FingerprintEntryActivity : BaseVMActivity<FingerprintEntryViewModel>() {

	companion object {
		fun createIntent(secret: String): NavigationCommand {
			return NavigationCommand(
				activityClass = FingerprintEntryActivity::class.java,
				extras = Bundle().apply { putByteArray(SECRET_EXTRA, secret.encodeToByteArray()) },
				finishCurrent = true
			)
		}

		fun createClearTaskIntent(secret: String): NavigationCommand {
			// Builds the same command as createIntent, plus flags that start a new task and clear
			// the existing one.
			return createIntent(secret).apply {
				flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
			}
		}
	}

	lateinit var fingerprintSetupLifecycleObserver: FingerprintSetupLifecycleObserver

	override val isActive: Boolean get() = false

	/**
	 * Read once on first access, and null if the activity was started without this extra.
	 */
	private val secret: ByteArray? by lazy { intent.getByteArrayExtra(SECRET_EXTRA) }

	override fun createViewModel(vmProvider: ViewModelProvider) = vmProvider.get(FingerprintEntryViewModel::class.java)

	override fun onPreCreate(savedInstanceState: Bundle?) {
		super.onPreCreate(savedInstanceState)
		setContentView(R.layout.activity_fingerprint_entry)

		findViewById<Button>(R.id.topFingerprintBtn).setOnClickListener {
			viewModel.onFingerprintEnabled()
			startListening(secret)
		}

		findViewById<Button>(R.id.bottomFingerprintBtn).setOnClickListener { viewModel.onSkipFingerprint() }

		lifecycle.addObserver(fingerprintSetupLifecycleObserver)
	}

	private fun startListening(secret: ByteArray?) {
		fingerprintSetupLifecycleObserver.startSetup(
			activity = this,
			secret = secret!!,
			onSetupFinished = viewModel::onFingerprintSuccess)
	}
}

private const val SECRET_EXTRA = "SECRET_EXTRA"
