package me.gardavia.screens.main.tabs.accounts.add.login

/**
 * Failed login searches end here, so the suggestions shown before the failure stay unchanged.
 */
class LoginErrorConsumer : e.b.c.f_2<Throwable> {
    override fun accept(error: Throwable) {
        o.a.b_2.b(error)
    }
}
