/*
 * Date field whose merge also takes the other field's expanded title, and whose text-to-date
 * conversion gives null for empty, unparseable or non-round-tripping input.
 */
package ru.tinkoff.tisdk.common.ui.smartfield.field;

import android.text.TextUtils;

import java.text.ParseException;
import java.util.Date;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.fields.DateSmartField;

public class InsuranceDateSmartField extends DateSmartField {
    @Override
    public boolean mergeWith(SmartField<Date> other) {
        setExpandedTitle(other.getExpandedTitle().toString());
        return super.mergeWith(other);
    }

    /**
     * Принимает только строки, которые парсер форматирует обратно без изменений.
     */
    @Override
    public Date stringToValueInstance(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            Date d = getDateParser().parse(value);
            // Rejects strings the parser accepts but formats back differently, so the text must
            // match the parsed date exactly.
            if (value.equals(getDateParser().format(d))) return d;
            return null;
        } catch (ParseException e) {
            return null;
        }
    }
}
