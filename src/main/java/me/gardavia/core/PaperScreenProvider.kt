package me.gardavia.core

import e.b.v
import me.gardavia.papers.dao.PapersRepository
import me.gardavia.screens.common.NavigationCommand

class PaperScreenProvider(private val papersModel: PapersRepository) {

    fun getPaperScreen(uid: String): v<NavigationCommand> {
        return papersModel
            .getPaperSingle(uid)
            .c(PaperToScreenMapper)
    }
}
