/*
 * Returns the text of the primary clip's first item when the clip is described as plain text, and
 * null when there is no clipboard service, no clip, no items or no text.
 */
package ru.tinkoff.core.smartfields.hint;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;

final class ClipboardUtils {

    static String getText(final Context context) {
        String data = null;
        final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null && clipboard.hasPrimaryClip()) {

            final ClipData clip = clipboard.getPrimaryClip();

            // If it does contain data, decide if you can handle the data
            if (clip.getItemCount() > 0 && clip.getDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                // Only the first item is read, even when the clip holds several.
                final ClipData.Item item = clip.getItemAt(0);
                final CharSequence chars = item.getText();
                if (chars != null) {
                    data = chars.toString();
                }
            }
        }
        return data;
    }
}
