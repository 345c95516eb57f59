/*
 * Turns an edit text into a tag-based vehicle picker: properties already chosen appear as tags,
 * and the free text after them filters the next property list. The use case sends chosen
 * properties back through showProperties and sends the current choices through its observable into
 * the adapter. Tapping a suggestion selects it, tapping a tag switches to that property, and
 * removing tags drops the last property. callback fires after the tags are rebuilt or removed.
 */
package ru.tinkoff.tisdk.input.vehicle

import android.annotation.SuppressLint
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.functions.Consumer
import ru.tinkoff.tisdk.CarChangedListener
import ru.tinkoff.tisdk.ChooseVehiclePropertiesUseCase
import me.gardavia.R
import ru.tinkoff.tisdk.carreference.model.VehicleProperty
import ru.tinkoff.tisdk.qq.ui.carreference.TagFormatter

class VehicleSuggestField(
    private val inputField: EditText,
    private val useCaseChoose: ChooseVehiclePropertiesUseCase,
    recyclerView: RecyclerView
) :
    CarChangedListener {

    private val formatter = TagFormatter()
    /**
     * Set by the owner after construction, and called with no arguments whenever the tags change.
     */
    var callback: (() -> Unit)? = null
    private val adapter: VehicleSuggestAdapter = VehicleSuggestAdapter { onSuggestPicked(it) }

    init {
        recyclerView.adapter = adapter
        inputField.maxLines = 3
        formatter.setTagsBackground(
            inputField.resources.getDrawable(
                R.drawable.shape_tag_bg
            )
        )
        formatter.setTagsTextColor(
            androidx.core.content.ContextCompat.getColorStateList(
                inputField.context,
                R.color.selector_tag_text
            )
        )
        formatter.setTagsPaddingLeft(
            inputField.resources.getDimensionPixelSize(
                R.dimen.tisdk_vehicle_tag_padding_side
            )
        )
        formatter.setTagsPaddingRight(
            inputField.resources.getDimensionPixelSize(
                R.dimen.tisdk_vehicle_tag_padding_side
            )
        )
        formatter.setTagsPaddingTop(
            inputField.resources.getDimensionPixelSize(
                R.dimen.tisdk_vehicle_tag_padding_top
            )
        )
        formatter.setTagsPaddingBottom(
            inputField.resources.getDimensionPixelSize(
                R.dimen.tisdk_vehicle_tag_padding_bot
            )
        )
        formatter.setTagsClickable(true)
        formatter.installOn(inputField)
        initListenerForFormatter()
        // Registering this field as the listener makes the use case report chosen properties
        // through showProperties.
        useCaseChoose.carChangedListener = this
        // Each emitted list replaces the suggestions; on an error the list is cleared and the
        // error is logged.
        useCaseChoose.currentListPropertiesToSelect
            .subscribe(
                Consumer { list -> adapter.suggests = list },
                Consumer<Throwable> { e ->
                    adapter.suggests = listOf()
                    app.log.Logger.error(this::class.java.canonicalName, e.message, e)
                })
    }

    /**
     * Removes every tag's text from the field and trims the rest; for example, "BMW X5 20" with
     * tags "BMW" and "X5" gives "20".
     */
    private fun getUserInput(): String {
        var text = inputField.text.toString()
        formatter.getTags().forEach { text = text.replace(it, "") }
        return text.trim()
    }

    private fun initListenerForFormatter() {
        formatter.setListener(object : TagFormatter.Listener {
            override fun onTagSelected(idx: Int) {
                useCaseChoose.switchProperty(idx)
            }

            override fun onTagsRemoved(tags: List<String>) {
                // Drops one property per call, however many tags the list holds, then notifies the
                // owner.
                useCaseChoose.removeLastProperty()
                callback?.invoke()
            }

            @SuppressLint("CheckResult")
            override fun onUpdateCompleted() {
                // Each finished edit sends the remaining free text as the filter for the current
                // property.
                useCaseChoose.enterFilterForProperty(getUserInput())
            }
        })
    }

    private fun onSuggestPicked(property: VehicleProperty) {
        useCaseChoose.selectProperty(property)
    }

    override fun showProperties(propertyCarList: List<VehicleProperty>) {
        // Posted to the view, so tags are set and callback fires on its thread after the work
        // already queued there.
        inputField.post {
            // An empty property list clears every tag.
            if (propertyCarList.isEmpty()) {
                formatter.setTags(listOf())
            } else {
                formatter.setTags(propertyCarList.map {
                    it.name
                })
            }
            callback?.invoke()
        }
    }
}
