/*
 * An IOException subclass that carries any throwable as its cause.
 */
package ru.tinkoff.core.sslverifier.exceptions

import java.io.IOException

class UntrustedConnectionException(error: Throwable) : IOException(error)
