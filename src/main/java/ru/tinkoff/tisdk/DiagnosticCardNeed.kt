package ru.tinkoff.tisdk

/**
 * Whether the vehicle needs a diagnostic card for the policy.
 */
class DiagnosticCardNeed(val need: Boolean)
