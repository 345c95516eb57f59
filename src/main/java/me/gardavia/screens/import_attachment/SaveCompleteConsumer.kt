/*
 * Ignores the emitted value and ends the import flow through viewModel.finish.
 */
package me.gardavia.screens.import_attachment

import io.reactivex.functions.Consumer

class SaveCompleteConsumer<T>(private val viewModel: ImportAttachmentViewModel
) : Consumer<T> {
    override fun accept(value: T) {
        viewModel.finish()
    }

}
