/*
 * Fetches the first contact's id through a blocking API call and caches it for later reads.
 */
package me.gardavia.screens.common.contact

import me.gardavia.api2.ContactApi

class ContactIdHolder(private val contactIdService: ContactApi) {

    val contactId: String
        get() = cachedContactId ?: loadContactId()

    private var cachedContactId: String? = null

    fun loadContactId(): String {
        val response = contactIdService.getContacts().execute()
        val contact = response.contacts?.firstOrNull()
        // Null results stay uncached, so each later read repeats the call.
        cachedContactId = contact?.id
        return cachedContactId ?: throw IllegalStateException("ContactId is null")
    }
}
