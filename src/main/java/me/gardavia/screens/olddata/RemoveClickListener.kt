package me.gardavia.screens.olddata

import android.content.DialogInterface

/**
 * Подписчик на действие удаления полей из документа.
 *
 * @see OldDataActivity
 * @see OldDataViewModel
 */
internal class RemoveClickListener(private val activity: OldDataActivity) : DialogInterface.OnClickListener {

  /**
   * The dialog and button index are ignored; any click that reaches here confirms removal.
   */
  override fun onClick(dialog: DialogInterface?, which: Int) {
    val viewModel = activity.viewModel
    viewModel.onRemoveConfirmed()
  }
}
