/*
 * A string suggestion with a title, a subtitle, a flag that hides the subtitle and a lazily
 * created map of extra string pairs. One factory method uses a plain string as both title and
 * value. The other reads value, title and subtitle out of a JSON object at paths given by display
 * settings.
 */
package ru.tinkoff.core.smartfields.api.model;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ru.tinkoff.core.smartfields.api.fields.SuggestDisplayInfo;
import ru.tinkoff.core.smartfields.suggest.StringSuggest;
import ru.tinkoff.core.smartfields.utils.JsonUtils;

public class PreqSuggestItem extends StringSuggest {
    private String title;
    private String subtitle;
    private boolean isHiddenSubtitle;
    private Map<String, String> additionalInfo;

    public PreqSuggestItem() {
    }

    /**
     * Uses the same string for the displayed title and the stored value.
     */
    public static PreqSuggestItem createInstance(String value) {
        PreqSuggestItem PreqSuggestItem = new PreqSuggestItem();
        PreqSuggestItem.setTitle(value);
        PreqSuggestItem.setValue(value);
        return PreqSuggestItem;
    }

    public static PreqSuggestItem createInstance(String json, @Nullable SuggestDisplayInfo displayInfo) throws JSONException {
        // Without display settings the json argument is not parsed, and its raw text becomes both
        // title and value.
        if (displayInfo == null) {
            return createInstance(json);
        }
        PreqSuggestItem PreqSuggestItem = new PreqSuggestItem();
        // Throws JSONException if the text is not a JSON object.
        JSONObject jsonObject = new JSONObject(json);
        // Each path result is cast to String, so a non-string value at a path fails with
        // ClassCastException.
        PreqSuggestItem.setValue((String) JsonUtils.optByPath(jsonObject, displayInfo.getValuePath()));
        PreqSuggestItem.setTitle((String) JsonUtils.optByPath(jsonObject, displayInfo.getTitlePath()));
        PreqSuggestItem.setSubtitle((String) JsonUtils.optByPath(jsonObject, displayInfo.getSubtitlePath()));
        // Only the exact type "one_line" hides the subtitle; any other type shows it.
        PreqSuggestItem.setHiddenSubtitle(displayInfo.getType().equals("one_line"));
        return PreqSuggestItem;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public boolean isHiddenSubtitle() {
        return isHiddenSubtitle;
    }

    public void setHiddenSubtitle(boolean hiddenSubtitle) {
        isHiddenSubtitle = hiddenSubtitle;
    }

    public Map<String, String> getAdditionalInfo() {
        // Created on first access, so callers can put entries into the returned map without a null
        // check; a map passed to the setter is returned as is.
        if (additionalInfo == null) {
            setAdditionalInfo(new ArrayMap<>());
        }
        return additionalInfo;
    }

    public void setAdditionalInfo(Map<String, String> additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

}
