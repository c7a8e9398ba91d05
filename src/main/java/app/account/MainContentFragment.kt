package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.api.ApiClient
import app.binding.FragmentPaystackBinding
import com.selmevik.ui.activity.BaseActivity
import com.selmevik.ui.activity.CheckoutActivity
import com.selmevik.ui.activity.MainActivity

/**
 * The fragment's own layout is inflated in onCreateView; the rootView passed in is kept only as a
 * property, and the framework's no-argument construction on restore passes none.
 */
class MainContentFragment(private val rootView: View? = null) : Fragment() {
    private val disposableManager by lazy { ApiClient.getInstance(requireActivity()).DisposableManager() }
    private var _binding: FragmentPaystackBinding? = null
    private val binding get() = _binding!!
    private lateinit var fragActivity: BaseActivity

    // The fragment can be hosted by either the main or the checkout screen
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a MainActivity or CheckoutActivity host sets fragActivity; any other host leaves it
        // uninitialized.
        if (getActivity() is MainActivity) {
            fragActivity = getActivity() as MainActivity
        } else if (getActivity() is CheckoutActivity) {
            fragActivity = getActivity() as CheckoutActivity
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPaystackBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        disposableManager.clear()
        super.onDestroy()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding throws until onCreateView runs again.
        _binding = null
    }
}
