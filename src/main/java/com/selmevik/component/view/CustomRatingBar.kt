/*
 * A rating bar that rebuilds its progress drawable so each star image is painted by a repeating
 * bitmap shader in a rounded rectangle. Progress layers are clipped from the left to show partial
 * fill. wrapDrawable recurses through wrapped and layered drawables and turns any other drawable
 * into a bitmap first. When a first bitmap has been recorded, onMeasure asks for its width times
 * numStars.
 */
package com.selmevik.component.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.graphics.drawable.shapes.Shape
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.R
import androidx.core.graphics.drawable.WrappedDrawable

class CustomRatingBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = R.attr.ratingBarStyle
) : AppCompatRatingBar(context, attrs, defStyle) {

    init {
        // Layers are clipped only when their id is progress or secondaryProgress. The cast needs a
        // LayerDrawable result, which wrapDrawable gives when the inherited drawable is one.
        val drawable = wrapDrawable(progressDrawable, false)
        progressDrawable = drawable as LayerDrawable
    }

    private var firstBitmap: Bitmap? = null

    private fun drawableToBitmapDrawable(drawable: Drawable): BitmapDrawable {
        // The bitmap is two pixels wider than the drawn area, so the repeating shader leaves a
        // transparent gap after each star. createBitmap throws if either intrinsic size is zero or
        // negative.
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth + 2, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return BitmapDrawable(resources, bitmap)
    }

    private fun wrapDrawable(drawable: Drawable, clip: Boolean): Drawable {
        val wrappedDrawable: Drawable
        if (drawable is WrappedDrawable) {
            val wrapped = drawable.wrappedDrawable
            if (wrapped != null) {
                // The inner drawable is replaced inside the same wrapper, and that wrapper is what
                // gets returned.
                drawable.wrappedDrawable = wrapDrawable(wrapped, clip)
            }
            wrappedDrawable = drawable
        } else if (drawable is LayerDrawable) {
            val n = drawable.numberOfLayers
            val outDrawables = arrayOfNulls<Drawable>(n)
            for (i in 0 until n) {
                val id = drawable.getId(i)
                outDrawables[i] = wrapDrawable(
                        drawable.getDrawable(i),
                        id == android.R.id.progress || id == android.R.id.secondaryProgress
                )
            }
            wrappedDrawable = LayerDrawable(outDrawables)
            // Ids are copied so the rating bar can still find its progress layers by id.
            for (i in 0 until n) {
                wrappedDrawable.setId(i, drawable.getId(i))
            }
        } else if (drawable is BitmapDrawable) {
            val tempBitmap = drawable.bitmap
            if (firstBitmap == null) {
                firstBitmap = tempBitmap
            }
            wrappedDrawable = ShapeDrawable(drawableShape)

            // REPEAT tiles the star across the width, while CLAMP keeps a single row vertically.
            val bitmapShader = BitmapShader(tempBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
            wrappedDrawable.paint.shader = bitmapShader
            // Copying the colour filter keeps any tint of the source bitmap.
            wrappedDrawable.paint.colorFilter = drawable.paint.colorFilter
            return if (clip) {
                // The ClipDrawable shows a left portion in proportion to its level, which gives
                // partial stars.
                ClipDrawable(wrappedDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL)
            } else {
                wrappedDrawable
            }
        } else {
            // Any other drawable is first rasterized into a bitmap, then handled again as a
            // BitmapDrawable.
            return wrapDrawable(drawableToBitmapDrawable(drawable), clip)
        }
        return wrappedDrawable
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (firstBitmap != null) {
            // Example: a 40 px bitmap and 5 stars request 200 px, capped by the spec. The height
            // stays as super measured it.
            val width = View.resolveSizeAndState((firstBitmap!!.width * numStars), widthMeasureSpec, 0)
            setMeasuredDimension(width, measuredHeight)
        }
    }

    /**
     * Each access builds a new shape; the eight values are the x and y radii of the four corners.
     */
    private val drawableShape: Shape
        get() {
            val roundness = 5f
            val roundedCorners = floatArrayOf(roundness, roundness, roundness, roundness, roundness, roundness, roundness, roundness)
            return RoundRectShape(roundedCorners, null, null)
        }
}
