// Replacement for the edmodo image cropper's CropImageActivity (not served): shows the image and, on "Crop", cuts it with android.graphics into a JPEG in the cache and returns its uri as the library does.
package com.theartofdev.edmodo.cropper

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import java.io.File
import java.io.IOException

class CropImageActivity : Activity() {
    private lateinit var cropImageView: CropImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cropImageView = CropImageView(this)
        intent.getStringExtra(CropImage.CROP_IMAGE_EXTRA_GUIDELINES)?.let {
            cropImageView.guidelines = CropImageView.Guidelines.valueOf(it)
        }
        val cropButton = Button(this).apply {
            text = "Crop"
            setOnClickListener { cropAndFinish() }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(cropButton, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            addView(cropImageView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        try {
            val source = intent.getParcelableExtra<Uri>(CropImage.CROP_IMAGE_EXTRA_SOURCE)
                ?: throw IOException("No image to crop")
            val bitmap = contentResolver.openInputStream(source).use { BitmapFactory.decodeStream(it) }
                ?: throw IOException("Cannot decode $source")
            cropImageView.setImageBitmapToCrop(bitmap)
        } catch (e: Exception) {
            finishWithError(e)
        }
    }

    private fun cropAndFinish() {
        try {
            val cropped = cropImageView.croppedImage ?: throw IOException("No image to crop")
            val file = File.createTempFile("cropped", ".jpg", cacheDir)
            file.outputStream().use { cropped.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            setResult(RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT_URI, Uri.fromFile(file)))
            finish()
        } catch (e: Exception) {
            finishWithError(e)
        }
    }

    private fun finishWithError(e: Exception) {
        setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT_ERROR, e))
        finish()
    }
}
