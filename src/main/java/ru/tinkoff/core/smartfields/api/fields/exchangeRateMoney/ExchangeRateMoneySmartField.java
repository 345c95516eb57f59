/*
 * A money entry field with a source amount and, when the second field is visible, a destination
 * amount in another currency, kept in one shared ExchangeMoneyInfo. Editing either amount in the
 * full view stores it in that model, clears the other amount and asks the suggest provider to
 * recalculate. The provider receives the model and the index of the changed side; onSuggestReady
 * replaces the model with the provider's result and repopulates the views. The short view shows
 * either a placeholder or read-only amounts, and its click regions record which amount should get
 * focus. Indices 0 and 1 mean source and destination throughout, and -1 means none.
 */
package ru.tinkoff.core.smartfields.api.fields.exchangeRateMoney;

import android.content.Context;
import android.os.Build;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import ru.tinkoff.core.money.view.EditMoney;
import ru.tinkoff.core.money.view.MoneyAmountView;
import ru.tinkoff.core.smartfields.Form;
import ru.tinkoff.core.smartfields.SmartField;
import me.gardavia.R;
import ru.tinkoff.core.smartfields.api.fields.exchangeRateMoney.exchangeRates.ExchangeRateInfo;
import ru.tinkoff.core.smartfields.api.fields.exchangeRateMoney.exchangeRates.ExchangeRatesAdapter;
import ru.tinkoff.core.smartfields.api.fields.exchangeRateMoney.model.ExchangeMoneyInfo;
import ru.tinkoff.core.smartfields.api.fields.exchangeRateMoney.model.ExchangeRateMoneyInputFieldInfo;
import ru.tinkoff.core.smartfields.api.fields.exchangeRateMoney.suggest.ExchangeRateMoneySuggest;
import ru.tinkoff.core.smartfields.model.ValidationResult;

public class ExchangeRateMoneySmartField extends SmartField<ExchangeMoneyInfo> {

	/**
	 * Number of columns in the exchange rate grid built by getRatesListLayoutManager.
	 */
	private static final int CONVERSION_RATES_SPAN_COUNT = 4;

	/**
	 * Keys of the params map passed to the suggest provider's filter call, holding the changed
	 * side index and the whole money model.
	 */
	public static final String KEY_CONVERSION_CHANGED_FIELD_NUM = "conversion_changed_field";
	public static final String KEY_CONVERSION_MONEY_INFO = "conversion_money_info";

	/**
	 * Records side 0 as last edited even when it returns early. Amounts are compared with
	 * compareTo, so 1.0 and 1.00 count as unchanged and no rate request is made; both null also
	 * counts as unchanged. With no model, onValueChanged(0) still runs.
	 */
	private EditMoney.OnMoneyAmountChangedListener srcMoneyListener = value -> {
		lastEditedViewNumber = 0;
		if (this.moneyInfo != null) {
			BigDecimal valueDecimal = (value == null) ? null : value.getAmount();
			BigDecimal moneyAmount = this.moneyInfo.getFirstFieldInfo().getAmount();
			if ((valueDecimal == null && moneyAmount == null) || (valueDecimal != null && moneyAmount != null && valueDecimal.compareTo(moneyAmount) == 0)) {
				return;
			}
			this.moneyInfo.getFirstFieldInfo().setAmount(valueDecimal);
		}
		onValueChanged(0);
	};

	/**
	 * Same as the source listener, but the amount is stored only while the second field is
	 * visible; otherwise onValueChanged(1) runs without storing anything.
	 */
	private EditMoney.OnMoneyAmountChangedListener dstMoneyListener = value -> {
		lastEditedViewNumber = 1;
		if (this.moneyInfo != null && this.moneyInfo.isSecondFieldVisible()) {
			BigDecimal valueDecimal = (value == null) ? null : value.getAmount();
			BigDecimal moneyAmount = this.moneyInfo.getSecondFieldInfo().getAmount();
			if ((valueDecimal == null && moneyAmount == null) || (valueDecimal != null && moneyAmount != null && valueDecimal.compareTo(moneyAmount) == 0)) {
				return;
			}
			this.moneyInfo.getSecondFieldInfo().setAmount(valueDecimal);
		}
		onValueChanged(1);
	};

	private ExchangeMoneyInfo moneyInfo;
	private ExchangeRateInfo rateInfo;
    private String exchangeRateDescription;
	/**
	 * Side index used by updateExchangeRate to repeat the last request with the same changed side;
	 * -1 until an amount is edited.
	 */
	private int lastEditedViewNumber = -1;
	/**
	 * Set by the short view clicks; selects which amount view getEditField and hasEditField use.
	 */
	private int clickedViewNum = -1;
	/**
	 * Side whose title is drawn in the invalid color when validation fails; resetValidationState
	 * puts it back to -1.
	 */
	private int invalidViewNum = -1;

	/**
	 * True from the moment a rate request is sent until onSuggestReady, while the rates area shows
	 * the loading text.
	 */
	private boolean isSuggestLoading;

	/**
	 * View references exist only while the full view is alive; a null srcEditMoney is how other
	 * methods detect that no full view is shown.
	 */
	private EditMoney srcEditMoney;
	private EditMoney dstEditMoney;
	private RecyclerView ratesList;
	private LinearLayout srcView;
	private View dstView;
	private TextView exchangeRateDescriptionView;
	private TextView srcTitleView;
	private TextView dstTitleView;
	private ExchangeRatesAdapter ratesAdapter;

	/**
	 * Once one amount changes, the other is stale, so the model's other amount is always dropped.
	 * The other edit view is cleared only when the changed amount itself is null, for example
	 * after the user erases the source; otherwise it keeps its old text until the suggest result
	 * repopulates it. The listener is detached around setAmount so clearing does not fire
	 * onValueChanged again.
	 */
	private void clearMoneyEditFieldsIfNeeded(int changedField) {
		if (moneyInfo != null && moneyInfo.isSecondFieldVisible()) {
			if (changedField == 0) {
				moneyInfo.getSecondFieldInfo().setAmount(null);
				if (dstEditMoney != null && moneyInfo.getFirstFieldInfo().getAmount() == null) {
					dstEditMoney.setOnEditMoneyListener(null);
					dstEditMoney.setAmount(null);
					dstEditMoney.setOnEditMoneyListener(dstMoneyListener);
				}
			} else if (changedField == 1) {
				moneyInfo.getFirstFieldInfo().setAmount(null);
				if (srcEditMoney != null && moneyInfo.getSecondFieldInfo().getAmount() == null) {
					srcEditMoney.setOnEditMoneyListener(null);
					srcEditMoney.setAmount(null);
					srcEditMoney.setOnEditMoneyListener(srcMoneyListener);
				}
			}
		}
	}

	@Override
	protected int getShortViewLayoutResource() {
		return R.layout.core_smart_field_exchange_money_short;
	}

	/**
	 * Four-column grid: item 0 takes column 0, item 1 spans columns 1 and 2, and item 2 is placed
	 * at column 3. Needs dstView, so it can be called only after the full view is inflated.
	 */
	protected RecyclerView.LayoutManager getRatesListLayoutManager() {
		final GridLayoutManager layoutManager = new GridLayoutManager(dstView.getContext(), CONVERSION_RATES_SPAN_COUNT);
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanIndex(int position, int spanCount) {
				return position >= 2 ? position + 1 : position;
			}

			@Override
			public int getSpanSize(int position) {
				return position == 1 ? 2 : 1;
			}
		});
		return layoutManager;
	}

	private ExchangeRatesAdapter getRatesListAdapter() {
		return new ExchangeRatesAdapter();
	}

	/**
	 * After resetValidationState, invalidViewNum is -1, so the short view titles fall back to the
	 * form's normal styling. With a full view the error display is delegated to showErrorIfAny.
	 */
	private void hideError() {
		resetValidationState();
		if (getView() != null) {
			if(srcEditMoney != null) {
				showErrorIfAny();
			} else {
				updateTitleTextColor(false, (TextView) getView().findViewById(R.id.money_title_src), 0);
				updateTitleTextColor(false, (TextView) getView().findViewById(R.id.money_title_dst), 1);
			}
		}
	}

	/**
	 * Listeners are detached while amounts are written, so filling the views does not fire
	 * onValueChanged and start a new rate request; they are reattached at the end. Requires all
	 * full view references to be set.
	 */
	private void populateFullView() {
		srcEditMoney.setOnEditMoneyListener(null);
		dstEditMoney.setOnEditMoneyListener(null);

		if (moneyInfo != null) {
			srcTitleView.setText(moneyInfo.getFirstFieldInfo().getTitle());
			srcEditMoney.setCurrency(moneyInfo.getFirstFieldInfo().getCurrency());
			srcEditMoney.setAmount(moneyInfo.getFirstFieldInfo().getAmount());

			int editMoneyColorRes;
			// With one amount, the destination block is hidden and the source block is centred;
			// with two, the title gets bottom padding and the block is left-aligned.
			if (!moneyInfo.isSecondFieldVisible()) {
				dstView.setVisibility(View.GONE);
				editMoneyColorRes = R.color.uikit_n4;
				srcTitleView.setPadding(0, 0, 0, 0);
				srcTitleView.setGravity(Gravity.LEFT);
				srcView.setGravity(Gravity.CENTER);
			} else {
				dstView.setVisibility(View.VISIBLE);
				dstEditMoney.setAmount(moneyInfo.getSecondFieldInfo().getAmount());
				dstEditMoney.setCurrency(moneyInfo.getSecondFieldInfo().getCurrency());
				dstTitleView.setText(moneyInfo.getSecondFieldInfo().getTitle());
				editMoneyColorRes = R.color.uikit_n5;
				final int paddingBottomPx = srcTitleView.getResources().getDimensionPixelOffset(R.dimen.core_conversion_money_title_padding);
				srcTitleView.setPadding(0, 0, 0, paddingBottomPx);
				srcTitleView.setGravity(Gravity.CENTER);
				srcView.setGravity(Gravity.LEFT);
			}

			// Resources.getColor with a theme argument exists from API 23; older devices use the
			// single-argument overload.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				srcEditMoney.setCurrencyTextColor(srcTitleView.getResources().getColor(editMoneyColorRes, null));
			else
				srcEditMoney.setCurrencyTextColor(srcTitleView.getResources().getColor(editMoneyColorRes));
		}

		srcEditMoney.setOnEditMoneyListener(srcMoneyListener);
		dstEditMoney.setOnEditMoneyListener(dstMoneyListener);

		updateExchangeRatesView();
	}

	/**
	 * The loading flag is set before filter is called, so the updateExchangeRatesView that follows
	 * in onValueChanged already shows the loading text. The answer arrives later through
	 * onSuggestReady. Without a suggest provider, nothing is requested.
	 */
	private void recalculateExchangeRate(int changedField) {
		if (moneyInfo == null){
			return;
		}
        if (getSuggestProvider() != null) {
			Map<String, Object> suggestParams = new HashMap<>();
			suggestParams.put(KEY_CONVERSION_MONEY_INFO, moneyInfo);
			suggestParams.put(KEY_CONVERSION_CHANGED_FIELD_NUM, changedField);
			isSuggestLoading = true;
			getSuggestProvider().filter(null, getUuid(), suggestParams);
        }
    }

	/**
	 * Picks one display for the rates area, in priority order: the rate description when both
	 * amounts are positive; the loading text while a request is pending and at least one amount is
	 * positive; the rate grid when rateInfo converts the first currency into the second; otherwise
	 * nothing. Zero and negative amounts count as not set, since signum must be above zero.
	 * Example: source 100, destination null, request pending, so the loading text is shown.
	 */
	private void updateExchangeRatesView() {
		if (srcEditMoney == null) {
			return;
		}

		if (moneyInfo != null && moneyInfo.isSecondFieldVisible()) {
			boolean srcAmountSet = moneyInfo.getFirstFieldInfo().getAmount() != null && moneyInfo.getFirstFieldInfo().getAmount().signum() > 0;
			boolean dstAmountSet = moneyInfo.getSecondFieldInfo().getAmount() != null && moneyInfo.getSecondFieldInfo().getAmount().signum() > 0;

			if (!TextUtils.isEmpty(exchangeRateDescription) && srcAmountSet && dstAmountSet) {
				exchangeRateDescriptionView.setVisibility(View.VISIBLE);
				exchangeRateDescriptionView.setText(exchangeRateDescription);
				ratesList.setVisibility(View.GONE);
			} else if (isSuggestLoading && (srcAmountSet || dstAmountSet)) {
                ratesList.setVisibility(View.GONE);
				final String loadingMessage = getLoadingRateText(ratesList.getContext());
				// An empty loading text hides the description view instead of showing a blank
				// line.
				exchangeRateDescriptionView.setVisibility(TextUtils.isEmpty(loadingMessage) ? View.GONE : View.VISIBLE);
                exchangeRateDescriptionView.setText(loadingMessage);
            } else if (rateInfo != null && rateInfo.getFrom().equals(moneyInfo.getFirstFieldInfo().getCurrency()) &&
					rateInfo.getTo().equals(moneyInfo.getSecondFieldInfo().getCurrency())) {
				ratesList.setVisibility(View.VISIBLE);
				exchangeRateDescriptionView.setVisibility(View.GONE);
			} else {
				ratesList.setVisibility(View.GONE);
				exchangeRateDescriptionView.setVisibility(View.GONE);
			}
		} else {
			exchangeRateDescriptionView.setVisibility(View.GONE);
			ratesList.setVisibility(View.GONE);
		}
	}

	public int getLastEditedViewNumber() {
		return lastEditedViewNumber;
	}

	/**
	 * Lets callers mark side 0 or 1 as the one whose title updateTitleTextColor paints in the
	 * invalid color.
	 */
	public void setInvalidViewNum(final int invalidViewNum) {
		this.invalidViewNum = invalidViewNum;
	}

	/**
	 * Returns the destination amount view only after a click on the destination part; a source or
	 * placeholder click gives the source view. Assumes the full view exists.
	 */
	@Override
	public EditText getEditField() {
		EditText editText;
		if (clickedViewNum == 1) {
			editText = dstEditMoney.getAmountView();
		} else {
			editText = srcEditMoney.getAmountView();
		}
		return editText;
	}

	/**
	 * This field contributes no parameter value.
	 */
	@Override
	public Object getParameterValue() {
		return null;
	}

	/**
	 * Each of the three regions stores its side index before notifying the form, so the full view
	 * opened by the click can focus the matching amount. Clicks do nothing when the form has no
	 * click listener.
	 */
	@Override
	protected View onCreateShortView(Context context, ViewParent root) {
		final View view = super.onCreateShortView(context, root);
		final Form.SmartFieldClickListener formClickListener = getForm().getClickListener();

		View srcView = view.findViewById(R.id.src_view);
		srcView.setEnabled(isShortViewEnabled());
		srcView.setOnClickListener(v -> {
			if (formClickListener != null) {
				clickedViewNum = 0;
				int position = getForm().expandedIndexOf(ExchangeRateMoneySmartField.this);
				formClickListener.onSmartFieldClicked(position, ExchangeRateMoneySmartField.this);
			}
		});

		View destinationView = view.findViewById(R.id.dst_view);
		destinationView.setEnabled(isShortViewEnabled());
		destinationView.setOnClickListener(v -> {
			if (formClickListener != null) {
				clickedViewNum = 1;
				final int position = getForm().expandedIndexOf(ExchangeRateMoneySmartField.this);
				formClickListener.onSmartFieldClicked(position, ExchangeRateMoneySmartField.this);
			}
		});

		View emptyView = view.findViewById(R.id.empty_view);
		emptyView.setEnabled(isShortViewEnabled());
		emptyView.setOnClickListener(v -> {
			if (formClickListener != null) {
				clickedViewNum = -1;
				int position = getForm().expandedIndexOf(ExchangeRateMoneySmartField.this);
				formClickListener.onSmartFieldClicked(position, ExchangeRateMoneySmartField.this);
			}
		});
		return view;
	}

	/**
	 * Empty when there is no model, or when the source amount is null and the destination is
	 * either hidden or also null. Example: destination visible with 50 and source null is not
	 * empty.
	 */
	public boolean isFieldEmpty() {
		return moneyInfo == null
				|| (moneyInfo.getFirstFieldInfo().getAmount() == null
				&& (!moneyInfo.isSecondFieldVisible() || moneyInfo.getSecondFieldInfo().getAmount() == null));
	}

	/**
	 * Mirrors getEditField: checks the same view that getEditField would return.
	 */
	@Override
	protected boolean hasEditField() {
		if(clickedViewNum == 1) {
			return dstEditMoney != null;
		} else {
			return srcEditMoney != null;
		}
	}

	@Override
	public boolean isEditable() {
		// Without a model there is nothing to edit.
		return super.isEditable() && moneyInfo != null;
	}

	/**
	 * Shows the placeholder with the field description when empty; otherwise shows the source
	 * amount and, if visible, the destination amount with their titles.
	 */
	@Override
	protected void onDisplayShortValue(boolean needToValidate) {
		final View smartFieldContainer = getView().findViewById(R.id.empty_view);
		final View composeView = getView().findViewById(R.id.src_view);
		final View dstView = getView().findViewById(R.id.dst_view);
		if (isFieldEmpty()) {
			smartFieldContainer.setVisibility(View.VISIBLE);
			dstView.setVisibility(View.GONE);
			composeView.setVisibility(View.GONE);
			TextView textView = getView().findViewById(R.id.title);
			textView.setText(getDescription());

			updateTitleTextColor(needToValidate, textView);
		} else {
			final TextView srcAmountTextView = getView().findViewById(R.id.money_title_src);
			final MoneyAmountView srcMoneyAmountView = getView().findViewById(R.id.money_value_src);
			smartFieldContainer.setVisibility(View.GONE);
			composeView.setVisibility(View.VISIBLE);

			int editMoneyColorRes;
			if (moneyInfo.isSecondFieldVisible()) {
				dstView.setVisibility(View.VISIBLE);
				srcAmountTextView.setVisibility(View.VISIBLE);
				srcAmountTextView.setText(moneyInfo.getFirstFieldInfo().getTitle());
				srcMoneyAmountView.setGravity(Gravity.LEFT);
				editMoneyColorRes = R.color.core_n1_50;
			} else {
				dstView.setVisibility(View.GONE);
				srcAmountTextView.setVisibility(View.GONE);
				srcMoneyAmountView.setGravity(Gravity.CENTER);
				editMoneyColorRes = R.color.uikit_n1;
			}

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				srcMoneyAmountView.setCurrencyColor(srcMoneyAmountView.getResources().getColor(editMoneyColorRes, null));
			else
				srcMoneyAmountView.setCurrencyColor(srcMoneyAmountView.getResources().getColor(editMoneyColorRes));

			// Titles pass their side index so only the side named by invalidViewNum can turn red.
			updateTitleTextColor(needToValidate, srcAmountTextView, 0);
			ExchangeRateMoneyInputFieldInfo moneyInputFirstFieldInfo = moneyInfo.getFirstFieldInfo();
			if (moneyInputFirstFieldInfo.getAmount() != null) {
				srcMoneyAmountView.setMoney(moneyInputFirstFieldInfo.getAmount());
			} else {
				srcMoneyAmountView.clear();
			}

			srcMoneyAmountView.setCurrency(moneyInputFirstFieldInfo.getCurrency());

			if (moneyInfo.isSecondFieldVisible()) {
				final TextView dstAmountTextView = getView().findViewById(R.id.money_title_dst);
				dstAmountTextView.setText(moneyInfo.getSecondFieldInfo().getTitle());
				updateTitleTextColor(needToValidate, dstAmountTextView, 1);
				final MoneyAmountView dstAmountView = getView().findViewById(R.id.money_value_dst);
				ExchangeRateMoneyInputFieldInfo moneyInputSecondFieldInfo = moneyInfo.getSecondFieldInfo();
				if (moneyInputSecondFieldInfo.getAmount() != null) {
					dstAmountView.setMoney(moneyInputSecondFieldInfo.getAmount());
				} else {
					dstAmountView.clear();
				}

				dstAmountView.setCurrency(moneyInputSecondFieldInfo.getCurrency());
			}
		}
	}

	/**
	 * The rate table is always taken from the receiver. Value-related state (invalid side,
	 * description, last edited side) is copied only when the receiver delivers a value, followed
	 * by a validation reset.
	 */
	@Override
	public boolean mergeWith(SmartField<ExchangeMoneyInfo> receiver) {
		boolean result = super.mergeWith(receiver);
		final ExchangeRateMoneySmartField exchangeRateMoneySmartFieldReceiver = (ExchangeRateMoneySmartField) receiver;
		rateInfo = exchangeRateMoneySmartFieldReceiver.rateInfo;
		if(exchangeRateMoneySmartFieldReceiver.isDeliverValue()) {
			invalidViewNum = exchangeRateMoneySmartFieldReceiver.invalidViewNum;
			exchangeRateDescription = exchangeRateMoneySmartFieldReceiver.exchangeRateDescription;
			lastEditedViewNumber = exchangeRateMoneySmartFieldReceiver.lastEditedViewNumber;
			resetValidationState();
		}
		return result;
	}

	/**
	 * The layout manager and adapter must be set before updateExchangeRates, which returns early
	 * without them. The views are then filled, and a rate request is sent if one amount is set but
	 * the computed counterpart is missing.
	 */
	@Override
	protected View onCreateFullView(Context context, ViewParent root) {
		onBeforeViewCreated();

		final View view = LayoutInflater.from(context).inflate(R.layout.core_smart_field_exchange_money_full, (ViewGroup) root, false);
		srcEditMoney = view.findViewById(R.id.money_value_src);
		dstEditMoney = view.findViewById(R.id.money_value_dst);

		srcTitleView = view.findViewById(R.id.money_title_src);
		dstTitleView = view.findViewById(R.id.money_title_dst);
		srcView = view.findViewById(R.id.src_view);
		dstView = view.findViewById(R.id.dst_view);

		exchangeRateDescriptionView = view.findViewById(R.id.conversion_hint);
		ratesList = view.findViewById(R.id.conversion_rates);
		ratesList.setLayoutManager(getRatesListLayoutManager());

		ratesAdapter = getRatesListAdapter();
		updateExchangeRates(rateInfo);
		ratesList.setAdapter(ratesAdapter);

		setErrorView((TextView) view.findViewById(R.id.error));
		populateFullView();
		updateExchangeRateIfNeeded();
		return view;
	}

	@Override
	protected void onReleaseView() {
		srcEditMoney = null;
		dstEditMoney = null;
		srcTitleView = null;
		dstTitleView = null;
		dstView = null;
        exchangeRateDescriptionView = null;
		ratesList = null;
		super.onReleaseView();
	}

	@Override
	protected void onNewValue(ExchangeMoneyInfo value) {
		// An equal value is ignored. The short layout is recognised by its empty_view child;
		// otherwise the full view is refilled only while its references are set.
		if (moneyInfo == null || !moneyInfo.equals(value)) {
			moneyInfo = value;
            if (getView() == null) {
                return;
            }
            boolean isShortView = getView().findViewById(R.id.empty_view) != null;
            if (isShortView) {
				onDisplayShortValue(false);
            } else if(srcTitleView != null) {
				populateFullView();
            }
        }
	}

	/**
	 * Field order must match readValueFromParcel exactly: three ints, the description, the rate
	 * table, then the model.
	 */
	@Override
	protected void writeValueToParcel(Parcel dest) {
		dest.writeInt(lastEditedViewNumber);
		dest.writeInt(clickedViewNum);
		dest.writeInt(invalidViewNum);
		dest.writeString(exchangeRateDescription);
		dest.writeSerializable(rateInfo);
		dest.writeSerializable(moneyInfo);
	}

	@Override
	protected ExchangeMoneyInfo readValueFromParcel(Parcel in) {
		lastEditedViewNumber = in.readInt();
		clickedViewNum = in.readInt();
		invalidViewNum = in.readInt();
		exchangeRateDescription = in.readString();
		rateInfo = (ExchangeRateInfo) in.readSerializable();
		return (ExchangeMoneyInfo) in.readSerializable();
	}

	@Override
	protected ValidationResult onValidate() {
		// An empty field is always invalid; otherwise the base rules apply.
		return isFieldEmpty() ? ValidationResult.invalid() : super.onValidate();
	}

	@Override
	public void resetValidationState() {
		super.resetValidationState();
		// Also clears the invalid side, so no title stays red after a reset.
		invalidViewNum = -1;
	}

	@Override
	public ExchangeMoneyInfo getValue() {
		return moneyInfo;
	}

	/**
	 * The loading flag is cleared even if the view is gone. On success, the whole model is
	 * replaced by the provider's result and the views are refilled with listeners detached, so no
	 * new request follows; on failure, the description is dropped and the error goes to the form.
	 * Any other object only clears the description.
	 */
	@Override
	public void onSuggestReady(Object suggestion) {
		super.onSuggestReady(suggestion);
        isSuggestLoading = false;
		if (srcEditMoney == null) {
			return;
		}
		if (suggestion instanceof ExchangeRateMoneySuggest) {
			ExchangeRateMoneySuggest moneySuggest = (ExchangeRateMoneySuggest) suggestion;
			if (moneySuggest.isSuccess()) {
				moneyInfo = moneySuggest.getMoneyInfo();
				exchangeRateDescription = moneySuggest.getExchangeRateDescription();
				populateFullView();
			} else {
				exchangeRateDescription = null;
				getForm().onFieldError(this, moneySuggest.getError().getMessage(), moneySuggest.getError());
			}
		} else {
			exchangeRateDescription = null;
		}
		updateExchangeRatesView();
	}

	@Override
	public ExchangeMoneyInfo stringToValueInstance(String value) {
		// Parses the JSON produced by prepareStringValue back into a model.
		return new Gson().fromJson(value, ExchangeMoneyInfo.class);
	}

	@Override
	public String prepareStringValue() {
		// Serialises the model to JSON with Gson; a null model gives the JSON literal null.
		return new Gson().toJson(moneyInfo);
	}

	/**
	 * Order matters: the base class is notified, the stale description is dropped, errors are
	 * hidden, the other amount is cleared, the request is started (setting the loading flag), and
	 * only then is the rates area refreshed, so it shows the loading text.
	 */
	protected void onValueChanged(int changedField) {
		super.onValueChanged();
		exchangeRateDescription = null;
		hideError();
		clearMoneyEditFieldsIfNeeded(changedField);
		recalculateExchangeRate(changedField);
		updateExchangeRatesView();
	}


	/**
	 * Overridable; returning an empty string hides the description view during loading.
	 */
	protected String getLoadingRateText(Context context) {
		return context.getString(R.string.core_loading_exchange_rate_message);
	}

	/**
	 * Repeats the last request for the side edited last. If nothing was edited yet, -1 is passed,
	 * which clears nothing and reaches the provider as the changed side.
	 */
	public void updateExchangeRate() {
		onValueChanged(lastEditedViewNumber);
	}

	/**
	 * Requests a rate only when the side edited last has an amount and the other side is still
	 * null, meaning no recalculated counterpart exists. Example: last edited 0, source 100,
	 * destination null, so a request is sent.
	 */
	public void updateExchangeRateIfNeeded() {
		if (moneyInfo != null && moneyInfo.isSecondFieldVisible()) {
			boolean isFirstSrcAmountFilled = lastEditedViewNumber == 0
					&& moneyInfo.getFirstFieldInfo().getAmount() != null
					&& moneyInfo.getSecondFieldInfo().getAmount() == null;

			boolean isFirstDstAmountFilled = lastEditedViewNumber == 1
					&& moneyInfo.getSecondFieldInfo().getAmount() != null
					&& moneyInfo.getFirstFieldInfo().getAmount() == null;

			if (isFirstSrcAmountFilled || isFirstDstAmountFilled) {
				updateExchangeRate();
			}
		}
	}

	/**
	 * The rate table is stored even without a full view, so onCreateFullView can apply it later.
	 * Null empties the grid and hides it.
	 */
	public void updateExchangeRates(ExchangeRateInfo fetchDetailsResponse) {
		rateInfo = fetchDetailsResponse;
        if (ratesAdapter == null || ratesList == null) {
            return;
        }
        if (fetchDetailsResponse == null) {
            ratesList.setVisibility(View.GONE);
            ratesAdapter.setRateItems(Collections.emptyList());
        } else {
            ratesAdapter.setRateItems(fetchDetailsResponse.getRates());
        }
		updateExchangeRatesView();
	}

    /**
     * Refreshes the rates area only when the flag actually changes.
     */
    public void updateSuggestLoading(boolean isLoading) {
        if (isSuggestLoading != isLoading) {
            isSuggestLoading = isLoading;
            updateExchangeRatesView();
        }
    }

	/**
	 * The invalid color is used only when validation was asked for, fails, and this title's side
	 * equals invalidViewNum; every other case lets the form style the title. Example:
	 * invalidViewNum 1 with failed validation paints only the destination title.
	 */
	protected void updateTitleTextColor(boolean needToValidate, TextView titleTextView, int viewNumber) {
		if (!needToValidate || validate() || invalidViewNum != viewNumber) {
			getForm().onShortTitleViewUpdate(this, titleTextView);
		} else {
			titleTextView.setTextColor(getInvalidTitleColor());
		}
	}
}
