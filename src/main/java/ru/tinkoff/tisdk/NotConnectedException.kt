package ru.tinkoff.tisdk

/** A step needed the gateway while the device was offline. */
class NotConnectedException : Exception()
