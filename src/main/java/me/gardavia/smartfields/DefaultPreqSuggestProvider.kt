/*
 * Picks, per query, between local suggestions and a remote request. filter stores the provider
 * name and SuggestInfo only when a SuggestInfo is passed; with null it stores nothing and skips
 * super.filter. performQuery reads both stored values. A blank query, or a SuggestInfo without a
 * request path, goes to the use case. Otherwise queryPreqSuggestions builds the request URI,
 * collects parameters and filters, and passes them to fetchRequestResult. Results are shown
 * through SuggestItemAdapter.
 */
package me.gardavia.smartfields

import android.content.Context
import android.net.Uri
import me.gardavia.c.garvavio.SmartSuggestUseCase
import ru.tinkoff.core.smartfields.BaseClickableViewHolder
import ru.tinkoff.core.smartfields.SmartField
import ru.tinkoff.core.smartfields.api.api.RequestExecutor
import ru.tinkoff.core.smartfields.api.api.SmartFieldsApiConfigurator
import ru.tinkoff.core.smartfields.api.model.PreqSuggestItem
import ru.tinkoff.core.smartfields.api.suggest.preq.PreqSuggestProvider
import ru.tinkoff.core.smartfields.api.suggest.preq.info.SuggestInfo
import ru.tinkoff.core.smartfields.suggest.SuggestAdapter
import ru.tinkoff.core.smartfields.suggest.SuggestProvider

class DefaultPreqSuggestProvider(
        private val provideSuggestUseCase: SmartSuggestUseCase,
        apiConfigurator: SmartFieldsApiConfigurator,
        requestExecutor: RequestExecutor
) : PreqSuggestProvider(apiConfigurator, requestExecutor) {
    private lateinit var suggestsProviderName: String
    private lateinit var suggestInfo: SuggestInfo;

    private fun queryPreqSuggestions(q: SuggestProvider.Query): List<PreqSuggestItem> {
        // Read from the query params under "suggestion", not from the field stored by filter,
        // which this local shadows.
        val suggestInfo = q.params["suggestion"] as SuggestInfo
        val overriddenUrl = suggestInfo.overriddenUrl
        // A non-null overriddenUrl replaces baseUri entirely; the path is still appended after it.
        val uri = if (overriddenUrl == null)
            baseUri
        else
            Uri.parse(overriddenUrl)

        val builder = uri.buildUpon()
        val params = obtainRequestParams(q)
        val requestInfo = suggestInfo.requestInfo
        val path = requestInfo?.path

        builder.appendPath(path)
        // Adds the configurator's parameters for this path to the ones from obtainRequestParams; a
        // null result adds nothing.
        apiConfigurator.getRequestParameters(path)?.let { params += it }
        injectRequestParams(builder, params)

        // The prefix may be absent because of the nullable cast. The three filter entries use
        // non-null casts, so each must be present in params or the cast throws.
        val prefixedQuery = q.params[PreqSuggestProvider.KEY_ITEMS_PREFIX] as String?
        val eqFilters = q.params[PreqSuggestProvider.KEY_EQ_FILTERS] as Map<String, String>
        val neqFilters = q.params[PreqSuggestProvider.KEY_NEQ_FILTERS] as Map<String, String>
        val uniqueFilters = q.params[PreqSuggestProvider.KEY_UNIQUE_FILTERS] as List<String>

        return fetchRequestResult(builder, suggestInfo, prefixedQuery, eqFilters, neqFilters, uniqueFilters)
    }

    private fun injectRequestParams(builder: Uri.Builder, params: Map<String, String>?) {
        // A null map adds no query parameters.
        if (params == null) return
        for ((key, value) in params.entries) {
            builder.appendQueryParameter(key, value)
        }
    }

    override fun filter(query: String, smartField: SmartField<*>, suggestInfo: SuggestInfo?) {
        suggestInfo?.let {
            suggestsProviderName = smartField.info.suggestsProviderName
            this.suggestInfo = suggestInfo
            super.filter(query, smartField, suggestInfo)
        }
    }

    override fun createAdapter(context: Context?, callback: SuggestProvider.SuggestAdapterCallback): SuggestAdapter<*, out BaseClickableViewHolder<*>> = SuggestItemAdapter(callback)

    override fun performQuery(query: SuggestProvider.Query) = when {
        // Example: a query of "  " is blank, so it goes to the use case even when a path exists. A
        // query of "ab" with a null path also goes to the use case.
        query.query.isBlank() || suggestInfo.requestInfo == null || suggestInfo.requestInfo.path == null -> {
            provideSuggestUseCase.suggest(suggestsProviderName, query.query) }
        else -> {
            queryPreqSuggestions(query)
        }
    }
}
