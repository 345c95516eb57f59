/*
 * Product-request suggestion that carries an extra string map of details, created lazily as an
 * empty ArrayMap.
 */
package app.garvavio.suggest;

import androidx.collection.ArrayMap;

import java.util.Map;

import ru.tinkoff.core.smartfields.api.model.PreqSuggestItem;

public class AdditionalInfoSuggest extends PreqSuggestItem {

    private Map<String, String> additionalInfo;

    public AdditionalInfoSuggest() {
        super();
    }

    /**
     * Builds a suggestion with only its value set.
     */
    public static AdditionalInfoSuggest of(String value) {
        AdditionalInfoSuggest smartSuggest = new AdditionalInfoSuggest();
        smartSuggest.setValue(value);
        return smartSuggest;
    }

    public Map<String, String> getAdditionalInfo() {
        // Even after setAdditionalInfo(null), the getter installs a new empty map and never
        // returns null.
        if (additionalInfo == null) {
            setAdditionalInfo(new ArrayMap<String, String>());
        }
        return additionalInfo;
    }

    /**
     * Stores the caller's map itself, so later changes on either side are shared.
     */
    public void setAdditionalInfo(Map<String, String> additionalInfo) {
        this.additionalInfo = additionalInfo;
    }
}
