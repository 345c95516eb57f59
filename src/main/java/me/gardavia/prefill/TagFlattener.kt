/*
 * Joins nested tag lists into one new list, keeping order and duplicates; empty input gives an
 * empty list.
 */
package me.gardavia.prefill

import io.reactivex.functions.Function

private object TagFlattener : Function<List<List<Tag>>, List<Tag>> {

    override fun apply(list: List<List<Tag>>): List<Tag> {
        val flatList: MutableList<Tag> = mutableListOf()

        list.forEach {
            flatList.addAll(it)
        }

        return flatList
    }

}
