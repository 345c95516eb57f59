/*
 * Reuses the address key mapping for company suggestions from the "party" endpoint, where each
 * suggestion holds a company's address under data.address.
 */
package ru.tinkoff.core.smartfields.api.suggest.preq;

import android.text.TextUtils;

import java.util.Collection;
import java.util.Collections;

import java.util.ArrayList;

import org.json.JSONObject;

import ru.tinkoff.core.smartfields.api.api.RequestExecutor;
import ru.tinkoff.core.smartfields.api.api.SmartFieldsApiConfigurator;
import ru.tinkoff.core.smartfields.utils.JsonUtils;

public class CompanyDadataSuggestProvider extends AddressDadataSuggestProvider {

    public CompanyDadataSuggestProvider(SmartFieldsApiConfigurator smartFieldsApiConfigurator,
                                        RequestExecutor requestExecutor) {
        super(smartFieldsApiConfigurator, requestExecutor);
    }

    @Override
    protected Collection<String> convertKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return Collections.emptyList();
        }
        // work_title reads the suggestion's top-level value; it is checked before
        // super.convertKey, which would reject it as unknown.
        if ("work_title".equals(key)) {
            return Collections.singleton("value");
        }
        // Other keys reuse the address paths under data.address, so city becomes
        // data.address.data.city_with_type, then data.address.data.settlement_with_type; unknown
        // keys still throw from the parent.
        final Collection<String> nested = new ArrayList<>();
        for (String value : super.convertKey(key)) {
            nested.add("data.address." + value);
        }
        return nested;
    }

    @Override
    protected String getUrlEndpoint() {
        return "party";
    }

    @Override
    protected JSONObject getAddressDataJson(JSONObject jsonObject) {
        // The block fields for stroenie and corpus parsing come from the address's own data
        // object, nested inside the company record.
        return (JSONObject) JsonUtils.optByPath(jsonObject, "data.address.data");
    }
}
