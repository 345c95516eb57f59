package ru.tinkoff.tisdk

import java.io.Serializable

/**
 * The gateway's verdict on a deal: the policy's status and the total premium.
 */
class DealResult(val policyStatus: String?, val totalPremium: Double) : Serializable
