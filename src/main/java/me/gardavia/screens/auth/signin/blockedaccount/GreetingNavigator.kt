/*
 * On logout success, dispatches navigation to the greeting screen; the emitted value itself is
 * ignored.
 */
package me.gardavia.screens.auth.signin.blockedaccount

import io.reactivex.functions.Consumer
import me.gardavia.screens.start.greeting.GreetingActivity

internal class GreetingNavigator(private val viewModel: BlockedAccountViewModel) : Consumer<Any> {

    override fun accept(t: Any?) = viewModel.dispatch(GreetingActivity.createScreenConfig())
}
