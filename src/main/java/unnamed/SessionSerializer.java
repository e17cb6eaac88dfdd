/*
 * Stores a SessionSummary as JSON text, using JsonFormat.DEFAULT and the TextCharsets.DEFAULT
 * charset. readFrom and writeTo mirror each other, so data written by one can be read back by the
 * other. The default value holds a fresh session from the factory and nulls for the other fields.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class SessionSerializer implements DataSerializer {

    public final SessionFactory sessionFactory;

    public SessionSerializer(SessionFactory sessionFactory) {
        sessionFactory.getClass();
        this.sessionFactory = sessionFactory;
    }

    @Override
    public final Object getDefaultValue() {
        return new SessionSummary(this.sessionFactory.create(null), null, null);
    }

    /**
     * Reads the whole stream into memory before decoding. Any failure, including I/O, becomes
     * SessionParseException.
     */
    @Override
    public final Object readFrom(InputStream input, CoroutineContinuation continuation) throws SessionParseException {
        try {
            JsonFormat json = JsonFormat.DEFAULT;
            byte[] bytes = StreamUtils.readBytes(input);
            String text = new String(bytes, TextCharsets.DEFAULT);
            json.getClass();
            return (SessionSummary) json.decodeFromString((TypeSerializer) SessionSummary.Companion.serializer(), text);
        } catch (Exception e) {
            throw new SessionParseException("Cannot parse session data", e);
        }
    }

    @Override
    public final Object writeTo(Object value, OutputStream output, CoroutineContinuation continuation) throws IOException {
        SessionSummary summary = (SessionSummary) value;
        byte[] byteArray = JsonFormat.DEFAULT.encodeToString((TypeSerializer) SessionSummary.Companion.serializer(), summary)
                .getBytes(TextCharsets.DEFAULT);
        byteArray.getClass();
        ((FileOutputStream) ((FileStreamWrapper) output).target).write(byteArray);
        return UnitValue.INSTANCE;
    }
}
