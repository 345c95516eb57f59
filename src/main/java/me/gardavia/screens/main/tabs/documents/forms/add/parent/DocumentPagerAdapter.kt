/*
 * Pager adapter whose fragment list can be swapped at runtime through setFragments.
 */
package me.gardavia.screens.main.tabs.documents.forms.add.parent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter

class DocumentPagerAdapter(fragmentManager: FragmentManager, private val titles: List<String>) :
    FragmentPagerAdapter(fragmentManager) {
    private val fragments: MutableList<Fragment> = mutableListOf()

    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * FragmentPagerAdapter keys stored fragments by item id, so ids taken from each new fragment's
     * hash make it attach the new instances instead of reusing old ones at the same position.
     */
    override fun getItemId(position: Int): Long = fragments[position].hashCode().toLong()

    override fun getItemPosition(item: Any): Int {
        val index = fragments.indexOf(item)
        // POSITION_NONE tells the pager to drop pages whose fragment was replaced.
        return if (index == -1) PagerAdapter.POSITION_NONE else index
    }

    override fun getPageTitle(position: Int): String = titles[position]

    override fun getCount(): Int = fragments.size

    fun setFragments(vararg items: Fragment) {
        fragments.clear()
        fragments.addAll(items)
        notifyDataSetChanged()
    }
}
