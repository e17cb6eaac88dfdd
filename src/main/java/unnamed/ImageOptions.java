/*
 * Holds shared option keys, each built with a default value, and reads the bitmap configuration
 * out of request options through the lookup helper.
 */
package unnamed;

import android.graphics.Bitmap;

public abstract class ImageOptions {
    public static final OptionKey defaultOption = new OptionKey(DefaultValues.DEFAULT);
    public static final OptionKey fallbackOption = new OptionKey(BitmapDefaults.CONFIG);
    public static final OptionKey nullOption = new OptionKey(null);
    public static final OptionKey trueOption = new OptionKey(Boolean.TRUE);
    public static final OptionKey emptyOption = new OptionKey(null);

    public static final Bitmap.Config getBitmapConfig(RequestOptions options) {
        // Looks up fallbackOption in the given options; the result is cast to Bitmap.Config, so
        // whatever is stored under that key must be one.
        return (Bitmap.Config) OptionLookup.get(options, fallbackOption);
    }

    public static final OptionKey trueOrNullOption = new OptionKey(Boolean.TRUE);
    public static final OptionKey falseOption = new OptionKey(Boolean.FALSE);
}
