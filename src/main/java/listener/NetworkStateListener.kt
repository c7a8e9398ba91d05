package listener

/**
 * NetworkMonitor reports each change of connectivity through this.
 */
interface NetworkStateListener {
    fun onNetworkStateChanged(isConnected: Boolean)
}
