/*
 * Reads body bytes from the codec's underlying source and closes out the exchange when a read
 * fails. read forwards to the source held in stream.c.c; on an IOException it calls codec.b.e()
 * and readTrailers with qv1.f, then rethrows. readTrailers moves the codec state from 5 to 6 once,
 * swapping out the timeout, and passes non-empty trailers with delegate to nw1.b when codec.a and
 * its field j are set.
 */
package unnamed;

import java.io.IOException;

public abstract class AbstractSource implements bz3 {
   public boolean closed;
   public final qv1 stream;
   public final vw1 delegate;
   public final el1 timeout;

   public AbstractSource(qv1 stream, vw1 delegate) {
      delegate.getClass();
      this.stream = stream;
      this.delegate = delegate;
      // Wraps the timeout of the same source that read() reads from, so the two stay tied
      // together.
      this.timeout = new el1(((eh3)stream.c.c).a.timeout());
   }

   public final void readTrailers(au1 trailers) {
      trailers.getClass();
      qv1 codec = this.stream;
      // State 6 means finished already, so a second call does nothing; any state other than 5 or 6
      // is passed to qw4.g with a "state: " prefix.
      int state = codec.d;
      if (state != 6) {
         if (state != 5) {
            qw4.g(codec.d, "state: ");
         } else {
            el1 forwardingTimeout = this.timeout;
            // Installs z84.d as the wrapped timeout first, then calls a and b on the replaced one
            // before marking the state 6.
            z84 previous = forwardingTimeout.e;
            z84 none = z84.d;
            forwardingTimeout.e = none;
            previous.a();
            previous.b();
            codec.d = 6;
            int size = trailers.size();
            if (size > 0) {
               u03 client = codec.a;
               if (client != null) {
                  bu1 cookieJar = client.j;
                  if (cookieJar != null) {
                     vw1 url = this.delegate;
                     nw1.b(cookieJar, url, trailers);
                  }
               }
            }
         }
      }

   }

   @Override
   public long read(d00 sink, long byteCount) {
      try {
         qv1 codec = this.stream;
         sink.getClass();
         try {
            // Lets the compiler accept the IOException handler below
            if (false) {
               throw (IOException) null;
            }
            return ((eh3)codec.c.c).read(sink, byteCount);
         } catch (IOException e) {
            codec.b.e();
            // Moves the state to 6 before the error reaches the caller, so a later readTrailers
            // call becomes a no-op.
            readTrailers(qv1.f);
            throw e;
         }
      } catch (Throwable undeclared) {
         // rethrow casts through a generic type parameter, so the checked IOException leaves read
         // unchanged without read declaring it.
         throw rethrow(undeclared);
      }
   }

   @Override
   public final z84 timeout() {
      return this.timeout;
   }

   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
