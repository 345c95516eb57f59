/*
 * Empty package-private class; it declares no constants or methods.
 */
package ru.tinkoff.core.nfc;

class NfcConstants {
}
