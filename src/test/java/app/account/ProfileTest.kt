/*
 * Tests the profile section against the server. It covers loading the fields from the signed-up
 * user, saving edits, taking a camera photo that is cropped before upload, refusing bad input,
 * changing the password and deleting the account. Each test signs up its own user, opens section 3
 * and waits for ProfileFragment before using the field helpers. Saves are checked twice: through
 * the in-app SaveData user and through a fresh settings call to the server. Dialog steps read the
 * newest dialog, so each read has to come after the tap that shows it.
 */
package app.account

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore
import android.view.ViewGroup
import android.widget.Button
import android.view.View
import android.widget.EditText
import app.api.ApiClient
import com.elluminatiinc.eservices.R
import com.google.android.material.textfield.TextInputLayout
import com.selmevik.model.singletone.SaveData
import com.selmevik.ui.activity.MainActivity
import com.selmevik.ui.activity.SignInActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.theartofdev.edmodo.cropper.CropImageActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 3: the profile section (show, edit, photo, password, delete the account). */
class ProfileTest : AccountSteps() {

    private fun field(main: MainActivity, id: Int) = view<EditText>(main, id)

    /**
     * The input layout's error text, or null when no error is set.
     */
    private fun error(main: MainActivity, id: Int) = view<TextInputLayout>(main, id).error?.toString()

    /**
     * Sets each id's field to its paired text, in argument order.
     */
    private fun fill(main: MainActivity, vararg values: Pair<Int, String>) =
        values.forEach { (id, text) -> field(main, id).setText(text) }

    private fun save(main: MainActivity) = view<View>(main, R.id.btnUpdateProfile).performClick()

    /**
     * The server's current user, read with a settings-detail call; fails if the answer has no
     * user.
     */
    private fun serverUser() = api.getSettingDetail(ApiClient.jsonBody(JSONObject())).blockingFirst().user!!

    /**
     * Returns the newest dialog, so it must be called after the tap that opens the wanted one.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    @Test
    fun showsAndEditsTheProfile() {
        signUp("15557200001")
        val main = openSection(3)
        waitUntil("profile") { section(main) is ProfileFragment }
        // The form shows the signed-up user; the phone carries the country code in front, e.g.
        // 15557200001 as +4915557200001.
        assertEquals("Test", field(main, R.id.etNameProfile).text.toString())
        assertEquals("u15557200001@mail.example", field(main, R.id.etEmailProfile).text.toString())
        assertEquals("+4915557200001", field(main, R.id.etPhoneProfile).text.toString())

        // Saved without a new photo: no image part goes out.
        fill(main, R.id.etNameProfile to "Erika", R.id.etEmailProfile to "erika@mail.example",
            R.id.etPhoneProfile to "+4915557200009")
        save(main)
        // The wait ends when the in-app user carries the new name.
        waitUntil("profile saved") { SaveData.user?.firstName == "Erika" }
        val user = serverUser()
        assertEquals("erika@mail.example", user.email)
        // The server keeps the phone without the prefix typed into the field: +4915557200009 is
        // stored as 15557200009.
        assertEquals("15557200009", user.phone)
        // No image part was sent, so the image URL stays empty; a null URL reads as empty here.
        assertEquals("", user.imageUrl.orEmpty())
    }

    @Test
    fun newPhotoFromTheCameraIsCroppedAndUploaded() {
        signUp("15557200005")
        // Grants the camera permission and registers an activity for the capture intent, so the
        // app finds a camera app to start.
        shadowOf(context as Application).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera.app"; name = "Camera" } })
        val main = openSection(3)
        waitUntil("profile") { section(main) is ProfileFragment }
        view<View>(main, R.id.ivUserImage).performClick()
        settle()
        // The camera icon in the photo dialog starts the capture.
        dialog().findViewById<View>(R.id.ivCamera).performClick()

        // The camera writes its picture into the file PhotoCapture handed it through the FileProvider.
        val camera = startedForResult(main)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // single() fails if the app prepared no file or more than one.
        val photo = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.listFiles()!!.single()
        // Writes a real 60 by 40 PNG into that file, so the crop screen has an image to load.
        photo.outputStream().use { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // RESULT_OK with an empty intent, as a camera that wrote to the given file would answer.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, Intent())

        // The crop screen opens on that picture; its "Crop" result comes back to the profile.
        val cropRequest = startedForResult(main)
        // The crop activity is built from the very intent the app started, so it opens on the
        // captured picture.
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, cropRequest).setup().get()
        (crop.window.decorView as ViewGroup).let { findButton(it) }!!.performClick()
        // The crop's own result code and intent are handed back to the profile screen.
        shadowOf(main).receiveResult(cropRequest, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        settle()

        fill(main, R.id.etNameProfile to "Photo User")
        save(main)
        waitUntil("profile saved with the photo") { SaveData.user?.firstName == "Photo User" }
        // The saved image URL lies under uploads/, which shows the file part reached the server.
        assertTrue(serverUser().imageUrl!!.startsWith("uploads/"))
    }

    /**
     * Depth-first search for the first Button under group, checking each child in order before
     * going into its children; null when there is none.
     */
    private fun findButton(group: ViewGroup): Button? = (0 until group.childCount).map { group.getChildAt(it) }
        .firstNotNullOfOrNull { it as? Button ?: (it as? ViewGroup)?.let { g -> findButton(g) } }

    @Test
    fun fieldChecks() {
        signUp("15557200002")
        val main = openSection(3)
        waitUntil("profile") { section(main) is ProfileFragment }
        // A name of a single space is refused like an empty one.
        fill(main, R.id.etNameProfile to " ")
        save(main)
        assertEquals(main.getString(R.string.error_valid_name), error(main, R.id.tilNameProfile))
        // Each step fixes the field refused before it, so the next check is the first to fail.
        fill(main, R.id.etNameProfile to "Erika", R.id.etEmailProfile to "not-an-address")
        save(main)
        assertEquals(main.getString(R.string.error_valid_email), error(main, R.id.tilEmailProfile))
        // A three-character old password is refused on the field.
        fill(main, R.id.etEmailProfile to "erika@mail.example", R.id.etOldPassword to "abc")
        save(main)
        assertEquals(main.getString(R.string.error_valid_password), error(main, R.id.tilOldPassword))
        // New and retyped passwords that differ are refused.
        fill(main, R.id.etOldPassword to PASSWORD, R.id.etNewPasswordProfile to "secret2",
            R.id.etConformPasswordProfile to "secret3")
        save(main)
        assertEquals(main.getString(R.string.error_valid_retype_password), error(main, R.id.tilConformPasswordProfile))
        // The server refuses a wrong old password; the typed passwords stay for correction.
        fill(main, R.id.etOldPassword to "wrong99", R.id.etConformPasswordProfile to "secret2")
        save(main)
        waitUntil("old password refused") { shown(main, "old password is wrong") }
        assertEquals("secret2", field(main, R.id.etNewPasswordProfile).text.toString())
        // The name is unchanged on the server, because the whole save was refused.
        assertEquals("Test", serverUser().firstName)
    }

    @Test
    fun changesThePassword() {
        val user = signUp("15557200003")
        val main = openSection(3)
        waitUntil("profile") { section(main) is ProfileFragment }
        fill(main, R.id.etOldPassword to PASSWORD, R.id.etNewPasswordProfile to "secret2",
            R.id.etConformPasswordProfile to "secret2")
        save(main)
        // A successful change empties the password fields, which is what the wait looks for.
        waitUntil("password fields cleared") { field(main, R.id.etOldPassword).text.isEmpty() }
        // Signing in with the new password through the API proves the server took it.
        val login = api.login(ApiClient.jsonBody(JSONObject().put("country_phone_code", "+49")
            .put("phone", user.phone).put("password", "secret2"))).blockingFirst()
        assertEquals(true, login.success)
    }

    @Test
    fun deleteRefusedByTheServerThenDone() {
        signUp("15557200004")
        val main = openSection(3)
        waitUntil("profile") { section(main) is ProfileFragment }
        // Opens the confirm dialog, accepts it, types the password into the next dialog and
        // confirms; each dialog is read after settle so it is the one just shown.
        fun delete(password: String) {
            view<View>(main, R.id.tvDeleteAccount).performClick()
            settle()
            dialog().findViewById<View>(R.id.btnDialogOk).performClick()
            settle()
            dialog().findViewById<EditText>(R.id.etDialogInput).setText(password)
            dialog().findViewById<View>(R.id.btnDialogOk).performClick()
        }
        delete("wrong99")
        waitUntil("delete refused") { shown(main, "password is wrong") }
        // A refused delete keeps the session token.
        assertTrue(main.preferenceHelper.serverToken!!.isNotEmpty())

        delete(PASSWORD)
        // A completed delete goes to SignInActivity and clears the token.
        assertEquals(SignInActivity::class.java.name, nextScreen(main))
        assertTrue(main.preferenceHelper.serverToken.isNullOrEmpty())
    }
}
