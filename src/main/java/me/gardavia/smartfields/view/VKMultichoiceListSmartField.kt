/*
 * Builds the parent multichoice list's full view, then adds a divider decoration drawn with the
 * multichoice_list_divider drawable to its RecyclerView. The class is open, so subclasses keep
 * this decoration.
 */
package me.gardavia.smartfields.view

import android.content.Context
import android.view.View
import android.view.ViewParent
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.R
import me.gardavia.helpers.loadDrawable
import me.gardavia.ui.decoration.DividerItemDecoration
import ru.tinkoff.core.smartfields.fields.MultichoiceListSmartField

open class VKMultichoiceListSmartField : MultichoiceListSmartField() {

    override fun onCreateFullView(context: Context, viewContainer: ViewParent?): View {
        val view = super.onCreateFullView(context, viewContainer)

        // The parent's layout must contain a RecyclerView with id list for this lookup.
        view.findViewById<RecyclerView>(R.id.list).addItemDecoration(
            DividerItemDecoration(
                context.loadDrawable(R.drawable.multichoice_list_divider)
            )
        )

        return view
    }
}
