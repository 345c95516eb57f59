/*
 * Callable action that saves one paper-brand pair through the use case's brandsModel each time it
 * is invoked.
 */
package me.gardavia.currency

internal class SavePaperWithBrandAction(private val useCase: PaperBrandUpdater, private val paperWithBrand: PaperWithBrand) : Function0<Unit> {

    override operator fun invoke() {
        useCase.brandsModel.savePaper(paperWithBrand)
    }
}
