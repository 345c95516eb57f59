/*
 * Base smart-field form screen that, once the parent has prepared the form, adds the full-name
 * field class to the form's factory and requires subclasses to supply GarvaVio supplements.
 */
package app.garvavio;

import ru.tinkoff.core.smartfields.ExpandedSmartFieldsActivity;
import ru.tinkoff.core.smartfields.api.fields.ApiFullNameSmartField;

public abstract class GarvaVioActivity extends ExpandedSmartFieldsActivity {

    @Override
    protected void onPrepareForm() {
        super.onPrepareForm();
        getForm().getSmartFieldFactory().registerSmartFieldClass(ApiFullNameSmartField.class);
    }

    @Override
    public abstract GarvaVioFieldSupplements createSupplements();
}
