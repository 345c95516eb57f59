/*
 * Finds the title TextView in the given view when invoked, serving as a lazy initializer.
 */
package me.gardavia.smartfields

import android.view.View
import android.widget.TextView

import me.gardavia.R

internal class TitleTextViewProvider(val view: View) : () -> TextView {
    override fun invoke(): TextView {
        return view.findViewById(R.id.title)
    }
}
