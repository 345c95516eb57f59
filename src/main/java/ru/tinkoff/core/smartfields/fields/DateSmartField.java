/*
 * Keeps a typed date as raw text and parses that text again each time the value is read.
 * setDateFormat builds the input mask and the SimpleDateFormat used both to parse and to format,
 * and setTimeZone, which the form supplies on attach, changes that parser's zone. getValue turns
 * the text into a Date, onValidate checks it against optional lower and upper bounds, and
 * updateValue writes a Date back as formatted text. The text, format, zone, bounds and value go to
 * and come back from a Parcel in one fixed order.
 */
package ru.tinkoff.core.smartfields.fields;

import android.content.Context;
import android.os.Parcel;
import android.text.InputType;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.log.Logger;
import ru.tinkoff.decoro.MaskDescriptor;

import ru.tinkoff.core.smartfields.Form;
import me.gardavia.R;
import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.model.ValidationResult;

public class DateSmartField extends SmartField<Date> {

    private static final String TAG = "DateSmartField";

    private static final String DATE_FORMAT_DEFAULT = "dd.MM.yyyy";

    /**
     * Always holds a normalized pattern; the same string serves as the input mask and as the
     * parser pattern.
     */
    private String dateFormat = DATE_FORMAT_DEFAULT;

    private Date date;
    /**
     * The typed text; getValue derives the Date from it, so the date field below is overwritten on
     * every read.
     */
    private String stringDate;

    private Date maxDate, minDate;
    private SimpleDateFormat dateParser;
    private TimeZone timeZone;
    /**
     * Remembers the placeholder this class generated, so a later format change replaces it but
     * leaves a placeholder the caller set.
     */
    private String defaultPlaceholder;

    public DateSmartField() {
        // устанавливаем формат по-умолчанию
        setDateFormat(DATE_FORMAT_DEFAULT);
        getInfo().setFormatterName("date");
        getInfo().setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
    }

    /**
     * Makes setTimeZone reject null, so the parser never receives a null zone.
     */
    private void checkTimezone() {
        if (timeZone == null) {
            throw new IllegalStateException("Timezone is not specified");
        }
    }

    /**
     * Maps letters to their usual SimpleDateFormat case, so "DD.MM.YYYY hh:mm" becomes "dd.MM.yyyy
     * HH:mm"; 'M' and 'm' are untouched, so month and minute stay distinct.
     */
    private String normalizeDateFormat(String dateFormat) {
        dateFormat = dateFormat.replace('h', 'H');
        dateFormat = dateFormat.replace('Y', 'y');
        dateFormat = dateFormat.replace('D', 'd');
        dateFormat = dateFormat.replace('S', 's');
        return dateFormat;
    }

    @Override
    protected boolean checkValidationNecessityByValue() {
        // False only when the field is optional and its text is empty, so an empty optional date
        // skips validation.
        return !getInfo().isRequiredField() && TextUtils.isEmpty(getStringValue()) ? false : true;
    }

    protected SimpleDateFormat getDateParser() {
        return dateParser;
    }

    public Date getMaxDate() {
        return maxDate;
    }

    public Date getMinDate() {
        return minDate;
    }

    @Override
    public Object getParameterValue() {
        Date date = getValue();
        // Sent as epoch milliseconds in a string, which stringToValueInstance reads back as a
        // whole number.
        return date == null ? null : String.valueOf(date.getTime());
    }

    @Override
    protected int getShortViewLayoutResource() {
        return stringDate == null || stringDate.isEmpty() ?
                R.layout.core_smart_field_short_empty :
                R.layout.core_smart_field_short_filled;
    }

    @Override
    public boolean mergeWith(SmartField<Date> receivedField) {
        if (receivedField instanceof DateSmartField) {
            final DateSmartField receivedDateField = (DateSmartField) receivedField;
            // Raw text is copied only when the received field delivers its value; the base merge
            // runs in either case.
            if (receivedDateField.isDeliverValue()) {
                this.stringDate = receivedDateField.stringDate;
            }
        }
        return super.mergeWith(receivedField);
    }

    @Override
    public void onAttachToForm(Context context) {
        super.onAttachToForm(context);
        final Form form = getForm();
        // Without supplements the zone set earlier, or the device default used by the parser,
        // stays in force.
        if (form.getFieldSupplements() != null) {
            setTimeZone(form.getFieldSupplements().getTimeZone());
        }
    }

    @Override
    protected ValidationResult onValidate() {
        final Date value = getValue();

        if(value == null){
            // No readable date: the flag is true only for an optional field with no typed text, so
            // text that fails to parse is not treated like an empty entry.
            return ValidationResult.valid(!getInfo().isRequiredField() && TextUtils.isEmpty(stringDate));
        }

        // before and after are strict, so a date equal to minDate or maxDate passes.
        if (minDate != null && value.before(minDate)) {
            return ValidationResult.invalid();
        }

        if (maxDate != null && value.after(maxDate)) {
            return ValidationResult.invalid();
        }
        return ValidationResult.valid();
    }

    @Override
    protected void onValueTextEdited(CharSequence editedText) {
        // Only the text is stored here; the Date is computed when getValue is called.
        stringDate = editedText.toString();
    }

    @Override
    protected boolean hasEditField() {
        return true;
    }

    @Override
    public String prepareStringValue() {
        return stringDate;
    }

    /**
     * Устанавливает формат даты
     *
     * @param dateFormat формат даты (пример: "dd.MM.yyyy")
     */
    public void setDateFormat(String dateFormat) {
        // Null or empty falls back to "dd.MM.yyyy".
        if (TextUtils.isEmpty(dateFormat)) {
            this.dateFormat = DATE_FORMAT_DEFAULT;
        }
        else{
            this.dateFormat = normalizeDateFormat(dateFormat);
        }
        MaskDescriptor maskDescriptor = getInfo().getMaskDescriptor();
        maskDescriptor.setRawMask(this.dateFormat);
        maskDescriptor.setTerminated(true);
        // A formatter that already exists gets the changed mask at once.
        if (getFormatter() != null) {
            getFormatter().changeMask(getInfo().getMaskDescriptor());
        }

        // The constructor calls this before any zone is set, so the device default is used until
        // setTimeZone runs.
        final TimeZone zone = timeZone != null ? timeZone : TimeZone.getDefault();

        dateParser = new SimpleDateFormat(this.dateFormat, Locale.getDefault());
        dateParser.setTimeZone(zone);

        // The placeholder becomes today's date in the new format only if none is set or it is
        // still the one made here.
        if (getPlaceholder() == null || (defaultPlaceholder != null && defaultPlaceholder.equals(getPlaceholder()))) {
            final Calendar calendar = Calendar.getInstance(zone);
            defaultPlaceholder = dateParser.format(calendar.getTime());
            setPlaceholder(defaultPlaceholder);
        }
    }

    /**
     * maxDate becomes now minus leastAge years with month, day and time kept; with 18, a date
     * after that instant fails the after(maxDate) check.
     */
    public void setLeastAge(int leastAge) {
        final Calendar currentDate = Calendar.getInstance(Locale.getDefault());
        currentDate.set(Calendar.YEAR, currentDate.get(Calendar.YEAR) - leastAge);

        maxDate = currentDate.getTime();
    }

    public void setMaxDate(Date maxDate) {
        this.maxDate = maxDate;
    }

    public void setMinDate(Date minDate) {
        this.minDate = minDate;
    }

    public void setTimeZone(TimeZone timeZone) {
        // A null zone throws IllegalStateException.
        this.timeZone = timeZone;
        checkTimezone();
        if (dateParser != null) {
            dateParser.setTimeZone(timeZone);
        }
    }

    @Override
    protected boolean shouldRecreateShortView(Date oldValue) {
        return true;
    }

    @Override
    protected void writeValueToParcel(Parcel parcel) {
        // The write order must match readValueFromParcel: text, format, zone, min, max, value.
        parcel.writeString(stringDate);
        parcel.writeString(dateFormat);
        parcel.writeSerializable(timeZone);
        parcel.writeSerializable(minDate);
        parcel.writeSerializable(maxDate);
        parcel.writeSerializable(getValue());
    }

    @Override
    protected Date readValueFromParcel(Parcel parcel) {
        stringDate = parcel.readString();
        // The format goes first because it builds a new parser with the current zone; the restored
        // zone is then applied to that parser.
        setDateFormat(parcel.readString());
        final TimeZone restoredZone = (TimeZone)parcel.readSerializable();
        // A null zone is skipped because setTimeZone throws on null.
        if (restoredZone != null) {
            setTimeZone(restoredZone);
        }
        minDate = (Date)parcel.readSerializable();
        maxDate = (Date)parcel.readSerializable();
        return (Date)parcel.readSerializable();
    }

    @Override
    public Date getValue() {
        // Parses the text again on every call and caches the result.
        date = stringToValueInstance(stringDate);
        return date;
    }

    @Override
    protected void onNewValue(Date value) {
        // Stores only the Date; the text is set in updateValue.
        date = value;
    }

    @Override
    public Date stringToValueInstance(String stringValueNotNull) {
        if (TextUtils.isEmpty(stringValueNotNull)) {
            return null;
        }

        try {
            // A whole number is read as epoch milliseconds, matching getParameterValue; in a format
            // of letters only (yyyy, ddMMyyyy), digits no longer than the format are a typed date.
            if (!dateFormat.matches("[a-zA-Z]+") || stringValueNotNull.length() > dateFormat.length()) {
                return new Date(Long.parseLong(stringValueNotNull));
            }
        } catch (NumberFormatException e) {
            // not a timestamp, parse it with the date format below
        }

        final Date date;
        try {
            // Unparseable text is logged and gives null.
            date = dateParser.parse(stringValueNotNull);
        } catch (ParseException e) {
            Logger.error(TAG, "", e);
            return null;
        }

        // The round trip rejects lenient parses: a day past the end of its month rolls into the
        // next month and formats to different text, and an unpadded day such as 1 instead of 01
        // also differs, so both yield null.
        return stringValueNotNull.equals(dateParser.format(date)) ? date : null;
    }

    @Override
    public void updateValue(Date value, boolean supressNotification) {
        // The constructor always creates a parser through setDateFormat.
        if (dateParser == null) {
            throw new NullPointerException("The dateParser can not be null!");
        }
        
        if (value != null) {
            // The text is rebuilt from the Date before the base update, so later reads parse this
            // formatted text.
            stringDate = dateParser.format(value);
        } else {
            stringDate = null;
        }
        super.updateValue(value, supressNotification);
    }
}
