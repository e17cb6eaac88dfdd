/*
 * Holds the settings and serializer registry of a JSON format and converts values to and from
 * JSON. Text input goes through a JsonReader into a StreamDecoder, a JsonNode tree gets a tree
 * decoder chosen by node kind, and output is written by a StreamEncoder into a JsonTextBuilder
 * whose buffer comes from the shared CharArrayPool when one is free.
 */
package unnamed;

public abstract class JsonFormat {
    public final JsonSettings config;
    public final SerializerRegistry serializersModule;
    public final CallbackHolder pool;

    public static final DefaultJsonFormat Default = new DefaultJsonFormat(new JsonSettings(false, false, false, false, false, true, "    ", "type", true, DiscriminatorMode.POLYMORPHIC), EmptyRegistry.INSTANCE);

    public JsonFormat(JsonSettings configuration, SerializerRegistry module) {
        this.config = configuration;
        this.serializersModule = module;
        this.pool = new CallbackHolder(26);
    }

    public final Object deserializeJson(ValueSerializer deserializationStrategy, JsonNode element) {
        TreeDecoder decoder;
        // These getClass() calls act as null checks, throwing NullPointerException before any
        // decoding starts.
        deserializationStrategy.getClass();
        element.getClass();

        // Object and array nodes get their own decoders; literals and the JsonNull singleton share
        // the primitive decoder, so the cast to JsonPrimitiveNode must hold for both.
        if (element instanceof JsonObjectNode) {
            decoder = new JsonObjectDecoder(this, (JsonObjectNode) element, null, 12);
        } else if (element instanceof JsonArrayNode) {
            decoder = new JsonArrayDecoder(this, (JsonArrayNode) element);
        } else if (element instanceof JsonLiteralNode || element.equals(JsonNullNode.INSTANCE)) {
            decoder = new JsonPrimitiveDecoder(this, (JsonPrimitiveNode) element, null);
        } else {
            Errors.noBranchMatched();
            return null;
        }

        return decoder.decode(deserializationStrategy);
    }

    public final Object decodeFromString(ValueSerializer deserializationStrategy, String string) {
        deserializationStrategy.getClass();
        string.getClass();
        JsonReader reader = new JsonReader(string);
        TypeDescriptor descriptor = deserializationStrategy.getDescriptor();
        ScopeMode mode = ScopeMode.OBJ;
        StreamDecoder decoder = new StreamDecoder(this, mode, reader, descriptor, null);

        Object e = decoder.decode(deserializationStrategy);
        // token type 10 marks the end of the input
        if (reader.nextTokenType() != 10) {
            // The message names the character just before the reader's current position.
            JsonReader.fail(reader, "Expected EOF after parsing, but had " + string.charAt(reader.position - 1) + " instead", 0, null, 6);
            throw null;
        }
        return e;
    }

    public final String encodeToString(ValueSerializer serializationStrategy, Object value) {
        serializationStrategy.getClass();
        JsonTextBuilder builder = new JsonTextBuilder(5, '\0');
        CharArrayPool charPool = CharArrayPool.INSTANCE;
        char[] chars;
        // reuse a pooled buffer when one is available
        synchronized (charPool) {
            ArrayStack arrays = charPool.arrays;
            boolean empty = arrays.isEmpty();
            chars = null;
            // The last pooled array is taken and its length subtracted from the pool's size, so
            // that size keeps counting only the chars still pooled.
            char[] cached = (char[]) (empty ? null : arrays.removeLast());
            if (cached != null) {
                charPool.size -= cached.length;
                chars = cached;
            }
        }
        // With no pooled buffer a fresh 128-char array is used.
        builder.chars = chars == null ? new char[128] : chars;

        try {
            ScopeMode mode = ScopeMode.OBJ;
            // One slot per ScopeMode value.
            EncoderBase[] encoders = new EncoderBase[ScopeMode.ALL.size()];
            // prettyPrint selects the indenting composer; otherwise the plain OutputComposer is
            // used.
            OutputComposer composer = this.config.prettyPrint ? new IndentingComposer(builder, this) : new OutputComposer(builder);

            new StreamEncoder(composer, this, mode, encoders).encode(serializationStrategy, value);
            return builder.toString();
        } finally {
            // Runs even when encoding throws, so the builder is released on every path.
            builder.release();
        }
    }
}
