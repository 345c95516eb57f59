/*
 * Supplies the Context an adapter uses to inflate its row views.
 */
package ru.tinkoff.core.smartfields.lists;

import android.content.Context;

public interface ContextProvider {

    Context getContext();
}
