package me.gardavia.prefill

/**
 * Turns tag ids into display names, keyed by the original id.
 */
interface PrefillTagResolver {

    /**
     * Takes list of labels and attempts to resolve it to user-friendly names.
     *
     * @param tags labels to resolve in tag id form.
     * @return map of `tag id -> user-friendly name`.
     */
    fun resolveLabels(tags: List<String>): Map<String, String>

}
