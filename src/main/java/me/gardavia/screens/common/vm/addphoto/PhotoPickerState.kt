/*
 * Picker outcomes: MessageState opens the attachment sheet, and EmptyState shows the limit alert.
 */
package me.gardavia.screens.common.vm.addphoto

sealed class PhotoPickerState {
    class MessageState(val messageResId: Int) : PhotoPickerState()
    class EmptyState : PhotoPickerState()
}
