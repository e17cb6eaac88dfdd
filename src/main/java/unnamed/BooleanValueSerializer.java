/*
 * Serializes Boolean values through a value encoder and decoder, described as a primitive type
 * named kotlin.Boolean; one shared instance is exposed for reuse.
 */
package unnamed;

public final class BooleanValueSerializer implements ValueSerializer {
    public static final BooleanValueSerializer INSTANCE = new BooleanValueSerializer();

    @Override 
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        return Boolean.valueOf(decoder.readBoolean());
    }

    @Override 
    public final void serialize(ValueEncoder encoder, Object obj) {
        // The cast expects a Boolean: any other type throws ClassCastException, and null fails
        // when unboxed.
        encoder.writeBoolean(((Boolean) obj).booleanValue());
    }

    public static final PrimitiveTypeDescriptor descriptor = new PrimitiveTypeDescriptor("kotlin.Boolean", PrimitiveTypeKind.BOOLEAN);
}
