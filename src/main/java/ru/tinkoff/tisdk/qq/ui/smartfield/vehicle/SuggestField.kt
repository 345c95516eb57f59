/*
 * Drives a required, suggest-only tag field in which each picked suggestion becomes a tag and
 * moves the VehicleSuggestProvider to its next step. After each change, the provider's additional
 * info (the maker, model, engine, auto_box, kpp and year keys) replaces the field's
 * additionalSuggestInfo, and the suggest-picked actions fill same-named values from it. Provider
 * state is kept as a snapshot that survives parceling and merging and is handed to the next
 * provider that is set. restore rebuilds tags, value and snapshot from saved VehicleProperties
 * without needing a provider.
 */
package ru.tinkoff.tisdk.qq.ui.smartfield.vehicle

import android.content.Context
import android.os.Parcel
import android.text.InputType
import android.view.View
import android.view.ViewParent
import androidx.recyclerview.widget.RecyclerView
import ru.tinkoff.core.smartfields.api.suggest.preq.info.AdditionalInfoBind
import ru.tinkoff.core.smartfields.api.suggest.preq.info.SuggestInfo
import ru.tinkoff.core.smartfields.SmartActionsGenerator
import ru.tinkoff.core.smartfields.SmartField
import ru.tinkoff.core.smartfields.suggest.SuggestProvider
import me.gardavia.R
import ru.tinkoff.tisdk.carreference.model.VehicleProperties
import ru.tinkoff.tisdk.common.ui.smartfield.action.ActionFactory

class SuggestField : TagSmartField() {
    private var suggestsRecycler: RecyclerView? = null
    /**
     * Holds provider state while no provider is attached or the form is collapsed. It is filled by
     * fillByParcel, mergeWith and restore, and applied in setSuggestProvider.
     */
    private var snapshotSuggestProviderRight: VehicleSuggestProvider.Snapshot? = null

    init {
        setParameterKey("vehicle_suggest")
        isMeaningful = true
        isVisible = true
        info.isRequiredField = true
        info.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        info.suggestsProviderName = "vehicle_suggest_provider"
        setFillBySuggestOnly(true)
        // Lists eleven additional info keys, each bound to the same name.
        suggestInfo = SuggestInfo.Builder().apply {
            setAdditionalInfo(
                arrayListOf(
                    AdditionalInfoBind("maker_id", "maker_id"),
                    AdditionalInfoBind("maker_name", "maker_name"),
                    AdditionalInfoBind("model_id", "model_id"),
                    AdditionalInfoBind("model_name", "model_name"),
                    AdditionalInfoBind("engine_id", "engine_id"),
                    AdditionalInfoBind("engine_name", "engine_name"),
                    AdditionalInfoBind("auto_box_id", "auto_box_id"),
                    AdditionalInfoBind("auto_box_name", "auto_box_name"),
                    AdditionalInfoBind("vehicle_year", "vehicle_year"),
                    AdditionalInfoBind("kpp_id", "kpp_id"),
                    AdditionalInfoBind("kpp_name", "kpp_name")
                )
            )
        }.build()

        initActions()
    }

    private fun initActions() {
        // Registers the fill actions under the suggest-picked event. onTagsRemoved fires them
        // explicitly, so removing tags refreshes dependent values as a pick would.
        SmartActionsGenerator.createWhen()
            .actions()
            .addAction(ActionFactory.fillSuggestAction("maker_id", "maker_id"))
            .addAction(ActionFactory.fillSuggestAction("maker_name", "maker_name"))
            .addAction(ActionFactory.fillSuggestAction("model_id", "model_id"))
            .addAction(ActionFactory.fillSuggestAction("model_name", "model_name"))
            .addAction(ActionFactory.fillSuggestAction("engine_id", "engine_id"))
            .addAction(ActionFactory.fillSuggestAction("engine_name", "engine_name"))
            .addAction(ActionFactory.fillSuggestAction("auto_box_id", "auto_box_id"))
            .addAction(ActionFactory.fillSuggestAction("auto_box_name", "auto_box_name"))
            .addAction(ActionFactory.fillSuggestAction("kpp_id", "kpp_id"))
            .addAction(ActionFactory.fillSuggestAction("kpp_name", "kpp_name"))
            .addAction(ActionFactory.fillSuggestAction("vehicle_year", "vehicle_year"))
            .onField(this, "suggest-picked")
    }

    private fun updateInfo() {
        // Clears before copying, so keys from undone steps disappear. A provider must already be
        // set.
        additionalSuggestInfo.clear()
        additionalSuggestInfo.putAll(suggestProvider!!.additionalInfo)
    }

    override fun createFullView(context: Context, parent: ViewParent): View {
        val view = super.createFullView(context, parent)
        suggestsRecycler = view!!.findViewById(R.id.recycler)
        return view
    }

    override fun fillByParcel(src: Parcel) {
        super.fillByParcel(src)
        val snapshot = src.readParcelable<VehicleSuggestProvider.Snapshot>(VehicleSuggestProvider.Snapshot::class.java.classLoader)
        // A null snapshot in the parcel leaves the existing one in place.
        if (snapshot != null) {
            snapshotSuggestProviderRight = snapshot
        }
    }

    override fun checkNeedToTrimValue(): Boolean {
        return false
    }

    override fun onSuggestPicked(suggest: Any?) {
        synchronized(this) {
            // Picks are ignored when null or when the provider's current step is not ACTIVE.
            if (suggest == null) return
            val currentStep = suggestProvider!!.currentStep
            if (currentStep!!.state !== StepState.ACTIVE) return

            // Drop tags beyond the current step before appending the picked one
            val tags: MutableList<String> = this.tags
            // For example, tags [A, B, C] with current step index 1 are cut to [A], and the pick P
            // is appended, giving the text "A P".
            while (tags.size > suggestProvider!!.currentStepIndex) {
                tags.removeAt(tags.size - 1)
            }
            tags.add(suggest.toString())

            val builder = StringBuilder()
            for (tag in tags) {
                builder.append(tag).append(" ")
            }

            // Editing is switched off before advancing, undoing onTagSelected. Info is copied
            // after nextStep so it reflects the new step.
            suggestProvider!!.setEditing(false)
            suggestProvider!!.nextStep(suggest as VehiclePreqSuggestItem, builder.toString().trim { it <= ' ' })
            updateInfo()

            this.tags = tags
        }
    }

    override fun onSuggestReady(suggest: Any?) {
        super.onSuggestReady(suggest)
        // Returns the list to the first suggestion on each new set. This does nothing until
        // createFullView has found the recycler.
        suggestsRecycler?.also { recycler ->
            val manager = recycler.layoutManager!!
            manager.scrollToPosition(0)
        }
    }

    override fun onTagSelected(tagPosition: Int) {
        // Moves the provider to the tapped tag's step and enters editing. The next pick then
        // truncates tags from that index in onSuggestPicked.
        suggestProvider!!.setStepIndex(tagPosition, false)
        suggestProvider!!.setEditing(true)
    }

    override fun onTagsRemoved(tags: List<String>) {
        super.onTagsRemoved(tags)
        // The remaining tag count becomes the step index. For example, two tags left puts the
        // provider at index 2, after which info and fill actions are refreshed.
        suggestProvider!!.setStepIndex(tags.size, true)
        updateInfo()
        actionHolder.performActions("suggest-picked", this, null)
    }

    override fun onValueTextEdited(editedText: CharSequence?) {
        // A null edit is ignored rather than clearing the value.
        editedText?.also { text ->
            setValue(text.toString())
        }
    }

    fun pickValueBySuggest() {}

    override fun releaseView() {
        super.releaseView()
        suggestsRecycler = null
    }

    fun restore(vehicle: VehicleProperties) {
        // Null or empty names are dropped, in the order maker, model, year, autobox, engine,
        // gearbox. For example, maker A, model B and no year give tags [A, B] and the value "A B".
        val tags = listOf(vehicle.maker?.name, vehicle.model?.name, vehicle.year?.name, vehicle.autobox?.name, vehicle.engine?.name, vehicle.gearbox?.name)
            .filterNotNull()
            .filterNot { it.isEmpty() }
        this.tags = tags
        val value = tags.joinToString(" ")
        updateValue(value)
        val snapshot = VehicleSuggestProvider.Snapshot.from(vehicle, value)
        for (step in snapshot.values) {
            // There is no clear here, so existing keys that the snapshot lacks remain.
            additionalSuggestInfo.putAll(step.additionalInfo)
        }
        snapshotSuggestProviderRight = snapshot
    }

    override fun setSuggestProvider(suggestProvider: SuggestProvider?) {
        // Only a non-null VehicleSuggestProvider is accepted, and the parent field must be a
        // VehicleField or the cast fails.
        if (suggestProvider == null) throw NullPointerException()
        if (suggestProvider !is VehicleSuggestProvider) throw IllegalArgumentException()

        // The stored snapshot is applied before the base class receives the provider.
        suggestProvider.also { provider ->
            snapshotSuggestProviderRight?.also { snapshot ->
                provider.restoreFromSnapshot(snapshot)
            }
            provider.setAdditionalInfoProvider(parentField as VehicleField)
        }

        super.setSuggestProvider(suggestProvider)
    }

    override fun writeToParcel(dest: Parcel) {
        super.writeToParcel(dest)
        if (suggestProvider != null) {
            // While the form is expanded, the live provider snapshot is written. Otherwise the
            // stored snapshot is written, and it may be null.
            if (form.isExpanded) {
                dest.writeParcelable(suggestProvider!!.snapshot, 0)
            } else {
                dest.writeParcelable(snapshotSuggestProviderRight, 0)
            }
        } else {
            dest.writeParcelable(snapshotSuggestProviderRight, 0)
        }
    }

    override fun mergeWith(field: SmartField<String>): Boolean {
        val res = super.mergeWith(field)
        // Adopts the other field's snapshot only when that field delivers its value.
        if (field is SuggestField && field.isDeliverValue) {
            snapshotSuggestProviderRight = field.snapshotSuggestProviderRight
        }
        return res
    }

    override fun getSuggestProvider(): VehicleSuggestProvider? {
        // Returns null when no provider is set.
        return super.getSuggestProvider() as VehicleSuggestProvider?
    }
}
