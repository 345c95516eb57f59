/*
 * Supplies, on each call, the picker collapse-divider dimension as whole pixels, read through the
 * owner's resources.
 */
package ru.tinkoff.core.photopicker.callbacks

import androidx.annotation.DimenRes
import ru.tinkoff.core.photopicker.PickerDimens

internal class CollapseDividerSizeProvider(private val owner: CameraFragment) : () -> Int {
    override fun invoke(): Int = dimenPixels(PickerDimens.picker_collapse_divider_size)

    private fun dimenPixels(@DimenRes dimen: Int) = owner.resources.getDimensionPixelSize(dimen)
}
