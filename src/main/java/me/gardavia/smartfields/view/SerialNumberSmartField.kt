/*
 * Edits one serial-number value split into several masked sub-inputs, keeping each part in a
 * string map keyed by sub-field id. Sub-fields are registered with addInput before
 * onCreateFullView, which inflates one EditText per sub-field, masks it with the sub-field's title
 * and restores its text from currentValue. The map becomes one string by joining the parts with
 * the joiner. Parsed text and picked suggestions are split back by the same joiner. Validation
 * runs each sub-field's own validators against its unformatted part, and the sub-field list,
 * suggest info and map go to and from the parcel in that order.
 */
package me.gardavia.smartfields.view

import android.content.Context
import android.os.Parcel
import android.text.InputType
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.R
import me.gardavia.helpers.dpToPx
import me.gardavia.smartfields.DefaultPreqSuggestProvider
import ru.tinkoff.core.smartfields.SmartField
import ru.tinkoff.core.smartfields.api.suggest.preq.info.SuggestInfo
import ru.tinkoff.core.smartfields.format.QuestionMarkSlotParser
import ru.tinkoff.core.smartfields.model.ValidationResult
import ru.tinkoff.core.smartfields.suggest.ISuggestsHolder
import ru.tinkoff.core.smartfields.suggest.StringSuggest
import ru.tinkoff.core.smartfields.suggest.SuggestAdapter
import ru.tinkoff.core.smartfields.validators.SmartValidator
import ru.tinkoff.decoro.MaskDescriptor
import ru.tinkoff.decoro.MaskFactoryImpl
import ru.tinkoff.decoro.watchers.DescriptorFormatWatcher

class SerialNumberSmartField : SmartField<ParcelableStringMap>() {

    var adapter: RecyclerView.Adapter<*>? = null

    private val markSlotParser = QuestionMarkSlotParser()
    /**
     * Map of sub-field id to entered text; it is changed in place and never replaced, so getValue
     * and valueToValidate refer to this same instance.
     */
    internal val currentValue = ParcelableStringMap()
    private var subFields = mutableListOf<SavedFieldState>()
    internal val inputsFields = mutableListOf<EditText>()
    private var hintView: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var numberErrorView: TextView? = null
    private var suggestInfo: SuggestInfo? = null

    /**
     * Value returned by getParameterValue; onValidate swaps in one sub-field's part at a time and
     * puts currentValue back afterwards.
     */
    private var valueToValidate: Any? = currentValue

    override fun getValue(): ParcelableStringMap? {
        // A map with no entered content is reported as null rather than as an empty map.
        return if (currentValue.isValueEmpty()) null else currentValue
    }

    override fun onNewValue(value: ParcelableStringMap?) {
        currentValue.clear()
        if (value != null) {
            currentValue.putAll(value)
        }
    }

    /**
     * Compared against getValue, which is null for an empty map.
     */
    override fun shouldRecreateShortView(newValue: ParcelableStringMap?): Boolean {
        return newValue != getValue()
    }

    override fun stringToValueInstance(string: String?): ParcelableStringMap? {
        if (string.isNullOrEmpty()) {
            return null
        }
        // The field-level mask is applied before splitting. Pieces are matched to sub-fields by
        // position, so with three sub-fields and text that splits into two pieces, the third gets
        // null and any extra pieces are dropped.
        val rawInputValue = formatValue(string)

        val result = ParcelableStringMap()

        val joiner = getJoiner() ?: DEFAULT_JOINER
        val values = rawInputValue.split(joiner)
        subFields.forEachIndexed { index, subField ->
            result.put(subField.id, values.getOrNull(index))
        }

        return result
    }

    override fun prepareStringValue(): String? {
        if (currentValue.isEmpty()) {
            return null
        }

        val joiner = getJoiner() ?: DEFAULT_JOINER
        // Parts are joined in sub-field order, skipping ids with no entry: parts 12 and 345 with
        // the default joiner give "12 345", and a blank result becomes null.
        return subFields.joinNotNullToString(joiner) {
            val seriesValue = currentValue[it.id]
            seriesValue
        }.takeIf { it.isNotBlank() }
    }

    override fun getStringValue(): String? =
        getValue()?.let { _ ->
            val joiner = getJoiner() ?: DEFAULT_JOINER
            subFields.joinNotNullToString(joiner) {
                currentValue[it.id]
            }.takeIf { it.isNotBlank() }
        }

    override fun addValidator(validator: SmartValidator?) {
        // Only null is accepted; validation comes solely from each sub-field's validators, run in
        // onValidate.
        if (validator != null) {
            throw IllegalArgumentException("Validators not supported for this field")
        }
    }

    override fun getSuggestsHolder(): ISuggestsHolder = recyclerView?.adapter as SuggestAdapter<*, *>

    /**
     * Focus goes to the first input that is still empty, or to the last input once all are filled.
     */
    override fun getEditField(): EditText = inputsFields.firstOrNull { it.text.isEmpty() } ?: inputsFields.last()

    override fun hasEditField(): Boolean = inputsFields.isNotEmpty()

    override fun onCreateFullView(context: Context, viewContainer: ViewParent?): View {
        onBeforeViewCreated()
        val layoutInflater = LayoutInflater.from(context)

        val fullLayout = layoutInflater.inflate(
            R.layout.serial_number_smart_field_full,
            viewContainer as? ViewGroup,
            false
        )

        hintView = fullLayout.findViewById(R.id.hint)

        // The suggestion list is set up only when a provider exists; otherwise recyclerView stays
        // null.
        if (suggestProvider != null) {
            recyclerView = fullLayout.findViewById(R.id.recycler)
            recyclerView?.let {
                val layoutManager = LinearLayoutManager(context)
                it.layoutManager = layoutManager
                it.adapter = suggestProvider.createAdapter(context, this) as RecyclerView.Adapter<*>
            }
        }

        val inputContainer = fullLayout.findViewById<ViewGroup>(R.id.inputContainer)

        subFields.forEachIndexed { index, serialNumberSubField ->
            val isLastField = index == subFields.lastIndex
            val inputSubFieldLayout =
                layoutInflater.inflate(R.layout.serial_number_smart_field_input, inputContainer, false) as ViewGroup

            val inputField = inputSubFieldLayout.findViewById<EditText>(R.id.input).apply {
                inputType = serialNumberSubField.order or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                tag = serialNumberSubField.id
            }

            val hintField = inputSubFieldLayout.findViewById<EditText>(R.id.inputHint).apply {
                setText(serialNumberSubField.description)
                setOnClickListener(RequestFocusClickListener(inputField))
            }

            // Each input gets its own mask, parsed from the sub-field's title with question-mark
            // slots. The watcher is installed before the stored text is set below, so restored
            // text passes through the mask.
            val maskWatcher = DescriptorFormatWatcher(markSlotParser).apply {
                changeMask(MaskDescriptor.ofRawMask(serialNumberSubField.title))
                installOn(inputField)
                setCallback(SerialNumberFormatListener(isLastField, index, serialNumberSubField, hintField, this@SerialNumberSmartField, layoutInflater, inputContainer))
            }
            inputField.addTextChangedListener(SerialNumberTextWatcher(maskWatcher, this, layoutInflater, inputContainer))

            inputField.setText(currentValue[serialNumberSubField.id])
            inputField.imeOptions = EditorInfo.IME_ACTION_NEXT
            inputField.setOnEditorActionListener(SerialNumberEditorActionListener(isLastField, index, this, layoutInflater, inputContainer))
            // inputsFields keeps subFields order, which onSuggestPicked relies on when it assigns
            // pieces by index.
            inputsFields += inputField

            inputContainer.addView(inputSubFieldLayout)
            val layoutParams = inputSubFieldLayout.layoutParams as LinearLayout.LayoutParams
            // The last input stretches to fill the row while earlier ones wrap their content; each
            // input after the first gets a 6dp left gap.
            layoutParams.width = if (isLastField) {
                ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            if (index > 0) {
                layoutParams.leftMargin = 6f.dpToPx()
            }
            inputSubFieldLayout.layoutParams = layoutParams
        }

        fullLayout.findViewById<TextView>(R.id.title).text = getExpandedTitle()
        fullLayout.findViewById<TextView>(R.id.hint).apply {
            movementMethod = ScrollingMovementMethod.getInstance()
            refreshHintView(this)
        }
        numberErrorView = fullLayout.findViewById(R.id.error)
        return fullLayout
    }

    override fun onReleaseView() {
        // onCreateFullView appends to this list, so without clearing it a recreated view would
        // leave stale EditTexts ahead of the new ones.
        inputsFields.clear()
        numberErrorView = null
        super.onReleaseView()
    }

    override fun onValidate(): ValidationResult {
        try {
            subFields.forEach {
                val rawInputValue = getRawInputValue(it)
                // A sub-field's validators run only when the field is required or its part is
                // non-empty, so empty optional parts are skipped; the first failing validator's
                // message is returned.
                if (info.isRequiredField || !rawInputValue.isNullOrEmpty()) {
                    // Validators reach the value through getParameterValue, which now returns this
                    // part in unformatted form.
                    valueToValidate = rawInputValue
                    it.validators.forEach { validator ->
                        if (!validator.validate(this)) {
                            return ValidationResult.invalid(validator.errorMessage)
                        }
                    }
                }
            }
            return ValidationResult.valid()
        } finally {
            // Runs even on the early invalid return, so the map is always the parameter value
            // outside validation.
            valueToValidate = currentValue
        }
    }

    override fun getParameterValue(): Any? {
        return valueToValidate
    }

    override fun showErrorIfAny() {
        // With no error view, because none was created or it was released, only the base handling
        // runs. Otherwise the message is shown when the result is invalid and has text, and hidden
        // in every other case.
        numberErrorView?.let { textView ->
            val result = validationResult
            if (!result.isFieldValid && !TextUtils.isEmpty(result.errorMessage)) {
                textView.visibility = View.VISIBLE
                textView.text = result.errorMessage
            } else {
                textView.visibility = View.GONE
            }
            super.showErrorIfAny()
        } ?: super.showErrorIfAny()
    }

    override fun writeValueToParcel(dest: Parcel) {
        // Writes the sub-fields, then the suggest info, then the map; readValueFromParcel reads
        // them back in the same order and must stay aligned.
        dest.writeTypedList(subFields)
        dest.writeParcelable(suggestInfo, 0)
        dest.writeParcelable(currentValue, 0)
    }

    override fun readValueFromParcel(src: Parcel): ParcelableStringMap? {
        subFields = src.createTypedArrayList(SavedFieldState.CREATOR)
        suggestInfo = src.readParcelable(SuggestInfo::class.java.classLoader)
        return src.readParcelable(ParcelableStringMap::class.java.classLoader)
    }

    /**
     * The hint shows the field's description, and is hidden when there is none.
     */
    private fun refreshHintView(hint: TextView) {
        hint.text = description
        hint.visibility = if (description.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun addInput(input: SavedFieldState) {
        subFields += input
    }

    fun setValue(inputId: String, value: String?) {
        // Stores one part by sub-field id, then notifies the base class.
        currentValue[inputId] = value
        onValueChanged()
    }

    fun setSuggestInfo(suggestInfo: SuggestInfo?) {
        this.suggestInfo = suggestInfo
        // The provider name follows the suggest info's identifier; passing null clears it.
        info.suggestsProviderName = suggestInfo?.identifier
    }

    override fun onSuggestReady(value: Any?) {
        hintView?.let {
            // The hint is shown when there are no suggestions (null or an empty collection) and
            // hidden when some exist; other value types leave it as is.
            when (value) {
                null -> it.visibility = View.VISIBLE
                is Collection<*> -> it.visibility = if (value.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onSuggestPicked(value: Any) {
        val joiner = getJoiner() ?: DEFAULT_JOINER
        // The picked suggestion is split by the joiner, and its pieces are written into the inputs
        // in order.
        val values = (value as StringSuggest).value.split(joiner)
        inputsFields.forEachIndexed { index, inputField ->
            inputField.setText(values[index])
        }
    }

    /**
     * Only a DefaultPreqSuggestProvider is asked to filter; any other provider is left untouched.
     */
    override fun onValueTextEdited(charSequence: CharSequence?) {
        (suggestProvider as? DefaultPreqSuggestProvider)?.filter(charSequence.toString(), this, suggestInfo)
    }

    private fun formatValue(value: String?): String {
        val maskDescriptor = info.maskDescriptor
        val mask = MaskFactoryImpl(markSlotParser, maskDescriptor).createMask()

        // Whitespace, hyphens and parentheses are removed before insertion, so "12-34 (56)" enters
        // the mask as "123456".
        val strippedCardNumber = value?.replace("[\\s\\-()]".toRegex(), "")
        mask.insertFront(strippedCardNumber)

        return mask.toString()
    }

    /**
     * Applies the sub-field's own title mask and returns the unformatted text, so fixed mask
     * characters are dropped; a null or empty part passes through unchanged.
     */
    private fun getRawInputValue(inputField: SavedFieldState): String? {
        var inputValue: String? = currentValue[inputField.id]
        if (!inputValue.isNullOrEmpty()) {
            val maskDescriptor = MaskDescriptor.ofRawMask(inputField.title)
            val mask = MaskFactoryImpl(markSlotParser, maskDescriptor).createMask()
            mask.insertFront(inputValue)
            inputValue = mask.toUnformattedString()
        }
        return inputValue
    }

    // Joins the non-null results; a separator is added only after non-empty output
    private inline fun <T, R : Any> Iterable<T>.joinNotNullToString(
        separator: String = DEFAULT_JOINER,
        transform: (T) -> R?
    ): String = buildString {
        for (element in this@joinNotNullToString) {
            val item = transform(element) ?: continue
            // Example: the items "" then "7" give "7", because the empty first item leaves the
            // builder empty and so no separator is added.
            if (isNotEmpty()) {
                append(separator)
            }
            append(item)
        }
    }

    private companion object {

        /**
         * Used wherever getJoiner() returns null, for both joining and splitting.
         */
        const val DEFAULT_JOINER = " "
    }
}
