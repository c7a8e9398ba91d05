/*
 * Watches connectivity through a system network callback and forwards each change to a single
 * NetworkStateListener, and shows one non-cancelable no-internet dialog on demand. startMonitoring
 * registers the callback once, guarded by the registered flag, and stopMonitoring unregisters it;
 * the listener set at start is the one every callback reports to. The dialog field is shared by
 * showNoInternetAlert and dismissDialog, so an alert can only reappear after dismissDialog has
 * cleared it.
 */
package app.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import androidx.appcompat.app.AppCompatActivity
import com.elluminatiinc.eservices.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.dialog.MessageDialog
import listener.NetworkStateListener

class NetworkMonitor(context: Context) {

    private var registered: Boolean = false
    private var networkListener: NetworkStateListener? = null
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
        as ConnectivityManager
    private val networkRequest = NetworkRequest.Builder().build()
    private var dialog: BottomSheetDialog? = null

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            networkListener?.onNetworkStateChanged(true)
        }

        // A lost network reports the result of a fresh active-network check rather than plain
        // false, so losing one network while another is still active reports true.
        override fun onLost(network: Network) {
            super.onLost(network)

            networkListener?.onNetworkStateChanged(
                isNetworkConnected(context)
            )
        }
    }

    fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        return activeNetwork?.isConnected == true
    }

    fun startMonitoring(listener: NetworkStateListener) {
        // A second call while registered returns here and keeps the first listener; stopMonitoring
        // does not clear networkListener.
        if (registered) return

        networkListener = listener
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)

        registered = true
    }

    fun stopMonitoring() {
        if (registered) {
            connectivityManager.unregisterNetworkCallback(networkCallback)
            registered = false
        }
    }
    fun showNoInternetAlert(activity: AppCompatActivity) {
        activity.runOnUiThread {
            // The null check keeps at most one alert on screen; dismissDialog resets the field so
            // a later call can show a new one.
            if (dialog == null) {
                val message = activity.resources.getString(R.string.msg_internet_enable)
                dialog = MessageDialog(activity, message).apply {
                    setCancelable(false)
                    show()
                }
            }
        }
    }
    fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    companion object {

        private var instance: NetworkMonitor? = null

        /**
         * The instance is built from the application context, so the shared monitor does not hold
         * on to the calling activity.
         */
        fun get(context: Context): NetworkMonitor {
            return instance ?: synchronized(this) {
                NetworkMonitor(context.applicationContext).also { instance = it }
            }
        }
    }
}
