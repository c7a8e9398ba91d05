/*
 * Checks a single runtime permission for an activity or a fragment. If it is already granted, the
 * callback runs at once; otherwise either a rationale dialog is shown first, when the system asks
 * for one, or the permission is requested directly. The rationale dialogs request the permission
 * only from their second action. Request results go to the caller's onRequestPermissionsResult
 * under the given request code; the PermissionCallback is invoked only on the already-granted
 * path.
 */
package app.core

import android.content.Context
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.elluminatiinc.eservices.R
import app.dialog.TwoButtonDialog
import listener.PermissionCallback

object PermissionHelper {


    private fun requestActivityPermission(
        activity: AppCompatActivity,
        permission: String,
        requestCode: Int
    ) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(permission),
            requestCode
        )
    }

    private fun requestFragmentPermission(
        fragment: Fragment,
        permission: String,
        requestCode: Int
    ) {
        // Requesting through the fragment routes the result to the fragment's own
        // onRequestPermissionsResult rather than to its activity's.
        fragment.requestPermissions(
            arrayOf(permission),
            requestCode
        )
    }




    fun checkFragmentPermission(
        context: Context,
        fragment: Fragment,
        permission: String,
        requestCode: Int,
        rationaleMessage: String,
        permissionResult: PermissionCallback
    ) {
        // The grant check uses the passed context, while the request and rationale decision go
        // through the fragment.
        if (ContextCompat.checkSelfPermission(
                context,
                permission
            ) != PackageManager.PERMISSION_GRANTED
        ) {

            // The rationale flag is true when the user has denied the permission before without
            // choosing not to be asked again; in that case the dialog is shown and the request
            // waits for the user's choice.
            if (fragment.shouldShowRequestPermissionRationale(permission)) {
                FragmentRationaleDialog(
                    context,
                    rationaleMessage,
                    fragment,
                    permission,
                    requestCode,
                    context.resources.getString(R.string.text_allow)
                ).show()
            } else {
                requestFragmentPermission(
                    fragment,
                    permission,
                    requestCode
                )
            }

        } else {
            // This is the only place the fragment variant calls back; a grant made through the
            // request dialog is not reported here.
            permissionResult.onPermissionGranted()
        }
    }

    fun checkActivityPermission(
        appCompatActivity: AppCompatActivity,
        permission: String,
        requestCode: Int,
        rationaleMessage: String,
        permissionResult: PermissionCallback
    ) {
        if (ContextCompat.checkSelfPermission(
                appCompatActivity,
                permission
            ) != PackageManager.PERMISSION_GRANTED
        ) {

            // Same decision as the fragment variant, made against the activity.
            if (ActivityCompat.shouldShowRequestPermissionRationale(appCompatActivity, permission)) {
                ActivityRationaleDialog(
                    appCompatActivity,
                    rationaleMessage,
                    permission,
                    requestCode,
                    appCompatActivity.resources.getString(R.string.text_allow)
                ).show()
            } else {
                requestActivityPermission(
                    appCompatActivity,
                    permission,
                    requestCode
                )
            }

        } else {
            permissionResult.onPermissionGranted()
        }
    }

    /**
     * The first action only closes the dialog, leaving the permission unrequested; the second
     * closes it and then issues the fragment request with the original request code.
     */
    private class FragmentRationaleDialog constructor(
        context: Context,
        message: String,
        private val fragment: Fragment,
        private val permission: String,
        private val requestCode: Int,
        allowText: String
    ) : TwoButtonDialog(context, message, allowText) {
        override fun onFirstAction() { dismiss() }

        override fun onSecondAction() {
            dismiss()
            requestFragmentPermission(fragment, permission, requestCode)
        }
    }

    /**
     * Activity counterpart of the fragment rationale dialog: the first action only dismisses, and
     * the second dismisses and then requests.
     */
    private class ActivityRationaleDialog constructor(
        private val activity: AppCompatActivity,
        message: String,
        private val permission: String,
        private val requestCode: Int,
        allowText: String
    ) : TwoButtonDialog(activity, message, allowText) {

        override fun onFirstAction() {
            dismiss()
        }

        override fun onSecondAction() {
            dismiss()
            requestActivityPermission(activity, permission, requestCode)
        }
    }
}
