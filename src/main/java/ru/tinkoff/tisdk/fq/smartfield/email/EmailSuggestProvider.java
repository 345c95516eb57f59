/*
 * Fetches e-mail completions through the suggest base class. It uses the endpoint and headers from
 * DaDataConfigurator and reads each item's details from its data object. Before the query is sent,
 * any text without an at sign gets one appended. After the reply, a single suggestion that only
 * repeats the typed text is dropped. When the text passes the e-mail check, only completions that
 * start with it are kept.
 */
package ru.tinkoff.tisdk.fq.smartfield.email;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.garvavio.suggest.AdditionalInfoSuggest;
import app.garvavio.network.ApiConfigurator;
import app.garvavio.network.GarvaVioRequestExecutor;
import address.suggest.SuggestBase;

import org.json.JSONObject;

import ru.tinkoff.core.smartfields.suggest.SuggestProvider;
import ru.tinkoff.tisdk.common.DaDataConfigurator;
import ru.tinkoff.tisdk.subject.Contact;
import ru.tinkoff.tisdk.utils.StringUtilsKt;

public class EmailSuggestProvider extends SuggestBase {

    public static final String IDENTIFIER = "email_suggest_provider";

    private static final String END_POINT = "email";

    public static final String KEY_VALUE = "value";
    private static final String KEY_DATA = "data";

    private static final String EMAIL_SYMBOL = "@";

    public EmailSuggestProvider(ApiConfigurator apiConfigurator, GarvaVioRequestExecutor requestExecutor) {
        super(apiConfigurator, requestExecutor);
    }

    /**
     * Maps a requested key to the JSON keys to read. Empty input yields no keys, value maps to
     * itself, and any other key throws IllegalArgumentException.
     */
    @Override
    protected Collection<String> convertKey(String key) {
        if (StringUtilsKt.isEmpty(key)) {
            return Collections.emptyList();
        }
        switch (key) {
            case KEY_VALUE:
                return Collections.singleton(KEY_VALUE);
            default:
                throw new IllegalArgumentException("Unknown key: " + key);
        }
    }

    @Override
    protected JSONObject getAddressDataJson(JSONObject json) {
        return json.optJSONObject(KEY_DATA);
    }

    @Override
    protected Uri getBaseUri() {
        // The relative endpoint is resolved by the configurator rather than by a base URL held in
        // this class.
        return DaDataConfigurator.getEndpoint(getUrlEndpoint());
    }

    @Override
    protected Map<String, String> getHeaders() {
        return DaDataConfigurator.getBaseHeaders();
    }

    @Override
    protected Object performQuery(SuggestProvider.Query query) {
        if (query == null || query.query == null) {
            return new ArrayList<>();
        }
        // Empty text is sent unchanged. Otherwise ivan becomes ivan@, and the changed text stays
        // in the caller's query object.
        if (!query.query.isEmpty()) {
            //если в введенном тексте нет символа "@" - добавить его
            if (!query.query.contains(EMAIL_SYMBOL)) {
                query.query = query.query + EMAIL_SYMBOL;
            }
        }

        List<AdditionalInfoSuggest> queries = (List<AdditionalInfoSuggest>) super.performQuery(query);

        // If the one suggestion returned equals the text already typed, there is nothing new to
        // offer, so the list is emptied.
        if (queries.size() == 1 && query.query.equals(queries.get(0).getValue())) {
            queries.clear();
        } else if (Contact.Companion.validateEmail(query.query)) {
            Iterator<AdditionalInfoSuggest> it = queries.iterator();
            while (it.hasNext()) {
                //if suggest value doesn't start with the entered text - remove it
                AdditionalInfoSuggest value = it.next();
                if (!value.getValue().startsWith(query.query)) {
                    it.remove();
                }
            }
        }

        return queries;
    }

    @Override
    protected int getItemsToRequestCount() {
        return -1;
    }

    @Override
    protected String getUrlEndpoint() {
        return END_POINT;
    }

}
