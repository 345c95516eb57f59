/*
 * Builds a query-only request for a casco lead. The contact's phone and composed full name are
 * added to the base parameters, together with fixed campaign, medium, source and product values.
 * The body is always empty.
 */
package ru.tinkoff.tisdk.gateway.converter.builders;

import java.util.Map;

import ru.tinkoff.tisdk.carreference.gateway.common.ParamsBuilder;
import ru.tinkoff.tisdk.casco.CascoContact;
import ru.tinkoff.tisdk.casco.CascoData;

public class CreateCascoParamsBuilder extends ParamsBuilder {

    private static final String KEY_CASCO_PHONE     = "phone_mobile";
    private static final String KEY_CASCO_NAME      = "name";

    private static final String KEY_UTM_CAMPAIGN    = "utm_campaign";
    private static final String KEY_UTM_MEDIUM      = "utm_medium";
    private static final String KEY_UTM_SOURCE      = "utm_source";

    private static final String KEY_PRODUCT_NAME    = "product_name";

    private static final String VALUE_UTM_CAMPAIGN  = "TISDK";
    private static final String VALUE_UTM_MEDIUM    = "api.unp";
    private static final String VALUE_UTM_SOURCE    = "fines_ksk";
    private static final String VALUE_PRODUCT_NAME  = "kasko";

    private CascoData data;

    public CreateCascoParamsBuilder(CascoData data) {
        this.data = data;
    }

    /**
     * Builds "Last First Middle" and stops at the first empty part. For example, last "L", first
     * "F" and an empty middle give "L F". An empty last name gives "" even when the other parts
     * are set, and a null contact also gives "".
     */
    private String createCascoContactFullName(final CascoContact contact) {
        if (contact == null) return "";
        if (contact.getLastName().isEmpty()) return "";
        if (contact.getFirstName().isEmpty()) return contact.getLastName();
        if (contact.getMiddleName().isEmpty())
            return contact.getLastName() + " " + contact.getFirstName();
        return contact.getLastName() + " " + contact.getFirstName() + " " + contact.getMiddleName();
    }

    @Override
    public Map<String, String> buildQueryParams() throws Exception {

        CascoContact contact = data.getContact();
        Map<String, String> map = super.buildQueryParams();

        // The phone entry is left out when the contact, its phone or the phone value is null,
        // while the name entry below is always put.
        if (contact != null && contact.getPhone() != null) {
            String phone = contact.getPhone().getValue();
            if (phone != null) {
                // This replaces a leading '7' only. For example, "79001234567"
                // becomes "89001234567".
                map.put(KEY_CASCO_PHONE, phone.replaceFirst("^7", "8"));
            }
        }

        map.put(KEY_CASCO_NAME, createCascoContactFullName(data.getContact()));

        // These fixed values are put last, so they replace any same-named entries from the base
        // parameters.
        map.put(KEY_UTM_CAMPAIGN, VALUE_UTM_CAMPAIGN);
        map.put(KEY_UTM_MEDIUM, VALUE_UTM_MEDIUM);
        map.put(KEY_UTM_SOURCE, VALUE_UTM_SOURCE);
        map.put(KEY_PRODUCT_NAME, VALUE_PRODUCT_NAME);

        return map;
    }

    @Override
    public String buildBodyParams() {
        return "";
    }
}
