/*
 * Forwards content-receiving calls on a View to the platform API, converting between
 * ContentPayload and the platform ContentInfo.
 */
package unnamed;

import android.view.ContentInfo;
import android.view.View;

import j$.util.Objects;

public abstract class ViewContentCompat {
  public static String[] getReceiveContentMimeTypes(View view) {
    return view.getReceiveContentMimeTypes();
  }

  public static ContentPayload performReceiveContent(View view, ContentPayload payload) {
    ContentInfo contentInfo = payload.delegate.toContentInfo();
    Objects.requireNonNull(contentInfo);
    ContentInfo result = view.performReceiveContent(contentInfo);
    // A null result means the view consumed everything. Getting the same ContentInfo back returns
    // the caller's payload unchanged; any other result is wrapped in a new payload.
    return result == null
        ? null
        : result == contentInfo ? payload : new ContentPayload(new PlatformContentInfo(result));
  }

}
