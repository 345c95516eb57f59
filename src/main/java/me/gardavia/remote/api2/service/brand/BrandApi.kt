/*
 * Declares Retrofit endpoints that look up a brand by BIN or bank info by BIK. Each lookup can be
 * made singly by query, or batched through one form-encoded POST to the shared grouped-requests
 * endpoint.
 */
package me.gardavia.remote.api2.service.brand

import me.gardavia.vehicle.brands.Brand
import me.gardavia.vehicle.brands.BrandContainer
import me.gardavia.repository.backend.network.ExecutingCall
import me.gardavia.repository.backend.network.response.OperationResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface BrandApi {

  @GET("v1/brand_by_bin") fun getBrandByBin(@Query("bin") bin: String): ExecutingCall<Brand>
  /**
   * Returns a map of OperationResponse entries. BrandRepository uses each entry's key as the uid
   * when the brand has no id.
   */
  @FormUrlEncoded @POST("v1/grouped_requests") fun getBrandInfoBunch(@Field("requestsData") data: String): ExecutingCall<Map<String, OperationResponse<Brand>>>

  @GET("v1/bank_info") fun getBankInfo(@Query("bik") bik: String): ExecutingCall<BrandContainer>
  @FormUrlEncoded @POST("v1/grouped_requests") fun getBankInfoBunch(@Field("requestsData") data: String): ExecutingCall<Map<String, OperationResponse<BrandContainer>>>
}
