package ru.tinkoff.core.smartfields.condition;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.fields.IListSmartField;

/**
 * Базовый класс для условий по полям простых списковых значений.
 * <p/>
 * Предполагается, что искомое значение будет задаваться в подклассах.
 * А данный класс лишь ищет поле для которого формулируется значение.
 * <p/>
 * Для просмотра методов проверки, см. {@link #checkCondition(ru.tinkoff.core.smartfields.SmartField)}
 */
public abstract class ListSmartCondition extends SmartCondition {
    protected String correctValueId;
    protected String targetFieldKey;

    /**
     * Обнаруживает поле, на которое ссылается условие ({@link #targetFieldKey}). Затем вызывает {@link
     * #checkConditionOnTarget(ru.tinkoff.core.smartfields.SmartField)}.
     *
     * @param fieldInForm опорное поле в форме. По отношению к нему будет обнаруживаться искомое
     * @return реакция на проверку. true -- значит условие выполнено, поле входящее в
     * условие будет оказывать влияние на форму.
     * @throws IllegalStateException поле, на которое ссылается условие не найдено или имеет
     *                               неподходящий тип
     */
    @Override
    protected boolean checkCondition(SmartField<?> fieldInForm) {
        // The lookup goes through the form that owns fieldInForm, so the target must live in that
        // same form.
        SmartField<?> targetField = (SmartField<?>) fieldInForm.getForm().findFieldById(0, targetFieldKey);
        // A missing or non-list target is a configuration error. It fails loudly instead of
        // evaluating to false.
        if (targetField == null || !(targetField instanceof IListSmartField)) {
            throw new IllegalStateException(String.format(
                    "Target field (%s) not found or wrong type. Should be IListSmartField.", targetField));
        }
        // A null correctValueId short-circuits to false, so subclasses may call methods on it
        // without their own null check.
        return (correctValueId != null && checkConditionOnTarget(targetField));
    }

    /**
     * Проверяет условие на найденном целевом поле.
     *
     * @param targetField целевое поле, полученное на основании targetFieldKey.
     *                    Это поле интересует само по себе, так как условие релевантно только к нему.
     * @return true: условие выполняется. Подробнее см {@link #checkCondition(ru.tinkoff.core.smartfields.SmartField)}
     */
    protected abstract boolean checkConditionOnTarget(SmartField<?> targetField);

    @Override
    public void fillWith(JSONObject jsonObject) throws JSONException {
        super.fillWith(jsonObject);
        // getString throws JSONException when "id" or "field" is absent, so both keys are
        // required.
        this.correctValueId = jsonObject.getString("id");
        this.targetFieldKey = jsonObject.getString("field");
    }

    protected ListSmartCondition() {
    }

    protected ListSmartCondition(String correctValueId, String targetFieldKey) {
        this.correctValueId = correctValueId;
        this.targetFieldKey = targetFieldKey;
    }

    protected ListSmartCondition(boolean negated, String correctValueId, String targetFieldKey) {
        super(negated);
        this.correctValueId = correctValueId;
        this.targetFieldKey = targetFieldKey;
    }

    /**
     * Reads must follow writeToParcel exactly: superclass state, then correctValueId, then
     * targetFieldKey.
     */
    public ListSmartCondition(Parcel in) {
        super(in);
        this.correctValueId = in.readString();
        this.targetFieldKey = in.readString();
    }

    public String getCorrectValueId() {
        return correctValueId;
    }

    public String getTargetFieldKey() {
        return targetFieldKey;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor. A new field means changing both
        // places.
        super.writeToParcel(dest, flags);
        dest.writeString(this.correctValueId);
        dest.writeString(this.targetFieldKey);
    }
}
