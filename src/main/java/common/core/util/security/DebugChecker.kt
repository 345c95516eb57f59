package common.core.util.security

import android.os.Debug
import java.io.File

/**
 * Tells whether the device is rooted or the app is being debugged, for the checks that refuse to keep
 * secrets there (biometric unlock, keystore cryptor) and for the debug flag of backend requests.
 */
class DebugChecker {

    /**
     * A debugger is attached to this process.
     */
    val isDebug: Boolean
        get() = Debug.isDebuggerConnected()

    /**
     * An su binary is in one of the usual places.
     */
    fun isRooted(): Boolean = SU_PATHS.any { File(it).exists() }

    fun isDetected(): Boolean = isRooted() || isDebug

    private companion object {
        val SU_PATHS = listOf(
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/su/bin/su",
            "/system/sd/xbin/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su"
        )
    }
}
