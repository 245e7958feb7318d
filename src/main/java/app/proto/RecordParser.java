/*
 * Protobuf parser that builds a NameRecord by running its parsing constructor on the coded stream;
 * RecordBuilder.mergeFrom calls that same constructor directly.
 */
package app.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

public final class RecordParser
        extends AbstractParser {
    public final Object parsePartialFrom(CodedInputStream codedInputStream,
                                         ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return new NameRecord(codedInputStream, extensionRegistryLite);
    }
}
