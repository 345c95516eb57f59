package me.gardavia.core.autofill

import android.content.Context
import android.os.Build
import android.view.autofill.AutofillManager
import androidx.core.content.ContextCompat

class AutofillChecker(private val context: Context) {

    /**
     * Autofill setup is needed if:
     * 1. OS version is more or equal to Android 8.0
     * 2. Device supports Autofill
     * 3. Device has no enabled Autofill service
     */
    fun needsAutofillSetup(): Boolean {
        /* Autofill supported starting with Android 8.0 */
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
        // The service lookup can return null. That case counts as no setup needed.
        val autofillManager = ContextCompat.getSystemService(context, AutofillManager::class.java)

        return autofillManager != null &&
                autofillManager.isAutofillSupported &&
                !autofillManager.hasEnabledAutofillServices()
    }
}
