/*
 * A TextInputLayout that hides its error area before every measure, so error text takes no space.
 * The error area is taken to be the first LinearLayout child; if there is none, measuring goes
 * ahead unchanged.
 */
package ru.tinkoff.tisdk.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.google.android.material.textfield.TextInputLayout

class EmptyErrorTextInputLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : TextInputLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        var errorView: View? = null
        for (i in 0 until childCount) {
            if (getChildAt(i) is LinearLayout) {
                errorView = getChildAt(i)
                break
            }
        }

        // This runs on each measure, so any later attempt to show the error lasts only until the
        // next layout pass.
        if (errorView != null && errorView.visibility != View.GONE) {
            //Скрываем view, которое содержит текст с ошибкой.
            errorView.visibility = View.GONE
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
