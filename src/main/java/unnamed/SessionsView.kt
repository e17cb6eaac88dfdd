/*
 * Watches every touch passing to its children for a downward fling, and on one calls each
 * registered listener with a null dialog.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.abs

/** The grand prix' sessions sheet: a downward fling dismisses it and tells its listeners. */
class SessionsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    class ListenerHolder {
        val listeners = mutableListOf<DialogInterface.OnDismissListener>()
    }

    val listenerHolder = ListenerHolder()

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // Only a mostly downward fling counts: the vertical speed must be positive and at
            // least twice the horizontal. For example, 1000 down and 400 across passes (800 ≤
            // 1000), while 1000 down and 600 across fails (1200 > 1000).
            if (velocityY <= 0 || abs(velocityY) < 2 * abs(velocityX)) return false
            listenerHolder.listeners.forEach { it.onDismiss(null) }
            return true
        }
    })

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The touch is only observed. Interception stays with the frame layout, so children still
        // receive taps and scrolls.
        gestures.onTouchEvent(ev)
        return super.onInterceptTouchEvent(ev)
    }
}
