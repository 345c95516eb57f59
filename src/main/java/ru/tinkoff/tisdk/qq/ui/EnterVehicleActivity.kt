package ru.tinkoff.tisdk.qq.ui

import android.content.Context
import android.content.Intent
import ru.tinkoff.tisdk.input.vehicle.VehicleInputActivity

/**
 * Компонент для ввода информации об автомобиле пользователя.
 *
 * Чтобы получить интент для запуска этой Activity используйте метод [getStartIntent]
 *
 * @see ru.tinkoff.tisdk.input.vehicle.VehicleInputActivity
 */
class EnterVehicleActivity : VehicleInputActivity() {

    /**
     * Supplies EnterVehiclePresenter, so finishing vehicle input moves on to the quick quote
     * screen.
     */
    override fun createPresenter(): EnterVehiclePresenter = EnterVehiclePresenter()

    companion object {
        /**
         * Возвращает интент для запуска [EnterVehicleActivity]
         */
        fun getStartIntent(context: Context) = Intent(context, EnterVehicleActivity::class.java)
    }
}
