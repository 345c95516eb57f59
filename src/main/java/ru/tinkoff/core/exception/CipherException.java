/*
 * Checked exception type that adds no fields, constructors or methods to Exception.
 */
package ru.tinkoff.core.exception;

public class CipherException extends Exception {
}
