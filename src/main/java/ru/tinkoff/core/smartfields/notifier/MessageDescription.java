/*
 * Immutable holder for the text that a UserNotifier implementation presents to the user.
 */
package ru.tinkoff.core.smartfields.notifier;

public class MessageDescription {

    private final String description;

    public MessageDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
