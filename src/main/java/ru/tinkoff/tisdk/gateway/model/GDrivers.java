package ru.tinkoff.tisdk.gateway.model;

/**
 * Who may drive under a quote (named drivers, unnamed ones, or anyone: GMultidrive); the subclass decides what Gson writes.
 */
public class GDrivers {
}
