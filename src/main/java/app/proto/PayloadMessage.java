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

/**
 * Protobuf message with eight fields numbered 1 to 8: appKey, payload bytes, deviceId, sessionId,
 * userId, channel, version and extra. Empty values are never written. Fields this class does not
 * know are kept and written back out.
 */
public final class PayloadMessage extends GeneratedMessageV3 implements MessageOrBuilder {
    public static final PayloadMessage defaultInstance;
    public static final DetailParser parser;
    public byte memoizedIsInitialized;
    public ByteString payload ;
    public volatile String appKey;
    public volatile String channel;
    public volatile String deviceId;
    public volatile String extra;
    public volatile String sessionId;
    public volatile String userId;
    public volatile String version;

    /**
     * Every field starts at its empty default, so a field absent from the input reads as "" or an
     * empty ByteString, never null.
     */
    public PayloadMessage() {
        memoizedIsInitialized = (byte) -1;
        appKey = "";
        payload = ByteString.EMPTY;
        deviceId = "";
        sessionId = "";
        userId = "";
        channel = "";
        version = "";
        extra = "";
    }

    public PayloadMessage(RiskEnvelopeBuilder riskEnvelopeBuilder) {
        super(riskEnvelopeBuilder);
        memoizedIsInitialized = (byte) -1;
    }

    /**
     * Parses until tag 0 (end of input) or an end-group tag. A field seen twice keeps its last
     * value.
     */
    public PayloadMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // Fails fast with NullPointerException when the registry is null.
        extensionRegistry.getClass();
        UnknownFieldSet.Builder unknownFieldSetBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                try {
                    int tag = input.readTag();
                    if (tag != 0) {
                        // A tag is the field number times 8 plus the wire type. All eight fields
                        // are length-delimited (type 2), e.g. field 3 gives 3*8+2 = 26.
                        if (tag == 10) {
                            appKey = input.readStringRequireUtf8();
                        } else if (tag == 18) {
                            // The payload is kept as raw bytes, while the string fields reject
                            // invalid UTF-8.
                            payload = input.readBytes();
                        } else if (tag == 26) {
                            deviceId = input.readStringRequireUtf8();
                        } else if (tag == 34) {
                            sessionId = input.readStringRequireUtf8();
                        } else if (tag == 42) {
                            userId = input.readStringRequireUtf8();
                        } else if (tag == 50) {
                            channel = input.readStringRequireUtf8();
                        } else if (tag == 58) {
                            version = input.readStringRequireUtf8();
                        } else if (tag == 66) {
                            extra = input.readStringRequireUtf8();
                        } else if (!parseUnknownField(input, unknownFieldSetBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                    } else {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    // Other I/O errors are wrapped so callers see one exception type, which
                    // carries the partly read message.
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                }
            }
        } finally {
            // Runs even when parsing fails, so the unfinished message attached above still has its
            // unknown fields.
            this.unknownFields = unknownFieldSetBuilder.build();
            makeExtensionsImmutable();
        }
    }

    static {
        PayloadMessage riskEnvelope = new PayloadMessage();
        defaultInstance = riskEnvelope;
        parser = new DetailParser();
    }

    public static UnknownFieldSet unknownFieldsOf(PayloadMessage payloadMessage) {
        return payloadMessage.unknownFields;
    }

    @Override
    public final RiskEnvelopeBuilder toBuilder() {
        // The default instance has nothing to copy, so it gets a plain new builder.
        return this == defaultInstance ? new RiskEnvelopeBuilder() : new RiskEnvelopeBuilder().mergeFrom(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Objects of other types are left to the superclass comparison.
        if (!(obj instanceof PayloadMessage)) {
            return super.equals(obj);
        }
        PayloadMessage riskEnvelope = (PayloadMessage) obj;
        Object ownAppKey = this.appKey;
        if (!(ownAppKey instanceof String)) {
            this.appKey = ((ByteString) ownAppKey).toStringUtf8();
        }
        Object otherAppKey = riskEnvelope.appKey;
        if (!(otherAppKey instanceof String)) {
            riskEnvelope.appKey = ((ByteString) otherAppKey).toStringUtf8();
        }
        // Fields are compared in field-number order, and the unknown fields must match too.
        if (!this.appKey.equals(riskEnvelope.appKey) || !this.payload.equals(riskEnvelope.payload)) {
            return false;
        }
        Object ownDeviceId = this.deviceId;
        if (!(ownDeviceId instanceof String)) {
            this.deviceId = ((ByteString) ownDeviceId).toStringUtf8();
        }
        Object otherDeviceId = riskEnvelope.deviceId;
        if (!(otherDeviceId instanceof String)) {
            riskEnvelope.deviceId = ((ByteString) otherDeviceId).toStringUtf8();
        }
        if (!this.deviceId.equals(riskEnvelope.deviceId)) {
            return false;
        }
        Object ownSessionId = this.sessionId;
        if (!(ownSessionId instanceof String)) {
            this.sessionId = ((ByteString) ownSessionId).toStringUtf8();
        }
        Object otherSessionId = riskEnvelope.sessionId;
        if (!(otherSessionId instanceof String)) {
            riskEnvelope.sessionId = ((ByteString) otherSessionId).toStringUtf8();
        }
        if (!this.sessionId.equals(riskEnvelope.sessionId)) {
            return false;
        }
        Object ownUserId = this.userId;
        if (!(ownUserId instanceof String)) {
            this.userId = ((ByteString) ownUserId).toStringUtf8();
        }
        Object otherUserId = riskEnvelope.userId;
        if (!(otherUserId instanceof String)) {
            riskEnvelope.userId = ((ByteString) otherUserId).toStringUtf8();
        }
        if (!this.userId.equals(riskEnvelope.userId)) {
            return false;
        }
        Object ownChannel = this.channel;
        if (!(ownChannel instanceof String)) {
            this.channel = ((ByteString) ownChannel).toStringUtf8();
        }
        Object otherChannel = riskEnvelope.channel;
        if (!(otherChannel instanceof String)) {
            riskEnvelope.channel = ((ByteString) otherChannel).toStringUtf8();
        }
        if (!this.channel.equals(riskEnvelope.channel)) {
            return false;
        }
        Object ownVersion = this.version;
        if (!(ownVersion instanceof String)) {
            this.version = ((ByteString) ownVersion).toStringUtf8();
        }
        Object otherVersion = riskEnvelope.version;
        if (!(otherVersion instanceof String)) {
            riskEnvelope.version = ((ByteString) otherVersion).toStringUtf8();
        }
        if (!this.version.equals(riskEnvelope.version)) {
            return false;
        }
        Object ownExtra = this.extra;
        if (!(ownExtra instanceof String)) {
            this.extra = ((ByteString) ownExtra).toStringUtf8();
        }
        Object otherExtra = riskEnvelope.extra;
        if (!(otherExtra instanceof String)) {
            riskEnvelope.extra = ((ByteString) otherExtra).toStringUtf8();
        }
        if (this.extra.equals(riskEnvelope.extra)) {
            return this.unknownFields.equals(riskEnvelope.unknownFields);
        }
        return false;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Parser getParserForType() {
        return parser;
    }

    @Override
    public final int getSerializedSize() {
        // -1 means not yet computed. The cached size is reused as is, so it is correct only while
        // no field changes after the first call.
        int memoized = this.memoizedSize;
        if (memoized != -1) {
            return memoized;
        }
        // The conditions and field numbers here must match writeTo exactly, or the size will
        // disagree with the written bytes.
        int computeStringSize = !isStringEmpty(this.appKey) ? GeneratedMessageV3.computeStringSize(1, this.appKey) : 0;
        if (!this.payload.isEmpty()) {
            computeStringSize += CodedOutputStream.computeBytesSize(2, this.payload);
        }
        if (!isStringEmpty(this.deviceId)) {
            computeStringSize += GeneratedMessageV3.computeStringSize(3, this.deviceId);
        }
        if (!isStringEmpty(this.sessionId)) {
            computeStringSize += GeneratedMessageV3.computeStringSize(4, this.sessionId);
        }
        if (!isStringEmpty(this.userId)) {
            computeStringSize += GeneratedMessageV3.computeStringSize(5, this.userId);
        }
        if (!isStringEmpty(this.channel)) {
            computeStringSize += GeneratedMessageV3.computeStringSize(6, this.channel);
        }
        if (!isStringEmpty(this.version)) {
            computeStringSize += GeneratedMessageV3.computeStringSize(7, this.version);
        }
        if (!isStringEmpty(this.extra)) {
            computeStringSize += GeneratedMessageV3.computeStringSize(8, this.extra);
        }
        int serializedSize = this.unknownFields.getSerializedSize() + computeStringSize;
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public final int hashCode() {
        // 0 means not yet computed, so a message whose hash works out to 0 is rehashed on every
        // call.
        int memoized = this.memoizedHashCode;
        if (memoized != 0) {
            return memoized;
        }
        // The hash starts from the descriptor hash plus 779.
        int hashCode = RiskProto.riskEnvelopeDescriptor.hashCode() + 779;
        Object appKeyValue = this.appKey;
        if (!(appKeyValue instanceof String)) {
            this.appKey = ((ByteString) appKeyValue).toStringUtf8();
        }
        int appKeyHash = this.appKey.hashCode();
        Object payloadValue = this.payload;
        int payloadHash = payloadValue.hashCode();
        Object deviceIdValue = this.deviceId;
        if (!(deviceIdValue instanceof String)) {
            this.deviceId = ((ByteString) deviceIdValue).toStringUtf8();
        }
        int deviceIdHash = this.deviceId.hashCode();
        Object sessionIdValue = this.sessionId;
        if (!(sessionIdValue instanceof String)) {
            this.sessionId = ((ByteString) sessionIdValue).toStringUtf8();
        }
        int sessionIdHash = this.sessionId.hashCode();
        Object userIdValue = this.userId;
        if (!(userIdValue instanceof String)) {
            this.userId = ((ByteString) userIdValue).toStringUtf8();
        }
        int userIdHash = this.userId.hashCode();
        Object channelValue = this.channel;
        if (!(channelValue instanceof String)) {
            this.channel = ((ByteString) channelValue).toStringUtf8();
        }
        int channelHash = this.channel.hashCode();
        Object versionValue = this.version;
        if (!(versionValue instanceof String)) {
            this.version = ((ByteString) versionValue).toStringUtf8();
        }
        int versionHash = this.version.hashCode();
        Object extraValue = this.extra;
        if (!(extraValue instanceof String)) {
            this.extra = ((ByteString) extraValue).toStringUtf8();
        }
        // Each field i is folded in as h = (h*37 + i)*53 + fieldHash. For appKey that is h = (h*37
        // + 1)*53 + appKey.hashCode(). The last step is h*29 plus the unknown fields' hash.
        int result = this.unknownFields.hashCode() + (this.extra.hashCode() + ((versionHash + ((channelHash + ((userIdHash + ((sessionIdHash + ((deviceIdHash + ((payloadHash + ((appKeyHash + (hashCode * 37 + 1) * 53) * 37 + 2) * 53) * 37 + 3) * 53) * 37 + 4) * 53) * 37 + 5) * 53) * 37 + 6) * 53) * 37 + 7) * 53) * 37 + 8) * 53) * 29;
        this.memoizedHashCode = result;
        return result;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return RiskProto.riskEnvelopeAccessors.ensureFieldAccessorsInitialized(PayloadMessage.class, RiskEnvelopeBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        // 1 means checked and valid, 0 means invalid, and -1 means not yet checked.
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // There are no required fields to check, so the first call caches 1 and returns true.
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return defaultInstance.toBuilder();
    }

    @Override
    public final Message.Builder newBuilderForType(final GeneratedMessageV3.BuilderParent builderParent) {
        return new RiskEnvelopeBuilder(new Parent() {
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
    public final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new PayloadMessage();
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fields are written in field-number order and empty ones are skipped, so an all-default
        // message with no unknown fields writes zero bytes.
        if (!isStringEmpty(this.appKey)) {
            GeneratedMessageV3.writeString(codedOutputStream, 1, this.appKey);
        }
        if (!this.payload.isEmpty()) {
            codedOutputStream.writeBytes(2, this.payload);
        }
        if (!isStringEmpty(this.deviceId)) {
            GeneratedMessageV3.writeString(codedOutputStream, 3, this.deviceId);
        }
        if (!isStringEmpty(this.sessionId)) {
            GeneratedMessageV3.writeString(codedOutputStream, 4, this.sessionId);
        }
        if (!isStringEmpty(this.userId)) {
            GeneratedMessageV3.writeString(codedOutputStream, 5, this.userId);
        }
        if (!isStringEmpty(this.channel)) {
            GeneratedMessageV3.writeString(codedOutputStream, 6, this.channel);
        }
        if (!isStringEmpty(this.version)) {
            GeneratedMessageV3.writeString(codedOutputStream, 7, this.version);
        }
        if (!isStringEmpty(this.extra)) {
            GeneratedMessageV3.writeString(codedOutputStream, 8, this.extra);
        }
        // Unknown fields read by the parsing constructor are written back last, so they survive a
        // read-write round trip.
        this.unknownFields.writeTo(codedOutputStream);
    }
}
