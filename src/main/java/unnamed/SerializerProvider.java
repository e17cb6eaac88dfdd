/*
 * Hands out the shared ItemSerializer.INSTANCE each time serializer is called.
 */
package unnamed;

public final class SerializerProvider {
   public final Serializer serializer() {
      return ItemSerializer.INSTANCE;
   }
}
