/*
 * Singleton merge listener that writes one debug line per merged field, in the form "[key]: source
 * value -> destination value".
 */
package me.gardavia.screens.main.tabs.common

import ru.tinkoff.core.smartfields.Form
import ru.tinkoff.core.smartfields.SmartField

object FieldMergeLogger : Form.OnFieldsMergedListener {

  override fun onFieldsMerged(src: SmartField<Any>, dst: SmartField<Any>) {
    timber.log.Timber.d("[${src.parameterKey}]: ${src.value} -> ${dst.value}")
  }
}
