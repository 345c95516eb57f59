package ru.tinkoff.tisdk.common

import java.io.IOException

import ru.tinkoff.tisdk.RestorationManager

class Cleaner internal constructor(private val restorationManager: RestorationManager) {
    /**
     * Очистка данных процесса оформления
     * Данные не подлежат восстановлению
     * @param processId Идентификатор процесса оформления
     */
    @Throws(IOException::class)
    fun clearOsago(processId: String) {
        // Removes only the process state; the saved policy and photos have their own calls.
        restorationManager.removeProcessState(processId)
    }
}
