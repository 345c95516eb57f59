/*
 * Loads a paper by uid as a Single and maps it to the command that opens its screen. An unknown
 * tab fails the Single.
 */
package me.gardavia.core

import io.reactivex.Single
import me.gardavia.papers.dao.PapersRepository
import me.gardavia.screens.common.NavigationCommand

class PaperScreenProvider(private val papersModel: PapersRepository) {

    fun getPaperScreen(uid: String): Single<NavigationCommand> {
        return papersModel
            .getPaperSingle(uid)
            .map(PaperToScreenMapper)
    }
}
