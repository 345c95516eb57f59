/*
 * Declares one Retrofit GET requesting an INN for a person from name, birth date and passport
 * details.
 */
package me.gardavia.remote.api2.service.inn

import me.gardavia.repository.backend.network.ExecutingCall
import retrofit2.http.GET
import retrofit2.http.Query

interface InnApi {

  @GET("v1/get_inn") fun getInn(
    @Query("captchaId") captchaId: String?,
    @Query("captcha") captcha: String?,
    @Query("govSessionId") govSessionId: String?,
    @Query("last") last: String, @Query("first") first: String, @Query("middle") middle: String,
    @Query("birthday") birthDate: Long,
    @Query("passport_date") passportDate: Long,
    @Query("passport_number") passportNumber: String,
    @Query("isSelf") isSelf: Boolean
  ): ExecutingCall<String>
}
