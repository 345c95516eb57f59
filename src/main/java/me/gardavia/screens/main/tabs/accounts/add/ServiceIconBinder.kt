package me.gardavia.screens.main.tabs.accounts.add

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import me.gardavia.R
import me.gardavia.accounts.Service
import me.gardavia.helpers.KeyboardUtils
import me.gardavia.helpers.loadDrawable
import me.gardavia.h.context.ColorFilterTransformation
import me.gardavia.ui.views.VKImageView

/**
 * Stateless apart from one shared transformation, so every call may reuse it.
 */
object ServiceIconBinder {

    private val placeholder = ColorFilterTransformation()

    /**
     * Загружает логотип и задает цвет фона карточки с указанным сервисом
     *
     * @param vkImageView image view где должен отображаться логотип
     * @param background background чью цвет поменяем
     * @param service сервис, информация о котором покажется
     */
    fun bindLogo(vkImageView: VKImageView, background: Drawable, service: Service) {
        val context = vkImageView.context
        val defaultLogo = loadLogo(context, service)

        // Unique icons load without the shared transformation; all others pass it along with the
        // tinted fallback logo.
        if (service.isUniqueIcon) {
            vkImageView.load(service.image, defaultLogo)
        } else {
            vkImageView.load(
                    service.image,
                    placeholder,
                    defaultLogo
            )
        }

        // Color.parseColor throws IllegalArgumentException on an unparseable string, and the cast
        // throws ClassCastException unless the background is a GradientDrawable.
        val bgColor = Color.parseColor(service.bgColor)
        (background as GradientDrawable).setColor(bgColor)
    }

    /**
     * The fallback is always the lock drawable, tinted with the service's fontColorValue.
     */
    private fun loadLogo(context: Context, service: Service): Drawable {
        val logo = context.loadDrawable(R.drawable.ic_lock_placeholder)

        // переодеваем логотип
        val intColorValue = service.fontColorValue
        return KeyboardUtils.tint(logo, intColorValue)
    }

}
