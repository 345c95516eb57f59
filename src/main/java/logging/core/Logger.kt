package logging.core

import timber.log.Timber

/**
 * The app's log. Everything goes to Timber, so to the trees planted at start (App: the crash reporter's).
 */
object Logger {

    @JvmStatic
    @JvmOverloads
    fun error(throwable: Throwable, message: String? = null) = Timber.e(throwable, message)

    @JvmStatic
    fun logError(throwable: Throwable) = Timber.e(throwable)

    @JvmStatic
    fun e(throwable: Throwable) = Timber.e(throwable)

    @JvmStatic
    fun w(message: String) = Timber.w(message)

    @JvmStatic
    fun d(message: String) = Timber.d(message)

    @JvmStatic
    fun log(message: String) = Timber.d(message)

    @JvmStatic
    @JvmOverloads
    fun log(throwable: Throwable, message: String? = null) = Timber.e(throwable, message)
}
