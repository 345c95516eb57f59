/*
 * Creates service objects with no shared state. Each call builds a new Credentials,
 * ResourceManager, job dispatcher or Zxcvbn password checker. The job dispatcher runs on the
 * Google Play driver, which requires Google Play services on the device.
 */
package me.gardavia.di

import android.content.Context
import com.firebase.jobdispatcher.FirebaseJobDispatcher
import com.firebase.jobdispatcher.GooglePlayDriver
import com.nulabinc.zxcvbn.Zxcvbn
import me.gardavia.Credentials
import me.gardavia.di.modules.ResourceManager

object ServiceProviders {
    @JvmStatic
    fun createCredentials(): Credentials {
        return Credentials()
    }

    @JvmStatic
    fun createResourceManager(context: Context): ResourceManager {
        return ResourceManager(context)
    }

    @JvmStatic
    fun createJobDispatcher(context: Context): FirebaseJobDispatcher {
        return FirebaseJobDispatcher(GooglePlayDriver(context))
    }

    @JvmStatic
    fun createPasswordChecker(): Zxcvbn {
        return Zxcvbn()
    }
}
