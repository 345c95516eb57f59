package me.gardavia.api.model

import j.P
import me.gardavia.repository.backend.network.ExecutingCall

import retrofit2.a.f_2
import retrofit2.a.l_2
import retrofit2.a.o_2
import retrofit2.a.q
import retrofit2.a.t

interface UiObjectApi {

  companion object

  @f_2("v1/uiobject.parameters")
  fun getParameters(@t("object_type") type: String): ExecutingCall<List<UiObject>>

  @o_2("v1/uiobject.set_parameter")
  @l_2
  fun setParameter(@q("value") parameter: P,
                   @t("name") name: String,
                   @t("object_id") id: String = "ui",
                   @t("object_type") type: String): ExecutingCall<Any>

  @f_2("v1/uiobject.delete_parameter")
  fun deleteParameter(@t("name") name: String,
                      @t("object_id") id: String = "ui",
                      @t("object_type") type: String): ExecutingCall<Any>

}
