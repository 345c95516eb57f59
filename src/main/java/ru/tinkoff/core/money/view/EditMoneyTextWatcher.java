/*
 * Extends the amount formatter so that after each edit it does not make itself, EditMoney
 * refreshes its hint and currency symbol and notifies its listener.
 */
package ru.tinkoff.core.money.view;

import android.text.Editable;
import android.widget.EditText;

import ui.amount.input.AmountTextWatcher;

class EditMoneyTextWatcher extends AmountTextWatcher {
    final EditMoney editMoney;

    EditMoneyTextWatcher(final EditMoney editMoney, final EditText amountView) {
        super(amountView);
        this.editMoney = editMoney;
    }

    public void afterTextChanged(final Editable s) {
        super.afterTextChanged(s);

        // editMoney.textFormatter is this same watcher, the only instance created in initViews.
        if (editMoney.textFormatter.isUpdating()) {
            return;
        }

        editMoney.updateAmountHint(s);
        editMoney.updateCurrencyVisibility();
        editMoney.notifyAmountChanged();
    }
}
