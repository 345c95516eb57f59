/*
 * Creates SmartField instances from a type string, which is a class's canonical name. The
 * canonical names of built-in classes are mapped to FieldType values and built by a switch. Any
 * other name must first be registered through registerSmartFieldClass and is then built by
 * reflection. Both maps are the factory's only state. They are written to a Parcel as
 * Serializables and read back in the same order, so a factory can travel between Android
 * components. composeFields wraps several fields inside a single text field.
 */
package ru.tinkoff.core.smartfields;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;

import ru.tinkoff.core.smartfields.fields.BooleanSmartField;
import ru.tinkoff.core.smartfields.fields.CardNumberField;
import ru.tinkoff.core.smartfields.fields.DateSmartField;
import ru.tinkoff.core.smartfields.fields.FullNameSmartField;
import ru.tinkoff.core.smartfields.fields.ImageSmartField;
import ru.tinkoff.core.smartfields.fields.ImageSuggestedField;
import ru.tinkoff.core.smartfields.fields.MultichoiceListSmartField;
import ru.tinkoff.core.smartfields.fields.NewSimpleListSmartField;
import ru.tinkoff.core.smartfields.fields.PhoneNumberField;
import ru.tinkoff.core.smartfields.fields.SimpleListSmartField;
import ru.tinkoff.core.smartfields.fields.SliderSmartField;
import ru.tinkoff.core.smartfields.fields.StepperSmartField;
import ru.tinkoff.core.smartfields.fields.StringSmartField;

public class SmartFieldFactory implements ISmartFieldFactory, Parcelable {

    /**
     * The Parcelable creator that Android uses to rebuild a factory through the protected Parcel
     * constructor.
     */
    public static final Creator<SmartFieldFactory> CREATOR = new Creator<SmartFieldFactory>() {
        @Override
        public SmartFieldFactory createFromParcel(Parcel in) {
            return new SmartFieldFactory(in);
        }

        @Override
        public SmartFieldFactory[] newArray(int size) {
            return new SmartFieldFactory[size];
        }
    };

    /**
     * Maps canonical names to classes that were added at runtime through registerSmartFieldClass.
     * It starts empty.
     */
    private final HashMap<String, Class<? extends SmartField<?>>> fieldConstructors;
    /**
     * Maps the canonical names of built-in field classes to their FieldType. It is filled once in
     * the no-argument constructor.
     */
    private final HashMap<String, SmartFieldAttrs.FieldType> fieldClasses;

    public SmartFieldFactory() {
        fieldConstructors = new HashMap<>();
        fieldClasses = new HashMap<>();
        fieldClasses.put(StringSmartField.class.getCanonicalName(), SmartFieldAttrs.FieldType.TEXT);
        fieldClasses.put(DateSmartField.class.getCanonicalName(), SmartFieldAttrs.FieldType.DATE);
        fieldClasses.put(SimpleListSmartField.class.getCanonicalName(), SmartFieldAttrs.FieldType.SIMPLE_LIST);
        fieldClasses.put(NewSimpleListSmartField.class.getCanonicalName(), SmartFieldAttrs.FieldType.SIMPLE_LIST_NEW);
        fieldClasses.put(FullNameSmartField.class.getCanonicalName(), SmartFieldAttrs.FieldType.FULL_NAME);
        fieldClasses.put(PhoneNumberField.class.getCanonicalName(), SmartFieldAttrs.FieldType.PHONE_NUMBER);
        fieldClasses.put(BooleanSmartField.class.getCanonicalName(), SmartFieldAttrs.FieldType.BOOLEAN);
        fieldClasses.put(CardNumberField.class.getCanonicalName(), SmartFieldAttrs.FieldType.CARD_NUMBER);
        fieldClasses.put(MultichoiceListSmartField.class.getCanonicalName(), SmartFieldAttrs.FieldType.MULTI_CHOICE_LIST);
        fieldClasses.put(SliderSmartField.class.getCanonicalName(), SmartFieldAttrs.FieldType.SLIDER);
        fieldClasses.put(StepperSmartField.class.getCanonicalName(), SmartFieldAttrs.FieldType.STEPPER);

        fieldClasses.put(ImageSuggestedField.class.getCanonicalName(), SmartFieldAttrs.FieldType.IMAGE_SUGGESTED_FIELD);
        fieldClasses.put(ImageSmartField.class.getCanonicalName(), SmartFieldAttrs.FieldType.PICTURE);

    }

    /**
     * Reads the two maps in the same order writeToParcel wrote them: registered classes first,
     * then built-in types. Changing either side alone would swap the maps.
     */
    protected SmartFieldFactory(Parcel in) {
        //noinspection unchecked
        fieldConstructors = (HashMap<String, Class<? extends SmartField<?>>>) in.readSerializable();
        //noinspection unchecked
        fieldClasses = (HashMap<String, SmartFieldAttrs.FieldType>) in.readSerializable();
    }

    /**
     * Throws IllegalArgumentException for a name that was never registered.
     */
    private SmartField<?> createSmartFieldByClassName(String type) {
        Class<? extends SmartField<?>> fieldClass = fieldConstructors.get(type);
        if (fieldClass == null)
            throw new IllegalArgumentException("Unknown field type " + type);
        try {
            // Class.newInstance needs an accessible no-argument constructor. Any failure is
            // wrapped in an IllegalStateException that keeps the cause.
            return fieldClass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Unable to instantiate registered smart field class " + type, e);
        }
    }

    /**
     * A null list throws. An empty list still returns the composing field, just with no children
     * added.
     */
    public SmartField<?> composeFields(List<SmartField<?>> fields) {
        if (fields == null) {
            throw new IllegalArgumentException("fields = null");
        }
        SmartField<?> composing = createComposingField();
        for (SmartField<?> field : fields) {
            composing.addField(field);
        }
        return composing;
    }

    /**
     * Subclasses can override this to supply a different container. The default is a text field
     * with setSplitParameterValues(true).
     */
    protected SmartField<?> createComposingField() {
        StringSmartField field = new StringSmartField();
        field.setSplitParameterValues(true);
        return field;
    }

    @Override
    public SmartField createSmartField(String type) {
        // Built-in names are checked first. Registering a built-in class therefore has no effect
        // on what this method returns for that name.
        SmartFieldAttrs.FieldType id = fieldClasses.get(type);
        if (id == null) {
            return createSmartFieldByClassName(type);
        }
        return createSmartFieldByType(id);
    }

    /**
     * A null id makes the enum switch throw NullPointerException. The default branch is reached
     * only by a FieldType value that has no case here.
     */
    public SmartField<?> createSmartFieldByType(SmartFieldAttrs.FieldType id) {
        SmartField<?> field;
        switch (id) {
            case TEXT:
                field = new StringSmartField();
                break;
            case DATE:
                field = new DateSmartField();
                break;
            case SIMPLE_LIST:
                field = new SimpleListSmartField();
                break;
            case FULL_NAME:
                field = new FullNameSmartField();
                break;
            case PHONE_NUMBER:
                field = new PhoneNumberField();
                break;
            case BOOLEAN:
                field = new BooleanSmartField();
                break;
            case CARD_NUMBER:
                field = new CardNumberField();
                break;
            case MULTI_CHOICE_LIST:
                field = new MultichoiceListSmartField();
                break;
            case SIMPLE_LIST_NEW:
                field = new NewSimpleListSmartField();
                break;
            case SLIDER:
                field = new SliderSmartField();
                break;
            case STEPPER:
                field = new StepperSmartField();
                break;
            case IMAGE_SUGGESTED_FIELD:
                field = new ImageSuggestedField();
                break;

            case PICTURE:
                field = new ImageSmartField();
                break;
            default:
                throw new IllegalArgumentException("Unknown field type " + id);
        }
        return field;
    }

    @Override
    public void registerSmartFieldClass(Class<? extends SmartField<?>> fieldClass) {
        // Uses the canonical name as the key, so it must match the type string that
        // createSmartField receives. Registering the same class again replaces the earlier entry.
        fieldConstructors.put(fieldClass.getCanonicalName(), fieldClass);
    }

    @Override
    public String toString() {
        return "SmartFieldFactory{" +
                "fieldConstructors=" + fieldConstructors +
                ", fieldClasses=" + fieldClasses +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these two writes must match the reads in the Parcel constructor.
        dest.writeSerializable(fieldConstructors);
        dest.writeSerializable(fieldClasses);
    }
}
