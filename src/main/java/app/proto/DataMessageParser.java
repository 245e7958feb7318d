/*
 * Protobuf parser whose parsePartialFrom hands the coded stream and extension registry to
 * DataMessage's parsing constructor, which reads the fields and reports any decoding failure.
 */
package app.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

public final class DataMessageParser extends AbstractParser {

    @Override
    public final Object parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return new DataMessage(codedInputStream, extensionRegistryLite);
    }
}
