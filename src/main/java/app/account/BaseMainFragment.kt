/*
 * Gives subclasses the hosting MainActivity and its main coordinator layout, both looked up once
 * in onCreate; the cast throws if another activity hosts the fragment.
 */
package app.account

import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.elluminatiinc.eservices.R
import com.selmevik.ui.activity.MainActivity

open class BaseMainFragment : Fragment() {

    lateinit var mainActivity: MainActivity
    var coordinatorLayout: CoordinatorLayout? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainActivity = activity as MainActivity
        coordinatorLayout = mainActivity.findViewById(R.id.mainCoordinator)
    }
}
