package me.gardavia.repository.backend.network.executors

import java.io.InputStream
import me.gardavia.repository.backend.network.response.ApiError

/**
 * Wraps an input stream
 */
class InputStreamBody(
        val inputStream: InputStream
) : ApiError()
