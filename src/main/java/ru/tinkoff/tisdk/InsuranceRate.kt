package ru.tinkoff.tisdk

/**
 * Premiums the insurance gateway computed for a vehicle: OSAGO, KASKO, and the bonus-malus
 * coefficient (KBM) they were computed with.
 */
class InsuranceRate(
    val osagoPremium: Double,
    val kaskoPremium: Double,
    val kbm: Double
)
