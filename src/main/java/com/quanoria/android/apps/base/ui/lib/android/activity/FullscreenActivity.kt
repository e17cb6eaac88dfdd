/*
 * Hosts a single fragment full screen, taking its class and argument Bundle from the intent extras
 * "fragmentClass" and "arguments". The root container takes the status-bar height as top padding.
 * The status bars are hidden while the activity is started and shown again once it stops. A close
 * button finishes the activity, and every instance registers itself with the lifecycle manager's
 * activity registry.
 */
package com.quanoria.android.apps.base.ui.lib.android.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.quanoria.android.apps.f1calendarandremainder.R
import kotlinx.coroutines.launch
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl

class FullscreenActivity : AppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    window.decorView
    super.onCreate(savedInstanceState)
    setContentView(R.layout.base_fullscreen_activity)
    // Only the top status-bar inset is applied, and the insets are passed on unconsumed.
    ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.rootContainer)) { view, insets ->
      val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
      view.updatePadding(top = statusBars.top)
      insets
    }
    // After recreation the fragment manager restores the fragment itself, so it is added only on
    // first creation.
    if (savedInstanceState == null) {
      // A missing extras Bundle, a missing or null "arguments" value, or a wrong type for either
      // extra throws here and is handled in onFailure.
      runCatching {
        val extras = requireNotNull(intent.extras) {
          "Intent.extras is null"
        }
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        supportFragmentManager.beginTransaction()
          .add(
            R.id.fragmentContainerView,
            extras.get("fragmentClass") as Class<Fragment>,
            extras.get("arguments") as Bundle
          )
          .commit()
      }.onFailure {
        // Shows the exception message and then closes the screen, since there is no fragment to
        // display.
        lifecycleScope.launch {
          Toast.makeText(this@FullscreenActivity, it.message, Toast.LENGTH_LONG).show()
          finish()
        }
      }
    }
    findViewById<View>(R.id.closeButton).setOnClickListener {
      finish()
    }
    // Throws IllegalStateException if LifecycleManagerImpl.instance has not been set.
    checkNotNull(LifecycleManagerImpl.instance).activityRegistry.register(this)
  }

  override fun onStart() {
    super.onStart()
    WindowInsetsControllerCompat(
      window,
      findViewById(R.id.rootContainer)
    ).hide(WindowInsetsCompat.Type.statusBars())
  }

  override fun onStop() {
    super.onStop()
    WindowInsetsControllerCompat(
      window,
      findViewById(R.id.rootContainer)
    ).show(WindowInsetsCompat.Type.statusBars())
  }

  companion object {
    const val initialFlags = 0
  }
}
