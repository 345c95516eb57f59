/*
 * Resolve a DialogConfig's text, preferring the literal string to the resource id, and return null
 * if neither is set.
 */
package me.gardavia.screens.main.tabs.common

import android.content.Context

fun DialogConfig.getTitle(context: Context): String? {
  return title ?: titleResId?.let { context.getString(it) }
}

fun DialogConfig.getMessage(context: Context): String? {
  return message ?: messageResId?.let { context.getString(it) }
}
