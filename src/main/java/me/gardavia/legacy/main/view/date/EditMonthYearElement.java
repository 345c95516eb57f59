/*
 * Month-and-year date field: only the formatter differs, so MonthYearDateFormatter decides its
 * length, helper text, digit handling and parsing.
 */
package me.gardavia.legacy.main.view.date;

import android.content.Context;
import android.util.AttributeSet;

public class EditMonthYearElement extends EditDateElement {
    public EditMonthYearElement(Context context) {
        super(context);
    }

    public EditMonthYearElement(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final DateFormatter createFormatter() {
        return new MonthYearDateFormatter(getContext());
    }
}
