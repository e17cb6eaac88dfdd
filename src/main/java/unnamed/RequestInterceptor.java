/*
 * One step of an interception chain: it receives the chain and returns the HTTP response.
 */
package unnamed;

public interface RequestInterceptor {
   HttpResponse intercept(InterceptorChain chain);
}
