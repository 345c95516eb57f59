package me.gardavia.repository.backend.network

/**
 * Сигнализирует о том, что ошибка при исполнении внутри [ExecutingCall]
 * не может быть исправлена с помощью повторного исполнения
 */
class SyncFatalException(
        errorMessage: String?,
        errorCode: String? = null
) : SyncException(errorMessage, errorCode)
