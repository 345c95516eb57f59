/*
 * Suggests popular first, middle or last names from the server. performQuery builds a
 * get_popular_names URL from the base address, name type, typed text, configured parameters and an
 * optional gender. It fetches the URL through the shared executor and parses the payload array
 * into gendered suggestions. setDesiredGender sets the gender that narrows later queries.
 */
package app.garvavio.provider;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.log.Logger;

import app.garvavio.network.ApiConfigurator;
import app.garvavio.network.GarvaVioRequestExecutor;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ru.tinkoff.core.smartfields.suggest.StringSuggest;
import ru.tinkoff.core.smartfields.suggest.StringSuggestAdapter;
import ru.tinkoff.core.smartfields.suggest.SuggestAdapter;

public class PopularNameSuggestProvider extends SuggestProviderBase {

    private static final String LOG_TAG = "d";

    private final Gson gson = new Gson();
    /**
     * Overwritten by the constructor argument; a null argument would make performQuery fail at
     * nameType.queryKey.
     */
    private NameType nameType = NameType.LAST;
    /**
     * Null until setDesiredGender is called; a null or empty value sends no gender parameter.
     */
    private String gender;

    public static class GenderedNameSuggest extends StringSuggest {
        // Filled by Gson, which maps response fields by this field's name
        private String a;

        public String getGender() {
            return a;
        }
    }

    public enum NameType {
        /**
         * Each value's key is sent as the type parameter, for example surname for LAST.
         */
        FIRST("name"), MIDDLE("patronymic"), LAST("surname");

        private final String queryKey;

        NameType(String v) {
            queryKey = v;
        }
    }

    public PopularNameSuggestProvider(NameType nameType, ApiConfigurator apiConfigurator, GarvaVioRequestExecutor requestExecutor) {
        super(apiConfigurator, requestExecutor);
        this.nameType = nameType;
    }

    @Override
    public Object performQuery(Query query) {
        // Stays empty when the query is null or blank, or when fetching or parsing fails, so a
        // returned result is never null.
        List<GenderedNameSuggest> result = new ArrayList<>();
        if (query != null && !TextUtils.isEmpty(query.query)) {
            // For LAST and the text Iv, the URL gains get_popular_names?type=surname&name=Iv;
            // configured parameters and the gender follow.
            Uri.Builder builder = getBaseUri().buildUpon()
                    .appendPath("get_popular_names")
                    .appendQueryParameter("type", nameType.queryKey)
                    .appendQueryParameter("name", query.query);
            collectAdditionalParameters("get_popular_names", builder);
            if (!TextUtils.isEmpty(gender)) {
                builder.appendQueryParameter("gender", gender);
            }
            try {
                // The executor passes IOException on unchecked; this lets the catch below compile
                if (false) {
                    throw (IOException) null;
                }
                String string = getRequestExecutor().get(builder.build(), null);
                JsonElement root = gson.fromJson(string, JsonElement.class);
                // A root that is not an object, or that lacks payload, leaves the result empty.
                JsonElement payload = root != null && root.isJsonObject() ? root.getAsJsonObject().get("payload") : null;
                if (payload != null) {
                    NameListTypeToken token = new NameListTypeToken(this);
                    // The token's generic type makes Gson build GenderedNameSuggest items rather
                    // than maps.
                    List<GenderedNameSuggest> parsed = gson.fromJson(payload, token.getType());
                    if (parsed != null) {
                        result = parsed;
                    }
                }
            } catch (IOException | JsonParseException e) {
                Logger.error(LOG_TAG, "", e);
            }
        }
        return result;
    }

    public void setDesiredGender(String gender) {
        this.gender = gender;
    }

    @Override
    public SuggestAdapter createAdapter(Context context, SuggestAdapterCallback callback) {
        return new StringSuggestAdapter<GenderedNameSuggest>(callback);
    }
}
