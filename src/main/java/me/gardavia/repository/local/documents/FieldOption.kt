/*
 * Holds one selectable option as Gson fills it: an id, a value read from param_val, and a title.
 */
package me.gardavia.repository.local.documents

import com.google.gson.annotations.SerializedName

class FieldOption {

	@SerializedName("id")
	val id: String? = null

	@SerializedName("param_val")
	val value: String? = null

	@SerializedName("title")
	val title: String? = null
}
