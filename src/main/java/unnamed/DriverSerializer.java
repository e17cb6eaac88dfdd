/*
 * Converts a four-element driver record (a long id, two strings, an int number) to and from a
 * structured encoded form. The static block creates the singleton and one shared descriptor whose
 * element indices 0 to 3 are fixed by the order of the addElement calls. childSerializers,
 * deserialize and serialize all rely on that same index order. deserialize reads whatever elements
 * the decoder reports, in any order, and records which ones arrived in a bit mask.
 */
package unnamed;

public final class DriverSerializer implements GeneratedTypeSerializer {
    public static final DriverSerializer INSTANCE;
    private static final TypeDescriptor descriptor;

    static {
        // INSTANCE is assigned while the constructor arguments are evaluated, so the singleton
        // already exists before the descriptor is stored. The element count of 4 must match the
        // four addElement calls below.
        final GeneratedDescriptor generated = new GeneratedDescriptor("com.quanoria.android.apps.f1calendarandremainder.model.data.AGrandPriDetails.Driver", INSTANCE = new DriverSerializer(), 4);
        // Each addElement call takes the next free index, so id is 0, name 1, car 2 and nr 3;
        // reordering these lines would shift every index used below.
        generated.addElement("id", false);
        generated.addElement("name", false);
        generated.addElement("car", false);
        generated.addElement("nr", false);
        descriptor = generated;
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        // Array positions match the element indices: long for 0, strings for 1 and 2, int for 3.
        return new ValueSerializer[]{LongValueSerializer.INSTANCE, StringValueSerializer.INSTANCE, StringValueSerializer.INSTANCE, IntValueSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(final ValueDecoder decoder) {
        final TypeDescriptor descriptor2 = DriverSerializer.descriptor;
        final StructureDecoder composite = decoder.beginStructure(descriptor2);
        // bit mask of the elements read so far
        int seen = 0;
        int nr = 0;
        long id = 0L;
        String name = null;
        String car = null;
        boolean reading = true;
        while (reading) {
            final int index = composite.decodeElementIndex(descriptor2);
            // -1 is the decoder's end-of-structure marker and the only way out of the loop.
            if (index == -1) {
                reading = false;
            }
            else if (index == 0) {
                id = composite.decodeLongElement(descriptor2, 0);
                // Each element sets its own bit, for example reading only id and car leaves seen =
                // 1 | 4 = 5.
                seen |= 1;
            }
            else if (index == 1) {
                name = composite.decodeStringElement(descriptor2, 1);
                seen |= 2;
            }
            else if (index == 2) {
                car = composite.decodeStringElement(descriptor2, 2);
                seen |= 4;
            }
            else if (index == 3) {
                nr = composite.decodeIntElement(descriptor2, 3);
                seen |= 8;
            }
            else {
                // Any index other than -1 or 0 to 3 ends here; endStructure is not called on this
                // path.
                FieldErrors.unknownField(index);
                return null;
            }
        }
        composite.endStructure(descriptor2);
        // The constructor's argument order (name, seen, car, id, nr) differs from the element
        // index order, and elements never read keep their defaults of 0 or null.
        return new Driver(name, seen, car, id, nr);
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return DriverSerializer.descriptor;
    }

    @Override
    public final void serialize(final ValueEncoder encoder, final Object value) {
        final Driver driver = (Driver)value;
        final TypeDescriptor descriptor2 = DriverSerializer.descriptor;
        final StructureEncoder composite = encoder.beginStructure(descriptor2);
        composite.encodeLongElement(descriptor2, 0, driver.id);
        composite.encodeStringElement(descriptor2, 1, driver.name);
        composite.encodeStringElement(descriptor2, 2, driver.car);
        // Unlike the other encode calls, this one takes the descriptor as its last argument.
        composite.encodeIntElement(3, driver.nr, descriptor2);
        composite.endStructure(descriptor2);
    }

    @Override
    public final ValueSerializer[] typeParametersSerializers() {
        return SerializerArrays.EMPTY;
    }
}
