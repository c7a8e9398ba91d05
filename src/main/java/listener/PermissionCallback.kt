package listener

/**
 * PermissionHelper runs this once the requested permission is held.
 */
interface PermissionCallback {
    fun onPermissionGranted()
}
