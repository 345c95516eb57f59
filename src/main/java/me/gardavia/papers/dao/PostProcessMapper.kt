/*
 * RxJava mapper that runs attachBlobsFiltered on the list for its side effects.
 */
package me.gardavia.papers.dao

import io.reactivex.functions.Function
import me.gardavia.domain.papers.Paper

internal class PostProcessMapper(
    private val owner: PapersRepository
) : Function<List<Paper>, List<Paper>> {

    fun applyPostProcessing(list: List<Paper>): List<Paper> {
        owner.attachBlobsFiltered(list)
        // The same list object is returned; the repository call's own result, if any, is ignored.
        return list
    }

    override fun apply(t: List<Paper>): List<Paper> = applyPostProcessing(t)
}
