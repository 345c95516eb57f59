package me.gardavia.address.suggest

interface SuggestCache {

    /**
     * @param timestamp current timestamp
     * @param type suggest type
     */
    fun updateTimestamp(timestamp: Long, type: Int): Int
    fun trimSuggests(id: String): Int
    fun loadSuggests(fieldType: String, input: String?): List<AddressSuggest>
    fun getRowId(item: AddressSuggest): Long
    /**
     * For every item only the five latest rows of its suggestId are kept. Items whose row id is -1 also
     * refresh the timestamp for their type first. An empty list does nothing.
     */
    fun saveSuggests(suggests: List<AddressSuggest>) {
        for (item in suggests) {
            val rowId = getRowId(item)
            if (rowId == -1L) {
                updateTimestamp(System.currentTimeMillis(), item.type)
            }
            trimSuggests(item.suggestId)
        }
    }
}
