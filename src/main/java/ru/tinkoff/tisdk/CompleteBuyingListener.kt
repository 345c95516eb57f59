package ru.tinkoff.tisdk

/**
 * Слушатель завершения покупки страхового полиса
 */
interface CompleteBuyingListener {
    /**
     * Полис успешно куплен
     *
     * @param insurancePolicy страховой полис
     */
    fun onSuccess(insurancePolicy: InsurancePolicy)

    /**
     * Покупка завершилась ошибкой
     *
     * @param e error
     */
    fun onError(e: Throwable)

    /**
     * Покупка начата
     */
    fun onStart()
}
