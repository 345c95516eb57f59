/*
 * Guides a step-by-step vehicle choice. Maker, model and year come from the gateway, and autobox,
 * engine and gearbox are narrowed from the modifications cached for the chosen model and year.
 * State keeps the current Step and an ordered list of chosen properties, where each property's
 * index equals its Step ordinal. selectProperty appends a choice and advances the step, while
 * switchProperty and removeLastProperty move the step back. enterFilterForProperty computes
 * options on the worker scheduler and emits them through currentListPropertiesToSelect on the
 * output scheduler.
 */
package ru.tinkoff.tisdk

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import ru.tinkoff.tisdk.carreference.gateway.vehicle.VehicleGateway
import ru.tinkoff.tisdk.carreference.model.Autobox
import ru.tinkoff.tisdk.carreference.model.Engine
import ru.tinkoff.tisdk.carreference.model.Gearbox
import ru.tinkoff.tisdk.carreference.model.Maker
import ru.tinkoff.tisdk.carreference.model.Model
import ru.tinkoff.tisdk.carreference.model.Modification
import ru.tinkoff.tisdk.carreference.model.VehicleProperties
import ru.tinkoff.tisdk.carreference.model.VehicleProperty
import ru.tinkoff.tisdk.carreference.model.Year
import ru.tinkoff.tisdk.utils.Preconditions

internal class ChooseVehiclePropertiesUseCaseImpl(
    private val vehicleGateway: VehicleGateway,
    private val workerScheduler: Scheduler,
    private val outputScheduler: Scheduler
) : ChooseVehiclePropertiesUseCase {
    /**
     * Holds the subscription of the latest filter query so that a newer query can dispose it.
     */
    private var enterFilterForPropertyDisposable: Disposable? = null
    override var carChangedListener: CarChangedListener? = null

    private val modificationCache = ModificationCache()
    private val state = State()

    /**
     * The order matches the Step ordinals, which init relies on when it keeps a leading run of
     * non-null properties.
     */
    private fun VehicleProperties.asList(): List<VehicleProperty?> {
        return listOf(maker, model, year, autobox, engine, gearbox)
    }

    /**
     * Takes the first property of each type, and any type not in the list becomes null.
     */
    private fun List<VehicleProperty>.asProperties(): VehicleProperties {
        return VehicleProperties(
            maker = filterIsInstance<Maker>().firstOrNull(),
            model = filterIsInstance<Model>().firstOrNull(),
            year = filterIsInstance<Year>().firstOrNull(),
            autobox = filterIsInstance<Autobox>().firstOrNull(),
            engine = filterIsInstance<Engine>().firstOrNull(),
            gearbox = filterIsInstance<Gearbox>().firstOrNull()
        )
    }

    /**
     * Gives the step at which this property is chosen, which is also its index in
     * selectedProperties.
     */
    private fun VehicleProperty.asStep(): Step {
        return when (this) {
            is Maker -> Step.MAKER
            is Model -> Step.MODEL
            is Year -> Step.YEAR
            is Autobox -> Step.AUTOBOX
            is Engine -> Step.ENGINE
            is Gearbox -> Step.GEARBOX
        }
    }

    private fun dispatchShowProperties() {
        carChangedListener?.showProperties(state.selectedProperties)
    }

    /**
     * Maker and model queries use the search text, while year and the modification-derived steps
     * ignore it. Each `!!` requires that the earlier steps are already in selectedProperties. For
     * example, for ENGINE with modifications (A,E1),(A,E2),(B,E3),(A,E1) and autobox A chosen, the
     * result is E1,E2.
     */
    private fun getNextProperties(search: String?): List<VehicleProperty> {
        val properties = state.selectedProperties.asProperties()
        val list = when (state.step) {
            Step.MAKER -> vehicleGateway.queryMakers(search)
            Step.MODEL -> vehicleGateway.queryModels(search, properties.maker!!.id)
            Step.YEAR -> vehicleGateway.queryYears(properties.model!!.id)
            Step.AUTOBOX -> modificationCache.modifications
                .distinctBy { it.autobox.id }
                .map { it.autobox }
            Step.ENGINE -> modificationCache.modifications
                .filter { properties.autobox!! == it.autobox }
                .distinctBy { it.engine.id }
                .map { it.engine }
            Step.GEARBOX -> modificationCache.modifications
                .filter { properties.engine!! == it.engine && properties.autobox!! == it.autobox }
                .distinctBy { it.gearbox.id }
                .map { it.gearbox }
            Step.TERMINATE -> emptyList()
        }
        // a single option is selected automatically
        if (state.autoTransition && list.size == 1) {
            selectProperty(list.first())
        }
        return list
    }

    private fun getNextStep(vehicleProperty: VehicleProperty): Step {
        return when (vehicleProperty) {
            is Maker -> Step.MODEL
            is Model -> Step.YEAR
            is Year -> Step.AUTOBOX
            is Autobox -> Step.ENGINE
            is Engine -> Step.GEARBOX
            is Gearbox -> Step.TERMINATE
        }
    }

    /**
     * TERMINATE here marks a maker as having no predecessor.
     */
    private fun getPrevStep(vehicleProperty: VehicleProperty): Step {
        return when (vehicleProperty) {
            is Maker -> Step.TERMINATE
            is Model -> Step.MAKER
            is Year -> Step.MODEL
            is Autobox -> Step.YEAR
            is Engine -> Step.AUTOBOX
            is Gearbox -> Step.ENGINE
        }
    }

    private fun getStep(vehicleProperty: VehicleProperty): Step {
        return when (vehicleProperty) {
            is Maker -> Step.MAKER
            is Model -> Step.MODEL
            is Year -> Step.YEAR
            is Autobox -> Step.AUTOBOX
            is Engine -> Step.ENGINE
            is Gearbox -> Step.GEARBOX
        }
    }

    /**
     * Any error from the query is turned into an empty list on the subject instead of reaching
     * subscribers.
     */
    override fun enterFilterForProperty(filterString: String) {
        val nextDisposable = Single
            .fromCallable<List<VehicleProperty>> { getNextProperties(filterString) }
            .subscribeOn(workerScheduler)
            .observeOn(outputScheduler)
            .subscribe(
                Consumer<List<VehicleProperty>> { _currentListPropertiesToSelect.onNext(it) },
                Consumer<Throwable> { _currentListPropertiesToSelect.onNext(emptyList()) }
            )
        // cancel the previous search still in progress
        if (enterFilterForPropertyDisposable?.isDisposed == false) {
            enterFilterForPropertyDisposable?.dispose()
        }
        enterFilterForPropertyDisposable = nextDisposable
        // Clears the shown options while the new query is still running.
        _currentListPropertiesToSelect.onNext(emptyList())
    }

    override val currentListPropertiesToSelect: Observable<List<VehicleProperty>>
        get() = _currentListPropertiesToSelect

    /**
     * Subscribers receive only the lists emitted after they subscribe.
     */
    private val _currentListPropertiesToSelect = PublishSubject.create<List<VehicleProperty>>()

    override val selectedVehicle: VehicleProperties
        get() = state.selectedProperties.asProperties()

    /**
     * takeWhile keeps only the unbroken prefix. For example, maker, model, null year and an
     * autobox gives [maker, model] with the step set to YEAR.
     */
    override fun init(preselectedVehicle: VehicleProperties?) {
        state.selectedProperties = preselectedVehicle
            ?.asList()
            ?.takeWhile { it != null }
            ?.filterNotNull() ?: emptyList()
        state.step = state.selectedProperties.lastOrNull()?.let { getNextStep(it) }
                ?: Step.MAKER
    }

    /**
     * If the step is just past the last choice, the last entry is removed. Otherwise the step
     * points at an already chosen property after a switch, and that property is removed instead.
     * For example, [maker, model] at YEAR (2) removes index 1 and goes back to MODEL.
     */
    override fun removeLastProperty() {
        if (state.selectedProperties.isEmpty()) return
        val currentSelectedArrayIndex =
            if (state.step.ordinal == state.selectedProperties.size) {
                state.step.ordinal - 1
            } else {
                state.step.ordinal
            }
        switchProperty(currentSelectedArrayIndex, true)
    }

    override fun selectProperty(selectedProperty: VehicleProperty) {
        // Throws IllegalStateException when the preceding property is not selected, for example a
        // Year chosen without a Model.
        val prevStep = getPrevStep(selectedProperty)
        if (prevStep != Step.TERMINATE) {
            state.selectedProperties.firstOrNull {
                getStep(it) == prevStep
            } ?: error("no previous step selected")
        }
        // Drops this step's entry and every entry after it, so re-choosing a Model in a list of
        // four keeps only the maker before appending.
        state.selectedProperties = state.selectedProperties
            .filterIndexed { index, _ -> index < selectedProperty.asStep().ordinal }

        // Re-enables the automatic pick of a single option for the next steps.
        state.autoTransition = true
        state.selectedProperties = state.selectedProperties + selectedProperty
        state.step = getNextStep(selectedProperty)
        dispatchShowProperties()
    }

    override fun start() {
        dispatchShowProperties()
    }

    override fun switchProperty(position: Int) {
        switchProperty(position, false)
    }

    /**
     * With remove set, the property at the position and everything after it are dropped. Without
     * it, the list is kept and only the step moves back, so later entries stay until the next
     * selectProperty truncates them.
     */
    private fun switchProperty(position: Int, remove: Boolean) {
        val step = state.selectedProperties[position].asStep()
        Preconditions.checkArgument(state.selectedProperties.size > step.ordinal)
        if (remove) state.selectedProperties =
            state.selectedProperties.filterIndexed { index, _ -> index < step.ordinal }
        state.step = step
        state.autoTransition = false
    }

    /**
     * The ordinals 0 to 5 match the indexes in selectedProperties, and TERMINATE (6) means all six
     * properties are chosen.
     */
    private enum class Step {
        MAKER,
        MODEL,
        YEAR,
        AUTOBOX,
        ENGINE,
        GEARBOX,
        TERMINATE
    }

    private class State {
        var step = Step.MAKER
        var selectedProperties: List<VehicleProperty> = emptyList()
        var autoTransition = true
    }

    /**
     * Modifications are reloaded when the model id or year differs from the cached one, or when
     * the cache is empty. An empty gateway result is therefore queried again on every access.
     */
    private inner class ModificationCache {
        private var modelId: String = ""
        private var year: Int = 0
        private val cache: MutableList<Modification> = mutableListOf()

        val modifications: List<Modification>
            get() {
                val properties = state.selectedProperties.asProperties()
                // Requires that both a model and a year are already selected.
                val modelId = properties.model!!.id
                val year = properties.year!!.intValue
                if (isChange(modelId, year)) {
                    saveCache(vehicleGateway.queryModifications(modelId, year), modelId, year)
                }
                return cache
            }

        private fun isChange(modelId: String, year: Int): Boolean {
            return cache.isEmpty() || modelId != this.modelId || year != this.year
        }

        private fun saveCache(modification: List<Modification>, modelId: String, year: Int) {
            cache.clear()
            cache.addAll(modification)
            this@ModificationCache.modelId = modelId
            this@ModificationCache.year = year
        }
    }
}
