package me.gardavia.screens.import_attachment

import e.b.c.f_2

class SaveCompleteConsumer<T>(private val viewModel: ChooseDocumentViewModel
) : f_2<T> {
    /**
     * Any emitted value closes the screen; the value itself is ignored.
     */
    override fun accept(value: T) {
        viewModel.close()
    }

}
