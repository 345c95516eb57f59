/*
 * Drives a vehicle picker behind one suggest field: a fixed chain of six steps (maker, model,
 * year, then three ModificationStep instances in AutoBox, Engine and GearBox modes), with each
 * query routed to whichever step is current. Choosing a suggestion through nextStep stores it in
 * the current step, wipes every later step and moves to the next one, so filled values form a
 * prefix of the chain. The three modification steps share one ModificationsCache. Snapshot records
 * the filled values, the step to resume at and the last selected text, so the chain can be
 * parcelled and rebuilt with restoreFromSnapshot, or built from a VehicleProperties through
 * Snapshot.from.
 */
package ru.tinkoff.tisdk.qq.ui.smartfield.vehicle

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.garvavio.network.ApiConfigurator
import address.suggest.GarvavioPreqSuggestProvider
import ru.tinkoff.core.smartfields.api.suggest.preq.info.RequestInfo
import ru.tinkoff.core.smartfields.api.suggest.preq.info.SuggestInfo
import kotlin.math.max
import kotlin.math.min
import ru.tinkoff.core.smartfields.Form
import ru.tinkoff.core.smartfields.SmartField
import ru.tinkoff.core.smartfields.fields.DateSmartField
import ru.tinkoff.core.smartfields.fields.SimpleListSmartField
import ru.tinkoff.core.smartfields.suggest.SuggestAdapter
import ru.tinkoff.core.smartfields.suggest.SuggestProvider
import ru.tinkoff.tisdk.carreference.model.ModificationsCache
import ru.tinkoff.tisdk.carreference.model.VehicleProperties
import ru.tinkoff.tisdk.carreference.model.VehicleProperty
import ru.tinkoff.tisdk.common.ServiceLocator
import ru.tinkoff.tisdk.common.network.PostRequestExecutor

class VehicleSuggestProvider(
    apiConfigurator: ApiConfigurator,
    requestExecutor: PostRequestExecutor
) : GarvavioPreqSuggestProvider(apiConfigurator, requestExecutor) {

    /**
     * The step that receives queries and selections; it is set to the first step during
     * construction, which lets the later non-null assertions on it hold.
     */
    internal var currentStep: BaseVehicleStep? = null
        private set

    private var isEditing: Boolean = false
    /**
     * Text recorded when a value is picked or a snapshot is restored, not on every query;
     * performQuery compares each new query against it.
     */
    private var currentQuery = ""
    /**
     * Steps in chain order; list positions are the indices used by snapshots and setStepIndex.
     */
    private val steps: List<BaseVehicleStep>

    /**
     * Index of the first step without a value, searching from the current step onward; a current
     * step missing from the list gives 0.
     */
    private val lastActiveStepIndex: Int
        get() {
            val currentStepIndex = steps.indexOf(currentStep)
            if (currentStepIndex >= 0) {
                var step: BaseVehicleStep? = currentStep
                var index = currentStepIndex
                // Example: current at 0 with maker and model set gives index 2; if all six steps
                // from 0 hold values, the index reaches 6 and is capped to 5.
                while (step != null && step.value != null) {
                    index += 1
                    step = step.nextStep
                }
                return min(index, steps.size - 1)
            }
            return 0
        }

    /**
     * Order matters here: steps must be linked before setStep, and the list order fixes the
     * snapshot positions.
     */
    init {
        val repository = ServiceLocator.instance().getVehicleGateway()
        val steps = mutableListOf<BaseVehicleStep>()
        val makerStep = MakerStep(repository, this)
        steps.add(makerStep)
        val modelStep = ModelStep(repository, this)
        steps.add(modelStep)
        val yearStep = YearStep(repository, this)
        steps.add(yearStep)
        val autoBoxStep = ModificationStep(repository, this, ModificationStep.Mode.AutoBox)
        val engineStep = ModificationStep(repository, this, ModificationStep.Mode.Engine)
        val gearBoxStep = ModificationStep(repository, this, ModificationStep.Mode.GearBox)
        steps.add(autoBoxStep)
        steps.add(engineStep)
        steps.add(gearBoxStep)
        this.steps = steps
        setNextAndPrevious()
        // Marks the maker step ACTIVE; no earlier step exists to deactivate.
        setStep(steps[0])
        // One cache is handed to all three modification steps, so it is shared by them.
        val cache = ModificationsCache()
        for (step in steps) {
            if (step is ModificationStep) {
                step.setCache(cache)
            }
        }
    }

    /**
     * Links steps as a doubly linked chain in list order; the first has no previous step and the
     * last has no next step.
     */
    private fun setNextAndPrevious() {
        val stepsCount = steps.size
        for (i in 0 until stepsCount) {
            val step = steps[i]
            if (i == 0) {
                step.previousStep = null
            } else {
                step.previousStep = steps[i - 1]
            }
            if (i == steps.size - 1)
                step.nextStep = null
            else
                step.nextStep = steps[i + 1]
        }
    }

    /**
     * Deactivates the old step before activating the new one, so at most these two steps change
     * state.
     */
    private fun setStep(step: BaseVehicleStep) {
        currentStep?.state = StepState.NOT_ACTIVE
        currentStep = step
        currentStep?.state = StepState.ACTIVE
    }

    /**
     * Clears the value of every step after the current one and deactivates it; the current step
     * keeps its value.
     */
    internal fun clearNext() {
        var step: BaseVehicleStep? = currentStep!!.nextStep
        while (step != null) {
            step.clearValue()
            step.state = StepState.NOT_ACTIVE
            step = step.nextStep
        }
    }

    override fun getDelay(): Long {
        return 0L
    }

    override fun createAdapter(context: Context, callback: SuggestProvider.SuggestAdapterCallback): SuggestAdapter<*, *> {
        return VehicleSuggestAdapter(callback)
    }

    /**
     * An inactive current step, for example after the last step was filled, yields an empty list
     * without querying.
     */
    override fun performQuery(query: SuggestProvider.Query): Any {
        if (currentStep!!.state == StepState.NOT_ACTIVE) {
            return ArrayList<VehiclePreqSuggestItem>()
        }

        // Results are only filtered further while the query keeps growing and no value is being edited
        var filterOption = true
        // Example: a recorded text of "BMW X" and a new query "BMW" is shorter, so filtering is
        // turned off.
        if (currentQuery.length > query.query.length || isEditing) {
            filterOption = false
        }
        val queryResult = currentStep!!.performQuery(query, filterOption)
        return queryResult
    }

    /**
     * Builds request parameters from the selector's RequestInfo: no info gives an empty map, and
     * invalid info gives an empty map at once.
     */
    override fun collectRequestParameters(field: SmartField<*>, selector: SuggestInfo): Map<String, String> {
        val parameters: MutableMap<String, String> = HashMap()
        val info: RequestInfo? = selector.requestInfo
        if (info != null) {
            if (info.isValid) {
                for (item in info.parameters) {
                    // Parameters with no type are skipped, and types other than preset and field
                    // add nothing.
                    val type: String = item.type ?: continue
                    when (type) {
                        "preset" -> parameters[item.name] = item.value
                        "field" -> {
                            // For field parameters, item.value is the id of another field in the
                            // same form; a detached field makes the call throw.
                            val form: Form? = if (field.isAttachedToForm) field.form else null
                            if (form != null) {
                                val valueOfField: SmartField<*>? = form.findFieldById(0, item.value)
                                if (valueOfField != null) {
                                    // Dates are sent as epoch milliseconds, list fields prefer
                                    // their parameterValue over the displayed string, and a null
                                    // result leaves the parameter out.
                                    val valOfField: String? = when (valueOfField) {
                                        is DateSmartField -> {
                                            if (valueOfField.value != null) {
                                                valueOfField.value?.time.toString()
                                            } else {
                                                null
                                            }
                                        }
                                        is SimpleListSmartField -> {
                                            if (valueOfField.parameterValue != null) {
                                                valueOfField.parameterValue.toString()
                                            } else {
                                                valueOfField.stringValue
                                            }
                                        }
                                        else -> {
                                            valueOfField.stringValue
                                        }
                                    }
                                    if (valOfField != null) {
                                        parameters[item.name] = valOfField
                                    }
                                }
                            } else {
                                throw IllegalStateException("SmartField is not attached to a form")
                            }
                        }
                    }
                }
            } else {
                return mutableMapOf()
            }
        }
        return parameters
    }


    /**
     * Selecting on the last step leaves it current but NOT_ACTIVE, so later queries return nothing
     * until setStepIndex or a restore.
     */
    internal fun nextStep(item: VehiclePreqSuggestItem, text: String) {
        currentStep!!.value = item
        currentQuery = text
        clearNext()
        val nextStep = currentStep?.nextStep
        if (nextStep != null)
        {
            setStep(nextStep)
            currentStep?.state = StepState.QUERY_IN_PROGRESS
        }
        else {
            currentStep?.state = StepState.NOT_ACTIVE
        }
    }

    /**
     * Merges additional info from the current step back to the first; steps after the current one
     * are ignored.
     */
    internal val additionalInfo: Map<String, String>
        get() {
            val infoMap = HashMap<String, String>()
            var step: BaseVehicleStep? = currentStep
            while (step != null) {
                val value = step.value
                // Because the walk goes backwards, an earlier step's entry overwrites a later
                // step's entry with the same key.
                value?.let { infoMap.putAll(it.getAdditionalInfo()) }
                step = step.previousStep
            }
            return infoMap
        }

    /**
     * Values are collected in step order with empty steps skipped, and restoreFromSnapshot assigns
     * them to steps by position from the first.
     */
    internal val snapshot: Snapshot
        get() {
            val activeIndex = lastActiveStepIndex
            val properties: MutableList<VehiclePreqSuggestItem> = ArrayList()
            for (step in steps) {
                step.value?.let {
                    properties.add(it)
                }
            }
            return Snapshot(activeIndex, properties, currentQuery)
        }

    internal val currentStepIndex: Int
        get() = steps.indexOf(currentStep)

    /**
     * snapshot.currentStep must be a valid index into steps; the snapshots built here cap it at
     * the last index.
     */
    internal fun restoreFromSnapshot(snapshot: Snapshot) {
        val stepsCount = steps.size
        for (i in 0 until stepsCount) {
            val step = steps[i]
            if (i < snapshot.values.size) {
                step.value = snapshot.values[i]
            } else {
                step.clearValue()
            }
            step.state = StepState.NOT_ACTIVE
        }
        currentQuery = snapshot.currentQuery
        val nextActiveStep = steps[snapshot.currentStep]
        // The resumed step becomes ACTIVE only when it has no value yet; currentStep is assigned
        // directly, without setStep.
        nextActiveStep.state = if (nextActiveStep.value != null) StepState.NOT_ACTIVE else StepState.ACTIVE

        currentStep = nextActiveStep
    }

    /**
     * Each step receives the same VehicleField.
     */
    internal fun setAdditionalInfoProvider(provider: VehicleField) {
        for (step in steps) {
            step.setVehicleField(provider)
        }
    }

    /**
     * While editing is on, performQuery passes false as the filter option.
     */
    fun setEditing(isEditing: Boolean) {
        this.isEditing = isEditing
    }

    fun getKeySuggest(): String {
        return "suggestion"
    }

    /**
     * Parcel fields are written and read in the same order: index, values, query text.
     */
    internal class Snapshot(val currentStep: Int, val values: List<VehiclePreqSuggestItem>, val currentQuery: String) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            mutableListOf<VehiclePreqSuggestItem>().apply {
                parcel.readList(this, BaseVehicleStep::class.java.classLoader)
            },
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(currentStep)
            parcel.writeList(values)
            parcel.writeString(currentQuery)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            /**
             * Matches the six steps built by the provider; it caps the resume index at 5.
             */
            private const val STEPS_COUNT = 6
            /**
             * Stores the property under paramKey and its name and id in additional info; when both
             * keys are equal, as for the year, the id is put last and is the value kept.
             */
            private fun convertProperty(
                property: VehicleProperty,
                paramKey: String,
                idKey: String,
                nameKey: String
            ): VehiclePreqSuggestItem {
                val item = VehiclePreqSuggestItem.of(property.name)
                item.getParams().put(paramKey, property)
                item.getAdditionalInfo().put(nameKey, property.name)
                item.getAdditionalInfo().put(idKey, property.id)
                return item
            }

            /**
             * Adds each property only if every earlier one was added, so values stay a prefix; for
             * example, maker and model set, year null and engine set give two values and index 2.
             */
            fun from(vehicle: VehicleProperties, query: String): Snapshot {
                val values: MutableList<VehiclePreqSuggestItem> = mutableListOf()
                vehicle.maker?.let { maker ->
                    val item = VehiclePreqSuggestItem.of(maker.name)
                    item.getParams().put("Maker", maker)
                    item.getAdditionalInfo().put("maker_name", maker.name)
                    item.getAdditionalInfo().put("maker_id", maker.id)
                    values.add(item)
                }

                vehicle.model?.takeIf { values.size == 1 }?.let { model ->
                    values.add(convertProperty(model,"Model", "model_id", "model_name"))
                }

                vehicle.year?.takeIf { values.size == 2 }?.let { year ->
                    values.add(convertProperty(year, "Year", "vehicle_year", "vehicle_year"))
                }

                vehicle.autobox?.takeIf { values.size == 3 }?.let { autobox ->
                    values.add(convertProperty(autobox, "Autobox", "auto_box_id", "auto_box_name"))
                }

                vehicle.engine?.takeIf { values.size == 4 }?.let { engine ->
                    values.add(convertProperty(engine, "Engine", "engine_id", "engine_name"))
                }

                vehicle.gearbox?.takeIf { values.size == 5 }?.let { gearbox ->
                    values.add(convertProperty(gearbox, "Gearbox", "kpp_id", "kpp_name"))
                }

                // A full vehicle gives min(6, 5) = 5, so the resume index stays in range.
                val min = min(values.size, STEPS_COUNT - 1)
                return Snapshot(min, values, query)

            }

            @JvmField
            val CREATOR: Parcelable.Creator<Snapshot> = object : Parcelable.Creator<Snapshot> {
                override fun createFromParcel(parcel: Parcel): Snapshot {
                    return Snapshot(parcel)
                }

                override fun newArray(size: Int): Array<Snapshot?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    /**
     * Clamps the index into the step range, for example -1 to 0 and 9 to 5, then deactivates that
     * step and all later ones, clearing their values when asked.
     */
    fun setStepIndex(stepIndex: Int, clearValues: Boolean) {
        val nextStep: Int = max(0, stepIndex)
        val step: Int = min(steps.size - 1, nextStep)
        setStep(steps[step])
        var resetStep: BaseVehicleStep? = currentStep
        while (resetStep != null) {
            if (clearValues) {
                resetStep.clearValue()
            }
            resetStep.state = StepState.NOT_ACTIVE
            resetStep = resetStep.nextStep
        }
        // Overrides the ACTIVE state set by setStep and the NOT_ACTIVE state set by the loop.
        currentStep?.state = StepState.QUERY_IN_PROGRESS
    }

    companion object {
        const val IDENTIFIER = "vehicle_suggest_provider"
    }
}
