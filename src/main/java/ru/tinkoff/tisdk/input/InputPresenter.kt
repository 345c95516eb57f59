/*
 * Abstract presenter for input screens that adds the input contract to BasePresenter and passes on
 * the view class.
 */
package ru.tinkoff.tisdk.input

import ru.tinkoff.tisdk.common.ui.mvp.BasePresenter

internal abstract class InputPresenter<V : InputContract.View>(viewClass: Class<V>)
    : BasePresenter<V>(viewClass), InputContract.Presenter<V>
