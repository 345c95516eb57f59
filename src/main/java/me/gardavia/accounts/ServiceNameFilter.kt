package me.gardavia.accounts

private class ServiceNameFilter(val name: String?) : (Service2) -> Boolean {

    override fun invoke(service: Service2): Boolean = matches(service)

    /**
     * Hidden services never match. A null name matches every visible service.
     */
    fun matches(service: Service2) =
        !service.isHidden && (name == null || service.matchesQuery(name))
}
