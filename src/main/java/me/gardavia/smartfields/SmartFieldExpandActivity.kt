/*
 * Expanded smart-field screen tied to dependency injection, scan input services and session
 * checks. When a scan-type service finishes successfully, the screen returns the image result to
 * its caller; it closes after any scan-type service, successful or not. On each resume it checks
 * the session: if the authorized-zone preference is set but the session is not authorized, it
 * flags a password request and opens the session-expired password screen.
 */
package me.gardavia.smartfields

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import me.gardavia.R
import me.gardavia.c.garvavio.GarvaVioProcessor
import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.domain.auth.local.SessionManager
import me.gardavia.screens.auth.signin.passwordentry.PasswordEntryActivity
import ru.tinkoff.core.smartfields.api.ApiExpandedSmartFieldsActivity
import ru.tinkoff.core.smartfields.api.ApiFieldSupplements
import ru.tinkoff.core.smartfields.input.InputServiceConnector

class SmartFieldExpandActivity : ApiExpandedSmartFieldsActivity(), HasSupportFragmentInjector {

    @Inject
    lateinit var authManager: SessionManager

    @Inject
    lateinit var rxPreferencesFactory: RxPreferencesHolder

    companion object {
        /**
         * Only these service types get the result-and-finish handling in onServiceFinished; any
         * other type is left to the base class.
         */
        val scanServiceTypes = listOf("scanPassport", "scanInternationalPassport",
                "vehicleCertificate", "driverLicense", "scanSnils")
    }

    @Inject
    lateinit var supplements: VkFieldSupplements

    @Inject
    lateinit var settingsProvider: GarvaVioProcessor

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentDispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the injected fields are already set while the
        // base class initializes.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // btn_cancel must exist in the layout set up by the base class, or findViewById yields
        // null and this call fails.
        findViewById<View>(R.id.btn_cancel).setOnClickListener(ExpandActivityClickListener(this))
    }

    override fun onServiceFinished(reqCode: Int, resultCode: Int, connector: InputServiceConnector, data: Bundle?) {
        // The base handling runs first for every service, scan or not.
        super.onServiceFinished(reqCode, resultCode, connector, data)
        if (scanServiceTypes.contains(connector.info.serviceType)) {
            if (resultCode == Activity.RESULT_OK) {
                val result = Intent()
                result.putExtra("is_scan_complete_arg", true)
                // The image string is null when data is null or lacks the result key.
                result.putExtra("scan_result_arg", data?.getString("result_key_image"))
                populateResults(result)
            }
            // Also reached when the scan is cancelled, closing the screen without populating
            // results.
            finish()
        }
    }

    // The cancel button's action (ExpandActivityClickListener): back as the base screen handles it.
    internal fun handleClick() {
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Both conditions must hold: the user is in the authorized zone, and the session has lost
        // authorization.
        if (rxPreferencesFactory.authorizedZonePreference.get() && !authManager.getAuthorized()) {
            authManager.setPasswordRequested(true)

            PasswordEntryActivity.sessionExpiredIntent
                    .launchFromActivity(this)
        }
    }

    /**
     * Returns the injected instance, so it must not be called before AndroidInjection.inject.
     */
    override fun createSupplements(): ApiFieldSupplements {
        return supplements
    }
}
