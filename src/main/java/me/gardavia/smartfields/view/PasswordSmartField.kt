/*
 * Implements a password input for the smartfields form framework: it holds the password string,
 * shows it in an editable view that toggles between masked and plain text, and connects a password
 * generator dialog. Typed text goes through onValueTextEdited into value and on to suggestion
 * filtering, while programmatic values pass through updateValue, which formats them with the
 * field's mask, and then onNewValue, which stores them and refreshes the view. currentInputType is
 * shared by the full and short views, mergeWith and the parcel methods, so the chosen visibility
 * outlives view recreation. The parcel methods must keep their write and read order.
 */
package me.gardavia.smartfields.view

import android.content.Context
import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import me.gardavia.R
import me.gardavia.ResourceIds
import me.gardavia.helpers.readBoolean
import me.gardavia.helpers.writeBoolean
import me.gardavia.screens.main.tabs.accounts.add.PasswordDialog
import ru.tinkoff.decoro.MaskFactoryImpl
import ru.tinkoff.core.smartfields.SmartField

class PasswordSmartField : SmartField<String>() {

    private var value: String? = null

    private var valueView: TextView? = null
    var isGenerated: Boolean = false
        internal set
    /**
     * Starts masked; it is reapplied to every view this field creates so the visibility choice
     * stays the same across them.
     */
    private var currentInputType = PASSWORD_INPUT_TYPE

    /**
     * Compares against the view's actual input type, so any type other than the password one
     * switches to masked; the cursor is then placed after the last character.
     */
    internal fun changePasswordInputType(valueView: EditText) {
        if (PASSWORD_INPUT_TYPE == valueView.inputType) {
            valueView.inputType = TEXT_INPUT_TYPE
            currentInputType = TEXT_INPUT_TYPE
        } else {
            valueView.inputType = PASSWORD_INPUT_TYPE
            currentInputType = PASSWORD_INPUT_TYPE
        }
        valueView.setSelection(valueView.text.length)
    }

    private fun performFiltering(constraint: String?) {
        suggestProvider?.filter(constraint, uuid)
    }

    private fun setValue(value: CharSequence?) {
        this.value = value?.toString()
    }

    /**
     * Also reattaches a text setter to any PasswordDialog already registered under the same tag,
     * so its result still reaches the newly inflated EditText. The cast requires the context to be
     * a FragmentActivity.
     */
    private fun showPasswordGenerator(context: Context, view: View) {
        val value = view.findViewById<EditText>(ResourceIds.value)
        val tag = PasswordDialog::class.java.canonicalName
        val fm = (context as FragmentActivity).supportFragmentManager
        val generateBtn = view.findViewById<View>(ResourceIds.generatePasswordBtn) as Button
        generateBtn.setOnClickListener(GeneratePasswordClickListener(this, value, fm, tag))
        val dialogPassword = fm.findFragmentByTag(tag)
        if (dialogPassword != null) {
            (dialogPassword as PasswordDialog).setPasswordListener(PasswordTextSetter(value))
        }
    }

    private fun updateValueView(newStr: String?) {
        valueView?.let {
            it.text = newStr
            if (it is EditText) {
                it.setSelection(it.length())
            }
        }
    }

    override fun fillByParcel(parcel: Parcel) {
        super.fillByParcel(parcel)
        isGenerated = parcel.readBoolean()
    }

    override fun getParameterValue(): Any? {
        val maskDescriptor = info.maskDescriptor
        val formatter = formatter
        // Returns the unformatted string when the value is non-empty and a formatter and a valid
        // mask are present.
        if (!value.isNullOrEmpty() && formatter != null && maskDescriptor.isValid) {

            // A mask is built from the descriptor on each call; inserting the stored, already
            // formatted value and reading it unformatted drops the characters updateValue added.
            val mask = MaskFactoryImpl(formatter.slotsParser, maskDescriptor).createMask()
            mask.insertFront(value)
            return mask.toUnformattedString()
        } else {
            return getValue()
        }
    }

    override fun mergeWith(field: SmartField<String>?): Boolean {
        // Takes over the other field's visibility before the base merge; the argument must be a
        // PasswordSmartField or this cast throws.
        currentInputType = (field as PasswordSmartField).currentInputType
        return super.mergeWith(field)
    }

    override fun onCreateFullView(context: Context, parent: ViewParent): View {

        val root = LayoutInflater.from(context).inflate(R.layout.view_smart_field_password, parent as ViewGroup?, false)
        val value = root.findViewById<View>(ResourceIds.value) as EditText
        value.setText(getValue(), TextView.BufferType.EDITABLE)
        // Kept so onNewValue can push text into the view until onReleaseView clears it.
        valueView = value
        value.inputType = currentInputType
        value.addTextChangedListener(PasswordTextWatcher(this))
        val showPasswordButton = root.findViewById<View>(ResourceIds.showPasswordBtn) as ImageView
        showPasswordButton.setOnClickListener(PasswordVisibilityClickListener(this, value))
        showPasswordGenerator(context, root)
        return root
    }

    override fun onCreateShortView(context: Context?, parent: ViewParent?): View {
        val view = super.onCreateShortView(context, parent)
        val valueView = view.findViewById<TextView>(R.id.value)
        if (valueView != null) {
            valueView.inputType = currentInputType
        }
        return view
    }

    override fun onDisplayShortValue(changed: Boolean) {
        super.onDisplayShortValue(changed)
        val shortView = view.findViewById<TextView>(R.id.value)
        if (shortView != null) {
            // Applying the same input type keeps a masked password hidden in the collapsed view
            // too.
            shortView.inputType = currentInputType
            shortView.text = stringValue
        }
    }

    override fun onReleaseView() {
        super.onReleaseView()
        valueView = null
    }

    override fun onSuggestPicked(suggest: Any?) {
        super.onSuggestPicked(suggest)
        // The suggestion text is applied with notifyProvider set to false.
        suggest?.let { updateValue(it.toString(), false) }
    }

    override fun onValueTextEdited(value: CharSequence?) {
        // Typed text is stored as is, bypassing updateValue's mask formatting, then used as the
        // filter constraint together with this field's uuid.
        setValue(value)
        performFiltering(this.value)
    }

    override fun prepareStringValue(): String? {
        return getValue()
    }

    override fun readValueFromParcel(parcel: Parcel): String? {
        // Reads in the same order writeValueToParcel writes: input type first, then the string.
        currentInputType = parcel.readInt()
        return parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel) {
        super.writeToParcel(parcel)
        // Written after everything the base class writes, matching fillByParcel, which reads it
        // after super.
        parcel.writeBoolean(isGenerated)
    }

    override fun writeValueToParcel(parcel: Parcel) {
        parcel.writeInt(currentInputType)
        parcel.writeString(value)
    }

    private fun checkNeedToTrimValue(): Boolean {
        return false
    }

    override fun getExpandedValueMaxLines(): Int {
        return 5
    }

    override fun stringToValueInstance(value: String?): String? {
        return value
    }

    override fun getValue(): String? {
        // With child fields, the value comes from stringValue instead of the own field, and an
        // empty result becomes null.
        val value = if (hasChildren()) stringValue else value
        if (value.isNullOrEmpty()) return null
        return if (checkNeedToTrimValue()) value!!.trim() else value
    }

    override fun hasEditField(): Boolean {
        return true
    }

    override fun onNewValue(newValue: String?) {
        if (hasChildren()) {
            // Example: joiner "," with newValue "a,b" and three children gives them "a", "b" and
            // null. A null newValue clears every child.
            val values =
                    newValue?.split(joiner) ?: arrayListOf()
            val fields = innerFields
            for (i in 0 until fields.size) {
                var value: String? = null
                if (i < values.size) value = values[i]
                fields[i].updateValueFromString(value, false)
            }
        } else {
            setValue(newValue)
        }
        updateValueView(getValue())
    }

    override fun updateValue(newValue: String?, notifyProvider: Boolean) {
        var newValue = newValue
        val maskDescriptor = info.maskDescriptor
        val formatter = formatter
        // Non-empty values are stored in masked form, which getParameterValue later turns back
        // into the unformatted string.
        if (!newValue.isNullOrEmpty() && formatter != null && maskDescriptor.isValid) {
            val mask = MaskFactoryImpl(formatter.slotsParser, maskDescriptor).createMask()
            mask.insertFront(newValue)
            newValue = mask.toString()
        }
        super.updateValue(newValue, notifyProvider)
    }

    private companion object {

        // InputType.TYPE_CLASS_TEXT
        const val TEXT_INPUT_TYPE = 1

        // InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
        const val PASSWORD_INPUT_TYPE = 129
    }
}
