/*
 * Callbacks for the start, failure or success of an SMS code operation.
 */
package ru.tinkoff.tisdk

interface SMSCodeListener {

    fun onStart()

    fun onError(error: Throwable)

    fun onSuccess()

}
