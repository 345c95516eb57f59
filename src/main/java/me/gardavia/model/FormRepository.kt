/*
 * States how form data is loaded: load is given a RefreshFormData, getHeaders returns a string
 * header map, and setCallback takes a RefreshFormData.
 */
package me.gardavia.model

import java.io.IOException
import me.gardavia.repository.backend.exceptions.UnknownException
import org.json.JSONException

interface FormRepository {
    @Throws(IOException::class, UnknownException::class, JSONException::class)
    fun load(refreshFormData: RefreshFormData)
    fun getHeaders(): Map<String, String>
    fun setCallback(refreshFormData: RefreshFormData)
}
