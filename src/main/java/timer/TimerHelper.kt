/*
 * A shared one-second ticker on the main thread: the first listener starts it, and the last one to
 * leave stops it.
 */
package timer

import android.os.Handler
import android.os.Looper

/** Ticks every second on the main thread while anyone listens. */
class TimerHelper {
    interface Listener {
        fun onTimerTick()
    }

    private val handler = Handler(Looper.getMainLooper())
    private val listeners = linkedSetOf<Listener>()

    private val tick = object : Runnable {
        override fun run() {
            // Iterating over a copy lets a listener stop itself during its own tick.
            listeners.toList().forEach { it.onTimerTick() }
            handler.postDelayed(this, 1000)
        }
    }

    fun start(listener: Listener) {
        // Adding a listener twice changes nothing and posts no second chain of ticks.
        if (listeners.add(listener) && listeners.size == 1) handler.postDelayed(tick, 1000)
    }

    fun stop(listener: Listener) {
        if (listeners.remove(listener) && listeners.isEmpty()) handler.removeCallbacks(tick)
    }
}
