/*
 * Saves the pin envelope as JSON in private shared preferences and reads it back. When nothing has
 * been cached, it falls back to a bundled asset file. Saving is written in the background through
 * apply. Loading does no work until the returned Single is subscribed.
 */
package app.net.lifecycle

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import io.reactivex.Single
import java.io.BufferedReader
import java.io.IOException

open class PinLocalStore(private val context: Context) {

    private val gson: Gson = Gson()
    private val prefs: SharedPreferences = context.getSharedPreferences("pins.pref", Context.MODE_PRIVATE)

    fun savePins(pinEnvelope: PinsEnvelope) {
        val pinsJson = gson.toJson(pinEnvelope)
        prefs.edit().putString(CERTS_KEY_CACHE, pinsJson).apply()
    }

    // Cached pins are preferred; the bundled asset serves as the default
    fun loadPins(): Single<PinsEnvelope> {
        return Single.fromCallable {
            val defaultValue: String = readAssetFile(FILENAME_ASSET_PINS)
            // The asset is read on every load because it is the getString default, so an
            // IOException from it fails the Single.
            val savedValue: String? = prefs.getString(CERTS_KEY_CACHE, defaultValue)
            gson.fromJson(savedValue, PinsEnvelope::class.java)
        }
    }

    @Throws(IOException::class)
    private fun readAssetFile(fileName: String): String = context.assets
        .open(fileName)
        .bufferedReader()
        .use(BufferedReader::readText)

    companion object {
        const val FILENAME_ASSET_PINS = "pins.json"
        const val CERTS_KEY_CACHE = "pins.cache"
    }
}
