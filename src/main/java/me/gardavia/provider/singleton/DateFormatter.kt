/*
 * Marker interface with no members, implemented by DottedDateFormatter.
 */
package me.gardavia.provider.singleton

interface DateFormatter
