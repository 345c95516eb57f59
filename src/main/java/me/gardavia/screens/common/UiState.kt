/*
 * Immutable snapshot of a screen's loading, success or error state, created only through the
 * factory methods, each of which sets one kind of field and leaves the rest null.
 */
package me.gardavia.screens.common

class UiState private constructor(
        val isLoading: Boolean,
        val success: Boolean? = null,
        val message: String? = null,
        val statusCode: Int? = null,
        val errorCode: String? = null,
        val error: Throwable? = null,
        val titleRes:Int? = null
) {
    companion object UiStateFactory{
        fun ofLoading(isLoading: Boolean,titleRes:Int? = null):UiState{
            return UiState(
                    isLoading = isLoading,
                    titleRes = titleRes
            )
        }

        fun ofSuccess(success: Boolean):UiState{
            return UiState(isLoading = false, success = success)
        }
        fun ofMessage(message: String? = null): UiState{
            return UiState(isLoading = false, message = message)
        }
        fun ofErrorCode(statusCode: Int,errorCode: String):UiState{
            return UiState(
                    isLoading = false,
                    statusCode = statusCode,
                    errorCode = errorCode
            )
        }

        fun ofError(error: Throwable):UiState{
            return UiState(isLoading = false, error = error)
        }
    }

    /**
     * True if any message, status code, error code or throwable is set, so ofMessage with non-null
     * text also counts as an error; ofLoading and ofSuccess never do.
     */
    val hasError
        get() = !(message == null && statusCode == null && errorCode == null && error == null)

}
