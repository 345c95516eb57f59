// Stand-in for Fotoapparat (io.fotoapparat, a camera library; no camera here): its log.
package io.fotoapparat.log

import android.util.Log

interface Logger {
    fun log(message: String)
}

fun logcat(): Logger = object : Logger {
    override fun log(message: String) {
        Log.d("Fotoapparat", message)
    }
}

fun none(): Logger = object : Logger {
    override fun log(message: String) = Unit
}
