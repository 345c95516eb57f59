/*
 * Wraps a PasswordViewModel as a no-argument function value. Its invoke calls initPassScreen on
 * the receiver, and it carries the metadata of a Kotlin function reference.
 */
package me.gardavia.screens.common

import kotlin.jvm.internal.FunctionReference

class InitPassScreenFunction(receiver: PasswordViewModel)
    : FunctionReference(0, receiver, PasswordViewModel::class.java, "initPassScreen", "initPassScreen()V", 0),
        () -> Unit {

    override fun invoke() {
        (this.receiver as PasswordViewModel).initPassScreen()
    }
}
