/*
 * Each invoke starts one save run: a chain built from LoadPaperCallable with the io scheduler,
 * error and completion notifiers, SavePaperSuccessHandler and CacheNotFoundHandler. The presenter
 * keeps the disposable. The handlers read this object's public properties.
 */
package me.gardavia.screens.main.tabs.common

import me.gardavia.model.DocumentForm
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier
import ru.tinkoff.core.smartfields.FormGroup

class SaveFormAction(
  val presenter: ModifyPaperViewModel,
  val paper: DocumentForm,
  val formGroup: FormGroup
) : () -> Unit {

  override fun invoke() {
    val disposable = e.b.v.c(LoadPaperCallable(this))
      .a(presenter.schedulers().io())
      .a(ErrorNotifier(presenter, false))
      .b(CompletionNotifier(presenter, false))
      .a(SavePaperSuccessHandler(this), CacheNotFoundHandler(this))
    presenter.addDisposable(disposable)
  }
}
