/*
 * Fills a path placeholder with the current contact id before each request goes on. The id is read
 * from the holder on every call, so it always reflects the holder's current value.
 */
package me.gardavia.repository.backend.interceptor

import me.gardavia.screens.common.contact.ContactIdHolder
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ContactIdInterceptor(
    private val contactInteractor: ContactIdHolder
) : Interceptor {

    private fun replaceContactId(contactId: String, request: Request): Request {
        val builder = request.newBuilder()
        val encodedPath = request.url().encodedPath()
        val url = request.url().newBuilder().apply {
            // Every occurrence is replaced in the encoded path, so /contacts/CONTACT_ID/tasks with
            // id 42 becomes /contacts/42/tasks. Paths without the placeholder stay unchanged.
            encodedPath(encodedPath.replace("CONTACT_ID", contactId))
        }.build()
        builder.url(url)
        return builder.build()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val contactId = contactInteractor.contactId
        return chain.proceed(replaceContactId(contactId, request))
    }

}
