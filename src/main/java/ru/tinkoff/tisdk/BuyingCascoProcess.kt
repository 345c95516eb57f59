/*
 * Contract for storing, initializing, resetting and submitting cascoData.
 */
package ru.tinkoff.tisdk

import ru.tinkoff.tisdk.casco.CascoData

interface BuyingCascoProcess {
    fun applyInitialCascoData(data: CascoData?)
    fun sendCascoRequest(data: CascoData)
    fun resetCasco()
    val cascoData: CascoData?
}
