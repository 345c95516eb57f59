/*
 * Supplies the pager's items: one inflated image layout per onboarding step, holding the step's
 * icon and, optionally, its targetView. OnboardingView hands the step list to setPages, which
 * reloads every item; until then the adapter reports no items.
 */
package ru.tinkoff.core.onboarding

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.R

internal class PageAdapter : RecyclerView.Adapter<PageAdapter.PageViewHolder>() {

    internal class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val image: ImageView = itemView.findViewById<ImageView>(R.id.onboardingImage)

        private val container: FrameLayout = itemView.findViewById<FrameLayout>(R.id.onboardingImageContainer)

        internal fun setImage(drawable: Drawable) {
            image.setImageDrawable(drawable)
        }

        /**
         * Clears the container first so a recycled holder never shows two content views.
         */
        internal fun setContent(view: View) {
            container.removeAllViews()
            container.addView(view)
        }
    }

    /**
     * Null until setPages is called, and getItemCount reports 0 while it is null.
     */
    private var pages: List<OnboardingStep>? = null

    internal fun setPages(pages: List<OnboardingStep>) {
        this.pages = pages
        notifyDataSetChanged()
    }

    override fun getItemCount() = pages?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PageViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.core_onboarding_image,
                parent,
                false
            )
        )

    /**
     * A step with no icon clears the image, so a recycled holder does not keep an earlier step's
     * picture.
     */
    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        pages?.get(position)?.icon?.let { holder.setImage(it) }
            ?: holder.itemView.findViewById<ImageView>(R.id.onboardingImage).setImageDrawable(null)
        pages?.get(position)?.targetView?.let { holder.setContent(it) }
    }

}
