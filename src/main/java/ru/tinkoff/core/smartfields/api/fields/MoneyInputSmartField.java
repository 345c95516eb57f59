package ru.tinkoff.core.smartfields.api.fields;

/**
 * The money field under the class name ApiSmartFieldFactory registers for money input: an amount
 * typed in an EditMoney, as MoneyAmountSmartField holds it.
 */
public class MoneyInputSmartField extends MoneyAmountSmartField {
}
