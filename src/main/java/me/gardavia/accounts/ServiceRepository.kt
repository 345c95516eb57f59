package me.gardavia.accounts

import me.gardavia.di.modules.ResourceManager
import me.gardavia.data.paper.RxPreference
import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.repository.local.db.services.ServiceRepository as ServiceModel
import me.gardavia.model.ConfigFacade
import me.gardavia.model.ServiceCategory

class ServiceRepository(
    private val configInteractor: ConfigFacade,
    private val serviceModel: ServiceModel,
    private val resourceManager: ResourceManager,
    rxPreferencesFactory: RxPreferencesHolder
) {

    companion object RepositoryCompanion {
        // Сервис, который показывается, даже если он скрыт
        public const val AVITO_SERVICE_ID = "29"

    }

    /**
     * This flag selects the service source: locally saved services when true, the config list
     * otherwise.
     */
    private val rxPreferences: RxPreference<Boolean> =
        rxPreferencesFactory.authorizedZonePreference

    /**
     * Возвращает список сервисов, сгрупированных по категориям.
     * @param filter Строка для фильтрации наименований сервисов. Будут учитываться в том числе и ключевые слова сервиса.
     */
    fun getServicesByCategory(filter: String): Map<String, List<Service>> {
        // The linked map keeps the section order produced by the comparator.
        val resultMap = linkedMapOf<String, List<Service>>()
        val comparator = FallbackNameComparator(ServiceIndexComparator<ServiceCategory>())

        val sections = configInteractor.sections
            .sortedWith(comparator)
        val servicesByCategory = groupByCategory(filter)

        sections.forEach {
            // Sections with no matching services are left out of the result.
            val items = servicesByCategory[it.id] ?: emptyList()

            if (items.isNotEmpty()) {
                // Keys are section names, although services were grouped by section id.
                resultMap[it.name] = items
                    .asSequence()
                    .sortedWith(DelegatingNameComparator(ServiceWeightComparator()))
                    .toList()
            }
        }

        return resultMap
    }

    /**
     * Возвращает список видимых сервисов.
     */
    fun getVisibleServices(): List<Service> {
        // At most maxItems (the config's popular accounts count) of them, the lightest first.
        return configInteractor.settingsList
            .asSequence()
            .filter { VisibleServiceFilter.accept(it) }
            .sortedWith(DelegatingNameSorter(ServiceWeightSorter<Service>()))
            .take(configInteractor.maxItems)
            .toList()
    }

    /**
     * Сохраняет сервисы из конфигурации в локальное хранилище, если включена соответствующая настройка.
     */
    fun syncServices() {
        // Saving only when the flag is set keeps local storage in step with groupByCategory, which
        // reads it under the same flag.
        if (rxPreferences.get()) serviceModel.saveServices(configInteractor.settingsList)
    }

    /**
     * Возвращает набор сервисов, сгрупированных по их категории.
     * @param word Фильтр, определяющий набор возвращаемых сервисов.
     */
    private fun groupByCategory(word: String): Map<String, List<Service>> {
        val filter = ServiceNameFilter(word)
        val servicesModel = if (rxPreferences.get()) serviceModel.getServices() else configInteractor.settingsList

        return servicesModel
            .asSequence()
            .filter { filter.matches(it) }
            .groupBy { it.category }
    }
}
