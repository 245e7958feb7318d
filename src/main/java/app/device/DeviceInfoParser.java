/*
 * Supplies the parsing step that AbstractParser's parse methods call: it builds a DataRecord
 * straight from the coded input stream and the extension registry.
 */
package app.device;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

public final class DeviceInfoParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return new DataRecord(codedInputStream, extensionRegistryLite);
    }
}
