/*
 * Pairs an order id with the amount to be paid.
 */
package ru.tinkoff.tisdk

import java.io.Serializable
import java.math.BigDecimal

class PaymentOrder internal constructor(val orderId: String,
                                        val amount: BigDecimal) : Serializable {
}
