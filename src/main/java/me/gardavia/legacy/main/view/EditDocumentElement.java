/*
 * Extends a material text field with a floating label, a clear button, an optional input mask and
 * settings read from XML attributes. The constructor applies the styling and the mask first. Then,
 * outside the layout editor, it reads the input type, IME options, line counts and helper text
 * from the EditDocumentElement styleable. While a mask is set, the MaskedTextHelper is consulted
 * on selection changes so the caret lands on mask positions.
 */
package me.gardavia.legacy.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import me.gardavia.R;
import me.gardavia.StyleResources;
import me.gardavia.legacy.main.util.view.AttributeReader;
import me.gardavia.legacy.main.util.view.TextSetter;
import me.gardavia.legacy.main.widget.maskedittext.MaskedTextHelper;

public class EditDocumentElement extends MaterialEditText implements TextSetter.NextButtonAware {

    private MaskedTextHelper maskHelper;

    /**
     * When the field gains focus with text in it, the caret moves to the end.
     */
    private final OnFocusChangeListener focusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                CharSequence text = getText();
                if (!TextUtils.isEmpty(text)) {
                    setSelection(length());
                }
            }
        }
    };

    public EditDocumentElement(Context context, AttributeSet attrs) {
        super(context, attrs);

        setFloatingLabel(FLOATING_LABEL_HIGHLIGHT);
        setPrimaryColor(getResources().getColor(R.color.accent_500));
        setPaddings$3b4dfe4b(getResources().getDimensionPixelOffset(R.dimen.padding_normal));
        setClearDrawable(R.drawable.ic_clear);
        setShowClearButton(true);

        setOnFocusChangeListener(focusListener);
        // The mask is applied before the early return, so it also takes effect in the layout
        // editor.
        applyMask(readMaskAttribute(context, attrs));

        if (isInEditMode() || attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs,
                StyleResources.Styleable.EditDocumentElement);
        try {
            Integer inputType = AttributeReader.getInteger(context, a, 5);
            if (inputType != null) {
                setInputType(inputType);
                // Masking with 0xFFF00F keeps the class and flag bits and drops the variation
                // bits, so only a number class with the decimal flag and no other flag passes:
                // numberDecimal (0x2002) matches, numberSigned|numberDecimal (0x3002) does not.
                if ((inputType & 0xFFF00F) == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)) {
                    final InputFilter[] inputFilters = getFilters();
                    // Existing filters are copied first so the digits filter is appended to them
                    // rather than replacing them.
                    final List<InputFilter> inputFilterList = new ArrayList<>();
                    if (inputFilters != null) {
                        for (InputFilter inputFilter : inputFilters)
                            inputFilterList.add(inputFilter);
                    }
                    inputFilterList.add(new DigitsOnlyFilter());
                    setFilters(inputFilterList.toArray(new InputFilter[inputFilterList.size()]));
                }
            }
            Integer imeOptions = AttributeReader.getInteger(context, a, 6);
            if (imeOptions != null) {
                setImeOptions(imeOptions);
            }
            Integer minLines = AttributeReader.getInteger(context, a, 3);
            Integer maxLines = AttributeReader.getInteger(context, a, 2);
            // Worked cases: minLines 3 gives three lines, top-left gravity and the multi-line
            // flag; minLines 1 with maxLines null or 1 gives a single line; minLines 1 with
            // maxLines 4 is made multi-line again below with at most four lines.
            if (minLines != null) {
                setLines(minLines);
                if (minLines > 1) {
                    setGravity(Gravity.TOP | Gravity.LEFT);
                    setInputType(getInputType() | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                } else if (maxLines == null || maxLines == 1) {
                    setSingleLine();
                }
            }
            if (maxLines != null && maxLines > 1) {
                setSingleLine(false);
                setMaxLines(maxLines);
            }
            setHelperText(AttributeReader.getString(context, a, 7));
            // The helper text slot is kept shown whatever value was read above.
            setHelperTextAlwaysShown(true);
        } finally {
            a.recycle();
        }
    }

    @Override
    public void setOnButtonNextClickListener(final TextSetter.NextButtonListener listener) {
        // Replaces any editor-action listener set before.
        this.setOnEditorActionListener(TextSetter.createEditorActionListener(listener));
    }

    public String getTextString() {
        return TextSetter.getTextString(this);
    }

    public void setHintText(int resId) {
        setHintText(getResources().getString(resId));
    }

    public void setHintText(String label) {
        // Sets both the plain hint and the floating label so they show the same text.
        super.setHint(label);
        setFloatingLabelText(label);
    }

    public void setMask(String mask) {
        applyMask(mask);
    }

    public String getMask() {
        return maskHelper != null ? maskHelper.mask : null;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        int end = 0;
        // Let the mask helper move the selection to mask positions once
        if (maskHelper != null) {
            MaskedTextHelper helper = maskHelper;
            // Adjusts the selection only while the helper is active and has not yet fixed it. With
            // an empty buffer that needs resetting, start and end are both 0; otherwise each end
            // is mapped through toMaskPosition.
            if (helper.active && !helper.selectionFixed) {
                int start;
                if (helper.buffer.text.length() == 0 && helper.shouldResetSelection()) {
                    start = 0;
                } else {
                    start = helper.toMaskPosition(selStart);
                    end = helper.toMaskPosition(selEnd);
                }
                helper.editText.setSelection(start, end);
                helper.selectionFixed = true;
            }
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    private void applyMask(String mask) {
        // A null or empty mask drops the helper; a new mask reuses an existing helper and
        // refreshes it rather than building another.
        if (!TextUtils.isEmpty(mask)) {
            if (maskHelper == null) {
                maskHelper = new MaskedTextHelper(this, mask);
            } else {
                maskHelper.mask = mask;
                maskHelper.refresh();
            }
        } else {
            maskHelper = null;
        }
    }

    private static String readMaskAttribute(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return null;
        }

        TypedArray array = context.obtainStyledAttributes(
                attrs, StyleResources.Styleable.MaskedEditText);
        try {
            // Index 0 of the MaskedEditText styleable holds the mask string; recycle runs even if
            // reading throws.
            return array.getString(0);
        } finally {
            array.recycle();
        }
    }

    public static final class DigitsOnlyFilter implements InputFilter {

        Pattern pattern = Pattern.compile("[0-9]+((\\.[0-9]{0,1})?)||(\\.)?");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (!pattern.matcher(dest).matches()) {
                return "";
            }
            return null;
        }
    }
}
