package app.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executors

/**
 * Scales a picked photo down and writes it as a JPEG file in the cache directory, off the main
 * thread. The callback gets the new file's path on the main thread; a photo that cannot be read
 * gives no callback.
 */
class ImageCompressor(private val context: Context) {

    interface CompressionCallback {
        fun onCompressed(compressionImagePath: String)
    }

    fun compress(callback: CompressionCallback): CompressionTask = CompressionTask(callback)

    inner class CompressionTask(private val callback: CompressionCallback) {
        fun execute(imagePath: String?) {
            imagePath ?: return
            executor.execute {
                val path = compressFile(imagePath) ?: return@execute
                mainHandler.post { callback.onCompressed(path) }
            }
        }
    }

    private fun compressFile(imagePath: String): String? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(imagePath, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null

        // Halves the decode size until the longer side fits MAX_SIZE.
        var sampleSize = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_SIZE) sampleSize *= 2
        val bitmap = BitmapFactory.decodeFile(
            imagePath, BitmapFactory.Options().apply { inSampleSize = sampleSize }
        ) ?: return null

        val file = File(context.cacheDir, "compressed_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
        bitmap.recycle()
        return file.absolutePath
    }

    companion object {
        private const val MAX_SIZE = 1024
        private const val QUALITY = 80
        private val executor = Executors.newSingleThreadExecutor()
        private val mainHandler = Handler(Looper.getMainLooper())
    }
}
