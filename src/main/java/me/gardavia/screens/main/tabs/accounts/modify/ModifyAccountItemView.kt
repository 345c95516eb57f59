/*
 * Row view that shows a hint label and, when there is one, a value below it, used here for the
 * login and password rows. init inflates its own layout and finds both text views. bindField
 * switches between a filled state and a placeholder state.
 */
package me.gardavia.screens.main.tabs.accounts.modify

import android.content.Context
import android.text.InputType.TYPE_CLASS_TEXT
import android.text.InputType.TYPE_TEXT_VARIATION_NORMAL
import android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import me.gardavia.R
import me.gardavia.helpers.makeGone
import me.gardavia.helpers.makeVisible

class ModifyAccountItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {


    private val hintView: TextView
    private val fieldView: TextView
    private val smallHintSize: Float
    private val largeHintSize: Float
    private var passwordMode: Boolean = false

    init {
        smallHintSize = context.resources.getDimension(R.dimen.account_edit_hint_small)
        largeHintSize = context.resources.getDimension(R.dimen.account_edit_hint_large)
        View.inflate(getContext(), R.layout.view_account_modify_item, this)
        hintView = findViewById(R.id.accountModifyHint)
        fieldView = findViewById(R.id.accountModifyField)
    }

    fun bindField(fieldHint: String, fieldText: String) {
        hintView.text = fieldHint

        // With text, the hint shrinks to 12 and the value is shown. With blank text, the hint
        // grows to 16 and stands alone as a placeholder. TextView.setTextSize(float) takes scaled
        // pixels.
        if (fieldText.isNotBlank()) {
            hintView.textSize = 12.0f
            fieldView.text = fieldText
            fieldView.makeVisible()

        } else {
            hintView.textSize = 16.0f
            fieldView.makeGone()
        }
    }

    /**
     * The password variation, combined with TYPE_CLASS_TEXT, makes the value show as masked
     * characters. The normal variation shows plain text.
     */
    fun setPassword(password: Boolean) {
        passwordMode = password
        if (password) {
            fieldView.inputType = TYPE_TEXT_VARIATION_PASSWORD or TYPE_CLASS_TEXT
        } else {
            fieldView.inputType = TYPE_TEXT_VARIATION_NORMAL or TYPE_CLASS_TEXT
        }
    }
}
