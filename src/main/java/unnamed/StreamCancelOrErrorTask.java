/*
 * Runs one of two deferred actions, chosen by the kind that each constructor sets. With kind 0 it
 * discards byteCount bytes from a buffer, sends a cancel reset for the stream and drops the stream
 * id from the connection's pending set. With kind 1 it returns an expected-versus-actual message.
 * The shared fields take different meanings depending on kind.
 */
package unnamed;

import java.io.IOException;

/**
 * Depending on the constructor used, either skips a stream's pending data and cancels the stream,
 * or builds an "Expected ... but got ..." message.
 */
public final class StreamCancelOrErrorTask implements Invokable {

  public final int kind;

  public final Object target;

  public final Object argument;

  public final int index;

  public final int count;

  public StreamCancelOrErrorTask(StreamConnection connection, int streamId, DataBuffer buffer, int byteCount, boolean flag) {
    this.kind = 0;
    this.target = connection;
    this.index = streamId;
    this.argument = buffer;
    this.count = byteCount;
  }

  public StreamCancelOrErrorTask(ExpectedValue expected, String input, int start, int length) {
    this.kind = 1;
    this.target = expected;
    this.argument = input;
    this.index = start;
    this.count = length;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        StreamConnection connection = (StreamConnection) this.target;
        int streamId = this.index;
        DataBuffer buffer = (DataBuffer) this.argument;
        int byteCount = this.count;
        try {
          // Keeps the IOException catch below valid for the compiler.
          if (false) {
            throw (IOException) null;
          }
          // If the observer is null, getClass throws NullPointerException before any bytes are
          // skipped.
          connection.observer.getClass();
          buffer.skip(byteCount);
          connection.writer.resetStream(streamId, StreamErrorCode.CANCEL);
          synchronized (connection) {
            connection.pendingStreamIds.remove(streamId);
          }
        } catch (IOException ignored) {
        }
        // Any IOException from skipping or resetting is swallowed, and the unit value is returned
        // either way.
        return UnitValue.INSTANCE;
      default:
        ExpectedValue expected = (ExpectedValue) this.target;
        String input = (String) this.argument;
        int start = this.index;
        int length = this.count;
        return "Expected " + expected.value + " but got " + input.subSequence(start, length + start + 1).toString();
    }
  }
}
