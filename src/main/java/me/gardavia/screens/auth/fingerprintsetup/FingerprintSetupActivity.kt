/*
 * Offers to open the system fingerprint settings or to skip, and either choice closes this screen.
 */
package me.gardavia.screens.auth.fingerprintsetup

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import kotlinx.android.synthetic.main.activity_fingerprint_setup.*
import me.gardavia.R
import me.gardavia.screens.common.NavigationCommand

class FingerprintSetupActivity : AppCompatActivity() {

	companion object {
		fun createIntent(): NavigationCommand {
			return NavigationCommand(activityClass = FingerprintSetupActivity::class.java)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_fingerprint_setup)

		skip.setOnClickListener { finish() }

		settings.setOnClickListener {
			try {
				// API 28 (P) and above open fingerprint enrollment directly, while older versions
				// open the general security settings.
				val intentAction = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
					Settings.ACTION_FINGERPRINT_ENROLL
				} else {
					Settings.ACTION_SECURITY_SETTINGS
				}
				startActivity(Intent(intentAction))
			} catch (e: SecurityException) {
				startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
			}
			// Runs after either settings launch, so this screen is gone when the user returns from
			// settings.
			finish()
		}
	}
}
