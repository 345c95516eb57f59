/*
 * Builds the field list inside rootView from the sections property. Callers set sections,
 * optionally call setAnchorView, then call render. render clears rootView and adds, for each
 * section with a non-blank value, an optional title, its non-blank fields and a divider. The
 * anchor view goes before the first section whose hasDivider is false. Long presses call back
 * through longClickAction, clearSelection unselects every child afterwards, and phone fields open
 * the dialer on tap.
 */
package me.gardavia.screens.main.tabs.documents.show

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import me.gardavia.R
import me.gardavia.helpers.ViewHelper
import me.gardavia.helpers.dpToPx

class SmartFieldsRenderer(private val context: Context, private val rootView: ViewGroup,
                          internal val longClickAction: (String, String, String) -> Unit) {

  private val invalidColor = ContextCompat.getColor(context, R.color.n10)
  private val validColor = ContextCompat.getColor(context, R.color.n3)
  /**
   * Top margin in pixels for the first child after rendering, from 24 dp.
   */
  private val dividerHeight = dpToPx(24.0f)
  private var anchorView: View? = null

  private val inflater by lazy {
    LayoutInflater.from(context)
  }

  var sections: List<SmartSection> = emptyList()

  fun render() {
    // Clearing first makes repeated renders replace rows instead of appending; it also detaches
    // the anchor view, since a view that already has a parent cannot be added again.
    rootView.removeAllViews()
    renderSections(sections)
    // The first child may be the anchor view or a title; when nothing was added, no margin is set.
    rootView.getChildAt(0)?.apply {
      ViewHelper.setMarginTop(this, dividerHeight)
    }
  }

  fun setAnchorView(view: View) {
    anchorView = view
  }

  /**
   * Unselects every direct child, including titles, dividers and the anchor view.
   */
  fun clearSelection() {
    rootView.let {
      for (i in 0 until it.childCount) {
        it.getChildAt(i).isSelected = false
      }
    }
  }

  private fun renderSections(sections: List<SmartSection>) {
    var anchorAdded = false
    sections.forEach { section ->
      // The anchor view is inserted once, before the first section without hasDivider
      if (!section.hasDivider && !anchorAdded && anchorView != null) {
        rootView.addView(anchorView)
        anchorAdded = true
      }
      val title = section.title
      // A section whose values are all null or blank adds neither title nor divider, though the
      // anchor check above still runs for it.
      val hasValues = section.fields.any { !it.value.isNullOrBlank() }
      if (!title.isNullOrBlank() && hasValues) {
        addSectionTitle(rootView, title)
      }
      if (hasValues) {
        section.fields.forEach {
          if (!it.value.isNullOrBlank()) {
            addField(rootView, it, it.isValid)
          }
        }
        addDivider(rootView)
      }
    }
  }

  private fun addDivider(container: ViewGroup) {
    // Inflated with attachToRoot false so it takes the container's layout params, then added
    // explicitly.
    inflater.inflate(R.layout.item_smart_field_divider, container, false)?.also { view ->
      container.addView(view)
    }
  }

  private fun addSectionTitle(container: ViewGroup, title: String) {
    inflater.inflate(R.layout.item_smart_field_section_title, container, false).also { view ->
      val fieldTitle = view.findViewById<TextView>(R.id.smartFieldSectionTitle)
      fieldTitle.text = title
      container.addView(view)
    }
  }

  private fun addField(container: ViewGroup, field: SmartFieldEntry, valid: Boolean) {
    inflater.inflate(R.layout.item_smart_field, container, false).also { view ->
      view.findViewById<TextView>(R.id.smartFieldTitle).apply {
        this.text = field.title
      }
      // Title colour marks validity: n3 when valid, n10 when invalid.
      view.findViewById<TextView>(R.id.smartFieldTitle).apply {
        setTextColor(if (valid) validColor else invalidColor)
      }
      view.findViewById<TextView>(R.id.smartFieldValue).apply {
        this.text = field.value
      }
      // A null title or value becomes an empty string for the long-click callback and the tel:
      // URI.
      val key = field.title ?: ""
      val value = field.value ?: ""
      view.let {
        it.setOnLongClickListener(SmartFieldLongClickListener(
                it, key, value, this, field, valid, container))
      }
      // The phone icon shows only for PHONE fields.
      ViewHelper.setVisible(view.findViewById<ImageView>(R.id.smartFieldPhone), field.type == ContactType.PHONE)
      if (field.type == ContactType.PHONE) {
        view.let {
          // A tap dials the number.
          it.setOnClickListener { view ->
            view.context.startActivity(android.content.Intent(android.content.Intent.ACTION_DIAL, android.net.Uri.parse("tel:$value")))
          }
        }
      }
      container.addView(view)
    }
  }

}
