/*
 * An ApiError that carries a nullable Paper; NetworkModule's Gson builds it through
 * ServerPaperGsonDeserializer.
 */
package me.gardavia.di2

import me.gardavia.domain.papers.Paper
import me.gardavia.repository.backend.network.response.ApiError

class PaperHolder(
        val paper: Paper?
) : ApiError()
