/*
 * Error carrying the SDK's privacy-URL code, with the failed URL appended to its message.
 */
package unnamed;

import com.vungle.ads.internal.protos.Sdk$SDKError;

public final class xa3 extends mo4 {
    public xa3(String url) {
        super(Sdk$SDKError.b.PRIVACY_URL_ERROR, "Failed to open privacy url: ".concat(url), null);
    }
}
