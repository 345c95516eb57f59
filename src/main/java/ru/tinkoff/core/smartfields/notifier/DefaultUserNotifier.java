/*
 * Shows a message to the user as an Android alert dialog built on the stored context, with only
 * the description text and no title or buttons.
 */
package ru.tinkoff.core.smartfields.notifier;

import android.app.AlertDialog;
import android.content.Context;

public class DefaultUserNotifier implements UserNotifier {

    private final Context context;

    public DefaultUserNotifier(Context context) {
        this.context = context;
    }

    @Override
    public void notify(MessageDescription messageDescription) {
        new AlertDialog.Builder(context)
                .setMessage(messageDescription.getDescription())
                .create().show();
    }
    
}
