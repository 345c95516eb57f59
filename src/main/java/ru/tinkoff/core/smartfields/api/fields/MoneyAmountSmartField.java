/*
 * Edits a money amount as a smart field with two views: a compact short view that shows the
 * amount, or an empty or placeholder layout when there is no value, and an expanded full view
 * holding a money editor. The current money, a currency used while no amount exists, and a
 * fraction-digit count are kept in fields and pushed into whichever views are bound at the time.
 * Releasing the views nulls those references, so the setters then update only the stored state.
 * Edits in the full view flow back through the editor listener into the current value and the base
 * change callback. The value round-trips through a space-separated string and through a parcel.
 */
package ru.tinkoff.core.smartfields.api.fields;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.math.BigDecimal;

import app.currency.Currencies;
import app.currency.Currency;
import app.currency.Money;

import ru.tinkoff.core.money.view.EditMoney;
import ru.tinkoff.core.money.view.MoneyAmountView;
import ru.tinkoff.core.smartfields.SmartField;
import me.gardavia.R;
import ru.tinkoff.core.smartfields.model.ValidationResult;

public class MoneyAmountSmartField extends SmartField<Money> {

    /**
     * View references are set when the short or full view is created and cleared in releaseView,
     * so most uses below check them for null first.
     */
    private MoneyAmountView shortMoneyAmountView;
    private EditMoney fullEditMoney;
    private TextView errorView;
    private TextView valuePlaceholderView;

    /**
     * Backing value returned by getValue; null means no amount has been entered, which selects one
     * of the empty short layouts.
     */
    private Money currentValue;
    /**
     * Currency applied to the editor while there is no value; onNewValue overwrites it with the
     * currency of any non-null value.
     */
    private Currency currency = Currencies.RUB;
    /**
     * Number of fraction digits the editor accepts and the short view rounds to, two unless
     * changed.
     */
    private int fractionsDigit = 2;
    /**
     * Optional text for the short view when there is no value; a non-null placeholder selects the
     * placeholder variant of the empty layout.
     */
    private CharSequence shortValuePlaceholder;

    @Override
    protected Money readValueFromParcel(Parcel parcel) {
        // Reads currency, money and fraction digits in the same order writeValueToParcel writes
        // them; restoring currency and digits here is a side effect besides returning the money.
        currency = (Currency)parcel.readSerializable();
        final Money money = (Money)parcel.readSerializable();
        fractionsDigit = parcel.readInt();
        return money;
    }

    @Override
    protected void writeValueToParcel(@NonNull Parcel parcel) {
        parcel.writeSerializable(currency);
        // The current value may be null; writeSerializable stores a null marker, so an empty field
        // reads back as a null value.
        parcel.writeSerializable(currentValue);
        parcel.writeInt(fractionsDigit);
    }

    @Override
    protected boolean hasEditField() {
        return true;
    }

    @Nullable
    @Override
    public EditText getEditField() {
        // Relies on the full view having been created, since fullEditMoney is only assigned in
        // onCreateFullView.
        return fullEditMoney.getAmountView();
    }

    @Override
    protected int getShortViewLayoutResource() {
        // Picks one of three layouts: plain empty when there is neither value nor placeholder,
        // empty with placeholder when only the placeholder is set, and the money layout once a
        // value exists.
        if (getValue() == null) {
            return shortValuePlaceholder == null ? R.layout.core_smart_field_short_empty :
                    R.layout.core_smart_field_short_empty_placeholder;
        } else {
            return R.layout.core_smart_field_short_money_amount;
        }
    }

    @Override
    protected View onCreateFullView(Context context, ViewParent parent) {
        onBeforeViewCreated();
        final LayoutInflater from = LayoutInflater.from(context);
        final View view = from
                .inflate(R.layout.core_smart_field_full_money_amount, (ViewGroup) parent, false);
        ((TextView) view.findViewById(R.id.title)).setText(getExpandedTitle());

        fullEditMoney = view.findViewById(R.id.valueEditMoney);
        errorView = view.findViewById(R.id.error);
        if (fullEditMoney != null) {
            // Without a value only currency and digit count are configured, so the editor starts
            // blank; with a value the amount, its currency and the digit count are set together.
            if (currentValue == null) {
                fullEditMoney.setCurrency(currency);
                fullEditMoney.setFractionDigits(fractionsDigit);
            } else {
                fullEditMoney.setMoneyAmountWithDigits(currentValue, fractionsDigit);
            }
        }
        fullEditMoney.setOnEditMoneyListener(new EditMoney.OnMoneyAmountChangedListener() {
            @Override
            public void onMoneyAmountChanged(Money updatedMoneyAmount) {
                // User edits write the backing field directly and then notify the base class;
                // onNewValue is not called, so the value is not pushed back into the editor that
                // produced it.
                currentValue = updatedMoneyAmount;
                onValueChanged();
            }
        });
        return view;
    }

    @Override
    protected View onCreateShortView(Context context, ViewParent parent) {
        // The base class inflates the layout chosen by getShortViewLayoutResource, so either
        // lookup below may find nothing depending on whether a value exists.
        final View result = super.onCreateShortView(context, parent);
        shortMoneyAmountView = result.findViewById(R.id.valueMoneyAmount);
        valuePlaceholderView = result.findViewById(R.id.value_placeholder);
        if (shortMoneyAmountView != null) {
            shortMoneyAmountView.setMoneyAmount(currentValue);
            shortMoneyAmountView.setRemainderRoundValue(fractionsDigit);
        }
        updateValuePlaceholderView();
        return result;
    }

    private void updateValuePlaceholderView() {
        if (valuePlaceholderView != null) {
            if (shortValuePlaceholder == null) {
                valuePlaceholderView.setVisibility(View.GONE);
            } else {
                valuePlaceholderView.setVisibility(View.VISIBLE);
                valuePlaceholderView.setText(shortValuePlaceholder);
            }
        }
    }

    @Override
    public String prepareStringValue() {
        if(currentValue == null){
            return "";
        }
        // Produces amount, currency code and currency name separated by single spaces, the form
        // stringToValueInstance splits; for example an amount of 100.50 gives "100.50" followed by
        // the code and the name.
        return String.format("%s %s %s", currentValue.getAmount(), currentValue.getCurrency()
                .getCode(), currentValue.getCurrency().getName());
    }

    @Override
    protected void onDisplayShortValue(boolean showError) {
        super.onDisplayShortValue(showError);
        if (shortMoneyAmountView == null) return;

        // The invalid colour is used only when errors are requested and validation fails;
        // otherwise the regular action text colour is set, which also undoes an earlier error
        // colour.
        if (showError && !validate()) {
            shortMoneyAmountView.setTextColor(getInvalidTitleColor());
        } else {
            final int usualTitleColor = ContextCompat.getColor(shortMoneyAmountView.getContext(),
                    R.color.core_action_text_color);
            shortMoneyAmountView.setTextColor(usualTitleColor);
        }
    }

    @Override
    public void releaseView() {
        super.releaseView();
        shortMoneyAmountView = null;
        fullEditMoney = null;
        errorView = null;
        valuePlaceholderView = null;
    }

    public void setCurrency(Currency currency) {
        // Stores the currency for views created later, forwards it to a bound view, and re-applies
        // any existing amount in the new currency through onNewValue, which also refreshes the
        // view.
        this.currency = currency;
        if (shortMoneyAmountView != null) {
            shortMoneyAmountView.setCurrency(currency);
        } else if (fullEditMoney != null) {
            fullEditMoney.setCurrency(currency);
        }
        if (currentValue != null) {
            onNewValue(currentValue.withCurrency(currency));
        }
    }

    @Override
    public Money stringToValueInstance(String value) {
        // Null or empty text means no value.
        if(TextUtils.isEmpty(value)){
            return null;
        }
        // Expects the amount, then an integer currency code, then a name, separated by spaces; the
        // code and name go to the currency registry, which looks up or registers the currency.
        final String[] parts = value.split(" ");
        BigDecimal ammount = new BigDecimal(parts[0]);
        Currency currency = Currencies.findOrAdd(Integer.parseInt(parts[1]), parts[2]);
        return new Money(ammount, currency);
    }

    @Override
    protected void onNewValue(Money value) {
        currentValue = value;
        if (currentValue != null) {
            // Keeps the editor currency in step with the value, so clearing the value later leaves
            // the last currency in place.
            currency = currentValue.getCurrency();
        }
        if (shortMoneyAmountView != null) {
            shortMoneyAmountView.setMoneyAmount(currentValue);
        } else if (fullEditMoney != null) {
            fullEditMoney.setMoneyAmountWithDigits(currentValue, fractionsDigit);
        }
    }

    @Nullable
    @Override
    public Money getValue() {
        return currentValue;
    }

    public void setFractionsDigit(int fractionsDigit) {
        // Skips work when unchanged; otherwise updates the rounding of the short view or the digit
        // limit of the editor, whichever is bound.
        if (this.fractionsDigit == fractionsDigit) {
            return;
        }
        this.fractionsDigit = fractionsDigit;
        if (shortMoneyAmountView != null) {
            shortMoneyAmountView.setRemainderRoundValue(this.fractionsDigit);
        } else if (fullEditMoney != null) {
            fullEditMoney.setFractionDigits(this.fractionsDigit);
        }
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setShortValuePlaceholder(@Nullable CharSequence newShortValPlaceholder) {
        // TextUtils.equals treats two nulls or equal text as unchanged; a change refreshes the
        // placeholder view and then calls updateShortView, since whether a placeholder exists
        // decides the empty layout.
        if (!TextUtils.equals(this.shortValuePlaceholder, newShortValPlaceholder)) {
            this.shortValuePlaceholder = newShortValPlaceholder;
            updateValuePlaceholderView();
            updateShortView(true);
        }
    }

    @Nullable
    @Override
    public Object getParameterValue() {
        // Only the plain amount text is sent as the parameter, without the currency; null when
        // there is no value.
        return (currentValue != null) ? currentValue.getAmount().toString() : null;
    }

    @Override
    protected void showErrorIfAny() {
        final ValidationResult validationResult = getValidationResult();
        // Shows the error text only for an invalid result with a non-empty message and hides the
        // error line in every other case, before the base class handles its own error display.
        if (!validationResult.isFieldValid() && !TextUtils
                .isEmpty(validationResult.getErrorMessage())) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(validationResult.getErrorMessage());
        } else {
            errorView.setVisibility(View.GONE);
        }
        super.showErrorIfAny();
    }
}
