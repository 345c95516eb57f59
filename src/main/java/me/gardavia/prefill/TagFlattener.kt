package me.gardavia.prefill

import io.reactivex.functions.Function

private object TagFlattener : Function<List<List<Tag2>>, List<Tag2>> {

    /**
     * Concatenates inner lists in order; empty input gives an empty list.
     */
    override fun apply(list: List<List<Tag2>>): List<Tag2> {
        val flatList: MutableList<Tag2> = mutableListOf()

        list.forEach {
            flatList.addAll(it)
        }

        return flatList
    }

}
