/*
 * Callback for reporting whether a diagnostic card is required.
 */
package ru.tinkoff.tisdk

interface NeedDiagnosticCardListener {

    fun onStart()

    fun onSuccess(needDC: Boolean)

    fun onError(error: Throwable)
}
