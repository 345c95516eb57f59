/*
 * Keeps the form JSON and a click listener until createForm is called, which parses the JSON and
 * builds a PreqFormGroup. The group is returned with the collected layout tokens. Malformed JSON
 * makes the JSONObject constructor throw.
 */
package me.gardavia.screens.main.tabs.common

import android.content.Context
import org.json.JSONObject
import ru.tinkoff.core.smartfields.Form
import ru.tinkoff.core.smartfields.api.preq.PreqFormGroup
import ru.tinkoff.core.smartfields.api.preq.PreqFormInflater

class FormJsonInflater(
  private val json: String,
  private val listener: Form.SmartFieldClickListener
) {
  fun createForm(
    inflater: PreqFormInflater,
    context: Context
  ): Pair<PreqFormGroup, Map<String, PreqFormInflater.LayoutToken>> {
    val jsonObject = JSONObject(json)
    // Passed empty to inflater.createForm and returned as is, so it holds whatever that call puts
    // into it.
    val bindings = androidx.collection.ArrayMap<String, PreqFormInflater.LayoutToken>()
    val group = inflater.createForm(context.applicationContext, jsonObject, listener, bindings)
    return Pair(group, bindings)
  }
}
