package ru.tinkoff.tisdk

/**
 * Gives the insurance SDK the session of the app's signed-in user: its gateway sends the id with each request,
 * null while nobody is signed in.
 */
interface SessionProvider {
    fun getSessionId(): String?
}
