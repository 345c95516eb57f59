/*
 * Handles the two buttons of the checkbox's expanded view. While expanded interaction is enabled,
 * each button stores the field's item with id "0" or "1" as the value and asks the manager to
 * scroll down. Otherwise the click is ignored.
 */
package ru.tinkoff.tcscore.smartfields.api.fields;

import ru.tinkoff.core.smartfields.DefaultBooleanSmartFieldFullViewDelegate;

class PreqCheckboxClickListener implements DefaultBooleanSmartFieldFullViewDelegate.OnButtonClickListener {
    final PreqCheckboxSmartField owner;

    PreqCheckboxClickListener(PreqCheckboxSmartField field) {
        this.owner = field;
    }

    @Override
    public void onNegativeButtonClicked() {
        if (this.owner.isExpandedInteractionEnabled()) {
            this.owner.updateValue(this.owner.getNegativeItem(), false);
            this.owner.getManager().scrollDownwards();
        }

    }

    @Override
    public void onPositiveButtonClicked() {
        if (this.owner.isExpandedInteractionEnabled()) {
            this.owner.updateValue(this.owner.getPositiveItem(), false);
            this.owner.getManager().scrollDownwards();
        }

    }
}
