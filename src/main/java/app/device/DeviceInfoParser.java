package app.device;

import com.calnelor.protobuf.AbstractParser;
import com.calnelor.protobuf.CodedInputStream;
import com.calnelor.protobuf.ExtensionRegistryLite;
import com.calnelor.protobuf.InvalidProtocolBufferException;

public final class DeviceInfoParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        // Parses the stream straight into a DataRecord. Decoding errors surface as
        // InvalidProtocolBufferException.
        return new DataRecord(codedInputStream, extensionRegistryLite);
    }
}
