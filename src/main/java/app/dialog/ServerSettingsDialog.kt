/*
 * Lets the user point the app's API at one of three fixed servers or at a typed URL, writing the
 * choice into the shared ApiConfig. Fixed choices apply at once. A custom URL is first tried with
 * a getSettingDetail request built from device details, and only a successful reply keeps it.
 * Accepted choices go through checkServerChanged, which calls onServerChanged when the URL differs
 * from the one in PreferenceStore and then dismisses. A failed attempt restores the earlier URL.
 */
package app.dialog

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.api.ApiClient
import app.binding.DialogServerBinding
import app.core.PreferenceStore
import app.helper.ApiConfig
import app.helper.AppHelper
import com.elluminatiinc.eservices.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selmevik.model.responsemodel.SettingDetailResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import io.reactivex.schedulers.Schedulers

abstract class ServerSettingsDialog(private var activity: AppCompatActivity) :
    BottomSheetDialog(activity, R.style.CustomBottomSheetDialog), View.OnClickListener {

    /**
     * Assigned in onCreate, and the click and change handlers read it, so they work only after
     * onCreate has run.
     */
    lateinit var binding: DialogServerBinding

    /** The URL in use when the dialog opened; a custom URL that fails its check gives way to it. */
    private val previousBaseUrl = ApiConfig.baseUrl

    /**
     * Called from checkServerChanged, before dismiss, only when the accepted URL differs from the
     * stored preference.
     */
    abstract fun onServerChanged()

    /*
    * open server setting dialog
    */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogServerBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        // Preselects an option by exact string match on the current URL. Any other value, such as
        // a fixed address missing its trailing slash, selects the fourth option with the URL
        // prefilled and the input shown.
        when (ApiConfig.baseUrl) {
            "https://server-one.example/" -> {
                binding.server1Radio.isChecked = true
                binding.urlLayout.visibility = View.GONE
            }

            "https://server-two.example/" -> {
                binding.server2Radio.isChecked = true
                binding.urlLayout.visibility = View.GONE
            }

            "https://server-three.example/" -> {
                binding.server3Radio.isChecked = true
                binding.urlLayout.visibility = View.GONE
            }

            else -> {
                binding.server4Radio.isChecked = true
                binding.serverUrlEdit.setText(ApiConfig.baseUrl)
                binding.urlLayout.visibility = View.VISIBLE
            }
        }

        // Only the fourth option toggles the URL field. Choosing another option unchecks it, which
        // fires this listener with false and hides the field.
        binding.server4Radio.setOnCheckedChangeListener { buttonView, isChecked ->
            onServerCheckedChanged(
                buttonView,
                isChecked
            )
        }

        binding.closedLayout.closedButton.setOnClickListener(this)
        binding.okButton.setOnClickListener(this)

        window?.attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT

        // With cancelling off, the sheet closes only through the close button or an accepted
        // server.
        setCancelable(false)
    }

    /*
    * manage the visibility of input url field
    */
    private fun onServerCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        binding.urlLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
    }

    /*
    * on clicking the close or ok button in dialog
    */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.dialogClosedLayout -> dismiss()
            R.id.btnDialogOk -> {
                // Fixed options set both the API and the image base URLs; the custom option sets
                // only the API URL. If no option is checked, no branch runs and the unchanged URL
                // goes on to checkServerChanged.
                when (binding.serverRadioGroup.checkedRadioButtonId) {
                    R.id.rbServer1 -> {
                        ApiConfig.baseUrl = "https://server-one.example/"
                        ApiConfig.imageBaseUrl = "https://server-one.example/"
                    }

                    R.id.rbServer2 -> {
                        ApiConfig.baseUrl = "https://server-two.example/"
                        ApiConfig.imageBaseUrl = "https://server-two.example/"
                    }

                    R.id.rbServer3 -> {
                        ApiConfig.baseUrl = "https://server-three.example/"
                        ApiConfig.imageBaseUrl = "https://server-three.example/"
                    }

                    R.id.rbServer4 -> {
                        // The custom URL must be non-empty and match Patterns.WEB_URL. Otherwise a
                        // toast appears, and the return leaves ApiConfig untouched with the sheet
                        // still open.
                        if (!TextUtils.isEmpty(binding.serverUrlEdit.text) &&
                            Patterns.WEB_URL.matcher(binding.serverUrlEdit.text).matches()
                        ) {
                            ApiConfig.baseUrl = binding.serverUrlEdit.text.toString()
                        } else {
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.msg_please_enter_url),
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }
                    }
                }

                // Custom URLs are accepted only after the server answers. Fixed ones are compared
                // with the stored preference at once.
                if (binding.server4Radio.isChecked) {
                    //send device info
                    sendDeviceInfo()
                } else
                    checkServerChanged()
            }
        }
    }

    private fun checkServerChanged() {
        // Compares with the persisted URL rather than previousBaseUrl, and nothing here writes the
        // preference, so onServerChanged fires whenever the accepted URL differs from the saved
        // one.
        if (ApiConfig.baseUrl != PreferenceStore.get(activity).baseUrl) {
            onServerChanged()
        }
        dismiss()
    }

    /*
    * send device information when user change the default server url
    */
    private fun sendDeviceInfo() {

        // Both handleResponse and handleError hide this progress indicator again.
        AppHelper.showProgress(activity)

        val jsonObjReq: JSONObject = JSONObject()
            .put("device_id", AppHelper.getDeviceId(activity))
            .put("device_token", PreferenceStore.get(activity).deviceToken)
            .put("device_type", 1)
            .put("app_version", AppHelper.getAppVersion(activity))
            .put("os_version", Build.VERSION.RELEASE)
            .put("company_name", Build.MANUFACTURER)
            .put("device_name", Build.MODEL)

        // Appends the missing slash to the shared URL itself, so a typed value such as host/api
        // becomes host/api/ for the client and for the later comparison in checkServerChanged.
        if (!ApiConfig.baseUrl.endsWith("/")) {
            ApiConfig.baseUrl = ApiConfig.baseUrl + "/"
        }

        // Builds a client on the candidate URL, so the request below goes to the server being
        // tried, not the one used before.
        val apiService = ApiClient(activity).createApiService(ApiConfig.baseUrl)

        // The request runs on the IO scheduler and its result comes back on the main thread, where
        // the handlers show toasts and dismiss the sheet.
        val disposable = apiService
            .getSettingDetail(ApiClient.jsonBody(jsonObjReq))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ settingDetailResponse ->
                handleResponse(settingDetailResponse)
            }) { error ->
                handleError(error)
            }

        // The subscription goes to a manager of its own, which nothing clears, not to the dialog.
        ApiClient.getInstance(activity).DisposableManager().add(disposable)
    }

    /*
    * handle the setting detail response
    */
    private fun handleResponse(settingDetailResponse: SettingDetailResponse) {
        AppHelper.hideProgress()
        // success may be null, and only true counts. Otherwise the server message is shown, the
        // previous URL is back in use and the dialog stays open.
        if (settingDetailResponse.success == true) {
            checkServerChanged()
        } else {
            ApiConfig.baseUrl = previousBaseUrl
            Toast.makeText(activity, settingDetailResponse.message, Toast.LENGTH_SHORT).show()
        }
    }

    /*
    * handle the setting detail error response
    */
    private fun handleError(error: Throwable) {
        // The dialog stays open so another URL can be tried; the previous URL is back in use.
        AppHelper.hideProgress()
        ApiConfig.baseUrl = previousBaseUrl
        Toast.makeText(activity, error.message, Toast.LENGTH_SHORT).show()
    }
}
