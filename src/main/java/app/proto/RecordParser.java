package app.proto;

import com.calnelor.protobuf.AbstractParser;
import com.calnelor.protobuf.CodedInputStream;
import com.calnelor.protobuf.ExtensionRegistryLite;
import com.calnelor.protobuf.InvalidProtocolBufferException;

public final class RecordParser
        extends AbstractParser {
    /**
     * Builds a NameRecord straight from the stream; no initialization check is made on the result
     * here.
     */
    public final Object parsePartialFrom(CodedInputStream codedInputStream,
                                         ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return new NameRecord(codedInputStream, extensionRegistryLite);
    }
}
