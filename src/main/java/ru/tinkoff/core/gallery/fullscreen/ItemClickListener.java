/*
 * Reports which adapter position was clicked in the thumbnail strip.
 */
package ru.tinkoff.core.gallery.fullscreen;

public interface ItemClickListener {
	void onItemClick(int position);
}
