/*
 * Builds one GestureDetector on the first touch and feeds it every later event; a single tap-up
 * calls onGestureTap.
 */
package listener

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * A touch listener that runs onGestureTap when the touches on its view make a single tap.
 */
abstract class GestureTapListener : View.OnTouchListener {
    private var detector: GestureDetector? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val gestureDetector = detector ?: GestureDetector(v.context, object : GestureDetector.SimpleOnGestureListener() {
            // Returning true on down makes onTouch return true, so the view keeps getting the rest
            // of the gesture and the tap-up is seen.
            override fun onDown(e: MotionEvent): Boolean = true

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                onGestureTap()
                return true
            }
        }).also { detector = it }
        return gestureDetector.onTouchEvent(event)
    }

    abstract fun onGestureTap()
}
