/*
 * Gson-mapped flag read from the "restricted" key, with the annotation placed on the backing
 * field.
 */
package me.gardavia.account.quota

import com.google.gson.annotations.SerializedName

class Restriction(@field:SerializedName("restricted")
                  val isRestricted: Boolean)
