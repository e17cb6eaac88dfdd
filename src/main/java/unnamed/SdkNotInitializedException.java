/*
 * Exception carrying the SDK_NOT_INITIALIZED error code with the given message; a null message
 * throws NullPointerException.
 */
package unnamed;

import com.vungle.ads.internal.protos.Sdk$SDKError;

public final class SdkNotInitializedException extends mo4 {
    public SdkNotInitializedException(String sdkNotInitializedMessage) {
        super(Sdk$SDKError.b.SDK_NOT_INITIALIZED, java.util.Objects.requireNonNull(sdkNotInitializedMessage), null);
    }
}
