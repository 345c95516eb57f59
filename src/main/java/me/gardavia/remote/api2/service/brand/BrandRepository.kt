/*
 * Wraps BrandApi calls in RxJava Singles and turns each returned Brand into a BrandWithDesignHash
 * stamped with the current time. Batch lookups serialize the BIN or BIK list into one JSON
 * operation array. They keep only entries whose result code equals ok, ignoring case. A brand
 * without an id takes the input BIN, BIK or response key as its uid.
 */
package me.gardavia.remote.api2.service.brand

import io.reactivex.Single
import me.gardavia.currency.BankBrand
import me.gardavia.currency.BrandWithDesignHash
import me.gardavia.vehicle.brands.Brand

class BrandRepository(private val apiService: BrandApi) {

  fun fetchBrand(bin: String): Single<BrandWithDesignHash> {
    // The blocking execute runs only when the Single is subscribed, so any exception it throws
    // reaches the subscriber as an error.
    return Single.fromCallable { apiService.getBrandByBin(bin).execute() }
      .map { buildBrandModel(it.id ?: bin, it) }
  }

  fun fetchBank(bik: String): Single<BrandWithDesignHash> {
    return Single.fromCallable { apiService.getBankInfo(bik).execute() }
      .map { buildBrandModel(it.brand!!.id ?: bik, it.brand!!) }
  }

  fun fetchBrands(bins: List<String>): Single<Map<String, BrandWithDesignHash>> {
    val data = buildBunchBody("brand_by_bin", "bin", bins)
    return Single.fromCallable { apiService.getBrandInfoBunch(data).execute() }
      .map { map ->
        map.filterValues { it.resultCode.equals("ok", true) }
          .mapValues {
            // The payload is asserted non-null only because the entry passed the ok filter. An ok
            // entry without a payload fails the whole Single.
            val brand = it.value.payload!!
            buildBrandModel(brand.id ?: it.key, brand)
          }
      }
  }

  fun fetchBanks(biks: List<String>): Single<Map<String, BrandWithDesignHash>> {
    val data = buildBunchBody("bank_info", "bik", biks)
    return Single.fromCallable { apiService.getBankInfoBunch(data).execute() }
      .map { map ->
        map.filterValues { it.resultCode.equals("ok", true) && it.payload?.brand != null }
          .mapValues {
            val brand = it.value.payload?.brand!!
            buildBrandModel(brand.id ?: it.key, brand)
          }
      }
  }

  // Builds a JSON array of grouped operations, each keyed by its parameter value
  private fun buildBunchBody(operation: String, paramName: String, list: List<String>): String {
    val builder = StringBuilder(list.size * 71)
    builder.append('[')
    for (i in 0 until list.size) {
      if (i > 0) {
        builder.append(',')
      }
      // Backslashes are escaped before quotes so the backslash added for a quote is not doubled,
      // e.g. a"b becomes a\"b.
      val uid = list[i].replace("\\", "\\\\").replace("\"", "\\\"")
      val str = """{"operation":"$operation","params":{"$paramName":"$uid"},"key":"$uid"}"""
      builder.append(str)
    }
    builder.append(']')
    return builder.toString()
  }

  private fun buildBrandModel(uid: String, brand: Brand): BrandWithDesignHash {
    return BrandWithDesignHash(
      BankBrand(
        uid = uid,
        timestamp = System.currentTimeMillis(),
        name = brand.name!!,
        logoFile = brand.logoFile!!,
        baseColor = brand.baseColor,
        bank = brand.bank
      ),
      designHash = brand.designHash
    )
  }
}
