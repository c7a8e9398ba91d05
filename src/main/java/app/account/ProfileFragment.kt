/*
 * Lets the signed-in user edit their profile, change their photo and delete their account.
 * bindProfile copies SaveData.user into the form, and the update button runs validateInputs and
 * then updateProfile, which sends a multipart request. The photo path goes from the picker dialog
 * through a permission check and a camera or gallery intent, then cropping in onActivityResult and
 * compression, and it leaves its result in imagePath for the next update. Accounts with social ids
 * skip email and password editing and delete without a password. Every request is added to
 * disposableManager, which is cleared in onDestroy.
 */
package app.account

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elluminatiinc.eservices.R
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import app.api.ApiClient
import app.api.ImageUrls
import api.LocalDataStore
import app.binding.FragmentProfileBinding
import app.core.ImageCompressor
import app.core.ImageLoader
import app.core.PermissionHelper
import app.core.PhotoCapture
import app.dialog.InputDialog
import app.dialog.OptionsDialog
import app.dialog.TwoButtonDialog
import app.helper.AppHelper
import listener.PermissionCallback
import com.selmevik.model.singletone.SaveData
import com.selmevik.ui.activity.MainActivity
import okhttp3.RequestBody
import org.json.JSONObject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class ProfileFragment : BaseMainFragment() {
    /**
     * Lazy, so requireActivity is first called on first use, after the fragment is attached.
     */
    private val disposableManager by lazy { ApiClient.getInstance(requireActivity()).DisposableManager() }
    private val binding get() = _binding!!

    private var _binding: FragmentProfileBinding? = null
    /**
     * Null until a crop succeeds. It then holds the cropped path and later the compressed one, and
     * the next updateProfile sends it as the image part.
     */
    private var imagePath: String? = null
    /**
     * Assigned in onCreate; the permission callbacks and onActivityResult depend on it being set
     * first.
     */
    private lateinit var imageHelper: PhotoCapture


    @SuppressLint("SetTextI18n")
    private fun bindProfile() {
        val user = SaveData.user

        ImageLoader.with(this)
            .load(ImageUrls.url(user?.imageUrl))
            .placeholder(R.drawable.ic_profile)
            .error(R.drawable.ic_profile)
            .into(binding.ivUserImage)

        binding.etNameProfile.setText(user?.firstName.toString())
        binding.etEmailProfile.setText(user?.email)
        // Shows the country code directly followed by the number; updateProfile splits the
        // combined text back apart with AppHelper.splitPhone.
        binding.etPhoneProfile.setText((user?.countryPhoneCode)
            .plus(user?.phone))

        // True only when the user exists and socialIds is a non-null empty list. A null user or
        // null list counts as a social account, which disables email editing and hides the
        // password section.
        val canEditCredentials = user?.socialIds?.isEmpty() == true
        binding.etEmailProfile.isEnabled = canEditCredentials
        if (canEditCredentials) {
            binding.cvPassword.visibility = View.VISIBLE
            binding.tvTagChangePassword.visibility = View.VISIBLE
        } else {
            binding.cvPassword.visibility = View.GONE
            binding.tvTagChangePassword.visibility = View.GONE
        }
    }

    /**
     * True when any of the three password fields has text and the account is non-social.
     * validateInputs uses it so password rules apply only once the user starts changing a
     * password.
     */
    private fun hasPasswordInput(): Boolean {
        val hasInput = binding.etNewPasswordProfile.text!!.isNotEmpty() ||
            binding.etConformPasswordProfile.text!!.isNotEmpty() ||
            binding.etOldPassword.text!!.isNotEmpty()
        return hasInput && SaveData.user?.socialIds?.isEmpty() == true
    }

    private fun updateProfile() {
        // Each form value becomes a plain-text multipart part keyed by the server's field name.
        val inputParam: HashMap<String, RequestBody> = HashMap()
        val user = SaveData.user

        inputParam["first_name"] = ApiClient.toPlainBody(binding.etNameProfile.text.toString().trim())
        // The whole name goes into first_name, and last_name is always sent empty.
        inputParam["last_name"] = ApiClient.toPlainBody("")
        // splitPhone runs on the same field twice: the first element is the country code and the
        // second is the local number.
        inputParam["country_phone_code"] = ApiClient.toPlainBody(
            AppHelper.splitPhone(binding.etPhoneProfile).first
        )
        inputParam["phone"] = ApiClient.toPlainBody(
            AppHelper.splitPhone(binding.etPhoneProfile).second
        )

        // Social accounts send the first social id and a blank password. Other accounts send a
        // blank social_id with the new and old passwords, which are both empty when no password
        // change was entered.
        if (user?.socialIds?.isNotEmpty() == true) {
            inputParam["email"] = ApiClient.toPlainBody(binding.etEmailProfile.text.toString().trim())
            inputParam["password"] = ApiClient.toPlainBody("")
            inputParam["social_id"] =
                ApiClient.toPlainBody(user?.socialIds?.get(0).toString())
        } else {
            inputParam["email"] = ApiClient.toPlainBody(binding.etEmailProfile.text.toString().trim())
            inputParam["social_id"] = ApiClient.toPlainBody("")
            inputParam["password"] = ApiClient.toPlainBody(binding.etNewPasswordProfile.text.toString().trim())
            inputParam["old_password"] = ApiClient.toPlainBody(binding.etOldPassword.text.toString().trim())
        }


        AppHelper.showProgress(mainActivity)
        // The request runs on the io scheduler and its callbacks run on the main thread. imagePath
        // is still null here unless a crop has finished.
        val disposable = ApiClient.getInstance(mainActivity).apiService.updateProfile(ApiClient.createImagePart(
                    imagePath, "image_url"
                ), inputParam
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    AppHelper.hideProgress()
                    if (response.success == true) {
                        // The returned user is stored locally, and the menu is told to refresh
                        // from it.
                        LocalDataStore.saveUser(mainActivity, response.user)
                        mainActivity.notifyMenuChanged()
                        AppHelper.showSuccessMessage(coordinatorLayout, response.message, response.code)
                        // Password fields are cleared only on success, so a failed attempt keeps
                        // the input for correction; a view already gone has none.
                        if (_binding != null) clearPasswordFields()
                    } else {
                        AppHelper.showErrorMessage(coordinatorLayout, response.message, response.code)
                    }
                },
                { e ->
                    AppHelper.hideProgress()
                    AppHelper.showThrowableError(coordinatorLayout, e)
                }
            )
        // Registering the subscription lets onDestroy dispose it if the request is still pending.
        disposableManager.add(disposable)
    }

    private fun showImagePickerDialog() {
        ImagePickerDialog(mainActivity).show()
    }

    /**
     * The first action leads to the camera and the second to the gallery. Each one asks for its
     * permission with request code 1 or 2, which matches the branches in
     * onRequestPermissionsResult.
     */
    inner class ImagePickerDialog(activity: MainActivity) : OptionsDialog(activity) {
        override fun onFirstAction() {
            // request code 1: camera
            PermissionHelper.checkFragmentPermission(
                mainActivity, this@ProfileFragment, Manifest.permission.CAMERA,
                1,
                mainActivity.resources.getString(R.string.msg_permission_camera),
                CameraPermissionCallback()
            )
            dismiss()
        }

        override fun onSecondAction() {
            // API 33 and above uses the image-specific media permission; older releases need broad
            // external storage read.
            val permission =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Manifest.permission.READ_MEDIA_IMAGES
                } else {
                    Manifest.permission.READ_EXTERNAL_STORAGE
                }

            // request code 2: gallery
            PermissionHelper.checkFragmentPermission(
                mainActivity, this@ProfileFragment, permission,
                2,
                mainActivity.resources.getString(R.string.msg_permission_storage),
                StoragePermissionCallback()
            )
            dismiss()
        }

        /**
         * Runs through PermissionHelper when the camera permission is granted; the same capture
         * call is also reached from onRequestPermissionsResult for code 1.
         */
        inner class CameraPermissionCallback : PermissionCallback {
            override fun onPermissionGranted() {
                imageHelper.dispatchTakePictureIntent(this@ProfileFragment)
            }
        }

        inner class StoragePermissionCallback : PermissionCallback {
            override fun onPermissionGranted() {
                imageHelper.openGallery(this@ProfileFragment)
            }
        }
    }

    /**
     * All three validations are computed first. The when then picks the first failing rule in
     * order: name, email, old password, new password, confirmation. It marks and focuses that
     * field and returns false. For example, a filled name with a bad email shows the email error,
     * clears the name error, and returns false.
     */
    private fun validateInputs(): Boolean {
        val emailResult = AppHelper.validateEmail(mainActivity, binding.etEmailProfile.text.toString())
        val oldPasswordResult = AppHelper.validatePassword(mainActivity, binding.etOldPassword.text.toString())
        val passwordResult = AppHelper.validatePassword(mainActivity, binding.etNewPasswordProfile.text.toString())

        val msg = when {
            // A name of only spaces trims to length 0 and fails.
            binding.etNameProfile.text.toString().trim().length == 0 -> {
                mainActivity.resources.getString(R.string.error_valid_name)
                    .also {
                        binding.tilNameProfile.error = it
                        binding.tilNameProfile.requestFocus()
                    }
            }

            !emailResult.isValid -> emailResult.errorMsg.also {
                binding.tilEmailProfile.error = it
                binding.tilEmailProfile.requestFocus()
                binding.tilNameProfile.error = null
            }

            // For social accounts hasPasswordInput is false, so none of the password branches can
            // fire.
            hasPasswordInput() && !oldPasswordResult.isValid -> oldPasswordResult.errorMsg.also {
                binding.tilOldPassword.error = it
                binding.tilOldPassword.requestFocus()
                binding.tilPhoneProfile.error = null
            }

            hasPasswordInput() && !passwordResult.isValid -> passwordResult.errorMsg.also {
                binding.tilNewPasswordProfile.error = it
                binding.etNewPasswordProfile.requestFocus()
                binding.tilOldPassword.error = null
            }

            // Compares the new and confirmation text exactly, without trimming, so a trailing
            // space makes them differ.
            hasPasswordInput() && !TextUtils.equals(
                binding.etNewPasswordProfile.text.toString(),
                binding.etConformPasswordProfile.text.toString()
            ) -> {
                mainActivity.resources.getString(R.string.error_valid_retype_password)
                    .also {
                        binding.tilConformPasswordProfile.error = it
                        binding.etConformPasswordProfile.requestFocus()
                        binding.tilOldPassword.error = null
                        binding.tilNewPasswordProfile.error = null
                    }
            }

            else -> {
                binding.tilNameProfile.error = null
                binding.tilEmailProfile.error = null
                binding.tilPhoneProfile.error = null
                binding.tilNewPasswordProfile.error = null
                binding.tilConformPasswordProfile.error = null
                binding.tilOldPassword.error = null
                ""
            }
        }

        // Only the else branch yields the empty string, so a field is treated as valid exactly
        // when no earlier branch was taken.
        return msg.isEmpty()
    }

    private fun clearPasswordFields() {
        // The safe calls skip any field whose Editable is null.
        binding.etConformPasswordProfile.text?.clear()
        binding.etNewPasswordProfile.text?.clear()
        binding.etOldPassword.text?.clear()
    }

    /**
     * Sends a JSON body with the stored user id, server token and given password; social accounts
     * also get their first social id. On success the session is cleared and the sign-in screen
     * opens. On failure the progress is hidden and the error is shown.
     */
    private fun deleteAccount(password: String?) {
        AppHelper.showProgress(mainActivity)

        val deleteAccParams = JSONObject()
            .put("id", mainActivity.preferenceHelper.userId)
            .put("server_token", mainActivity.preferenceHelper.serverToken)
            .put("password", password)
        val user = SaveData.user

        if (user?.socialIds?.isNotEmpty() == true) {
            deleteAccParams.put("social_id", user?.socialIds?.get(0).toString())
        }

        val disposable = ApiClient.getInstance(mainActivity).apiService
            .deleteAccount(ApiClient.jsonBody(deleteAccParams))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    AppHelper.hideProgress()
                    if (response == null || response.success != true) {
                        AppHelper.showErrorMessage(coordinatorLayout, response.message, response.code)
                    } else {
                        mainActivity.preferenceHelper.clearSession()
                        mainActivity.openSignInActivity()
                    }
                },
                { e ->
                    AppHelper.hideProgress()
                    AppHelper.showThrowableError(coordinatorLayout, e)
                }
            )
        disposableManager.add(disposable)
    }

    private fun showPasswordDialog() {
        // Skips showing the dialog while the host activity is finishing.
        if (!mainActivity.isFinishing) {
            PasswordDialog(
                mainActivity,
                getString(R.string.msg_enter_password_which_used_in_register),
                getString(R.string.text_ok)
            ).show()
        }
    }

    inner class PasswordDialog(activity: MainActivity, message: String, okText: String) :
        InputDialog(activity, message, okText) {
        /**
         * The dialog is dismissed before the delete request starts, and the entered text is passed
         * through unchanged.
         */
        override fun onInputSubmitted(password: String) {
            dismiss()
            deleteAccount(password)
        }
    }

    inner class DeleteAccountDialog(activity: MainActivity, message: String, positiveText: String) :
        TwoButtonDialog(activity, message, positiveText) {
        /**
         * The first button only cancels.
         */
        override fun onFirstAction() {
            dismiss()
        }

        override fun onSecondAction() {
            dismiss()
            val user = SaveData.user
            // Non-social accounts must enter a password first. Social accounts, and a null user or
            // null socialIds list, delete at once with an empty password.
            if (user?.socialIds?.isEmpty() == true) {
                showPasswordDialog()
            } else {
                deleteAccount("")
            }
        }
    }

    /**
     * The crop activity returns its result to this fragment's onActivityResult under
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    fun startCrop(uri: Uri?) {
        CropImage.activity(uri)
            .setGuidelines(CropImageView.Guidelines.ON)
            .start(mainActivity, this)
    }

    private fun handleCropResult(resultCode: Int, data: Intent?) {
        val result = CropImage.getActivityResult(data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                // Until the compression callback runs, imagePath holds the uncompressed crop, and
                // an update sent in that window uses it.
                imagePath = result.uri.path

                ImageCompressor(mainActivity)
                    .compress(object : ImageCompressor.CompressionCallback {
                        override fun onCompressed(compressionImagePath: String) {
                            // The compressed path replaces the cropped one, and the preview shows
                            // the compressed file.
                            imagePath = compressionImagePath
                            ImageLoader.with(mainActivity)
                                .load(imagePath)
                                .into(binding.ivUserImage)
                        }
                    })
                    .execute(imagePath)
            }

            // crop error result
            CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> {
                // Reached only because onActivityResult forwards crop results whatever their
                // result code.
                AppHelper.showErrorMessage(coordinatorLayout, result.error.message)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled camera, gallery or crop results are ignored; a crop error is shown.
        if (resultCode == Activity.RESULT_OK || requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Camera results crop the URI held by imageHelper. Gallery results crop the returned
            // data URI, and a null intent is ignored.
            when (requestCode) {
                // camera
                PhotoCapture.REQUEST_IMAGE_CAPTURE -> {
                    startCrop(imageHelper.photoURI)
                }

                // gallery
                PhotoCapture.REQUEST_SELECT_FILE -> {
                    if (data != null)
                        startCrop(data.data)
                }

                // crop
                CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                    handleCropResult(resultCode, data)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // imageHelper is created here, before any view or dialog can reach it.
        mainActivity.setTitleFromResource(R.string.text_profile)
        imageHelper = PhotoCapture(mainActivity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProfileBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroy() {
        // Pending requests are disposed in onDestroy rather than onDestroyView, which is why the
        // update success path checks _binding before clearing fields.
        disposableManager.clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The codes match those passed in ImagePickerDialog. Only one permission is requested per
        // code, so only the first grant result is checked.
        when (requestCode) {
            // camera
            1 -> {
                if (grantResults.isNotEmpty() && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    imageHelper.dispatchTakePictureIntent(this)
                }
            }

            // gallery
            2 -> {
                if (grantResults.isNotEmpty() && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    imageHelper.openGallery(this)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivUserImage.setOnClickListener {
            showImagePickerDialog()
        }
        // updateProfile runs only after every validation rule passes.
        binding.btnUpdateProfile.setOnClickListener {
            if (validateInputs()) {
                updateProfile()
            }
        }
        binding.tvDeleteAccount.setOnClickListener {
            if (!mainActivity.isFinishing) {
                DeleteAccountDialog(mainActivity,
                    resources.getString(R.string.msg_are_you_sure_delete_account),
                    getString(R.string.text_yes)).show()
            }
        }

        // Runs after the listeners are set, filling the form from the current SaveData.user.
        bindProfile()
    }
}
