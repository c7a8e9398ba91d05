// Replacement for the edmodo image cropper's CropImageView (not served): shows the image with its crop window (inset 10% on each side, as the library starts it) and the guidelines.
package com.theartofdev.edmodo.cropper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.widget.ImageView

class CropImageView(context: Context) : ImageView(context) {
    enum class Guidelines { OFF, ON_TOUCH, ON }

    var guidelines = Guidelines.ON_TOUCH
    private var bitmap: Bitmap? = null
    private val borderPaint = Paint().apply { style = Paint.Style.STROKE; color = Color.WHITE; strokeWidth = 4f }
    private val guidelinePaint = Paint().apply { style = Paint.Style.STROKE; color = Color.LTGRAY; strokeWidth = 1f }

    init {
        scaleType = ScaleType.FIT_CENTER
        adjustViewBounds = true
    }

    fun setImageBitmapToCrop(bitmap: Bitmap) {
        this.bitmap = bitmap
        setImageBitmap(bitmap)
    }

    /** The crop window in the image's own pixels. */
    val cropRect: Rect?
        get() = bitmap?.let {
            val dx = (it.width * PADDING_RATIO).toInt()
            val dy = (it.height * PADDING_RATIO).toInt()
            Rect(dx, dy, it.width - dx, it.height - dy)
        }

    /** The image cut to the crop window. */
    val croppedImage: Bitmap?
        get() {
            val source = bitmap ?: return null
            val rect = cropRect ?: return null
            return Bitmap.createBitmap(source, rect.left, rect.top, rect.width().coerceAtLeast(1), rect.height().coerceAtLeast(1))
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val rect = cropRect ?: return
        val window = RectF(rect)
        imageMatrix.mapRect(window)
        window.offset(paddingLeft.toFloat(), paddingTop.toFloat())
        canvas.drawRect(window, borderPaint)
        if (guidelines == Guidelines.ON) {
            for (i in 1..2) {
                val x = window.left + window.width() * i / 3
                val y = window.top + window.height() * i / 3
                canvas.drawLine(x, window.top, x, window.bottom, guidelinePaint)
                canvas.drawLine(window.left, y, window.right, y, guidelinePaint)
            }
        }
    }

    private companion object {
        const val PADDING_RATIO = 0.1f
    }
}
