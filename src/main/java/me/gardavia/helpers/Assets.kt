/*
 * Reads a whole asset file as text and closes the reader afterwards.
 */
package me.gardavia.helpers

import android.content.res.AssetManager
import java.io.BufferedReader
import kotlin.io.readText
import kotlin.io.use

fun AssetManager.readFile(filename: String): String {
    return open(filename).bufferedReader().use(BufferedReader::readText)
}
