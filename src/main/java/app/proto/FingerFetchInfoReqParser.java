/*
 * Supplies a protobuf parser whose parsePartialFrom builds an Item straight from the coded input
 * stream and extension registry.
 */
package app.proto;

public final class FingerFetchInfoReqParser
  extends com.google.protobuf.AbstractParser<Item> {
  public Item parsePartialFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return new Item(input, extensionRegistry);
  }
}
