/*
 * An immutable protobuf message with a single string field, name, field number 1, plus any unknown
 * fields kept from parsing. The parsing constructor reads tags until the stream ends or
 * parseUnknownField returns false, keeps field 1 and stores every other field in an
 * UnknownFieldSet. getSerializedSize and writeTo must agree, since both leave out an empty name.
 * equals, hashCode, size and the initialization check use only the name and the unknown fields,
 * and size, hash and the initialization flag are memoized in the instance.
 */
package app.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class NameRecord extends GeneratedMessageV3 implements MessageOrBuilder {

    public static final NameRecord DEFAULT_INSTANCE = new NameRecord();

    public volatile String name;

    public static final RecordParser PARSER = new RecordParser();
    /**
     * -1 means not yet checked, 1 means initialized; 0 would mean uninitialized.
     */
    public byte memoizedIsInitialized = -1;

    public NameRecord() {
        this.name = "";
    }

    public NameRecord(RecordBuilder recordBuilder) {
        super(recordBuilder);
    }

    public NameRecord(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this();
        // getClass() makes a null registry fail with NullPointerException before any reading.
        extensionRegistryLite.getClass();
        UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        while (!done) {
            try {
                try {
                    int readTag = codedInputStream.readTag();
                    // Tag 0 means the end of input; 10 is field 1 with wire type 2 (1 shifted left
                    // 3, OR 2), the length-delimited encoding of a string.
                    if (readTag != 0) {
                        if (readTag == 10) {
                            // readStringRequireUtf8 rejects bytes that are not valid UTF-8 instead
                            // of decoding them loosely.
                            this.name = codedInputStream.readStringRequireUtf8();
                            continue;
                        }
                        if (parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                            continue;
                        }
                    }
                    done = true;
                } catch (InvalidProtocolBufferException e2) {
                    // The exception carries this half-filled message so a caller can still merge
                    // what was read.
                    throw e2.setUnfinishedMessage(this);
                } catch (IOException e3) {
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                // Unknown fields gathered so far are stored even on failure, so the unfinished
                // message attached to the exception is complete up to the error.
                this.unknownFields = newBuilder.build();
                makeExtensionsImmutable();
                throw th;
            }
        }
        this.unknownFields = newBuilder.build();
        makeExtensionsImmutable();
    }

    /**
     * Static access to the stored unknown fields, the same set getUnknownFields returns.
     */
    public static UnknownFieldSet unknownFieldsOf(NameRecord recordVar) {
        return recordVar.unknownFields;
    }

    @Override
    public final RecordBuilder toBuilder() {
        // The default instance has nothing to copy, so it gets a fresh builder without the merge.
        return this == DEFAULT_INSTANCE ? new RecordBuilder() : new RecordBuilder().mergeRecord(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NameRecord)) {
            // A message of another type is left to the base class's comparison.
            return super.equals(obj);
        }
        NameRecord nameRecord = (NameRecord) obj;
        String str = this.name;
        if (!(str instanceof String)) {
            str = ((ByteString) (Object) str).toStringUtf8();
            this.name = str;
        }
        String str2 = nameRecord.name;
        if (!(str2 instanceof String)) {
            str2 = ((ByteString) (Object) str2).toStringUtf8();
            nameRecord.name = str2;
        }
        return str.equals(str2) && this.unknownFields.equals(nameRecord.unknownFields);
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    @Override
    public final int getSerializedSize() {
        int i5 = this.memoizedSize;
        // -1 means the size has not been computed yet.
        if (i5 != -1) {
            return i5;
        }
        // An empty name is not written, so it adds 0 bytes; "abc" adds 5 (1 tag byte, 1 length
        // byte, 3 text bytes).
        int computeStringSize = !GeneratedMessageV3.isStringEmpty(this.name) ? GeneratedMessageV3.computeStringSize(1, this.name) : 0;
        this.memoizedSize = this.unknownFields.getSerializedSize() + computeStringSize;
        return this.memoizedSize;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public final int hashCode() {
        int i5 = this.memoizedHashCode;
        // 0 means the hash has not been computed yet.
        if (i5 != 0) {
            return i5;
        }
        int hashCode = RiskProto.fingerFetchInfoReqDescriptor.hashCode() + 779;
        String str = this.name;
        if (!(str instanceof String)) {
            str = ((ByteString) (Object) str).toStringUtf8();
            this.name = str;
        }
        // Starts from the descriptor's hash plus 779, multiplies by 37, adds field number 1,
        // multiplies by 53, adds the name's hash, multiplies by 29 and finally adds the unknown
        // fields' hash.
        int hashCode2 = this.unknownFields.hashCode() + (str.hashCode() + (((hashCode * 37) + 1) * 53)) * 29;
        this.memoizedHashCode = hashCode2;
        return hashCode2;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return RiskProto.fingerFetchInfoReqAccessors.ensureFieldAccessorsInitialized(NameRecord.class, RecordBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        byte b5 = this.memoizedIsInitialized;
        if (b5 == 1) {
            return true;
        }
        if (b5 == 0) {
            return false;
        }
        // No check here can fail, so the first call caches 1 and returns true.
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public final Message.Builder newBuilderForType(final GeneratedMessageV3.BuilderParent builderParent) {
        // Wraps the runtime parent in Parent so the builder's markDirty calls reach it.
        return new RecordBuilder(new Parent() {
            @Override
            public void markDirty() {
                builderParent.markDirty();
            }
        });
    }

    /** The runtime's BuilderParent under a name the builder, outside this class, can take. */
    public interface Parent extends GeneratedMessageV3.BuilderParent {
    }

    @Override
    public final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
        return new NameRecord();
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // The name is written only when non-empty, matching getSerializedSize; unknown fields
        // follow, so they are written back out after a parse.
        if (!GeneratedMessageV3.isStringEmpty(this.name)) {
            GeneratedMessageV3.writeString(codedOutputStream, 1, this.name);
        }
        this.unknownFields.writeTo(codedOutputStream);
    }
}
