/*
 * Retrofit declaration of one GET call that fetches the contact list as a ContactsResponse.
 */
package me.gardavia.api2

import me.gardavia.api.storage.model.ContactsResponse
import me.gardavia.repository.backend.network.ExecutingCall

import retrofit2.http.GET

interface ContactApi {
    @GET("paper/contact")
    fun getContacts(): ExecutingCall<ContactsResponse>
}
