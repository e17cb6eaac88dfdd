/*
 * Wraps a Java Class and answers Kotlin-style questions about it: qualified and simple names,
 * equality and instance checks. The static table gives function interfaces an arity, and
 * isInstance2 uses it to check function values by arity instead of by plain class membership.
 * equals and hashCode both compare the class that ClassMapping.javaObjectType returns for each
 * reference, so the two stay consistent. Names come from PrimitiveNames first and fall back to the
 * Java reflection names.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

public final class ClassReference implements ClassifierType, JavaClassOwner {
    public static final Map classIds;

    // Maps each function interface to its arity (its index in this array).
    static {
        // Order matters: a class's position is its arity, so ObjectTransform maps to 1,
        // CoroutineFunction to 2 and Arity22Function to 22.
        Class[] clsArr = {Arity0Function.class, ObjectTransform.class, CoroutineFunction.class, Arity3Function.class, Arity4Function.class, Arity5Function.class, Arity6Function.class, Arity7Function.class, Arity8Function.class, Arity9Function.class, Arity10Function.class, Arity11Function.class, Arity12Function.class, Arity13Function.class, Arity14Function.class, Arity15Function.class, Arity16Function.class, Arity17Function.class, Arity18Function.class, Arity19Function.class, Arity20Function.class, Arity21Function.class, Arity22Function.class};
        Iterable iterable = ListUtilsKt.asList(clsArr);
        ArrayList arrayList = new ArrayList(ArrayUtilsKt.collectionSizeOrDefault(iterable, 10));
        int i = 0;
        for (Object obj : iterable) {
            int i2 = i + 1;
            // The counter turns negative only if it wraps past Integer.MAX_VALUE; the helper then
            // throws.
            if (i < 0) {
                ListUtilsKt.throwIndexOverflow();
                throw null;
            }
            arrayList.add(new Pair2((Class) obj, Integer.valueOf(i)));
            i = i2;
        }
        classIds = CollectionUtils.toMap(arrayList);
    }

    public final Class jClass;

    public ClassReference(Class jClass) {
        // Calling getClass on the argument throws NullPointerException for null, so jClass is
        // never null.
        jClass.getClass();
        this.jClass = jClass;
    }

    @Override
    public final Class getJClass() {
        return this.jClass;
    }

    public final boolean equals(Object obj) {
        // Any non-ClassReference argument, including null, gives false.
        return (obj instanceof ClassReference) && ClassMapping.javaObjectType(this).equals(ClassMapping.javaObjectType((ClassifierType) obj));
    }

    public final int hashCode() {
        return ClassMapping.javaObjectType(this).hashCode();
    }

    public final String toString() {
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }

    public final String getQualifiedName() {
        String name = null;
        Class cls = this.jClass;
        cls.getClass();
        // Anonymous and local classes have no qualified name, so null is returned.
        if (cls.isAnonymousClass() || cls.isLocalClass()) {
            return null;
        }
        if (cls.isArray()) {
            Class<?> componentType = cls.getComponentType();
            // A primitive component with a known name gets "Array" appended; object arrays, and
            // primitives PrimitiveNames does not know, fall back to "kotlin.Array".
            if (componentType.isPrimitive() && (name = PrimitiveNames.qualifiedNameOf(componentType.getName())) != null) {
                name = name.concat("Array");
            }
            return name == null ? "kotlin.Array" : name;
        }
        String qualifiedName = PrimitiveNames.qualifiedNameOf(cls.getName());
        return qualifiedName == null ? cls.getCanonicalName() : qualifiedName;
    }

    public final String getSimpleName() {
        String name = null;
        Class cls = this.jClass;
        cls.getClass();
        if (cls.isAnonymousClass()) {
            return null;
        }
        // Strips the enclosing method or constructor name plus '$'; for example, "run$Helper"
        // inside method run gives "Helper". If the prefix is absent, substringAfter returns
        // simpleName unchanged.
        if (cls.isLocalClass()) {
            String simpleName = cls.getSimpleName();
            Method enclosingMethod = cls.getEnclosingMethod();
            if (enclosingMethod != null) {
                return StringSplitter.substringAfter(simpleName, enclosingMethod.getName() + "$", simpleName);
            }
            Constructor enclosingConstructor = cls.getEnclosingConstructor();
            if (enclosingConstructor != null) {
                return StringSplitter.substringAfter(simpleName, enclosingConstructor.getName() + "$", simpleName);
            }
            // With no enclosing method or constructor, everything up to and including the '$'
            // found here is dropped, so "a$B" becomes "B".
            int dollarIndex = StringSplitter.indexOfChar(simpleName, '$', 0, 6);
            if (dollarIndex != -1) {
                simpleName = simpleName.substring(dollarIndex + 1, simpleName.length());
            }
            return simpleName;
        } else if (cls.isArray()) {
            Class<?> componentType = cls.getComponentType();
            if (componentType.isPrimitive() && (name = PrimitiveNames.simpleNameOf(componentType.getName())) != null) {
                name = name.concat("Array");
            }
            return name == null ? "Array" : name;
        } else {
            String simpleName = PrimitiveNames.simpleNameOf(cls.getName());
            return simpleName == null ? cls.getSimpleName() : simpleName;
        }
    }

    public final boolean isInstance2(Object obj) {
        Class cls = this.jClass;
        cls.getClass();
        Map map = classIds;
        map.getClass();
        Integer num = (Integer) map.get(cls);
        // Function interfaces are tested by arity through FunctionArity. Primitive classes go
        // through tj3.a and javaObjectType first because Class.isInstance on a primitive class is
        // false for every object. Other classes use plain isInstance.
        return num != null ? FunctionArity.isFunctionOfArity(num.intValue(), obj) : (cls.isPrimitive() ? ClassMapping.javaObjectType(tj3.a(cls)) : cls).isInstance(obj);
    }
}
