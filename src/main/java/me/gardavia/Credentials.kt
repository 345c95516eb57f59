/*
 * Mutable holder of an optional username and whether it is remembered.
 */
package me.gardavia

class Credentials(var username: String? = null, var isRemembered: Boolean = false)
