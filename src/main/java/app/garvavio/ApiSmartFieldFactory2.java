package app.garvavio;

import android.os.Parcel;
import android.os.Parcelable;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.SmartFieldFactory;
import ru.tinkoff.core.smartfields.api.fields.ApiFullNameSmartField;
import ru.tinkoff.core.smartfields.api.fields.ApiStringSmartField;
import ru.tinkoff.core.smartfields.api.fields.InputServiceSmartField;
import ru.tinkoff.core.smartfields.api.fields.PreqCheckboxSmartField;
import ru.tinkoff.core.smartfields.api.fields.PreqStringSmartField;

/**
 * Field factory that adds the API field classes to the ones the base registers.
 */
public class ApiSmartFieldFactory2 extends SmartFieldFactory {
    
    public static final Parcelable.Creator<ApiSmartFieldFactory2> CREATOR = new ApiSmartFieldFactory2Creator();

    /**
     * Only this constructor registers these five classes; the Parcel constructor just calls
     * super(in).
     */
    public ApiSmartFieldFactory2() {
        registerSmartFieldClass(ApiFullNameSmartField.class);
        registerSmartFieldClass(PreqStringSmartField.class);
        registerSmartFieldClass(ApiStringSmartField.class);
        registerSmartFieldClass(PreqCheckboxSmartField.class);
        registerSmartFieldClass(InputServiceSmartField.class);
    }

    @Override
    protected SmartField<?> createComposingField() {
        // Composing fields are API string fields whose parameter values are split.
        SmartField<String> smartField = new ApiStringSmartField();
        smartField.setSplitParameterValues(true);
        return smartField;
    }

    protected ApiSmartFieldFactory2(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
