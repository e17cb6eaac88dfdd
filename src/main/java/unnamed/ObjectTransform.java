/*
 * Single-method function that takes an Object and returns an Object.
 */
package unnamed;

public interface ObjectTransform extends LambdaFunction {
    Object invoke(Object obj);
}
