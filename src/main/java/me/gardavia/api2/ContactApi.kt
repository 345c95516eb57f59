package me.gardavia.api2

import me.gardavia.api.storage.model.ContactsResponse
import me.gardavia.repository.backend.network.ExecutingCall

import retrofit2.a.f_2

interface ContactApi {
    /**
     * Returns the contacts wrapped in an ExecutingCall, which the caller runs.
     */
    @f_2("paper/contact")
    fun getContacts(): ExecutingCall<ContactsResponse>
}
