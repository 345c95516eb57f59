package ru.tinkoff.tisdk

/** Pricing stopped: the vehicle needs a diagnostic card that the full quote lacks. */
class NeedDiagnosticCardException : Exception()
