/*
 * Writes a process-details object into an encoder context as four named fields: process name, pid,
 * importance and whether it is the default process. The shared INSTANCE and the static keys are
 * reused for every encode call.
 */
package unnamed;

import java.io.IOException;

public final class ProcessInfoEncoder implements ObjectValueEncoder {

  public static final ProcessInfoEncoder INSTANCE = new ProcessInfoEncoder();
  public static final EncodedField processNameKey = EncodedField.of("processName");
  public static final EncodedField pidKey = EncodedField.of("pid");
  public static final EncodedField importanceKey = EncodedField.of("importance");
  public static final EncodedField defaultProcessKey = EncodedField.of("defaultProcess");

  @Override
  public void encode(Object value, Object dataEncoder) throws IOException {
    ProcessDetails processDetails = (ProcessDetails) value;
    EncoderContext objectEncoderContext = (EncoderContext) dataEncoder;
    // The cast means only ProcessDetailsValue instances can be encoded; any other ProcessDetails
    // implementation throws ClassCastException here.
    ProcessDetailsValue details = (ProcessDetailsValue) processDetails;
    objectEncoderContext.addObject(processNameKey, details.processName);
    objectEncoderContext.addInt(pidKey, details.pid);
    objectEncoderContext.addInt(importanceKey, details.importance);
    objectEncoderContext.addBoolean(
        defaultProcessKey, details.defaultProcess);
  }
}
