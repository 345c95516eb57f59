/*
 * RecyclerView holder base whose item view doubles as the LayoutContainer's containerView for view
 * lookups.
 */
package me.gardavia.screens.common

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer

abstract class ContainerViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
