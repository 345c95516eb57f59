/*
 * Builds SmartValidator instances from JSON descriptions. createValidator first constructs a
 * validator from the "type" key and its "value", then attaches the optional error message and
 * conditions. Scalar types read "value" as a string and parse it. The compare-difference,
 * current-date-offset and suggest-info types instead expect "value" to be a nested object holding
 * field, const, operator, unit or suggest key. Subclasses can override the protected steps
 * createValidatorByType and parseConditions.
 */
package ru.tinkoff.core.smartfields.api.factory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.tinkoff.core.smartfields.api.validator.CompareMoneyAmountDifferenceValidator;
import ru.tinkoff.core.smartfields.api.validator.SuggestInfoValidator;
import ru.tinkoff.core.smartfields.condition.SmartConditionFactory;
import ru.tinkoff.core.smartfields.validators.BoundarySmartValidator;
import ru.tinkoff.core.smartfields.validators.CompareNumberDifferenceValidator;
import ru.tinkoff.core.smartfields.validators.CompareTimeDifferenceValidator;
import ru.tinkoff.core.smartfields.validators.ContainsValidator;
import ru.tinkoff.core.smartfields.validators.CurrentDateOffsetValidator;
import ru.tinkoff.core.smartfields.validators.DistinctValueSmartValidator;
import ru.tinkoff.core.smartfields.validators.ExactValueSmartValidator;
import ru.tinkoff.core.smartfields.validators.LengthSmartValidator;
import ru.tinkoff.core.smartfields.validators.OtherFieldValidator;
import ru.tinkoff.core.smartfields.validators.RegexSmartValidator;
import ru.tinkoff.core.smartfields.validators.SmartValidator;

public class SmartValidatorJsonFactory {

    /**
     * Most keys are read from the top-level validator object, but KEY_FIELD, KEY_CONST, KEY_UNIT,
     * KEY_OPERATOR and KEY_SUGGEST_KEY are read from the nested "value" object.
     */
    public static final String KEY_TYPE = "type";

    public static final String KEY_CONDITIONS = "conditions";

    public static final String KEY_VALUE = "value";

    public static final String KEY_FIELD = "field";

    public static final String KEY_CONST = "const";

    public static final String KEY_UNIT = "unit";

    /**
     * Accepted values of the "unit" key; defineTimeUnit turns each into a Calendar field constant.
     */
    public static final String KEY_UNIT_YEAR = "year";

    public static final String KEY_UNIT_MONTH = "month";

    public static final String KEY_UNIT_DAY = "day";

    public static final String KEY_UNIT_SECOND = "second";

    public static final String KEY_ERROR_MESSAGE = "error_message";

    /**
     * Values of the "type" key, each matched by one case in createValidatorByType.
     */
    public static final String TYPE_CHECK_VALUE = "check_value";

    public static final String TYPE_REGEXP = "regexp";

    public static final String TYPE_CONTAINS = "contains";

    public static final String TYPE_NOT_EQUAL_FIELD = "not_equal_field";

    public static final String KEY_NEGATION = "negation";

    public static final String TYPE_MIN_LEN = "min_len";

    public static final String TYPE_MAX_LEN = "max_len";

    public static final String TYPE_MIN_VAL = "min_val";

    public static final String TYPE_MAX_VAL = "max_val";

    public static final String TYPE_MAX_TIME_INTERVAL = "max_time_interval";

    public static final String TYPE_MIN_TIME_INTERVAL = "min_time_interval";

    public static final String TYPE_OTHER_FIELD_VALID = "other_field_valid";

    public static final String TYPE_OTHER_FIELD_COMPARE_DIFF_TIME = "other_field_compare_diff_time";

    public static final String TYPE_OTHER_FIELD_COMPARE_DIFF_NUMBER = "other_field_compare_diff_number";

    public static final String TYPE_OTHER_FIELD_COMPARE_DIFF_MONEY_AMOUNT = "other_field_compare_diff_money_amount";

    public static final String TYPE_CURRENT_DATE_OFFSET = "current_date_offset";

    public static final String TYPE_SUGGEST_INFO = "suggest_info";

    public static final String KEY_OPERATOR = "operator";

    public static final String KEY_SUGGEST_KEY = "suggest_key";

    /**
     * Internal selectors passed to createCompareDifferenceValidator and typeToValidatorType; they
     * are not read from the JSON.
     */
    public static final int TIME_VALIDATOR = 0;

    public static final int NUMBER_VALIDATOR = 1;

    public static final int MONEY_AMOUNT_VALIDATOR = 2;

    /**
     * The validator must exist before parseConditions runs, because the error message and
     * conditions are set on it; failures from either step reach the caller.
     */
    public SmartValidator createValidator(JSONObject jsonObject) throws JSONException {
        SmartValidator smartValidator = createValidatorByType(jsonObject);
        parseConditions(smartValidator, jsonObject);
        return smartValidator;
    }

    protected SmartValidator createValidatorByType(JSONObject jsonObject) {
        // The null fallback turns a missing key into null, so a missing type fails with an
        // explicit message before the switch is reached.
        String type = jsonObject.optString(KEY_TYPE, null);
        if (type == null) {
            throw new NullPointerException("do not specify the type of the validator");
        }
        switch (type) {
            case TYPE_CHECK_VALUE:
                return new ExactValueSmartValidator(jsonObject.optString(KEY_VALUE, null));
            case TYPE_REGEXP:
                return new RegexSmartValidator(jsonObject.optString(KEY_VALUE, null));
            case TYPE_CONTAINS:
                // A missing or non-array value yields an empty list. Each element goes through
                // optString, so the number 7 becomes "7". Negation defaults to false.
                final JSONArray jsonArray = jsonObject.optJSONArray(KEY_VALUE);
                List<String> strArray = new ArrayList<>();
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        strArray.add(jsonArray.optString(i));
                    }
                }
                return new ContainsValidator(strArray, jsonObject.optBoolean(KEY_NEGATION, false));
            case TYPE_NOT_EQUAL_FIELD:
                return new DistinctValueSmartValidator(jsonObject.optString(KEY_VALUE, null));
            case TYPE_MIN_LEN:
                // Numbers are read through optString, so both "3" and 3 parse, while a missing
                // value gives null and Integer.valueOf throws NumberFormatException. For example
                // {"type":"min_len","value":"3"} yields LengthSmartValidator(3, -1); the max
                // variants pass 1 in place of -1.
                return new LengthSmartValidator(Integer.valueOf(jsonObject.optString(KEY_VALUE, null)), -1);
            case TYPE_MAX_LEN:
                return new LengthSmartValidator(Integer.valueOf(jsonObject.optString(KEY_VALUE, null)), 1);
            case TYPE_MAX_VAL:
                return new BoundarySmartValidator(Float.valueOf(jsonObject.optString(KEY_VALUE, null)), 1);
            case TYPE_MIN_VAL:
                return new BoundarySmartValidator(Float.valueOf(jsonObject.optString(KEY_VALUE, null)), -1);
            case TYPE_MAX_TIME_INTERVAL:
                // The interval in seconds is negated before use, so a value of "3600" becomes
                // -3600 with Calendar.SECOND. The max and min variants differ only in the
                // operator, ">=" versus "<=".
                return new CurrentDateOffsetValidator(
                        Long.valueOf(jsonObject.optString(KEY_VALUE, null)) * -1L, Calendar.SECOND, ">="
                );
            case TYPE_MIN_TIME_INTERVAL:
                return new CurrentDateOffsetValidator(
                        Long.valueOf(jsonObject.optString(KEY_VALUE, null)) * -1L, Calendar.SECOND, "<="
                );
            case TYPE_OTHER_FIELD_VALID:
                return new OtherFieldValidator(jsonObject.optString(KEY_VALUE, null));
            case TYPE_OTHER_FIELD_COMPARE_DIFF_TIME:
                // These types need "value" to be a nested JSON object; optJSONObject returns null
                // for anything else, and the helper rejects null.
                return createCompareDifferenceValidator(jsonObject.optJSONObject(KEY_VALUE), TIME_VALIDATOR);
            case TYPE_OTHER_FIELD_COMPARE_DIFF_NUMBER:
                return createCompareDifferenceValidator(jsonObject.optJSONObject(KEY_VALUE), NUMBER_VALIDATOR);
            case TYPE_OTHER_FIELD_COMPARE_DIFF_MONEY_AMOUNT:
                return createCompareDifferenceValidator(jsonObject.optJSONObject(KEY_VALUE), MONEY_AMOUNT_VALIDATOR);
            case TYPE_CURRENT_DATE_OFFSET:
                return createCurrentDateOffsetValidator(jsonObject.optJSONObject(KEY_VALUE));
            case TYPE_SUGGEST_INFO:
                return createSuggestInfoValidator(jsonObject.optJSONObject(KEY_VALUE));
            default:
                // The whole object goes into the message so the bad entry can be found.
                throw new IllegalStateException("Unknown validator type: " + jsonObject.toString());
        }
    }

    protected void parseConditions(SmartValidator smartValidator, JSONObject jsonObject) throws JSONException {
        // Without "error_message" the message is set to null.
        smartValidator.setErrorMessage(jsonObject.optString(KEY_ERROR_MESSAGE, null));
        final JSONArray conditionsJsonArray = jsonObject.optJSONArray(KEY_CONDITIONS);
        if (conditionsJsonArray != null) {
            for (int i = 0; i < conditionsJsonArray.length(); i++) {
                // Conditions are built in array order and added one by one; exceptions from
                // SmartConditionFactory reach the caller.
                smartValidator.addCondition(SmartConditionFactory.createFromJson(conditionsJsonArray.optJSONObject(i)));
            }
        }
    }

    private SmartValidator createCompareDifferenceValidator(final JSONObject valueObject, final int validatorType) {
        // The message names the kind through typeToValidatorType, for example "time" for
        // TIME_VALIDATOR.
        if (valueObject == null) {
            throw new IllegalStateException(String.format("Value of \"other_field_compare_%1$s\" should be JSON",
                    typeToValidatorType(validatorType)));
        }

        final SmartValidator result;
        switch (validatorType) {
            case TIME_VALIDATOR:
                // Missing keys in the nested object read as empty strings, so a missing const
                // makes Long.valueOf throw NumberFormatException and a missing unit makes
                // defineTimeUnit throw IllegalArgumentException. Example:
                // {"field":"end","const":"30","operator":">=","unit":"day"} gives field "end",
                // const 30, operator ">=" and Calendar.DAY_OF_YEAR.
                result = new CompareTimeDifferenceValidator(
                        valueObject.optString(KEY_FIELD),
                        Long.valueOf(valueObject.optString(KEY_CONST)),
                        valueObject.optString(KEY_OPERATOR),
                        defineTimeUnit(valueObject.optString(KEY_UNIT)));
                break;
            case NUMBER_VALIDATOR:
                result = new CompareNumberDifferenceValidator(
                        valueObject.optString(KEY_FIELD),
                        Float.valueOf(valueObject.optString(KEY_CONST)),
                        valueObject.optString(KEY_OPERATOR));
                break;
            case MONEY_AMOUNT_VALIDATOR:
                // BigDecimal keeps the constant as written, so "0.10" stays 0.10 with its scale
                // rather than becoming a binary float approximation.
                result = new CompareMoneyAmountDifferenceValidator(
                        valueObject.optString(KEY_FIELD),
                        new BigDecimal(valueObject.optString(KEY_CONST)),
                        valueObject.optString(KEY_OPERATOR));
                break;
            default:
                throw new IllegalStateException(String.format("Unknown compare difference validator, type = %s", validatorType));
        }

        return result;
    }

    private SmartValidator createCurrentDateOffsetValidator(final JSONObject valueObject) {
        if (valueObject == null) {
            throw new IllegalStateException("Value of current_date_offset should be JSON");
        }

        // Unlike the max and min time interval types, const is used as given without negation, and
        // both unit and operator come from the JSON.
        return new CurrentDateOffsetValidator(
                Long.valueOf(valueObject.optString(KEY_CONST)),
                defineTimeUnit(valueObject.optString(KEY_UNIT)),
                valueObject.optString(KEY_OPERATOR));
    }

    private SmartValidator createSuggestInfoValidator(final JSONObject valueObject) {
        if (valueObject == null) {
            throw new IllegalStateException("Value of suggest_info should be JSON");
        }

        // Both strings fall back to empty when their keys are missing, and nothing is parsed here.
        return new SuggestInfoValidator(
                valueObject.optString(KEY_SUGGEST_KEY),
                valueObject.optString(KEY_CONST)
        );
    }

    // maps a unit name to the matching Calendar field
    private int defineTimeUnit(final String value) {
        final int unitTime;
        // Day maps to DAY_OF_YEAR, not DAY_OF_MONTH. Any other string, including the result for a
        // missing unit key, throws.
        switch (value) {
            case KEY_UNIT_YEAR:
                unitTime = Calendar.YEAR;
                break;
            case KEY_UNIT_MONTH:
                unitTime = Calendar.MONTH;
                break;
            case KEY_UNIT_DAY:
                unitTime = Calendar.DAY_OF_YEAR;
                break;
            case KEY_UNIT_SECOND:
                unitTime = Calendar.SECOND;
                break;
            default:
                throw new IllegalArgumentException(String.format("Invalid unit value \"%1$s\"", value));
        }
        return unitTime;
    }

    /**
     * Only used to build the error message in createCompareDifferenceValidator; an unrecognized
     * selector gives "unknown" rather than throwing.
     */
    private String typeToValidatorType(final int validatorType) {
        final String type;
        switch (validatorType) {
            case TIME_VALIDATOR:
                type = "time";
                break;
            case NUMBER_VALIDATOR:
                type = "number";
                break;
            case MONEY_AMOUNT_VALIDATOR:
                type = "money_amount";
                break;
            default:
                type = "unknown";
                break;
        }

        return type;
    }
}
