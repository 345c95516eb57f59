package ru.tinkoff.core.smartfields;

/**
 * A form description could not be turned into a form.
 */
public class FormInflatingException extends Exception {

    public FormInflatingException(String message) {
        super(message);
    }

    public FormInflatingException(Throwable cause) {
        super(cause);
    }
}
