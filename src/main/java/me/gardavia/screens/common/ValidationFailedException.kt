/*
 * An Exception that carries only a message and marks a failed validation.
 */
package me.gardavia.screens.common

class ValidationFailedException(message: String) : Exception(message)
