/*
 * An editable date field whose max length, helper text, digit handling, parsing and formatting all
 * come from a DateFormatter made by createFormatter, which subclasses override. Each typed digit
 * goes through DateDigitKeyListener, which passes it to formatter.filterDigit along with the last
 * digit already in the field. getDate parses the current text on every call. The date field is set
 * by setDate, cleared by deletions, and only decides whether focus pre-fills the field from a
 * linked start element plus yearOffset years.
 */
package me.gardavia.legacy.main.view.date;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.DateKeyListener;
import android.util.AttributeSet;

import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.gardavia.Attrs.Styleable;
import me.gardavia.R;
import me.gardavia.legacy.main.util.view.AttributeReader;
import me.gardavia.legacy.main.util.view.TextSetter;

public class EditDateElement extends MaterialEditText implements TextSetter.NextButtonAware {
    private DateFormatter formatter;
    /**
     * Set only by setDate; typing never sets it.
     */
    Date date;
    EditDateElement startDateSource;
    /**
     * Negative disables the pre-fill from startDateSource. Attribute index 0 of EditDateElement
     * may set it.
     */
    int yearOffset = -1;

    public EditDateElement(Context context) {
        this(context, null);
    }

    public EditDateElement(Context context, AttributeSet attrs) {
        super(context, attrs);

        setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
        setShowClearButton(true);
        setFloatingLabel(FLOATING_LABEL_HIGHLIGHT);
        setPrimaryColor(getResources().getColor(R.color.accent_500));
        setPaddings$3b4dfe4b(getResources().getDimensionPixelOffset(R.dimen.padding_normal));
        setClearDrawable(R.drawable.ic_clear);

        // Called from the base constructor, so subclass overrides run before their own fields are
        // initialized and must not rely on them.
        formatter = createFormatter();

        {
            // Keeps the existing filters and appends a length limit taken from the formatter.
            InputFilter[] filters = getFilters();
            List<InputFilter> result = new ArrayList<>();
            for (InputFilter filter : filters) {
                result.add(filter);
            }
            result.add(new InputFilter.LengthFilter(formatter.getMaxLength()));
            setFilters(result.toArray(new InputFilter[result.size()]));
        }

        setHelperText(formatter.getHelperText());
        setKeyListener(new DateDigitKeyListener());
        setOnFocusChangeListener((view, hasFocus) -> fillDateFromStartSource(hasFocus));

        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, Styleable.EditDocumentElement);
            try {
                setHintText(AttributeReader.getString(context, attributes, 1));
            } finally {
                attributes.recycle();
            }

            attributes = context.obtainStyledAttributes(attrs, Styleable.EditDateElement);
            try {
                yearOffset = AttributeReader.getInt(context, attributes, 0, yearOffset);
            } finally {
                attributes.recycle();
            }
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // lengthAfter is the length of the replacing text, so any deletion resets date, not only
        // clearing the whole field.
        if (lengthAfter == 0) {
            date = null;
        }
    }

    protected DateFormatter createFormatter() {
        return new FullDateFormatter(getContext());
    }

    // On focus with no date set, pre-fills the date of the start element shifted by yearOffset years.
    private void fillDateFromStartSource(boolean hasFocus) {
        if (hasFocus && date == null) {
            // Example: a start date of 10 Mar 2015 with yearOffset 5 gives 10 Mar 2020. With a
            // lenient Calendar, 29 Feb 2016 plus 1 rolls over to 1 Mar 2017.
            if (startDateSource != null && startDateSource.getDate() != null && yearOffset >= 0) {
                Date startDate = startDateSource.getDate();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(startDate);
                calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + yearOffset);
                setDate(calendar.getTime());
            }
            requestFocus();
        }
    }

    private final class DateDigitKeyListener extends DateKeyListener {
        /**
         * Only digits are accepted from keys. Any separators in the text have to come from the
         * formatter's result.
         */
        private final char[] acceptedDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};

        @Override
        protected final char[] getAcceptedChars() {
            return acceptedDigits;
        }

        // The formatter decides what a typed digit turns into; anything unparsable is dropped.
        @Override
        public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            CharSequence typed = source.subSequence(start, end);
            String result = null;
            if (!TextUtils.isEmpty(typed)) {
                // Null keeps the input as typed, which applies to empty input such as a deletion.
                // An empty string drops it, which is what a failed parse returns.
                result = "";

                try {
                    // Pasted digits arrive together, so "12" reaches the formatter as the number
                    // 12.
                    int digit = Integer.parseInt(typed.toString());
                    // Returns -1 when the field is empty or ends in a non-digit, such as a
                    // separator.
                    int previousDigit = lastDigit(dest.toString());
                    result = formatter.filterDigit(dest, typed, digit, previousDigit);
                } catch (NumberFormatException ignored) {
                }
            }
            return result;
        }

        private int lastDigit(String value) {
            if (value.length() > 0) {
                try {
                    return Integer.parseInt(value.substring(value.length() - 1, value.length()));
                } catch (NumberFormatException ignored) {}
            }
            return -1;
        }
    }

    @Override
    public void setOnButtonNextClickListener(TextSetter.NextButtonListener listener) {
        setOnEditorActionListener(TextSetter.createEditorActionListener(listener));
    }

    public void setStartDateSourceElement(EditDateElement dateElement) {
        startDateSource = dateElement;
    }

    public Date getDate() {
        String value = getText().toString();
        // Parses the current text each time, so typed text counts even though the date field stays
        // null.
        Date result = formatter.parse(value);
        return result;
    }

    public String getDateFormatted() {
        String value = formatter.format(getDate());
        return value;
    }

    public void setDate(Date date) {
        this.date = date;
        if (date != null) {
            // setText("") in the else branch also clears date through onTextChanged, and a
            // non-empty text keeps it.
            setText(formatter.format(date));
        } else {
            setText("");
        }
    }

    public void setHintText(int resourceId) {
        setHintText(getContext().getString(resourceId));
    }

    /**
     * The same text serves as both the floating label and the hint.
     */
    public void setHintText(String text) {
        setFloatingLabelText(text);
        setHint(text);
    }
}
