/*
 * Immutable pair of an image and a map of extras, with value equality over both parts. The extras
 * are copied on construction, so later changes to the caller's map do not change this value.
 */
package unnamed;

import java.util.Map;

public final class ImageExtrasValue {

  /** The image. */
  public final ImageData image;

  /** The extras, copied on construction. */
  public final Map extras;

  public ImageExtrasValue(ImageData image, Map extras) {
    this.image = image;
    this.extras = CollectionUtils.copyMap(extras);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;

    if (obj instanceof ImageExtrasValue) {
      ImageExtrasValue other = (ImageExtrasValue) obj;
      return ObjectChecks.areEqual(image, other.image)
          && ObjectChecks.areEqual(extras, other.extras);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Combines the two hashes as 31 * image + extras; for example, hashes 2 and 5 give 67. Unlike
    // equals, this requires a non-null image.
    return 31 * image.hashCode() + extras.hashCode();
  }

  @Override
  public String toString() {
    return "Value(image=" + image + ", extras=" + extras + ")";
  }
}
