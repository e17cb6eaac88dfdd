/*
 * Writes a client-details object into an encoder context as two named fields: a fixed client type
 * and the nested Android client details. The shared INSTANCE and the static field keys are what
 * callers register and reuse.
 */
package unnamed;

import java.io.IOException;

public final class AndroidClientInfoEncoder implements ObjectValueEncoder {
  public static final AndroidClientInfoEncoder INSTANCE = new AndroidClientInfoEncoder();
  public static final EncodedField clientTypeKey =
      EncodedField.of("clientType");
  public static final EncodedField androidClientInfoKey =
      EncodedField.of("androidClientInfo");

  @Override
  public void encode(Object value, Object encoded) throws IOException {
    ClientDetails clientInfo = (ClientDetails) value;
    EncoderContext objectEncoder = (EncoderContext) encoded;
    // The client type is always ANDROID_FIREBASE.
    objectEncoder.addObject(clientTypeKey, ClientKind.ANDROID_FIREBASE);
    // The cast means only ClientDetailsValue instances can be encoded; any other ClientDetails
    // implementation throws ClassCastException here.
    AndroidClientDetails androidClientInfo = ((ClientDetailsValue) clientInfo).androidClientInfo;
    objectEncoder.addObject(androidClientInfoKey, androidClientInfo);
  }
}
