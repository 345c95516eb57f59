/*
 * Selects which CountHolder field incrementCounter increases by one.
 */
package me.gardavia.widget

sealed class CounterKind {
    object Copy : CounterKind()
    object Display : CounterKind()
    object Share : CounterKind()
}
