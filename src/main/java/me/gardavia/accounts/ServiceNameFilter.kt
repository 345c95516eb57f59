package me.gardavia.accounts

internal class ServiceNameFilter(val name: String?) : (Service2) -> Boolean {

    override fun invoke(service: Service2): Boolean = matches(service)

    /**
     * Hidden services never match. A null name matches every visible service.
     */
    fun matches(service: Service2) =
        !service.hidden && (name == null || service.isSuitable(name))
}
