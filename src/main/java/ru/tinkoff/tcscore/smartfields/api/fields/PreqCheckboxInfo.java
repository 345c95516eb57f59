/*
 * Feeds the boolean view delegate with the owning field's description, its expanded title and a
 * three-state value. The value is null when nothing is selected, true when the selected item's id
 * is "1", and false for any other id.
 */
package ru.tinkoff.tcscore.smartfields.api.fields;

import ru.tinkoff.core.smartfields.DefaultBooleanSmartFieldFullViewDelegate;
import ru.tinkoff.core.smartfields.lists.ListItem;

class PreqCheckboxInfo implements DefaultBooleanSmartFieldFullViewDelegate.BooleanSmartFieldInfo {
    final PreqCheckboxSmartField owner;

    PreqCheckboxInfo(PreqCheckboxSmartField owner) {
        this.owner = owner;
    }

    @Override
    public CharSequence getFieldDescription() {
        return this.owner.getDescription();
    }

    @Override
    public CharSequence getFieldTitle() {
        return this.owner.getExpandedTitle();
    }

    @Override
    public Boolean getFieldValue() {
        ListItem item = this.owner.getValue();
        return item == null ? null : "1".equals(item.getId());
    }
}
