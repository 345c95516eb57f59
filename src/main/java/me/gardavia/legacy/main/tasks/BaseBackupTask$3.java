/*
 * Throws a RuntimeException("canceled") when the task's g() returns true; otherwise it does
 * nothing with the item it receives.
 */
package me.gardavia.legacy.main.tasks;

import rx.functions.Action1;

final class BaseBackupTask$3 implements Action1<Object> {
    final BaseBackupTask this$0;

    BaseBackupTask$3(BaseBackupTask baseBackupTask) {
        this.this$0 = baseBackupTask;
    }

    @Override // rx.functions.Action1
    public final void call(Object t) {
        // An exception thrown here in an Rx action ends the stream with an error.
        if (this$0.g()) {
            throw new RuntimeException("canceled");
        }
    }
}
