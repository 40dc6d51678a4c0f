/*
 * Supplies the two news pages to a ViewPager2 as one fragment per Page entry. The pager position,
 * the fragment and the label all follow the enum's declaration order.
 */
package com.galvimex.andhambourg.news

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class NewsPagesAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    override fun createFragment(position: Int): Fragment {
        return when (Page.entries[position]) {
            Page.FULLSCREEN -> NewsFullscreenFragment()
            Page.LIST -> NewsAllListFragment()
        }
    }

    override fun getItemCount(): Int = Page.entries.size

    fun getPage(position: Int) = Page.entries[position]

    enum class Page(val label: String) {
        FULLSCREEN("Top News"),
        LIST("Alle News")
    }
}
