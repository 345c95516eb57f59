package ru.tinkoff.tisdk.common.ui.smartfield.action;

import ru.tinkoff.core.smartfields.SmartField;

/**
 * Fills only when the current value is null or an empty string. Any other value is kept.
 */
public class FillAndMarkEmptyAction extends FillAndMarkAction {

    @Override
    protected void apply(SmartField<?> field, Object value) {
        final Object currentValue = field.getValue();
        if (currentValue == null || (currentValue instanceof String && ((String) currentValue).isEmpty())) {
            super.apply(field, value);
        }
    }
}
