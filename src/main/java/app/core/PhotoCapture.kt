/*
 * Starts the two ways a fragment can get a picture: picking an image through a content chooser, or
 * having a camera app write a photo into a new file in the app's pictures folder. For the camera
 * path, the file is created first and turned into a content URI through FileProvider. That URI is
 * kept in photoURI and also handed to the camera, so the caller reads the photo from photoURI when
 * its fragment gets REQUEST_IMAGE_CAPTURE back.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PhotoCapture(private val context: Context) {

    private var currentPhotoPath: String? = null
    /**
     * Set only when a camera intent is actually sent; reading it before that throws, because it is
     * lateinit.
     */
    lateinit var photoURI: Uri

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        // May be null when external storage is unavailable; createTempFile then uses the system
        // temp directory.
        val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile adds random characters after the timestamp prefix, so two captures in the
        // same second still get distinct names.
        return File.createTempFile(
                "JPEG_${timeStamp}_", /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
        ).apply {
            // Remember the path of the created file
            currentPhotoPath = absolutePath
        }
    }

    fun openGallery(fragment: Fragment) {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        // The pick result goes to the fragment's onActivityResult under REQUEST_SELECT_FILE.
        fragment.startActivityForResult(intent, REQUEST_SELECT_FILE)
    }

    fun dispatchTakePictureIntent(fragment: Fragment) {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Nothing is started, and no result comes back, when no app handles the camera intent or
        // the file cannot be created.
        takePictureIntent.resolveActivity(context.packageManager)?.also {
            // Create the File where the photo should go
            val photoFile: File? = try {
                createImageFile()
            } catch (ex: IOException) {
                // Error occurred while creating the File
                null
            }
            // Continue only if the File was successfully created
            photoFile?.also {
                // The authority is the package name, so a FileProvider must be declared with that
                // authority or this call throws.
                photoURI = FileProvider.getUriForFile(
                        context,
                        context.packageName,
                        it
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                fragment.startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
            }
        }
    }

    companion object {
        const val REQUEST_IMAGE_CAPTURE = 1
        const val REQUEST_SELECT_FILE = 2
    }

}
