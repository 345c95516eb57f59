/*
 * Lays out an amount EditText and a currency TextView side by side in one ViewGroup, aligns their
 * baselines, and converts between the formatted text and BigDecimal or Money values. The
 * constructor builds both children first and then reads styled attributes through the public
 * setters, so the text watcher already exists when any setter runs. Edits flow from the amount
 * field into EditMoneyTextWatcher, which calls back updateAmountHint, updateCurrencyVisibility and
 * notifyAmountChanged, and focus changes go through FocusChangeHandler. Hint text, currency
 * visibility and listener calls all depend on the shared fields currencyVisible, hintVisibility
 * and notifyEnabled.
 */
package ru.tinkoff.core.money.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import java.math.BigDecimal;

import app.currency.Currencies;
import app.currency.Currency;
import app.currency.Money;
import ui.amount.input.AmountTextWatcher;

import me.gardavia.R;
import ui.amount.input.AmountViewHolder;
import ui.amount.input.RubleFormat;

public class EditMoney extends ViewGroup {
    /**
     * Editable amount child. initViews zeroes its padding and removes its background, so the
     * group's own background and padding frame both children.
     */
    private EditText amountView;
    private TextView currencyView;

    /**
     * Mirrors the formatter's negative flag. When true, losing focus re-parses and rewrites the
     * typed text through FocusChangeHandler.
     */
    private boolean allowNegative;
    private Currency currency;
    /**
     * When true the currency symbol is always shown and the amount hint never is. When false, both
     * depend on the text, the focus and hintVisibility.
     */
    private boolean currencyVisible;
    /**
     * Extra pixels added to the amount's measured width, set on every measureAmountView call. A
     * value of -1 means no extra, because getFixedAmountMeasuredWidth ignores values not above
     * zero.
     */
    private int fixedWidth;
    private String hint;
    /**
     * Hint mode read from attributes. Only the value 1 is tested: then the hint stays visible even
     * while focused, and the currency is hidden while the field is empty.
     */
    private int hintVisibility;
    /**
     * Gap in pixels between amount and currency, subtracted from the available width in both
     * onMeasure and onLayout.
     */
    private int spacing;
    private int gravity = Gravity.CENTER;
    private int maxLength = 7;
    private int rubMaxLength = 9;
    private OnMoneyAmountChangedListener moneyListener;
    /**
     * Cleared while setMoneyAmountWithDigits writes the amount, so the text change does not report
     * the new amount with the old currency.
     */
    private boolean notifyEnabled = true;
    private boolean hideKeyboardAfterFocusLosing = true;
    private AmountViewHolder errorStateController;
    /**
     * Number of zeros formatAmountText appends when the text has no decimal point.
     */
    private int fractionDigits = 2;

    /**
     * Package-private so EditMoneyTextWatcher can read isUpdating through this view. It is the
     * single watcher instance created in initViews.
     */
    AmountTextWatcher textFormatter;

    public EditMoney(Context context) {
        this(context, null, 0);
    }

    public EditMoney(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditMoney(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Children must exist before readAttributes, whose setters touch amountView, currencyView
        // and textFormatter. The styled lookup falls back to editMoneyStyle and then to the
        // EditMoney_Light_Medium style.
        initViews(attrs);

        final TypedArray attributes = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.EditMoney, R.attr.editMoneyStyle, R.style.EditMoney_Light_Medium);

        readAttributes(attributes);

        attributes.recycle();
    }

    @Override
    public int getBaseline() {
        // Reports the amount's text baseline in this group's coordinates, so parents that align
        // children by baseline line up with the typed digits.
        return amountView.getTop() + amountView.getBaseline();
    }

    /**
     * Возвращает текущую валюту.
     */
    public Currency getCurrency() {
        return currency;
    }

    /**
     * Получить вью для отображения выбранной валюты.
     *
     * @return View
     */
    public TextView getCurrencyView() {
        return currencyView;
    }

    /**
     * Возвращает текущий гравитацию.
     */
    public int getGravity() {
        return gravity;
    }

    /**
     * Возвращает текущую сумму без валюты. Возвращает {@code null}, если поле ввода пусто.
     */
    public BigDecimal getAmount() {
        // The text is normalized by formatAmountText before parsing. With two fraction digits "1"
        // becomes "1.00", giving a BigDecimal of scale 2. If the normalized text is not a number,
        // the BigDecimal constructor throws NumberFormatException.
        final String text = amountView.getText()
                .toString();

        if (!TextUtils.isEmpty(text)) {
            final String patternedString = formatAmountText(text);

            return new BigDecimal(patternedString);
        } else {
            return null;
        }
    }

    /**
     * Возвращает текущую сумму. Возвращает {@code null}, если поле ввода пусто.
     */
    public Money getMoneyAmount() {
        final String text = amountView.getText()
                .toString();

        if (!TextUtils.isEmpty(text)) {
            final String patternedString = formatAmountText(text);

            // Same parsing as getAmount, paired with whatever currency was last set.
            return new Money(new BigDecimal(patternedString), currency);
        } else {
            return null;
        }
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        // Uses fixedWidth as left by the last onMeasure pass.
        final int fizedAmountMeasuredWidth = getFixedAmountMeasuredWidth();
        final int currencyMeasuredWidth;
        final int viewWidth = right - left;

        if (currencyView.getVisibility() == GONE) {
            currencyMeasuredWidth = 0;
        } else {
            currencyMeasuredWidth = currencyView.getMeasuredWidth();
        }

        // The amount width is its measured width plus any fixedWidth extra, capped by what remains
        // after padding, spacing and a visible currency. A GONE currency takes no width. Example:
        // width 300, no padding, spacing 8, currency 40 and amount 150 give min(150, 252) = 150.
        final int averageWidth = Math.min(fizedAmountMeasuredWidth,
                (viewWidth - getPaddingRight() - getPaddingLeft() - spacing - currencyMeasuredWidth));

        final int amountLeft;
        final int currencyLeft;

        // amountLeft is the amount's left edge and currencyLeft the currency's. The default
        // centres the pair. With width 300 and 150+8+40=198 in use, amountLeft=51 and
        // currencyLeft=209.
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case ( Gravity.LEFT ): {
                amountLeft = getPaddingLeft();
                currencyLeft = amountLeft + averageWidth + spacing;

                break;
            }
            case ( Gravity.RIGHT ): {
                // The currency sits against the right padding edge, and the amount is placed
                // leftward from it.
                currencyLeft = viewWidth - getPaddingRight() - currencyMeasuredWidth;
                amountLeft = currencyLeft - spacing - averageWidth;

                break;
            }
            case ( Gravity.FILL_HORIZONTAL ): {
                // The amount starts at the left padding and the currency sits against the right
                // padding. The spacing field is not used here, and any leftover width lies between
                // the two children.
                amountLeft = getPaddingLeft();
                currencyLeft = viewWidth - getPaddingRight() - currencyView.getMeasuredWidth();

                break;
            }
            default: {
                amountLeft = (viewWidth - (averageWidth + spacing + currencyMeasuredWidth)) / 2;
                currencyLeft = amountLeft + averageWidth + spacing;
            }
        }

        final int amountTop;
        final int currencyTop;

        // The taller child is placed by gravity and the other is shifted so the baselines match.
        // Example: currency on top at 8 with baseline 30 and amount baseline 20 gives the amount
        // amountTop=8+30-20=18.
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case ( Gravity.TOP ): {
                // On equal heights the currency is the anchor, and the amount is shifted to match
                // its baseline.
                if (amountView.getMeasuredHeight() <= currencyView.getMeasuredHeight()) {
                    currencyTop = getPaddingTop();
                    amountTop = currencyTop + currencyView.getBaseline() - amountView.getBaseline();
                } else {
                    amountTop = getPaddingTop();
                    currencyTop = amountTop + amountView.getBaseline() - currencyView.getBaseline();
                }
                break;
            }
            case ( Gravity.BOTTOM ): {
                if (amountView.getMeasuredHeight() <= currencyView.getMeasuredHeight()) {
                    currencyTop = bottom - top - currencyView.getMeasuredHeight() - getPaddingBottom();
                    amountTop = currencyTop + currencyView.getBaseline() - amountView.getBaseline();
                } else {
                    amountTop = bottom - top - amountView.getMeasuredHeight() - getPaddingBottom();
                    currencyTop = amountTop + amountView.getBaseline() - currencyView.getBaseline();
                }
                break;
            }
            default: {
                // t is the vertical centre of the content area. Example: height 100 with paddings
                // of 10 gives t = 50, so a 40-pixel currency gets top 30.
                final int t = ((bottom - top - getPaddingBottom() - getPaddingTop()) / 2) + getPaddingTop();
                if (amountView.getMeasuredHeight() <= currencyView.getMeasuredHeight()) {
                    currencyTop = t - currencyView.getMeasuredHeight() / 2;
                    amountTop = currencyTop + currencyView.getBaseline() - amountView.getBaseline();
                } else {
                    amountTop = t - amountView.getMeasuredHeight() / 2;
                    currencyTop = amountTop + amountView.getBaseline() - currencyView.getBaseline();
                }
            }
        }

        // The amount is laid out at averageWidth, not its measured width, so the cap computed
        // above is applied here.
        amountView.layout(amountLeft, amountTop, amountLeft + averageWidth, amountTop + amountView.getMeasuredHeight());
        currencyView.layout(currencyLeft, currencyTop, currencyLeft + currencyView.getMeasuredWidth(), currencyTop + currencyView.getMeasuredHeight());

    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int result_w = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int result_h = MeasureSpec.getSize(heightMeasureSpec);
        // The currency is always measured unconstrained, so its full symbol width is reserved
        // before the amount gets the rest.
        final int currencyHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        final int currencyWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        currencyView.measure(currencyWidthSpec, currencyHeightSpec);

        switch (widthMode) {
            case ( MeasureSpec.UNSPECIFIED ): {
                // The amount takes its natural width. The group reports padding plus amount (with
                // any fixedWidth extra) plus spacing plus currency.
                measureAmountView(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), currencyHeightSpec);
                final int fizedAmountMeasuredWidth = getFixedAmountMeasuredWidth();
                result_w = fizedAmountMeasuredWidth + getPaddingLeft() + getPaddingRight() + currencyView
                        .getMeasuredWidth() + spacing;
                break;
            }

            case ( MeasureSpec.EXACTLY ):
                // The group width stays as given, and the amount gets at most what remains.
                // Example: exactly 300, currency 40, padding 16 on each side and spacing 8 give
                // the amount AT_MOST 220.
                measureAmountView(MeasureSpec.
                                makeMeasureSpec(result_w - currencyView.getMeasuredWidth()
                                        - getPaddingRight() - getPaddingLeft() - spacing,
                                        MeasureSpec.AT_MOST),
                        currencyHeightSpec);
                break;

            case ( MeasureSpec.AT_MOST ):
            default:
                // Same bound as EXACTLY, but the group then shrinks to fit its content and never
                // exceeds the offered size.
                measureAmountView(MeasureSpec.
                                makeMeasureSpec(result_w - currencyView.getMeasuredWidth()
                                        - getPaddingRight() - getPaddingLeft() - spacing,
                                        MeasureSpec.AT_MOST),
                        currencyHeightSpec);
                final int fizedAmountMeasuredWidth = getFixedAmountMeasuredWidth();
                result_w = Math.min(fizedAmountMeasuredWidth + getPaddingLeft() + getPaddingRight() + currencyView
                        .getMeasuredWidth() + spacing, result_w);
        }

        // Height fits the taller child plus vertical padding, clamped by an AT_MOST limit. An
        // EXACTLY height is used unchanged.
        if (heightMode != MeasureSpec.EXACTLY) {

            result_h = getPaddingBottom() + getPaddingTop() + Math.max(currencyView.getMeasuredHeight(),
                    amountView.getMeasuredHeight());

            if (heightMode == MeasureSpec.AT_MOST) {
                result_h = Math.min(MeasureSpec.getSize(heightMeasureSpec), result_h);
            }

        }

        setMeasuredDimension(result_w, result_h);
    }

    @Override
    public void onRestoreInstanceState(final Parcelable state) {
        // The state must be the SavedState built by onSaveInstanceState, otherwise the cast fails.
        final SavedState ss = (SavedState) state;

        super.onRestoreInstanceState(ss.getSuperState());

        // The children carry NO_ID, so each gets its index as a temporary id to find its entry in
        // the shared SparseArray, then returns to NO_ID. The indices must match the order used
        // when saving.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i)
                    .setId(i);
            getChildAt(i)
                    .restoreHierarchyState(ss.hierarchyState);
            getChildAt(i)
                    .setId(ViewGroup.NO_ID);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        final SavedState ss = new SavedState(superState);

        // A single SparseArray holds both children's states: key 0 for the amount and key 1 for
        // the currency, following the addView order in initViews.
        ss.hierarchyState = new SparseArray();

        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i)
                    .setId(i);
            getChildAt(i)
                    .saveHierarchyState(ss.hierarchyState);
            getChildAt(i)
                    .setId(ViewGroup.NO_ID);
        }

        return ss;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        final int action = event.getAction();

        // Only down and up are redirected. Moves, other actions, and every event while disabled go
        // to the default handling.
        if (!isEnabled() || (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN)) {
            return super.onTouchEvent(event);
        }

        // getX is relative to this view, and amountView.getX is relative to its parent, which is
        // this view, so the comparison uses one coordinate space.
        final float rawX = event.getX();
        final float currX = amountView.getX();
        final float currW = amountView.getWidth();

        // Touches to the right of the amount field put the cursor at its end, others at its start.
        if (rawX - currX - currW > 0) {
            // A new event at y = 0, with x either at the field's width or at 0, is sent instead of
            // the original, so the exact tap position inside the field is not used.
            amountView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                    action, currW, 0, 0));
        } else {
            amountView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                    action, 0, 0, 0));
        }

        // Returning true for the down event makes this view receive the rest of the gesture.
        return true;

    }

    /**
     * Устанавливает возможность ввода отрицательных сумм.
     */
    public void setAllowNegative(final boolean allowNegative) {
        this.allowNegative = allowNegative;
        // Changes only the formatter and the focus-loss re-parse. The keyboard input type of
        // amountView is set only during construction.
        textFormatter.setNegativeAllowed(allowNegative);
    }

    /**
     * Устанавливает сумму. Если передан {@code null}, то поле ввода будет очищено.
     *
     * @param amount the amount
     */
    public void setAmount(final BigDecimal amount) {
        String amountString;

        if (amount != null) {
            // Uses the formatter's current format, then swaps the ASCII minus for an en dash.
            // formatAmountText and FocusChangeHandler turn the en dash back into "-" before
            // parsing.
            amountString = textFormatter.getFormat().format(amount);
            amountString = amountString.replace("-", "\u2013");
        } else {
            amountString = null;
        }

        amountView.setText(amountString);
        // Puts the cursor after the new text. With null the text is empty and the selection is 0.
        amountView.setSelection(amountView.getText()
                .length());
        updateCurrencyVisibility();
    }

    public EditText getAmountView() {
        return amountView;
    }

    public void setAmountTextColor(final int color) {
        amountView.setTextColor(color);
        invalidate();
    }

    public void setAmountTextSize(final float textSize) {
        amountView.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    /**
     * Устанавливает шрифт денежной суммы.
     * @param amountTypeface the typeface
     */
    public void setAmountTypeface(final Typeface amountTypeface) {
        amountView.setTypeface(amountTypeface);
        requestLayout();
        invalidate();
    }

    /**
     * Устанавливает валюту.
     *
     * @param currency валюта
     */
    public void setCurrency(final Currency currency) {
        this.currency = currency;

        // The integer-digit limit follows the currency, so switching to or from RUB swaps between
        // rubMaxLength and maxLength.
        if (Currencies.RUB.equals(currency)) {
            textFormatter.setMaxIntDigits(rubMaxLength);
        } else {
            textFormatter.setMaxIntDigits(maxLength);
        }

        final String currencySymbol = currencyToString(currency);
        currencyView.setText(currencySymbol);
        updateCurrencyVisibility();
        // Notifies even when the text is unchanged, so listeners see the new currency with the
        // existing amount.
        notifyAmountChanged();
    }

    public void setCurrencyTextColor(final int color) {
        currencyView.setTextColor(color);
        invalidate();
    }

    public void setCurrencyTextSize(final float textSize) {
        currencyView.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    /**
     * Устанавливает шрифт символа валюты.
     *
     * @param currencyTypeface the typeface
     */
    public void setCurrencyTypeface(final Typeface currencyTypeface) {
        currencyView.setTypeface(currencyTypeface);
        requestLayout();
        invalidate();
    }

    /**
     * Устанавливает режим показа символа валюты
     *
     * @param currencyVisible true, если нужно показывать символ, false, чтобы скрыть
     */
    public void setCurrencyVisible(final boolean currencyVisible) {
        this.currencyVisible = currencyVisible;
        updateCurrencyVisibility();
    }

    @Override
    public void setEnabled(final boolean enabled) {
        // While disabled, the children's drawable states such as focus are no longer merged into
        // this group's state, leaving the disabled tint row in effect.
        setAddStatesFromChildren(enabled);
        super.setEnabled(enabled);
        amountView.setEnabled(enabled);
    }

    public void setErrorStateDrawableController(final AmountViewHolder editMoneyUnderline) {
        this.errorStateController = editMoneyUnderline;
    }

    public void setFractionDigits(final int fractionDigits) {
        this.fractionDigits = fractionDigits;
        textFormatter.setFractionDigits(fractionDigits);
    }

    public void setFractionalMode(final int mode) {
        // Any non-zero mode allows a fraction part and 0 forbids it. readAttributes defaults the
        // mode to 1.
        textFormatter.setAllowFraction(mode != 0);
    }

    /**
     * Устанавливает гравитацию текста.
     */
    public void setGravity(final int gravity) {
        this.gravity = gravity;
        applyGravity(gravity);
    }

    /**
     * Устанавлиет нужно ли после потери фокуса скрывать клавиатуру
     */
    public void setHideKeyboardAfterFocusLosing(final boolean hideKeyboardAfterFocusLosing) {
        this.hideKeyboardAfterFocusLosing = hideKeyboardAfterFocusLosing;
    }

    /**
     * Устанавливает текст хинта.
     *
     * @param hint the hint
     */
    public void setHint(final String hint) {
        // The hint is only stored here. updateAmountHint shows it on amountView only when its own
        // conditions hold, and later text or focus changes re-evaluate it.
        this.hint = hint;
        updateAmountHint(amountView.getText());
        updateCurrencyVisibility();
    }

    /**
     * Устанавливает цвет хинта.
     */
    public void setHintColor(final int color) {
        amountView.setHintTextColor(color);
    }

    public void setHintVisibilityMode(final int hintVisibility) {
        this.hintVisibility = hintVisibility;
        updateAmountHint(amountView.getText());
        updateCurrencyVisibility();
    }

    public void setMaxLength(final int length) {
        this.maxLength = length;

        // Stored for every currency, but pushed to the formatter only while the current currency
        // is not RUB. Otherwise setCurrency applies it on a later switch.
        if (!Currencies.RUB.equals(currency)) {
            textFormatter.setMaxIntDigits(length);
        }
    }

    public void setMoneyAmount(final Money amount) {
        // Always uses two fraction digits. setMoneyAmountWithDigits accepts another count.
        setMoneyAmountWithDigits(amount, 2);
    }

    public void setOnEditMoneyListener(final OnMoneyAmountChangedListener listener) {
        moneyListener = listener;
    }

    public void setRubMaxLength(final int rubLength) {
        this.rubMaxLength = rubLength;

        if (Currencies.RUB.equals(currency)) {
            textFormatter.setMaxIntDigits(rubLength);
        }
    }

    /**
     * Устанавливает отступ между полем ввода и символом валюты.
     *
     * @param spacing величина отступа
     */
    public void setSpacing(final int spacing) {
        this.spacing = spacing;
        requestLayout();
        invalidate();
    }

    public void setTextColor(final int color) {
        amountView.setTextColor(color);
        currencyView.setTextColor(color);
        invalidate();
    }

    /**
     * Устанавливает размер текста.
     *
     * @param textSize the text size
     */
    public void setTextSize(final float textSize) {
        // With one argument, TextView.setTextSize reads the value as sp, whereas applyTextSizes
        // passes pixels explicitly.
        amountView.setTextSize(textSize);
        currencyView.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    /**
     * Устанавливает шрифт.
     *
     * @param typeface the typeface
     */
    public void setTypeface(final Typeface typeface) {
        amountView.setTypeface(typeface);
        currencyView.setTypeface(typeface);
        requestLayout();
        invalidate();
    }

    private void applyTextColors(final TypedArray attributes) {
        // The hasValue guards keep each child's current color when the attribute is absent.
        if (attributes.hasValue(R.styleable.EditMoney_textColorAmount)) {
            amountView.setTextColor(
                    attributes.getColor(R.styleable.EditMoney_textColorAmount, amountView.getCurrentTextColor()));
        }

        if (attributes.hasValue(R.styleable.EditMoney_textColorCurrency)) {
            currencyView.setTextColor(
                    attributes.getColor(R.styleable.EditMoney_textColorCurrency, currencyView.getCurrentTextColor()));
        }
    }

    private void applyTextSizes(final TypedArray attributes) {
        if (attributes.hasValue(R.styleable.EditMoney_textSizeAmount)) {
            amountView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    attributes.getDimensionPixelSize(R.styleable.EditMoney_textSizeAmount,
                            (int) amountView.getTextSize()));
        }

        if (attributes.hasValue(R.styleable.EditMoney_textSizeCurrency)) {
            currencyView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    attributes.getDimensionPixelSize(R.styleable.EditMoney_textSizeCurrency,
                            (int) currencyView.getTextSize()));
        }
    }

    private void applyFontFamily(final TypedArray attributes) {
        final int fontId = attributes.getResourceId(R.styleable.EditMoney_android_fontFamily, 0);
        // A resource id of 0 means no font was given. Otherwise the font reaches both children
        // through setTypeface.
        if (fontId != 0) {
            setTypeface(ResourcesCompat.getFont(getContext(), fontId));
        }
    }

    /**
     * Устанавливает сумму и количество символов в дробной части.
     *
     * @param amount       the amount
     * @param fractionCode the number of fraction digits
     */
    public void setMoneyAmountWithDigits(final Money amount, final int fractionCode) {
        // Fraction digits are set first, so the formatter and formatAmountText already use the new
        // count when the amount is written.
        setFractionDigits(fractionCode);

        if (amount == null) {
            // A null Money clears the text but keeps the current currency.
            clearAmount();
        } else {
            notifyEnabled = false;
            setAmount(amount.getAmount());
            notifyEnabled = true;
            // The currency is set after the amount, so its notifyAmountChanged reports the new
            // amount together with the new currency.
            setCurrency(amount.getCurrency());
            updateCurrencyVisibility();
        }

    }

    private void setupHint(final TypedArray attributes) {
        final String hint = attributes.getString(R.styleable.EditMoney_hint);
        // The hint color is applied even when the attribute is absent, as 0.
        final int hintColor = attributes.getColor(R.styleable.EditMoney_hintColor, 0);

        if (!TextUtils.isEmpty(hint)) {
            setHint(hint);
        }
        setHintColor(hintColor);
    }

    @SuppressLint("RtlHardcoded")
    private void setupGravity(final TypedArray attributes) {
        // Defaults to centered, which onLayout handles through its default branches.
        gravity = attributes.getInt(R.styleable.EditMoney_android_gravity, Gravity.CENTER);
        applyGravity(gravity);
    }

    final void updateCurrencyVisibility() {
        if (currencyVisible) {
            currencyView.setVisibility(VISIBLE);
        } else {
            // With currencyVisible false the symbol is hidden while the field is empty in hint
            // mode 1, hidden when the field is empty and unfocused or the symbol text is empty,
            // and shown otherwise. Example: focused and empty in mode 0 shows the symbol.
            if ((hintVisibility == 1) && TextUtils.isEmpty(amountView.getText())) {
                currencyView.setVisibility(GONE);
            } else if ((TextUtils.isEmpty(amountView.getText()) && !amountView.hasFocus()) || TextUtils.isEmpty(
                    currencyView.getText())) {
                currencyView.setVisibility(GONE);
            } else {
                currencyView.setVisibility(VISIBLE);
            }
        }
    }

    private int getThemeAccentColor() {
        final Context contxt = getContext();
        final int colorAttr;

        // Below Lollipop the app's own colorAccent attribute is looked up by name. From Lollipop
        // on, the framework attribute is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            colorAttr = android.R.attr.colorAccent;
        } else {
            colorAttr = contxt.getResources()
                    .getIdentifier("colorAccent", "attr", contxt.getPackageName());
        }

        final TypedValue outValue = new TypedValue();
        final Resources.Theme theme = contxt.getTheme();
        theme.resolveAttribute(colorAttr, outValue, true);

        // tintBackground uses this resolved value as the focused tint when no themeColor attribute
        // is set.
        return outValue.data;
    }

    final void notifyAmountChanged() {
        // Skipped when there is no listener or while notifyEnabled is false. Passes null when the
        // field is empty.
        if ((moneyListener != null) && notifyEnabled) {
            moneyListener.onMoneyAmountChanged(getMoneyAmount());
        }
    }

    public void clearAmount() {
        // Any listener call comes from the text watcher reacting to setText, not from this method.
        amountView.setText("");
        amountView.setSelection(0);
        updateCurrencyVisibility();
    }

    private int getFixedAmountMeasuredWidth() {
        // Example: measured 120 with fixedWidth 6 gives 126, and with fixedWidth -1 it gives 120.
        return fixedWidth > 0 ? fixedWidth + amountView.getMeasuredWidth() : amountView.getMeasuredWidth();
    }

    private void measureAmountView(final int widthMeasureSpec, final int heightMeasureSpec) {
        amountView.measure(widthMeasureSpec, heightMeasureSpec);

        // fractionPart is the measured width minus the width of the drawn text. Under 4 pixels,
        // the core_edit_money_layout_fix_assumption dimension is added as extra width; otherwise
        // fixedWidth becomes -1. Example: measured 100 with text 98 wide gives 2, so the extra is
        // used.
        final float fractionPart = amountView.getMeasuredWidth() - amountView.getPaint().
                measureText(amountView.getText(), 0, amountView.length());

        if (fractionPart < 4) {
            fixedWidth = getResources().getDimensionPixelSize(R.dimen.core_edit_money_layout_fix_assumption);
        } else {
            fixedWidth = -1;
        }
    }

    private void initViews(final AttributeSet attrs) {
        // Lets the amount field's focus and press states show on this group's background.
        setAddStatesFromChildren(true);

        // Both children are built from this view's AttributeSet, so TextView attributes written on
        // EditMoney in XML also reach them.
        amountView = new AppCompatEditText(getContext(), attrs);
        amountView.setPadding(0, 0, 0, 0);
        // With NO_ID the children are skipped by the automatic id-based state saving.
        // onSaveInstanceState assigns temporary ids itself.
        amountView.setId(NO_ID);
        amountView.setSingleLine();
        ViewCompat.setBackground(amountView, null);
        addView(amountView);

        currencyView = new AppCompatTextView(getContext(), attrs);
        currencyView.setPadding(0, 0, 0, 0);
        currencyView.setId(NO_ID);
        ViewCompat.setBackground(currencyView, null);
        addView(currencyView);

        // Created before the edit-mode return, so the setters called during attribute reading also
        // work in the layout preview.
        textFormatter = new EditMoneyTextWatcher(this, amountView);

        // In the layout editor no watcher or focus handler is attached, so no formatting or
        // keyboard calls happen there.
        if (isInEditMode()) {
            return;
        }

        amountView.addTextChangedListener(textFormatter);
        amountView.setOnFocusChangeListener(new FocusChangeHandler());

        // allowNegative is still false at this point, because readAttributes reads it later and
        // applies the signed input type itself.
        if (allowNegative) {
            amountView.setRawInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED
                    | InputType.TYPE_CLASS_NUMBER);
        } else {
            amountView.setRawInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        }
    }

    private void readAttributes(final TypedArray attributes) {
        final String amount = attributes.getString(R.styleable.EditMoney_amount);
        // The default currency code is resolved later through Currencies.requireByCode.
        final int currencyCode = attributes.getInt(R.styleable.EditMoney_currencyCode, 643);
        currencyVisible = attributes.getBoolean(R.styleable.EditMoney_currencyVisible, false);
        final int space = attributes.getDimensionPixelSize(R.styleable.EditMoney_space, 0);
        hintVisibility = attributes.getInt(R.styleable.EditMoney_hintVisibility, 0);
        final int fractionCode = attributes.getInt(R.styleable.EditMoney_fractionalMode, 1);

        // A value of -1 marks an absent limit and keeps the field defaults of 7 and 9.
        final int maxLength = attributes.getInt(R.styleable.EditMoney_maxLength, -1);
        final int rubLength = attributes.getInt(R.styleable.EditMoney_rubMaxLength, -1);

        // Limits are set before setCurrency, which pushes the one matching the final currency to
        // the formatter.
        if (rubLength != -1) {
            setRubMaxLength(rubLength);
        }
        if (maxLength != -1) {
            setMaxLength(maxLength);
        }

        allowNegative = attributes.getBoolean(R.styleable.EditMoney_allowNegative, false);
        textFormatter.setNegativeAllowed(allowNegative);
        if (allowNegative) {
            amountView.setRawInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED
                    | InputType.TYPE_CLASS_NUMBER);
        }

        applyTextSizes(attributes);
        applyTextColors(attributes);
        setupBackground(attributes);
        setupGravity(attributes);
        setupHint(attributes);

        // The amount attribute must be a valid BigDecimal string. It is written after the hint is
        // set up, so the visibility update sees the hint state.
        if (!TextUtils.isEmpty(amount)) {
            setAmount(new BigDecimal(amount));
        }

        setSpacing(space);
        // setCurrency notifies, but no listener can be attached yet during construction.
        setCurrency(Currencies.requireByCode(currencyCode));
        setFractionalMode(fractionCode);
        applyFontFamily(attributes);
    }

    private void setupBackground(final TypedArray attributes) {
        final Drawable background = attributes.getDrawable(R.styleable.EditMoney_android_background);
        final int errorColor = attributes.getColor(R.styleable.EditMoney_errorColor, 0);
        errorStateController = new AmountViewHolder(this, errorColor);
        final Drawable.ConstantState constantState = background.getConstantState();
        // newDrawable gives a separate instance, so the tint and mutate that follow do not alter a
        // drawable shared through the resources.
        final Drawable sourceDrawable = constantState != null ? constantState.newDrawable() : background;

        final Drawable resultBackground;

        // With disableTint the drawable keeps its own colors.
        if (attributes.getBoolean(R.styleable.EditMoney_disableTint, false)) {
            resultBackground = sourceDrawable;
        } else {
            resultBackground = tintBackground(sourceDrawable, attributes);
        }
        ViewCompat.setBackground(this, resultBackground);
    }

    private Drawable tintBackground(final Drawable drawable, final TypedArray attributes) {
        // The first matching row wins: disabled gets disabledColor, focused gets themeColor or the
        // theme accent, and every other state gets backgroundColor. Absent disabled and background
        // colors resolve to 0.
        final int[][] states = {{-android.R.attr.state_enabled}, {android.R.attr.state_focused}, StateSet.WILD_CARD};
        final int[] colors = {attributes.getColor(R.styleable.EditMoney_disabledColor, 0), attributes.getColor(
                R.styleable.EditMoney_themeColor, getThemeAccentColor()),
                attributes.getColor(R.styleable.EditMoney_backgroundColor, 0)};
        final ColorStateList stateList = new ColorStateList(states, colors);
        return tintDrawable(drawable, stateList, PorterDuff.Mode.SRC_IN);
    }

    private void applyGravity(final int gravity) {
        this.gravity = gravity;
        requestLayout();
        invalidate();
    }

    void updateAmountHint(final CharSequence s) {
        // The hint shows only when the currency is not forced visible and the text is empty, and
        // then only while unfocused or in hint mode 1. Otherwise the hint is cleared.
        if (!currencyVisible && TextUtils.isEmpty(s) && (!amountView.hasFocus()
                || (hintVisibility == 1))) {
            amountView.setHint(hint);
        } else {
            amountView.setHint(null);
        }
    }

    private String currencyToString(final Currency currency) {
        return currency == null ? null : currency.getDisplaySymbol();
    }

    private static Drawable tintDrawable(final Drawable drawable, final ColorStateList colors,
            final PorterDuff.Mode mode) {
        // wrap enables tint lists on older platforms, and mutate keeps the tint on this instance
        // only. SRC_IN paints the tint color inside the drawable's own shape.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable)
                .mutate();

        DrawableCompat.setTintList(wrappedDrawable, colors);
        DrawableCompat.setTintMode(wrappedDrawable, mode);

        return wrappedDrawable;
    }

    /**
     * Преобразует строку суммы в формат {@code BigDecimal}. Например, если в поле введено "1" и дробная часть
     * состоит из двух знаков, то метод возвращает "1.00".
     *
     */
    private String formatAmountText(final String amountText) {
        final String amount = RubleFormat.toPlainNumber(amountText);
        final StringBuilder builder = new StringBuilder(amount);

        // With no decimal point, "." and fractionDigits zeros are appended: with 2, "15" becomes
        // "15.00", and with 0 nothing is added. A leading point gets a zero, so ".5" becomes
        // "0.5".
        if (!builder.toString()
                .contains(Character.toString('.'))) {

            for (int i = 0; i < fractionDigits; i++) {
                if (i == 0) {
                    builder.append('.');
                }
                builder.append('0');
            }
        } else if (builder.charAt(0) == '.') {
            builder.insert(0, '0');
        }

        // The en dash is turned back into "-" so BigDecimal reads a negative. Example: "–3.00"
        // becomes "-3.00".
        return builder.toString()
                .replace("\u2013", "-");
    }
    /**
     * Receives the current Money, or null when the amount field is empty.
     */
    public interface OnMoneyAmountChangedListener {
        void onMoneyAmountChanged(Money amount);
    }

    /**
     * Carries the children's view states alongside the group's own state. hierarchyState is filled
     * in onSaveInstanceState.
     */
    static class SavedState extends BaseSavedState {
        public static final ClassLoaderCreator<SavedState> CREATOR = new SavedStateCreator();
        SparseArray hierarchyState;

        public void writeToParcel(final Parcel dest, final int flags) {
            super.writeToParcel(dest, flags);
            dest.writeSparseArray(this.hierarchyState);
        }

        SavedState(final Parcel in, final ClassLoader classLoader) {
            super(in);
            // The class loader lets the children's state classes be found while reading. The
            // one-argument createFromParcel passes null.
            this.hierarchyState = in.readSparseArray(classLoader);
        }

        SavedState(final Parcelable superState) {
            super(superState);
        }
    }

    static class SavedStateCreator implements Parcelable.ClassLoaderCreator<SavedState> {
        @Override
        public SavedState createFromParcel(final Parcel in, final ClassLoader loader) {
            return new SavedState(in, loader);
        }

        @Override
        public SavedState createFromParcel(final Parcel in) {
            return new SavedState(in, null);
        }

        @Override
        public SavedState[] newArray(final int size) {
            return new SavedState[size];
        }
    }

    private class FocusChangeHandler implements OnFocusChangeListener {
        /**
         * Rewrites the typed text as a plain number through setAmount, which restores the en dash
         * form. Empty text clears the field, and text that BigDecimal cannot parse becomes zero.
         */
        private void applyInputAmount() {
            final String stringValue = amountView.getText()
                    .toString();
            final String plainValue = RubleFormat.toPlainNumber(stringValue);
            final String valueToParse = plainValue.replace("\u2013", "-");

            try {
                setAmount(valueToParse.isEmpty() ? null : new BigDecimal(valueToParse));
            } catch (final NumberFormatException nfe) {
                setAmount(BigDecimal.ZERO);
            }
        }

        @Override
        public void onFocusChange(final View view, final boolean hasFocus) {
            updateAmountHint(amountView.getText());
            updateCurrencyVisibility();

            final InputMethodManager inputMethodManager = (InputMethodManager) getContext().
                    getSystemService(Context.INPUT_METHOD_SERVICE);

            // Shows the keyboard on gaining focus. On losing focus it hides the keyboard only if
            // hideKeyboardAfterFocusLosing is set.
            if (hasFocus) {
                inputMethodManager.showSoftInput(amountView, 0);
            } else {
                if (hideKeyboardAfterFocusLosing) {
                    inputMethodManager.hideSoftInputFromWindow(amountView.getWindowToken(), 0);
                }

                // The text is re-parsed and reformatted on focus loss only when negatives are
                // allowed.
                if (allowNegative) {
                    applyInputAmount();
                }
            }
        }
    }
}
