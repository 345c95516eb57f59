/*
 * Turns a smart text field into name entry that is filled part by part: last name, then first
 * name, then patronymic. onValueTextEdited splits the typed text on spaces, finds which part
 * changed and filters suggestions on just that part. onSuggestPicked writes the picked part, or a
 * whole subject at once, and moves on to the next part. Both keep a SubjectSuggestProvider told
 * which part and gender to suggest, so that provider type is required. Name parts, current part
 * and gender go through a Parcel in matching order.
 */
package ru.tinkoff.tisdk.common.ui.smartfield.field

import android.os.Parcel
import android.os.Parcelable
import android.text.InputType
import app.garvavio.suggest.AdditionalInfoSuggest
import ru.tinkoff.core.smartfields.SmartField
import ru.tinkoff.core.smartfields.suggest.SuggestProvider
import ru.tinkoff.core.smartfields.validators.SmartValidator
import ru.tinkoff.core.smartfields.api.fields.PreqStringSmartField
import ru.tinkoff.tisdk.fq.smartfield.DaDataNamesSuggestProvider.NamePart
import ru.tinkoff.tisdk.fq.smartfield.SubjectSuggest
import ru.tinkoff.tisdk.fq.smartfield.SubjectSuggestProvider
import ru.tinkoff.tisdk.subject.Subject
import ru.tinkoff.tisdk.utils.CommonUtils

class FioField : PreqStringSmartField {

    /**
     * The name part that suggestions target now: it starts at LAST, advances as suggestions are
     * picked and follows the part the user last changed.
     */
    private var desiredNamePart: NamePart

    private var firstName: String? = null
    private var lastName: String? = null
    private var patronymic: String? = null
    var gender: String? = null
        private set

    private var suggestCallback: SuggestCallback? = null

    fun setSuggestCallback(suggestCallback: SuggestCallback?) {
        this.suggestCallback = suggestCallback
    }

    /**
     * Splits on single spaces, drops only trailing empty pieces, then returns the piece at that
     * index or null. Example: "IVANOV IVAN " gives IVANOV and IVAN, so index 2 is null, while
     * "IVANOV  IVAN" keeps an empty piece at index 1.
     */
    private fun extractPartFio(fio: String, desiredPartNumber: Int): String? {
        val parts = fio.split(SEPARATOR)
        var index = parts.size - 1
        while (index >= 0 && parts[index].isEmpty()) index--
        val partsWithoutEmpty = if (index >= 0) parts.take(index + 1) else emptyList()
        return if (partsWithoutEmpty.size <= desiredPartNumber) null else partsWithoutEmpty[desiredPartNumber]
    }

    constructor() {
        this.desiredNamePart = NamePart.LAST
        info.setSuggestsProviderName("full_name_provider")
        info.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS)

        addValidator(FioValidator())
    }

    override fun fillByParcel(parcel: Parcel) {
        super.fillByParcel(parcel)

        // Read order must match writeToParcel: current part, first name, last name, patronymic,
        // gender, all after the base class's data.
        desiredNamePart = parcel.readSerializable() as NamePart
        firstName = parcel.readString()
        lastName = parcel.readString()
        patronymic = parcel.readString()
        gender = parcel.readString()
    }

    override fun mergeWith(field: SmartField<String>): Boolean {

        if (field is FioField) {
            desiredNamePart = field.desiredNamePart
            firstName = field.firstName
            lastName = field.lastName
            patronymic = field.patronymic
            gender = field.gender
        }

        this.setExpandedTitle(field.expandedTitle.toString())
        return super.mergeWith(field)
    }

    override fun onSuggestPicked(suggest: Any?) {
        if (suggest == null) {
            return
        }

        // A whole subject fills all three parts and gender at once and leaves the current part
        // unchanged.
        if (suggest is SubjectSuggest) {
            lastName = suggest.lastName
            firstName = suggest.firstName
            patronymic = suggest.middleName
            gender = if (suggest.subjectGender == null) {
                null
            } else if (Subject.Gender.MALE === suggest.subjectGender) {
                GENDER_MALE
            } else {
                GENDER_FEMALE
            }
            updateValue(CommonUtils.getFullFio(lastName!!, firstName!!, patronymic!!), true)

            val suggestCallback = this.suggestCallback
            suggestCallback?.onSubjectSuggestPicked(suggest, this)
            return
        }
        // Any other suggest is taken as a single name part, and a suggest of another type fails
        // this cast.
        val subjectSuggest = suggest as AdditionalInfoSuggest
        val subjectSuggestProvider = suggestProvider as SubjectSuggestProvider

        // Each pick fills the current part and moves to the next one, and the trailing space puts
        // the separator in place for the next part. MIDDLE is the last part, so it stays MIDDLE.
        when (desiredNamePart) {
            NamePart.LAST -> {
                lastName = subjectSuggest.value
                desiredNamePart = NamePart.FIRST
                updateValue(lastName!! + " ", false)
            }
            NamePart.FIRST -> {
                firstName = subjectSuggest.value
                desiredNamePart = NamePart.MIDDLE
                updateValue(lastName + " " + firstName + " ", false)
            }
            NamePart.MIDDLE -> {
                patronymic = subjectSuggest.value
                updateValue(lastName + " " + firstName + " " + patronymic, false)
            }
        }

        // Gender comes from the suggest's extra data and may be null, and the provider gets the
        // advanced part and this gender for its next lookup.
        gender = subjectSuggest.additionalInfo["gender"] as String?
        subjectSuggestProvider.setDesiredNamePart(desiredNamePart)
        subjectSuggestProvider.setDesiredGender(gender)
    }

    override fun onValueTextEdited(text: CharSequence?) {
        if (text == null) {
            return
        }

        var newText = CommonUtils.formatFioUpperCase(text.toString())
        val newLastName = extractPartFio(newText, INDEX_LAST_NAME_PART)
        val newFirstName = extractPartFio(newText, INDEX_FIRST_NAME_PART)
        val newPatronymic = extractPartFio(newText, INDEX_PATRONYMIC_PART)

        // The checks run in order, so when several parts changed the later one wins: editing
        // "IVANOV IVAN" to "PETROV I" changes both the last and first names and ends on FIRST.
        if (newLastName != lastName) {
            desiredNamePart = NamePart.LAST
            lastName = newLastName
        }
        if (newFirstName != firstName) {
            desiredNamePart = NamePart.FIRST
            firstName = newFirstName
        }
        if (newPatronymic != patronymic) {
            desiredNamePart = NamePart.MIDDLE
            patronymic = newPatronymic
        }
        if (desiredNamePart == NamePart.LAST) {
            gender = null
        }
        val subjectSuggestProvider = suggestProvider as SubjectSuggestProvider
        subjectSuggestProvider.setDesiredNamePart(desiredNamePart)
        subjectSuggestProvider.setDesiredGender(gender)

        setValue(newText)
        // Strips the parts before the current one so that filtering sees only the part being
        // typed. With MIDDLE, "IVANOV IVAN IV" filters on "IV". The first match of each earlier
        // part is removed.
        when (desiredNamePart) {
            NamePart.LAST -> {
            }
            NamePart.FIRST -> if (newLastName != null) {
                newText = newText.replaceFirst(newLastName.toRegex(), "").trim()
            }
            NamePart.MIDDLE -> {
                if (newLastName != null) {
                    newText = newText.replaceFirst(newLastName.toRegex(), "").trim()
                }

                if (newFirstName != null) {
                    newText = newText.replaceFirst(newFirstName.toRegex(), "").trim()
                }
            }
        }

        // An empty query asks the callback to refresh the suggestions before filtering. This
        // happens, for example, with "IVANOV " right after the first name is deleted.
        if (newText.isEmpty()) {
            val suggestCallback = this.suggestCallback
            suggestCallback?.onUpdateSuggestsRequired(this)
        }
        performFiltering(newText)
    }

    protected override fun checkNeedToTrimValue(): Boolean {
        return false
    }

    /**
     * Sets the formatted text and maps the enum to the gender string, null when absent. The stored
     * name parts and the current part are not touched here.
     */
    fun restoreFio(fio: String, gender: Subject.Gender? = null) {
        val formattedFio = CommonUtils.formatFioUpperCase(fio)
        this.gender = when (gender) {
            Subject.Gender.MALE -> GENDER_MALE
            Subject.Gender.FEMALE -> GENDER_FEMALE
            else -> null
        }
        setValue(formattedFio)
    }

    fun pickValueBySuggest() {
        //just skip it
    }

    fun setSubjectSuggests(subjectSuggests: List<SubjectSuggest>?) {
        (suggestProvider as SubjectSuggestProvider).setSubjectSuggests(subjectSuggests)
    }

    /**
     * Only a SubjectSuggestProvider is accepted, which the casts in the edit and pick handlers
     * rely on; it is told the current part before it is installed.
     */
    override fun setSuggestProvider(suggestProvider: SuggestProvider) {
        if (suggestProvider is SubjectSuggestProvider) {
            suggestProvider.setDesiredNamePart(desiredNamePart)
            super.setSuggestProvider(suggestProvider)
        } else {
            throw IllegalArgumentException("SubjectSuggestProvider to be used")
        }
    }

    override fun writeToParcel(parcel: Parcel) {
        super.writeToParcel(parcel)
        parcel.writeSerializable(desiredNamePart)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(patronymic)
        parcel.writeString(gender)
    }

    interface SuggestCallback {
        fun onUpdateSuggestsRequired(fioField: FioField)
        fun onSubjectSuggestPicked(subjectSuggest: SubjectSuggest, fioField: FioField)
    }

    /**
     * Holds no state, so it writes nothing to the parcel and CREATOR just builds a new one. The
     * check goes to Subject.validateFio on the field's string value.
     */
    private class FioValidator : SmartValidator() {
        override fun onValidate(field: SmartField<*>): Boolean {
            return Subject.validateFio(field.stringValue)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
        }


        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<FioValidator> = object : Parcelable.Creator<FioValidator> {
                override fun createFromParcel(source: Parcel): FioValidator {
                    return FioValidator()
                }

                override fun newArray(size: Int): Array<FioValidator?>? {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {

        /**
         * The part indexes count the pieces left after splitting on one space, and the gender
         * strings are what the provider receives as the desired gender.
         */
        private const val SEPARATOR = " "
        private const val INDEX_LAST_NAME_PART = 0
        private const val INDEX_FIRST_NAME_PART = 1
        private const val INDEX_PATRONYMIC_PART = 2

        private const val GENDER_FEMALE = "female"
        private const val GENDER_MALE = "male"
    }
}
