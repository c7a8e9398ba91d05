package ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.v_2
import java.util.ArrayList

class TabPagerAdapter2(manager: FragmentManager) : v_2(manager, 1) {

    /**
     * Pages and titles share an index. Adding only through addFragment keeps both lists the same
     * length, so getPageTitle never reads past titles.
     */
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    override fun a(position: Int): Fragment {
        return fragments[position]
    }

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

}
