/*
 * Collects cue settings in mutable fields and turns them into a SubtitleCue with build(), which
 * passes every field in a fixed order plus a trailing 0. build() reads the current field values
 * each time, so the builder can be changed and built again. Fields left untouched keep their unset
 * markers; textPadding has no initializer and so starts at 0.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Layout;

/**
 * A builder for {@link SubtitleCue} instances.
 *
 * <p>-3.4028235E38F and Integer.MIN_VALUE mark values that are not set.
 */
public final class CueBuilder {

  public float textPadding;

  public CharSequence text = null;

  public Bitmap bitmap = null;

  public Layout.Alignment textAlignment = null;
  public Layout.Alignment multilineAlignment = null;
  public float line = -3.4028235E38F;
  public int lineType = Integer.MIN_VALUE;
  public int lineAnchor = Integer.MIN_VALUE;
  public float position = -3.4028235E38F;
  public int positionAnchor = Integer.MIN_VALUE;
  public int textSizeType = Integer.MIN_VALUE;
  public float textSize = -3.4028235E38F;
  public float size = -3.4028235E38F;

  /**
   * This field, windowColorSet and windowColor are final and fixed by the constructor, so every
   * cue from this builder has an unset bitmap height and no window color set (flag false, colour
   * black).
   */
  public final float bitmapHeight;

  public final boolean windowColorSet;
  public final int windowColor;
  /**
   * Not final, unlike the fields above, so callers may set it after construction.
   */
  public int verticalType;

  public CueBuilder() {
    bitmapHeight = -3.4028235E38F;
    windowColorSet = false;
    windowColor = Color.BLACK;
    verticalType = Integer.MIN_VALUE;
  }

  public SubtitleCue build() {
    return new SubtitleCue(
        text,
        textAlignment,
        multilineAlignment,
        bitmap,
        line,
        lineType,
        lineAnchor,
        position,
        positionAnchor,
        textSizeType,
        textSize,
        size,
        bitmapHeight,
        windowColorSet,
        windowColor,
        verticalType,
        textPadding,
        0);
  }
}
