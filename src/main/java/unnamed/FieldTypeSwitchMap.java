/*
 * Builds a lookup from WireTypes.FieldKind ordinals to case numbers 1 to 17, so a switch can
 * branch on a stable number instead of the enum itself. The array has one slot per FieldKind
 * constant, indexed by ordinal(). For example, BOOL's slot holds 1 and STRING's holds 17, so a
 * switch on the array value at kind.ordinal() picks case 17 for STRING. Slots for kinds not listed
 * here, such as GROUP if it exists, stay 0 and match no numbered case.
 */
package unnamed;

/** Maps field kinds to switch case numbers. */
public abstract class FieldTypeSwitchMap {

  /**
   * Sized from values().length at class load, so each ordinal has a slot even if constants are
   * added or reordered.
   */
  static final int[] $SwitchMap$com$google$protobuf$WireFormat$FieldType =
      new int[WireTypes.FieldKind.values().length];

  static {
    // Each assignment has its own catch, so a FieldKind constant missing at run time throws
    // NoSuchFieldError for that entry only. Its slot stays 0 and the remaining entries are still
    // filled.
    try {
      $SwitchMap$com$google$protobuf$WireFormat$FieldType[WireTypes.FieldKind.BOOL.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$protobuf$WireFormat$FieldType[WireTypes.FieldKind.BYTES.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$protobuf$WireFormat$FieldType[WireTypes.FieldKind.DOUBLE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$protobuf$WireFormat$FieldType[WireTypes.FieldKind.FIXED32.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$protobuf$WireFormat$FieldType[WireTypes.FieldKind.SFIXED32.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$protobuf$WireFormat$FieldType[WireTypes.FieldKind.FIXED64.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$protobuf$WireFormat$FieldType[WireTypes.FieldKind.SFIXED64.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$protobuf$WireFormat$FieldType[WireTypes.FieldKind.FLOAT.ordinal()] = 8;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$protobuf$WireFormat$FieldType[WireTypes.FieldKind.ENUM.ordinal()] = 9;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$protobuf$WireFormat$FieldType[WireTypes.FieldKind.INT32.ordinal()] = 10;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$protobuf$WireFormat$FieldType[WireTypes.FieldKind.UINT32.ordinal()] = 11;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$protobuf$WireFormat$FieldType[WireTypes.FieldKind.INT64.ordinal()] = 12;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$protobuf$WireFormat$FieldType[WireTypes.FieldKind.UINT64.ordinal()] = 13;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$protobuf$WireFormat$FieldType[WireTypes.FieldKind.MESSAGE.ordinal()] = 14;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$protobuf$WireFormat$FieldType[WireTypes.FieldKind.SINT32.ordinal()] = 15;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$protobuf$WireFormat$FieldType[WireTypes.FieldKind.SINT64.ordinal()] = 16;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$protobuf$WireFormat$FieldType[WireTypes.FieldKind.STRING.ordinal()] = 17;
    } catch (NoSuchFieldError e) {}
  }
}
