/*
 * Year-only date field: YearDateFormatter replaces the full-date formatter, changing its length
 * limit, helper text, digit handling and parsing.
 */
package me.gardavia.legacy.main.view.date;

import android.content.Context;
import android.util.AttributeSet;

public class EditYearElement extends EditDateElement {
    public EditYearElement(Context context) {
        super(context);
    }

    public EditYearElement(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final DateFormatter createFormatter() {
        return new YearDateFormatter(getContext());
    }
}
