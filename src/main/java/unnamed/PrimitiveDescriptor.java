/*
 * JSON decoder input over a single primitive node. The node is registered under the tag
 * "primitive", getChildDescriptor hands it back only for that tag, and getElementIndex always
 * reports element 0.
 */
package unnamed;

public final class PrimitiveDescriptor extends JsonInputBase {
    public final JsonNode primitiveDescriptor;

    public PrimitiveDescriptor(JsonFormat jsonFormat, JsonNode value, String str) {
        super(jsonFormat, str);
        jsonFormat.getClass();
        value.getClass();
        this.primitiveDescriptor = value;
        this.tags.add("primitive");
    }

    @Override
    public final JsonNode getChildDescriptor(String str) {
        str.getClass();
        // Reference comparison, so the argument must be the same String instance as the
        // "primitive" literal; an equal string built at runtime is rejected through Logger.fail.
        if (str == "primitive") {
            return this.primitiveDescriptor;
        }
        Logger.fail("This input can only handle primitives with 'primitive' tag");
        return null;
    }

    @Override
    public final int getElementIndex(TypeDescriptor descriptor) {
        descriptor.getClass();
        return 0;
    }

    @Override
    public final JsonNode getPrimitive() {
        return this.primitiveDescriptor;
    }
}
