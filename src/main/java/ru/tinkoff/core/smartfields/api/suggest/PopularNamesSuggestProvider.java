/*
 * Suggests popular first names, patronymics or surnames from the API. performQuery sends the typed
 * text with the chosen name part and, when one is set, a preferred gender. It reads the reply's
 * payload as a list of NameSuggest objects that carry a gender alongside the text. The gender is
 * set from outside through setDesiredGender, as PopularNamesSuggestHelper does, and applies from
 * the next query on.
 */
package ru.tinkoff.core.smartfields.api.suggest;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.log.Logger;
import ru.tinkoff.core.smartfields.api.api.RequestExecutor;
import ru.tinkoff.core.smartfields.api.api.SmartFieldsApiConfigurator;
import ru.tinkoff.core.smartfields.suggest.StringSuggest;
import ru.tinkoff.core.smartfields.suggest.StringSuggestAdapter;
import ru.tinkoff.core.smartfields.suggest.SuggestAdapter;
import ru.tinkoff.core.smartfields.suggest.SuggestProvider;

public class PopularNamesSuggestProvider extends ApiSuggestProvider {
    public static final String REQUEST_POPULAR_NAMES = "get_popular_names";
    public static final String PARAM_NAME_TYPE = "type";
    public static final String PARAM_NAME = "name";
    public static final String PARAM_GENDER = "gender";
    private static final String TAG = "PopularNamesSuggestProvider";

    private final Gson gson = new Gson();

    private NamePart desiredNamePart = NamePart.LAST;
    private String desiredGender; //Предпочтительный пол при прогнозировании

    public PopularNamesSuggestProvider(NamePart desiredNamePart, SmartFieldsApiConfigurator apiConfigurator, RequestExecutor requestExecutor) {
        super(apiConfigurator, requestExecutor);
        this.desiredNamePart = desiredNamePart;
    }

    public String getDesiredGender() {
        return desiredGender;
    }

    public NamePart getDesiredNamePart() {
        return desiredNamePart;
    }

    @Override
    public Object performQuery(Query query) {
        List<NameSuggest> suggests = new ArrayList<>();

        // A null or empty query returns an empty list without any request.
        if (query == null || TextUtils.isEmpty(query.query)) {
            return suggests;
        }
        // For NamePart.FIRST and the text Ann, the URL becomes
        // base/get_popular_names?type=name&name=Ann, then the configured parameters, then the
        // gender if set.
        final Uri.Builder builder = getBaseUri().buildUpon().appendPath(REQUEST_POPULAR_NAMES)
                .appendQueryParameter(PARAM_NAME_TYPE, desiredNamePart.type)
                .appendQueryParameter(PARAM_NAME, query.query);
        collectAdditionalParameters(REQUEST_POPULAR_NAMES, builder);
        // A null or empty gender leaves out the gender parameter.
        if (!TextUtils.isEmpty(desiredGender)) {
            builder.appendQueryParameter(PARAM_GENDER, desiredGender);
        }
        // Only I/O failures are caught, logged and answered with the empty list, while JSON parse
        // errors propagate to the caller.
        try {
            final String json = getRequestExecutor().get(builder.build(), null);
            JsonObject responseJson = gson.fromJson(json, JsonObject.class);
            JsonElement payloadJson = responseJson.get("payload");
            Type arrayType = new TypeToken<List<NameSuggest>>(){}.getType();
            // Gson fills each NameSuggest, including its gender field, from the payload objects.
            suggests = (List<NameSuggest>) gson.fromJson(payloadJson, arrayType);
        } catch (IOException e) {
            Logger.error(TAG, "", e);
        }
        return suggests;
    }

    public void setDesiredGender(String desiredGender) {
        this.desiredGender = desiredGender;
    }

    public void setDesiredNamePart(NamePart desiredNamePart) {
        // Null is rejected because performQuery reads desiredNamePart.type on every request.
        if (desiredNamePart == null) {
            throw new IllegalArgumentException("Name part cannot be null");
        }
        this.desiredNamePart = desiredNamePart;
    }

    @Override
    public SuggestAdapter createAdapter(Context context, SuggestAdapterCallback adapterCallback) {
        return new StringSuggestAdapter<>(adapterCallback);
    }

    public enum NamePart {
        FIRST("name"),
        MIDDLE("patronymic"),
        LAST("surname");

        /**
         * The value sent as the type query parameter.
         */
        private final String type;

        private NamePart(String type) {
            this.type = type;
        }
    }

    /* -------------------- DTO --------------------- */
    public static class NameSuggest extends StringSuggest {
        /**
         * Filled by Gson from the payload and read by PopularNamesSuggestHelper to steer the
         * gender of other name fields.
         */
        private String gender;

        public String getGender() {
            return gender;
        }
    }
}
