/*
 * Describes how suggestions for a field are requested and applied. It covers the request to send,
 * the paths that locate the items array and the chosen item in the response, the extra data to
 * copy into other fields, the filters, and the conditions that must hold before a request is sent.
 * fromJson parses a configuration object through the Builder, and isValid checks the result. The
 * Parcel methods and the copy constructor reproduce an instance. The overridden URL is not parsed
 * and is set afterwards through its setter.
 */
package ru.tinkoff.core.smartfields.api.suggest.preq.info;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import ru.tinkoff.core.smartfields.api.fields.SuggestDisplayInfo;
import ru.tinkoff.core.smartfields.api.suggest.preq.condition.SuggestCondition;
import ru.tinkoff.core.smartfields.api.suggest.preq.condition.SuggestConditionsFactory;
import ru.tinkoff.core.smartfields.utils.JsonUtils;

/**
 * Информация по запросу саджестов
 */
public class SuggestInfo implements Parcelable {
    private static final String TAG = "SuggestInfo";
    /** Идентификатор подсказки */
    private String identifier;

    /** Путь по массиву из json-ответа */
    private String itemsArrayPath;

    /** Путь выбранного итема */
    private String itemPath;

    /** Ключ для обрезки значения поля */
    private String keyToCutFrom;

    /** Параметры запроса */
    private RequestInfo requestInfo;

    /** true, если тип подсказки external */
    private boolean external;

    /** Данные, которые нужно подставить в поле в результате выполнения запроса suggest */
    private List<AdditionalInfoBind> additionalInfo = Collections.emptyList();

    /** информация для отображения подсказки */
    private SuggestDisplayInfo suggestDisplayInfo;
    /** фильтры для подсказок */
    private List<FilterInfo> filters = new ArrayList<>();

    /** Тип подсказки: если это обычная подсказка, то может быть null */
    private String type;

    /** Переопределённый URL запроса */
    private String overriddenUrl;

    /**
     * Defaults to an immutable empty list. The Builder replaces it with whatever list it is given,
     * which may be null, while the Parcel and copy constructors install a new ArrayList.
     */
    private List<SuggestCondition> conditions = Collections.emptyList();

    /**
     * Package-private, so outside code gets instances through the Builder, fromJson, the copy
     * constructor or CREATOR.
     */
    SuggestInfo() {
    }

    public static SuggestInfo fromJson(final JSONObject jsonObject, final SuggestConditionsFactory conditionsFactory) {
        if (jsonObject == null) {
            return null;
        }

        try {
            // Additional data and conditions are converted before the builder runs; a
            // JSONException from either, such as a condition without "type", aborts the whole
            // parse.
            final List<AdditionalInfoBind> additionalInfo = JsonUtils.arrayToObjects(
                    jsonObject.optJSONArray(J_KEY_ADDITIONAL_DATA),
                    new JsonUtils.JSONConverter<AdditionalInfoBind>() {
                        public AdditionalInfoBind convert(final int pos, final JSONObject item) {
                            return AdditionalInfoBind.fromJson(item);
                        }
                    });

            final List<SuggestCondition> conditions = JsonUtils.arrayToObjects(
                    jsonObject.optJSONArray(J_KEY_CONDITIONS),
                    new JsonUtils.JSONConverter<SuggestCondition>() {
                        @Override
                        public SuggestCondition convert(final int position, final JSONObject jsonObject) throws JSONException {
                            // Unknown condition types raise IllegalArgumentException from the
                            // factory; it is not caught below and reaches the caller of fromJson.
                            return conditionsFactory.createConditionFromJson(jsonObject);
                        }
                    });

            // The "type" key is read twice: once compared with "external" to set the flag and once
            // stored as is, so a type of "external" gives external true and type "external".
            // RequestInfo.fromJson yields null when "request" is absent or unparseable, and
            // isValid later accepts that only for external suggestions.
            return new Builder()
                    .setExternal(SUGGEST_TYPE_EXTERNAL.equals(jsonObject.optString(J_KEY_TYPE, null)))
                    .setType(jsonObject.optString(J_KEY_TYPE, null))
                    .setIdentifier(jsonObject.optString(J_KEY_IDENTIFIER, null))
                    .setItemsArrayPath(jsonObject.optString(J_KEY_ARRAY, null))
                    .setItemPath(jsonObject.optString(J_KEY_TITLE, null))
                    .setKeyToCutFrom(jsonObject.optString(J_KEY_CUT_FILED_VALUE_TO_KEY, null))
                    .setRequestInfo(RequestInfo.fromJson(jsonObject.optJSONObject(J_KEY_REQUEST)))
                    .setConditions(conditions)
                    .setAdditionalInfo(additionalInfo)
                    .setSuggestDisplayInfo(SuggestDisplayInfo.fromJson(jsonObject.optJSONObject(J_KEY_ITEM_VIEW)))
                    .setFiltersInfo(FilterInfo.fromJsonArray(jsonObject.optJSONArray(J_KEY_FILTERS)))
                    .build();
        } catch (final JSONException e) {
            // Any JSONException is logged and null returned, so callers cannot tell a null input
            // from a malformed one.
            Logger.error(TAG, "Cannot parse request info: " + jsonObject, e);
        }
        return null;
    }

    public List<AdditionalInfoBind> getAdditionalInfo() {
        return additionalInfo;
    }

    public List<SuggestCondition> getConditions() {
        return conditions;
    }

    public List<FilterInfo> getFilters() {
        return filters;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getItemPath() {
        return itemPath;
    }

    public String getItemsArrayPath() {
        return itemsArrayPath;
    }

    public String getKeyToCutFrom() {
        return keyToCutFrom;
    }

    public String getOverriddenUrl() {
        return overriddenUrl;
    }

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }

    public SuggestDisplayInfo getSuggestDisplayInfo() {
        return suggestDisplayInfo;
    }

    public String getType() {
        return type;
    }

    public boolean isExternal() {
        return external;
    }

    public boolean isValid() {
        // Conditions are checked first, so one invalid condition fails the whole info even when
        // the request is fine. A null condition list, possible through setConditions, is skipped.
        if (conditions != null) {
            for (final SuggestCondition condition : conditions) {
                if (!condition.isValid()) {
                    return false;
                }
            }
        }

        // Without request info only external suggestions are valid: type "external" with no
        // "request" key gives true, while a missing type with no request gives false. With request
        // info, its own check decides.
        return requestInfo == null ? isExternal() : requestInfo.isValid();
    }

    /**
     * overriddenUrl is not read from JSON; this setter, the copy constructor and the Parcel are
     * the only ways to set it.
     */
    public void setOverriddenUrl(final String overriddenUrl) {
        this.overriddenUrl = overriddenUrl;
    }

    @Override
    public String toString() {
        // Lists only conditions, the two paths, additional info and request info; the other fields
        // are left out.
        return "SuggestInfo{" +
                "conditions=" + conditions +
                ", itemsArrayPath='" + itemsArrayPath + '\'' +
                ", itemPath='" + itemPath + '\'' +
                ", additionalInfo=" + additionalInfo +
                ", requestInfo=" + requestInfo +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The write order here must match the Parcel constructor field for field; a new field has
        // to be added at the same position on both sides.
        dest.writeByte(this.external ? (byte) 1 : (byte) 0);
        dest.writeString(this.identifier);
        dest.writeString(this.itemsArrayPath);
        dest.writeString(this.itemPath);
        dest.writeString(this.keyToCutFrom);
        dest.writeParcelable(this.requestInfo, flags);
        // writeList stores each condition together with its class name, so the concrete condition
        // class is restored on read; the other lists rely on their element CREATOR instead.
        dest.writeList(this.conditions);
        dest.writeTypedList(this.additionalInfo);
        dest.writeTypedList(this.filters);
        dest.writeString(this.type);
        dest.writeString(overriddenUrl);
        dest.writeParcelable(suggestDisplayInfo, flags);
    }

    public static final Creator<SuggestInfo> CREATOR = new Creator<SuggestInfo>() {
        @Override
        public SuggestInfo createFromParcel(final Parcel source) {
            return new SuggestInfo(source);
        }

        @Override
        public SuggestInfo[] newArray(final int size) {
            return new SuggestInfo[size];
        }
    };

    /**
     * The condition, additional-info and filter lists are copied into new mutable lists, with null
     * becoming empty, and the request info is copied as well. The display info object is shared.
     */
    public SuggestInfo(final SuggestInfo info) {
        this.external = info.external;
        this.identifier = info.identifier;
        this.itemsArrayPath = info.itemsArrayPath;
        this.itemPath = info.itemPath;
        this.keyToCutFrom = info.keyToCutFrom;
        this.requestInfo = info.requestInfo == null ? null : new RequestInfo(info.requestInfo);
        this.conditions = info.conditions == null ? new ArrayList<SuggestCondition>() :
                new ArrayList<>(info.conditions);
        this.additionalInfo = info.additionalInfo == null ? new ArrayList<AdditionalInfoBind>() :
                new ArrayList<>(info.additionalInfo);
        this.filters = info.filters == null ? new ArrayList<FilterInfo>() :
                new ArrayList<>(info.filters);
        this.type = info.type;
        this.suggestDisplayInfo = info.suggestDisplayInfo;
        this.overriddenUrl = info.overriddenUrl;
    }

    protected SuggestInfo(final Parcel in) {
        // Only a byte of exactly 1 reads back as true, which matches the 1 or 0 written above.
        this.external = in.readByte() == 1;
        this.identifier = in.readString();
        this.itemsArrayPath = in.readString();
        this.itemPath = in.readString();
        this.keyToCutFrom = in.readString();
        // The request info is read back as a nullable Parcelable through its own class loader,
        // matching writeParcelable above, so a missing request stays null.
        this.requestInfo = in.readParcelable(RequestInfo.class.getClassLoader());
        this.conditions = new ArrayList<>();
        // readList appends into the freshly created list, using the interface's class loader to
        // find the concrete condition classes.
        in.readList(this.conditions, SuggestCondition.class.getClassLoader());
        this.additionalInfo = in.createTypedArrayList(AdditionalInfoBind.CREATOR);
        this.filters = new ArrayList<>();
        in.readTypedList(this.filters, FilterInfo.CREATOR);
        this.type = in.readString();
        overriddenUrl = in.readString();
        suggestDisplayInfo = in.readParcelable(SuggestDisplayInfo.class.getClassLoader());
    }

    public static class Builder {
        /**
         * Each builder wraps one instance created up front, and build returns that same instance,
         * so setter calls after build still change the returned object.
         */
        private SuggestInfo info;

        public Builder() {
            this.info = new SuggestInfo();
        }

        public SuggestInfo build() {
            return info;
        }

        public Builder setAdditionalInfo(final List<AdditionalInfoBind> additionalInfo) {
            // Only additional info is normalized here: null becomes an empty mutable list, whereas
            // setConditions and setFiltersInfo store null as given.
            info.additionalInfo = additionalInfo == null ? new ArrayList<AdditionalInfoBind>() : additionalInfo;
            return this;
        }

        public Builder setConditions(final List<SuggestCondition> conditions) {
            info.conditions = conditions;
            return this;
        }


        public Builder setExternal(final boolean external) {
            info.external = external;
            return this;
        }

        public Builder setFiltersInfo(List<FilterInfo> filters) {
            info.filters = filters;
            return this;
        }

        public Builder setIdentifier(final String identifier) {
            info.identifier = identifier;
            return this;
        }

        public Builder setItemPath(final String itemPath) {
            info.itemPath = itemPath;
            return this;
        }

        public Builder setItemsArrayPath(final String itemsArrayPath) {
            info.itemsArrayPath = itemsArrayPath;
            return this;
        }

        public Builder setKeyToCutFrom(final String keyToCutFrom) {
            info.keyToCutFrom = keyToCutFrom;
            return this;
        }


        public Builder setRequestInfo(final RequestInfo requestInfo) {
            info.requestInfo = requestInfo;
            return this;

        }

        public Builder setSuggestDisplayInfo(SuggestDisplayInfo suggestDisplayInfo) {
            info.suggestDisplayInfo = suggestDisplayInfo;
            return this;
        }

        public Builder setType(final String type) {
            info.type = type;
            return this;
        }
    }

    /** ключ информации */
    private static final String J_KEY_ADDITIONAL_DATA = "additional_data";
    /** ключ информации */
    private static final String J_KEY_TITLE = "title";
    /** ключ информации */
    private static final String J_KEY_CUT_FILED_VALUE_TO_KEY = "cut_filed_value_to_key";
    /** ключ информации */
    private static final String J_KEY_ARRAY = "array";
    /** ключ информации */
    private static final String J_KEY_IDENTIFIER = "identifier";
    /** ключ информации */
    private static final String J_KEY_REQUEST = "request";
    /** ключ информации */
    public static final String J_KEY_ITEM_VIEW = "item_view";
    /** ключ информации */
    private static final String J_KEY_TYPE = "type";
    /** тип подсказки */
    public static final String SUGGEST_TYPE_EXTERNAL = "external";
    /** настройка фильтрации */
    private static final String J_KEY_FILTERS = "filters";
    /** условия срабатывания suggest */
    private static final String J_KEY_CONDITIONS = "conditions";
}
