/*
 * Checked exception for request data judged invalid; its four constructors mirror the message and
 * cause variants of Exception.
 */
package ru.tinkoff.core.smartfields.api.exception;

public class InvalidRequestDataException extends Exception {
    public InvalidRequestDataException() {
    }

    public InvalidRequestDataException(final String message) {
        super(message);
    }

    public InvalidRequestDataException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public InvalidRequestDataException(final Throwable cause) {
        super(cause);
    }
}
