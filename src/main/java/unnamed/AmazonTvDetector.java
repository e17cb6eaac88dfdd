/*
 * Evaluated once at class load: true only when the manufacturer is Amazon and the model is AFTM or
 * AFTB.
 */
package unnamed;

import android.os.Build;

public abstract class AmazonTvDetector {
  public static final boolean IS_FIRE_TV =
      "Amazon".equals(Build.MANUFACTURER)
          && ("AFTM".equals(Build.MODEL) || "AFTB".equals(Build.MODEL));
}
