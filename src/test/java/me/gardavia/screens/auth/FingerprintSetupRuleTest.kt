package me.gardavia.screens.auth

import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import me.gardavia.db.auth.FingerprintAuthHelper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager

/**
 * "enable" on the fingerprint offer sends the user to enroll a fingerprint (FingerprintSetupActivity)
 * only while none is enrolled; with one enrolled the secret is stored behind it at once.
 */
@RunWith(RobolectricTestRunner::class)
class FingerprintSetupRuleTest {

    @Test
    fun setupAsksToEnrollOnlyWhileNoFingerprintIsEnrolled() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        val sensor = Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java))
        sensor.setIsHardwareDetected(true)
        val fingerprint = FingerprintAuthHelper(app)
        assertTrue(fingerprint.canSetup())
        sensor.setDefaultFingerprints(1)
        assertFalse(fingerprint.canSetup())
    }
}
