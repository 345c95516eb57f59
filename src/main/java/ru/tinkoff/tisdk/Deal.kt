/*
 * Holds a purchase deal's identifiers, result and scan flag. complete attaches a PaymentOrder,
 * which orderId and paymentAmount read, and reset clears the id and the order.
 */
package ru.tinkoff.tisdk

import java.io.Serializable
import java.math.BigDecimal

class Deal(id: String, val setNumber: String, val result: DealResult, isNeedScan: Boolean, val quoteNumber: String) : Serializable {
    private var paymentOrder: PaymentOrder? = null

    var isNeedScan: Boolean = isNeedScan
        private set

    var id: String? = id
        private set

    init {
        // Empty id, setNumber or quoteNumber throws IllegalArgumentException.
        require(id.length > 0)
        require(setNumber.length > 0)
        require(quoteNumber.length > 0)
        requireNotNull(result)
    }

    fun complete(paymentOrder: PaymentOrder) {
        this.paymentOrder = paymentOrder
    }

    /**
     * Throws IllegalStateException until complete has been called, and again after reset.
     */
    val orderId: String
        get() {
            check(paymentOrder != null)
            return paymentOrder!!.orderId
        }

    val paymentAmount: BigDecimal
        get() {
            check(paymentOrder != null)
            return paymentOrder!!.amount
        }

    val isCompleted: Boolean
        get() = paymentOrder != null

    fun removeScanNeeds() {
        isNeedScan = false
    }

    /**
     * After this call isCompleted is false and id is null.
     */
    fun reset() {
        id = null
        paymentOrder = null
    }

    override fun toString(): String {
        return "Deal{" +
            "id='" + id + '\''.toString() +
            ", setNumber='" + setNumber + '\''.toString() +
            ", result=" + result +
            ", quoteNumber='" + quoteNumber + '\''.toString() +
            ", needScan=" + isNeedScan +
            ", orderId='" + paymentOrder?.orderId + '\''.toString() +
            ", paymentAmount=" + paymentOrder?.amount +
            '}'.toString()
    }
}
