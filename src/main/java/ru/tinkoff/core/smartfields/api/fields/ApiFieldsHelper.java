/*
 * Resolves the API configurator carried by a form's field supplements, so that API-backed fields
 * can build requests. A null form, supplements of another type, or supplements without a
 * configurator all throw IllegalStateException. Absent supplements yield null instead, which the
 * bank-code field treats as a reason to skip its request.
 */
package ru.tinkoff.core.smartfields.api.fields;

import ru.tinkoff.core.smartfields.FieldSupplements;
import ru.tinkoff.core.smartfields.Form;
import ru.tinkoff.core.smartfields.api.ApiFieldSupplements;
import ru.tinkoff.core.smartfields.api.api.SmartFieldsApiConfigurator;

public class ApiFieldsHelper
{
    public static SmartFieldsApiConfigurator getApiConfigurator(Form form)
    {
        if (form == null) {
            throw new IllegalStateException("Form cannot be null");
        }
        FieldSupplements supplements = form.getFieldSupplements();
        if (supplements == null) {
            return null;
        }
        if (!(supplements instanceof ApiFieldSupplements))
        {
            throw new IllegalStateException("Wrong field supplements. Should be an instance of ApiFieldSupplements");
        }
        ApiFieldSupplements apiFieldSupplements = (ApiFieldSupplements) supplements;
        SmartFieldsApiConfigurator apiConfigurator = apiFieldSupplements.getApiConfigurator();
        if (apiConfigurator == null)
        {
            throw new IllegalStateException("Form has no API configurator!");
        }
        return apiConfigurator;
    }
}
