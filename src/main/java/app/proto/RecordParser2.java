package app.proto;

import com.calnelor.protobuf.AbstractParser;
import com.calnelor.protobuf.CodedInputStream;
import com.calnelor.protobuf.ExtensionRegistryLite;
import com.calnelor.protobuf.InvalidProtocolBufferException;

/**
 * Parses DataMessage from a stream. The AbstractParser base builds its other parse entry points on
 * this method.
 */
public final class RecordParser2 extends AbstractParser {

    @Override
    public final Object parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return new DataMessage(codedInputStream, extensionRegistryLite);
    }
}
