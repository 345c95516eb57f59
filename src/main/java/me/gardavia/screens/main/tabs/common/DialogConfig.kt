/*
 * Describes a dialog's title and message, each given as a literal string or a string resource,
 * with buttons defaulting to the ok and cancel strings.
 */
package me.gardavia.screens.main.tabs.common

import androidx.annotation.StringRes
import me.gardavia.R

class DialogConfig(
  val message: String? = null,
  @StringRes val messageResId: Int? = null,
  val title: String? = null,
  @StringRes val titleResId: Int? = null,
  @StringRes val okButtonResId: Int = R.string.ok,
  @StringRes val cancelButtonResId: Int = R.string.cancel
)
