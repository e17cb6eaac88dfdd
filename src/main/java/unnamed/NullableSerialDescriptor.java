/*
 * Wraps a descriptor to mark it as nullable. isNullable is true and the serial name gets a "?"
 * suffix. Every element, kind and annotation query goes straight to the wrapped descriptor.
 * cachedIndices is computed once in the constructor from the wrapped descriptor and returned
 * unchanged. Equality depends only on the wrapped descriptor, and the hash is its hash times 31,
 * so equal wrappers hash equally. toString uses the wrapped descriptor's toString rather than
 * serialName, so the two strings can differ.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public final class NullableSerialDescriptor implements SerialTypeDescriptor, NullableMarker {

    public final SerialTypeDescriptor original;
    public final String serialName;

    public final Set cachedIndices;

    @Override
    public final boolean isNullable() {
        return true;
    }

    @Override
    public final String getSerialName() {
        return this.serialName;
    }

    @Override
    public final Set getCachedNames() {
        return this.cachedIndices;
    }

    @Override
    public final int getElementIndex(String name) {
        // Rejects a null name with NullPointerException before delegating.
        name.getClass();
        return this.original.getElementIndex(name);
    }

    @Override
    public final DescriptorKind getKind() {
        return this.original.getKind();
    }

    @Override
    public final int getElementsCount() {
        return this.original.getElementsCount();
    }

    @Override
    public final String getElementName(int index) {
        return this.original.getElementName(index);
    }

    @Override
    public final List getAnnotations() {
        return this.original.getAnnotations();
    }

    @Override
    public final List getElementAnnotations(int index) {
        return this.original.getElementAnnotations(index);
    }

    @Override
    public final SerialTypeDescriptor getElementDescriptor(int index) {
        return this.original.getElementDescriptor(index);
    }

    @Override
    public final boolean isInline() {
        return this.original.isInline();
    }

    @Override
    public final boolean isElementOptional(int index) {
        return this.original.isElementOptional(index);
    }


    public NullableSerialDescriptor(SerialTypeDescriptor original) {
        original.getClass();
        this.original = original;
        // Example: a descriptor named "Foo" yields "Foo?".
        this.serialName = original.getSerialName() + "?";
        this.cachedIndices = DescriptorUtils.cachedSerialNames(original);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NullableSerialDescriptor)) {
            return false;
        }
        NullableSerialDescriptor nullableOther = (NullableSerialDescriptor) other;
        if (!KotlinHelpers.areEqual(this.original, nullableOther.original)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.original.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return this.original + "?";
    }
}
