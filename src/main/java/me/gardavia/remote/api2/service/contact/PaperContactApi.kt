/*
 * Declares Retrofit endpoints for the paper contact: reading and updating its profile restriction
 * status, fetching its quota status, and deleting it. Every path holds the literal segment
 * CONTACT_ID and no path parameter, so nothing here supplies an id.
 */
package me.gardavia.remote.api2.service.contact

import me.gardavia.account.quota.QuotaStatus
import me.gardavia.account.quota.RestrictionStatus
import me.gardavia.account.quota.ValueHolder
import me.gardavia.repository.backend.network.ExecutingCall
import me.gardavia.repository.backend.network.response.ApiError
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT

interface PaperContactApi {

  @GET("paper/contact/CONTACT_ID/profile") fun getProfile(): ExecutingCall<RestrictionStatus>
  @PUT("paper/contact/CONTACT_ID/profile") fun updateProfile(@Body profile: ValueHolder): ExecutingCall<RestrictionStatus>
  @DELETE("paper/contact/CONTACT_ID") fun deleteContact(): ExecutingCall<ApiError>
  @GET("paper/contact/CONTACT_ID") fun getContact(): ExecutingCall<QuotaStatus>
}
