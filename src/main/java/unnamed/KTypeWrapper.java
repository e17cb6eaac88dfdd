/*
 * Wraps another reflected type and passes nullability, type arguments and classifier straight
 * through to it. Two wrappers are equal only when ValueUtils.areEqual accepts their wrapped types
 * and both classifiers are non-null with equal ClassifierUtils.keyOf keys. Hashing uses only the
 * wrapped type, so equal wrappers also share a hash.
 */
package unnamed;

import java.util.List;

public final class KTypeWrapper implements ReflectedType {
    public final ReflectedType wrapped;

    public KTypeWrapper(ReflectedType wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public final boolean isNullable() {
        return this.wrapped.isNullable();
    }

    @Override
    public final List getArguments() {
        return this.wrapped.getArguments();
    }

    @Override
    public final KClassifier getClassifier() {
        return this.wrapped.getClassifier();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        KTypeWrapper other = obj instanceof KTypeWrapper ? (KTypeWrapper) obj : null;
        if (other == null || !ValueUtils.areEqual(this.wrapped, other.wrapped)) {
            return false;
        }
        // A null classifier fails this instanceof test, so equals returns false even when an
        // instance is compared with itself.
        KClassifier classifier = this.wrapped.getClassifier();
        if (!(classifier instanceof KClassifier)) {
            return false;
        }
        if (!(obj instanceof ReflectedType)) {
            obj = null;
        }
        // obj is already known to be a KTypeWrapper, so this reads the other classifier through
        // that wrapper's delegation.
        ReflectedType otherType = (ReflectedType) obj;
        KClassifier otherClassifier = otherType != null ? otherType.getClassifier() : null;
        if (!(otherClassifier instanceof KClassifier)) {
            return false;
        }
        return ClassifierUtils.keyOf(classifier).equals(ClassifierUtils.keyOf(otherClassifier));
    }

    @Override
    public final int hashCode() {
        return this.wrapped.hashCode();
    }

    @Override
    public final String toString() {
        return "KTypeWrapper: " + this.wrapped;
    }
}
