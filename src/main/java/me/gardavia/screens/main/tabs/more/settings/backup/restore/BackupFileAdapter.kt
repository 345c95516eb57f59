/*
 * Shows FileInfo entries as list rows with the file name and its formatted modification time.
 * Tapping a row passes that entry to the supplied action. Each row is inflated from one layout,
 * and the holder looks up its two text views once.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.restore

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.R
import me.gardavia.domain.settings.backup.FileInfo
import me.gardavia.screens.common.adapter.TypedAdapterDelegate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BackupFileAdapter(
    context: Context,
    private val itemAction: (FileInfo) -> Unit
) : TypedAdapterDelegate<FileInfo, BackupFileAdapter.BackupFileViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * The pattern uses the device locale, so month names are localized. A SimpleDateFormat
     * instance is not thread-safe, so binding must stay on one thread.
     */
    private val dateFormat = SimpleDateFormat("dd MMMM yyyy, HH:mm", Locale.getDefault())

    /**
     * Claims any item that is a FileInfo, whatever its position or the rest of the list.
     */
    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean = item is FileInfo

    override fun createViewHolder(parent: ViewGroup): BackupFileViewHolder {
        // attachToRoot is false so the RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        val view = inflater.inflate(R.layout.item_backup_file, parent, false)
        return BackupFileViewHolder(view)
    }

    override fun onBindItem(holder: BackupFileViewHolder, item: FileInfo, payloads: List<*>) {
        holder.nameView.text = item.name
        holder.dateView.text = dateFormat.format(Date(item.lastModified))
        // A fresh listener is set on each bind, so a recycled row reports the item it shows now.
        holder.itemView.setOnClickListener { itemAction(item) }
    }

    class BackupFileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.fileName)
        val dateView: TextView = view.findViewById(R.id.fileDate)
    }
}
