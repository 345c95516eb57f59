package me.gardavia.offers.check

//Описываем инвариант проверки оффера
interface OfferCheck {
    /**
     * Returns true when the offer may be shown for the given paper.
     */
    fun check() : Boolean
}
