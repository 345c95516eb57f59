/*
 * Contract for presenting a message description to the user.
 */
package ru.tinkoff.core.smartfields.notifier;

public interface UserNotifier {
    void notify(MessageDescription message);
}
