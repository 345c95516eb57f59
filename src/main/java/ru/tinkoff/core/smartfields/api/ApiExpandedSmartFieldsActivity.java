/*
 * Form activity base whose preparation step first runs the parent's setup, then registers
 * ApiFullNameSmartField with the form's field factory; subclasses must return ApiFieldSupplements.
 */
package ru.tinkoff.core.smartfields.api;

import ru.tinkoff.core.smartfields.ExpandedSmartFieldsActivity;
import ru.tinkoff.core.smartfields.api.fields.ApiFullNameSmartField;

public abstract class ApiExpandedSmartFieldsActivity extends ExpandedSmartFieldsActivity{

    @Override
    protected void onPrepareForm() {
        super.onPrepareForm();
        getForm().getSmartFieldFactory().registerSmartFieldClass(ApiFullNameSmartField.class);
    }

    @Override
    public abstract ApiFieldSupplements createSupplements();

}
