package me.gardavia.api2

import j.T
import me.gardavia.repository.backend.network.ExecutingCall

import retrofit2.a.d_2
import retrofit2.a.e_2
import retrofit2.a.o_2
import retrofit2.a.t

interface StoreApi {
    @o_2("v1/store")
    @e_2
    fun saveStoreFields(@t("group") group: String, @d_2 fields: Map<String, String>): ExecutingCall<T>
}
