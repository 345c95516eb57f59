// Stand-in for the decoro text-mask library (ru.tinkoff.decoro, not served): told before and after a watcher formats.
package ru.tinkoff.decoro;

import ru.tinkoff.decoro.watchers.FormatWatcher;

public interface FormattedTextChangeListener {
    /** Returns true to leave this edit unformatted. */
    boolean beforeFormatting(String oldValue, String newValue);

    void onTextFormatted(FormatWatcher formatter, String newFormattedText);
}
