/*
 * Holds a ByteBuffer reference as a BufferBase subtype in a public final field.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class BufferWrapper extends BufferBase {
   public final ByteBuffer buffer;

   public BufferWrapper(ByteBuffer buffer) {
      this.buffer = buffer;
   }
}
