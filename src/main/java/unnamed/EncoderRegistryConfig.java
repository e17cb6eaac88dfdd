/*
 * Loading this class runs the static block once, which sets CONFIG_VERSION to 0 and registers one
 * shared encoder for this class and for its value class.
 */
package unnamed;

public abstract class EncoderRegistryConfig {

    public static final int CONFIG_VERSION;

    static {
        CONFIG_VERSION = 0;
        EncoderConfigBuilder builder = new EncoderConfigBuilder();
        EncoderRegistryConfigEncoder encoder = EncoderRegistryConfigEncoder.INSTANCE;
        builder.registerEncoder(EncoderRegistryConfig.class, encoder);
        builder.registerEncoder(EncoderRegistryConfigValue.class, encoder);
    }
}
