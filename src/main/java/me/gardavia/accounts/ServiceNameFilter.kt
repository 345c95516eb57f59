package me.gardavia.accounts

/**
 * Predicate that rejects hidden services and, when a name is given, keeps only services whose
 * isSuitable accepts it. A null name keeps every visible service.
 */
internal class ServiceNameFilter(val name: String?) : (Service) -> Boolean {

    override fun invoke(service: Service): Boolean = matches(service)

    fun matches(service: Service) =
        !service.hidden && (name == null || service.isSuitable(name))
}
