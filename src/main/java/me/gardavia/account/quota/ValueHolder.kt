/*
 * Constructor-built mirror of the "value", then "propagation", then Restriction nesting, with the
 * Gson names set by field-targeted annotations.
 */
package me.gardavia.account.quota

import com.google.gson.annotations.SerializedName

class ValueHolder(@field:SerializedName("value") private val value: PropagationValue) {

    class PropagationValue(@field:SerializedName("propagation") private val propagationNet: Restriction)
}
