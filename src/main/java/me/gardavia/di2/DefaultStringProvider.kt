/*
 * Base string source that returns an empty string; subclasses override provide to supply a value.
 */
package me.gardavia.di2

open class DefaultStringProvider {

    open fun provide() = ""
}
