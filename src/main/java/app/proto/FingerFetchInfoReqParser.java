package app.proto;

/**
 * Leaves all decoding to the Item constructor that reads the stream.
 */
public final class FingerFetchInfoReqParser
  extends com.calnelor.protobuf.AbstractParser<Item> {
  public Item parsePartialFrom(
      com.calnelor.protobuf.CodedInputStream input,
      com.calnelor.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.calnelor.protobuf.InvalidProtocolBufferException {
    return new Item(input, extensionRegistry);
  }
}
