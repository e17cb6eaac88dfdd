/*
 * Callback pair reporting whether ad initialization failed, with its error, or succeeded.
 */
package unnamed;

import com.google.android.gms.ads.AdError;

public interface AdInitListener {

    void onInitializationFailed(AdError adError);

    void onInitializeSuccess();
}
