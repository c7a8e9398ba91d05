/*
 * Holds the hosting SelectProvidersActivity, cast once in onCreate for subclasses to use; the cast
 * throws if another activity hosts the fragment.
 */
package app.account

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.selmevik.ui.activity.SelectProvidersActivity

open class BaseSelectProvidersFragment : Fragment() {

    lateinit var selectProvidersActivity: SelectProvidersActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectProvidersActivity = activity as SelectProvidersActivity
    }
}
