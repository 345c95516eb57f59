/*
 * Holds the configuration of a smart field declared in layout XML: the view draws nothing and only
 * reads its styled attributes once, at construction, into fields exposed through getters. init
 * reads each attribute, resolves the formatter and suggest provider from either an enum code or an
 * explicit name, and checks that the formatter settings fit together, throwing
 * IllegalStateException on conflicting or missing values. A view built with only a Context, or
 * with null attributes, keeps Java defaults: null strings, false flags and an input type of 0.
 */
package ru.tinkoff.core.smartfields.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import me.gardavia.R;
import ru.tinkoff.core.smartfields.SmartFieldAttrs;

/**
 * Представление умного поля
 *
 */
public class SmartFieldView extends View {

	/**
	 * Default passed to integer attribute reads, so a result equal to it means the attribute was
	 * not set.
	 */
	public static final int NO_VALUE = -1;

	/**
	 * Attribute code meaning the formatter mask is terminated; any other set code means it is not.
	 */
	private static final int MASK_TERMINATED = 1;
	private SmartFieldAttrs.FieldType fieldType;
	private String fieldClassString;
	private String fieldParameterKey;
	private String description;
	private String title;
	private String expandedTitle;
	private String validationRegex;
	/**
	 * Boxed so it can stay null when the attribute is absent, which is distinct from an explicit
	 * false.
	 */
	private Boolean formatterMaskTerminated;
	private String formatterName;
	private String formatterMask;
	private boolean fieldEditable;
	private boolean fieldRequired;
	private String suggestProviderName;
	private String expandedActivityTitleProviderName;
	private boolean shortValueMultiline;
	private int inputType;
	private boolean useLayoutParams;

	public SmartFieldView(Context context) {
		super(context);
	}

	public SmartFieldView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	@SuppressWarnings("UnusedParameters")
	public SmartFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@SuppressWarnings("UnusedParameters")
	public SmartFieldView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context, attrs);
	}

	/**
	 * Проверить указанный форматтер и его маску. Например, при указании маски (formatterMask) так же нужно обязательно указать
	 * тип форматтера (formatterName)
	 *
	 * @param formatterName Название форматтера
	 * @param formatterMask Маска
	 */
	private void checkFormatter(String formatterName, String formatterMask) {
		final boolean isFormatterNameSpecified = !TextUtils.isEmpty(formatterName);
		final boolean isFormatterMaskSpecified = !TextUtils.isEmpty(formatterMask);
		// Neither name nor mask given means the field has no formatter.
		if(!(isFormatterNameSpecified || isFormatterMaskSpecified)) {
			//formatter is not specified, which is ok
			return;
		} else if(!isFormatterNameSpecified) {
			throw new IllegalStateException("Smart field formatter mask is specified without a formatter name");
		} else if(!isFormatterMaskSpecified && formatterName.equals("phoneByMask")) {
			throw new IllegalStateException(String.format("Smart field formatter %s requires a mask which is not specified", "phoneByMask"));
		}
	}

	private void init(Context context, AttributeSet attrs) {
		// Without attributes nothing is read and no validation runs.
		if (attrs == null)
			return;
		TypedArray styledAttrs = null;
		try {
			styledAttrs = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SmartFieldView, 0, 0);
			fieldType = SmartFieldAttrs.FieldType.byCode(styledAttrs.getInt(R.styleable.SmartFieldView_fieldType, -1));
			fieldClassString = styledAttrs.getString(R.styleable.SmartFieldView_fieldClass);
			// fieldType is null here when byCode finds no type for the code read; the field then
			// needs a class instead.
			if (fieldType == null && fieldClassString == null)
				throw new IllegalStateException("Neither field type nor field class are specified");
			fieldParameterKey = styledAttrs.getString(R.styleable.SmartFieldView_fieldKey);
			validationRegex = styledAttrs.getString(R.styleable.SmartFieldView_fieldValidationRegex);
			int maskTerminated = styledAttrs.getInt(R.styleable.SmartFieldView_fieldFormatterMaskTerminated, -1);
			// Three states: unset leaves null, code 1 gives true, and any other code gives false.
			if (maskTerminated != NO_VALUE) {
				formatterMaskTerminated = (maskTerminated == MASK_TERMINATED);
			}
			formatterName = readFormatterName(styledAttrs);
			formatterMask = styledAttrs.getString(R.styleable.SmartFieldView_fieldFormatterMask);
			// Runs after readFormatterName, so the mask is checked against the name resolved from
			// either the code or the explicit attribute.
			checkFormatter(formatterName, formatterMask);
			suggestProviderName = readSuggestProviderName(styledAttrs);
			expandedActivityTitleProviderName = styledAttrs.getString(R.styleable.SmartFieldView_expandedActivityTitleProviderName);
			description = styledAttrs.getString(R.styleable.SmartFieldView_fieldDescription);
			title = styledAttrs.getString(R.styleable.SmartFieldView_fieldTitle);
			expandedTitle = styledAttrs.getString(R.styleable.SmartFieldView_fieldExpandedTitle);
			shortValueMultiline = styledAttrs.getBoolean(R.styleable.SmartFieldView_fieldShortValueMultiline, false);
			useLayoutParams = styledAttrs.getBoolean(R.styleable.SmartFieldView_fieldUseLayoutParams, false);
			// Fields default to required and editable, and input defaults to text with sentence
			// capitalization.
			fieldRequired = styledAttrs.getBoolean(R.styleable.SmartFieldView_fieldRequired, true);
			fieldEditable = styledAttrs.getBoolean(R.styleable.SmartFieldView_fieldEditable, true);
			inputType = styledAttrs.getInt(R.styleable.SmartFieldView_android_inputType, InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
		} finally {
			// The finally block recycles the array on both paths, including when a check above
			// throws.
			if (styledAttrs != null)
				styledAttrs.recycle();
		}
	}

	private String readFormatterName(TypedArray styledAttrs) {
		final int formatterType = styledAttrs.getInt(R.styleable.SmartFieldView_fieldFormatter, NO_VALUE);
		String formatterName = styledAttrs.getString(R.styleable.SmartFieldView_fieldFormatterName);
		// The code and the explicit name are alternatives; supplying both is rejected.
		if (formatterName != null && formatterType != NO_VALUE)
			throw new IllegalStateException("Both formatter type and formatter name are specified. Use only one of them at a time.");
		if (formatterName == null) {
			// Codes 0, 1 and 2 map to built-in formatter names; any other code, including
			// NO_VALUE, leaves the name null.
			switch (formatterType) {
				case 0:
					formatterName = "phoneRussian";
					break;
				case 1:
					formatterName = "phoneByMask";
					break;
				case 2:
					formatterName = "date";
					break;
			}
		}
		return formatterName;
	}

	private String readSuggestProviderName(TypedArray styledAttrs) {
		final int suggestProviderType = styledAttrs.getInt(R.styleable.SmartFieldView_fieldSuggestProvider, NO_VALUE);
		String providerName = styledAttrs.getString(R.styleable.SmartFieldView_fieldSuggestProviderName);
		if (providerName != null && suggestProviderType != NO_VALUE)
			throw new IllegalStateException("Both suggest provider type and suggest provider name are specified. Use only one of them at a time.");
		// Only code 0 maps to a name; other codes leave it null when no explicit name is set.
		if (providerName == null && suggestProviderType == 0)
			providerName = "contacts";
		return providerName;
	}

	public String getDescription() {
		return description;
	}

	public String getExpandedActivityTitleProviderName() {
		return expandedActivityTitleProviderName;
	}

	public String getExpandedTitle() {
		return expandedTitle;
	}

	public String getFieldClassString() {
		return fieldClassString;
	}

	public String getFieldParameterKey() {
		return fieldParameterKey;
	}

	/**
	 * Null when the layout gave only a field class or when no type matched the code.
	 */
	public SmartFieldAttrs.FieldType getFieldType() {
		return fieldType;
	}

	public String getFormatterMask() {
		return formatterMask;
	}

	/**
	 * Null when the attribute was not set.
	 */
	public Boolean getFormatterMaskTerminated() {
		return formatterMaskTerminated;
	}

	public String getFormatterName() {
		return formatterName;
	}

	public int getInputType() {
		return inputType;
	}

	public String getSuggestProviderName() {
		return suggestProviderName;
	}

	public String getTitle() {
		return title;
	}

	public String getValidationRegex() {
		return validationRegex;
	}

	public boolean isFieldEditable() {
		return fieldEditable;
	}

	public boolean isFieldRequired() {
		return fieldRequired;
	}

	public boolean isShortValueMultiline() {
		return shortValueMultiline;
	}

	public boolean isUseLayoutParams() {
		return useLayoutParams;
	}

}
