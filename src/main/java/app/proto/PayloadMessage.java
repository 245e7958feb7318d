/*
 * Holds eight protobuf string and bytes fields and does its own wire parsing, sizing, writing,
 * equality and hashing. The parsing constructor fills the fields by tag and collects unrecognised
 * data into unknownFields. writeTo and getSerializedSize walk the fields in the same order with
 * the same emptiness tests, and both also include the unknown fields. Builders are
 * RiskEnvelopeBuilder instances from toBuilder. The shared default instance and the parser are
 * created once in the static block.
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

/**
 * Protobuf message with eight fields numbered 1 to 8: platform, payload bytes, token, appKey,
 * appVersion, sdkVersion, account and deviceId. Empty values are never written. Fields this class
 * does not know are kept and written back out.
 */
public final class PayloadMessage extends GeneratedMessageV3 implements MessageOrBuilder {
    /**
     * Shared empty message returned by getDefaultInstanceForType; toBuilder recognises it by
     * identity and skips the merge.
     */
    public static final PayloadMessage defaultInstance;
    public static final DetailParser parser;
    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means true and 0 means false.
     */
    public byte memoizedIsInitialized;
    /**
     * Field 2. It starts as ByteString.EMPTY, which writeTo and getSerializedSize treat as absent.
     */
    public ByteString payload ;
    public volatile String platform;
    public volatile String sdkVersion;
    public volatile String token;
    public volatile String deviceId;
    public volatile String appKey;
    public volatile String appVersion;
    public volatile String account;

    /**
     * Sets every field to its empty value. The parsing constructor calls this first, so fields
     * that are missing from the input stay empty.
     */
    public PayloadMessage() {
        memoizedIsInitialized = (byte) -1;
        platform = "";
        payload = ByteString.EMPTY;
        token = "";
        appKey = "";
        appVersion = "";
        sdkVersion = "";
        account = "";
        deviceId = "";
    }

    /**
     * Hands the builder to the runtime base class and resets the initialisation cache.
     */
    public PayloadMessage(RiskEnvelopeBuilder riskEnvelopeBuilder) {
        super(riskEnvelopeBuilder);
        memoizedIsInitialized = (byte) -1;
    }

    /**
     * Reads tag by tag until it gets tag 0 (end of input) or parseUnknownField returns false. Each
     * known tag is the field number times 8 plus wire type 2 (length-delimited): 10 = 1*8+2 is
     * platform, and 66 = 8*8+2 is deviceId. If a tag repeats, the later value replaces the earlier
     * one.
     */
    public PayloadMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // Throws NullPointerException at once when the registry is null.
        extensionRegistry.getClass();
        UnknownFieldSet.Builder unknownFieldSetBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                try {
                    int tag = input.readTag();
                    if (tag != 0) {
                        if (tag == 10) {
                            platform = input.readStringRequireUtf8();
                        } else if (tag == 18) {
                            payload = input.readBytes();
                        } else if (tag == 26) {
                            token = input.readStringRequireUtf8();
                        } else if (tag == 34) {
                            appKey = input.readStringRequireUtf8();
                        } else if (tag == 42) {
                            appVersion = input.readStringRequireUtf8();
                        } else if (tag == 50) {
                            sdkVersion = input.readStringRequireUtf8();
                        } else if (tag == 58) {
                            account = input.readStringRequireUtf8();
                        } else if (tag == 66) {
                            deviceId = input.readStringRequireUtf8();
                        } else if (!parseUnknownField(input, unknownFieldSetBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                    } else {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partly filled message to the exception, so a caller can see
                    // what was read before the error.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    // Other I/O errors are wrapped so callers only ever catch
                    // InvalidProtocolBufferException.
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                }
            }
        } finally {
            // Runs even when parsing fails, so the unfinished message attached to the exception
            // still holds the unknown fields read so far.
            this.unknownFields = unknownFieldSetBuilder.build();
            makeExtensionsImmutable();
        }
    }

    static {
        PayloadMessage riskEnvelope = new PayloadMessage();
        defaultInstance = riskEnvelope;
        parser = new DetailParser();
    }

    /**
     * Gives code outside the class hierarchy read access to the inherited unknownFields.
     */
    public static UnknownFieldSet unknownFieldsOf(PayloadMessage payloadMessage) {
        return payloadMessage.unknownFields;
    }

    @Override
    public final RiskEnvelopeBuilder toBuilder() {
        // The default instance has nothing to copy, so it gets a fresh builder without a merge.
        return this == defaultInstance ? new RiskEnvelopeBuilder() : new RiskEnvelopeBuilder().mergeFrom(this);
    }

    /**
     * Compares the fields in order 1 to 8 and returns false at the first difference; the unknown
     * fields are compared last. An object that is not a PayloadMessage is left to the base class
     * comparison.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PayloadMessage)) {
            return super.equals(obj);
        }
        PayloadMessage riskEnvelope = (PayloadMessage) obj;
        Object ownPlatform = this.platform;
        if (!(ownPlatform instanceof String)) {
            this.platform = ((ByteString) ownPlatform).toStringUtf8();
        }
        Object otherPlatform = riskEnvelope.platform;
        if (!(otherPlatform instanceof String)) {
            riskEnvelope.platform = ((ByteString) otherPlatform).toStringUtf8();
        }
        // payload is a ByteString, so it is compared by content, not by identity.
        if (!this.platform.equals(riskEnvelope.platform) || !this.payload.equals(riskEnvelope.payload)) {
            return false;
        }
        Object ownToken = this.token;
        if (!(ownToken instanceof String)) {
            this.token = ((ByteString) ownToken).toStringUtf8();
        }
        Object otherToken = riskEnvelope.token;
        if (!(otherToken instanceof String)) {
            riskEnvelope.token = ((ByteString) otherToken).toStringUtf8();
        }
        if (!this.token.equals(riskEnvelope.token)) {
            return false;
        }
        Object ownAppKey = this.appKey;
        if (!(ownAppKey instanceof String)) {
            this.appKey = ((ByteString) ownAppKey).toStringUtf8();
        }
        Object otherAppKey = riskEnvelope.appKey;
        if (!(otherAppKey instanceof String)) {
            riskEnvelope.appKey = ((ByteString) otherAppKey).toStringUtf8();
        }
        if (!this.appKey.equals(riskEnvelope.appKey)) {
            return false;
        }
        Object ownAppVersion = this.appVersion;
        if (!(ownAppVersion instanceof String)) {
            this.appVersion = ((ByteString) ownAppVersion).toStringUtf8();
        }
        Object otherAppVersion = riskEnvelope.appVersion;
        if (!(otherAppVersion instanceof String)) {
            riskEnvelope.appVersion = ((ByteString) otherAppVersion).toStringUtf8();
        }
        if (!this.appVersion.equals(riskEnvelope.appVersion)) {
            return false;
        }
        Object ownSdkVersion = this.sdkVersion;
        if (!(ownSdkVersion instanceof String)) {
            this.sdkVersion = ((ByteString) ownSdkVersion).toStringUtf8();
        }
        Object otherSdkVersion = riskEnvelope.sdkVersion;
        if (!(otherSdkVersion instanceof String)) {
            riskEnvelope.sdkVersion = ((ByteString) otherSdkVersion).toStringUtf8();
        }
        if (!this.sdkVersion.equals(riskEnvelope.sdkVersion)) {
            return false;
        }
        Object ownAccount = this.account;
        if (!(ownAccount instanceof String)) {
            this.account = ((ByteString) ownAccount).toStringUtf8();
        }
        Object otherAccount = riskEnvelope.account;
        if (!(otherAccount instanceof String)) {
            riskEnvelope.account = ((ByteString) otherAccount).toStringUtf8();
        }
        if (!this.account.equals(riskEnvelope.account)) {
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
        if (this.deviceId.equals(riskEnvelope.deviceId)) {
            // All eight fields match, so the result rests on the unknown fields alone.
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
        // A cached value other than -1 is returned as is, so the fields must not change after the
        // first call.
        int memoized = this.memoizedSize;
        if (memoized != -1) {
            return memoized;
        }
        // Each non-empty field adds its tag size, length prefix and content. For example, platform
        // "android" costs 1 + 1 + 7 = 9 bytes. Empty fields add 0, matching what writeTo leaves
        // out.
        int computeStringSize = !isStringEmpty(this.platform) ? GeneratedMessageV3.computeStringSize(1, this.platform) : 0;
        if (!this.payload.isEmpty()) {
            computeStringSize += CodedOutputStream.computeBytesSize(2, this.payload);
        }
        if (!isStringEmpty(this.token)) {
            computeStringSize += GeneratedMessageV3.computeStringSize(3, this.token);
        }
        if (!isStringEmpty(this.appKey)) {
            computeStringSize += GeneratedMessageV3.computeStringSize(4, this.appKey);
        }
        if (!isStringEmpty(this.appVersion)) {
            computeStringSize += GeneratedMessageV3.computeStringSize(5, this.appVersion);
        }
        if (!isStringEmpty(this.sdkVersion)) {
            computeStringSize += GeneratedMessageV3.computeStringSize(6, this.sdkVersion);
        }
        if (!isStringEmpty(this.account)) {
            computeStringSize += GeneratedMessageV3.computeStringSize(7, this.account);
        }
        if (!isStringEmpty(this.deviceId)) {
            computeStringSize += GeneratedMessageV3.computeStringSize(8, this.deviceId);
        }
        // The unknown fields count as well, because writeTo writes them after the known ones.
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
        // 0 means not yet computed; a message whose real hash is 0 is simply recomputed on every
        // call.
        int memoized = this.memoizedHashCode;
        if (memoized != 0) {
            return memoized;
        }
        // The seed is 779 (19 * 41, as generated protobuf code uses) plus the hash of
        // RiskProto.riskEnvelopeDescriptor, so the descriptor takes part in every result.
        int hashCode = RiskProto.riskEnvelopeDescriptor.hashCode() + 779;
        Object platformValue = this.platform;
        if (!(platformValue instanceof String)) {
            this.platform = ((ByteString) platformValue).toStringUtf8();
        }
        int platformHash = this.platform.hashCode();
        Object payloadValue = this.payload;
        int payloadHash = payloadValue.hashCode();
        Object tokenValue = this.token;
        if (!(tokenValue instanceof String)) {
            this.token = ((ByteString) tokenValue).toStringUtf8();
        }
        int tokenHash = this.token.hashCode();
        Object appKeyValue = this.appKey;
        if (!(appKeyValue instanceof String)) {
            this.appKey = ((ByteString) appKeyValue).toStringUtf8();
        }
        int appKeyHash = this.appKey.hashCode();
        Object appVersionValue = this.appVersion;
        if (!(appVersionValue instanceof String)) {
            this.appVersion = ((ByteString) appVersionValue).toStringUtf8();
        }
        int appVersionHash = this.appVersion.hashCode();
        Object sdkVersionValue = this.sdkVersion;
        if (!(sdkVersionValue instanceof String)) {
            this.sdkVersion = ((ByteString) sdkVersionValue).toStringUtf8();
        }
        int sdkVersionHash = this.sdkVersion.hashCode();
        Object accountValue = this.account;
        if (!(accountValue instanceof String)) {
            this.account = ((ByteString) accountValue).toStringUtf8();
        }
        int accountHash = this.account.hashCode();
        Object deviceIdValue = this.deviceId;
        if (!(deviceIdValue instanceof String)) {
            this.deviceId = ((ByteString) deviceIdValue).toStringUtf8();
        }
        // Each field i is folded in as h = (h*37 + i)*53 + fieldHash. For platform that is h = (h*37
        // + 1)*53 + platform.hashCode(). The last step is h*29 plus the unknown fields' hash.
        int result = this.unknownFields.hashCode() + (this.deviceId.hashCode() + ((accountHash + ((sdkVersionHash + ((appVersionHash + ((appKeyHash + ((tokenHash + ((payloadHash + ((platformHash + (hashCode * 37 + 1) * 53) * 37 + 2) * 53) * 37 + 3) * 53) * 37 + 4) * 53) * 37 + 5) * 53) * 37 + 6) * 53) * 37 + 7) * 53) * 37 + 8) * 53) * 29;
        // The result covers the same fields, plus the unknown fields, that equals compares, so
        // equal messages get equal hashes. It is cached, so the message must not change
        // afterwards.
        this.memoizedHashCode = result;
        return result;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // The table is bound to this class and RiskEnvelopeBuilder on first use and reused after
        // that.
        return RiskProto.riskEnvelopeAccessors.ensureFieldAccessorsInitialized(PayloadMessage.class, RiskEnvelopeBuilder.class);
    }

    // The field accessor table behind toString and reflection finds each field by these getters,
    // and a string field by its Bytes form too.

    public String getPlatform() {
        return platform;
    }

    public ByteString getPlatformBytes() {
        // Each call encodes a new UTF-8 ByteString; nothing is cached, and the same holds for the
        // other Bytes getters.
        return ByteString.copyFromUtf8(platform);
    }

    public ByteString getPayload() {
        return payload;
    }

    public String getToken() {
        return token;
    }

    public ByteString getTokenBytes() {
        return ByteString.copyFromUtf8(token);
    }

    public String getAppKey() {
        return appKey;
    }

    public ByteString getAppKeyBytes() {
        return ByteString.copyFromUtf8(appKey);
    }

    public String getAppVersion() {
        return appVersion;
    }

    public ByteString getAppVersionBytes() {
        return ByteString.copyFromUtf8(appVersion);
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public ByteString getSdkVersionBytes() {
        return ByteString.copyFromUtf8(sdkVersion);
    }

    public String getAccount() {
        return account;
    }

    public ByteString getAccountBytes() {
        return ByteString.copyFromUtf8(account);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public ByteString getDeviceIdBytes() {
        return ByteString.copyFromUtf8(deviceId);
    }

    @Override
    public final boolean isInitialized() {
        // No field is required. A cached 1 or any value other than 0 gives true, and on that path
        // the first call stores 1.
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public final Message.Builder newBuilderForType() {
        // Starts from the default instance, which toBuilder turns into a fresh, empty builder.
        return defaultInstance.toBuilder();
    }

    @Override
    public final Message.Builder newBuilderForType(final GeneratedMessageV3.BuilderParent builderParent) {
        // Wraps the runtime parent so that a change in this nested builder marks the enclosing
        // builder dirty.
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

    /**
     * The runtime uses this to make a blank instance with the same empty values as the default
     * instance.
     */
    @Override
    public final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new PayloadMessage();
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fields are written in number order 1 to 8 with the same emptiness tests that
        // getSerializedSize counts, so the bytes written match the cached size.
        if (!isStringEmpty(this.platform)) {
            GeneratedMessageV3.writeString(codedOutputStream, 1, this.platform);
        }
        if (!this.payload.isEmpty()) {
            codedOutputStream.writeBytes(2, this.payload);
        }
        if (!isStringEmpty(this.token)) {
            GeneratedMessageV3.writeString(codedOutputStream, 3, this.token);
        }
        if (!isStringEmpty(this.appKey)) {
            GeneratedMessageV3.writeString(codedOutputStream, 4, this.appKey);
        }
        if (!isStringEmpty(this.appVersion)) {
            GeneratedMessageV3.writeString(codedOutputStream, 5, this.appVersion);
        }
        if (!isStringEmpty(this.sdkVersion)) {
            GeneratedMessageV3.writeString(codedOutputStream, 6, this.sdkVersion);
        }
        if (!isStringEmpty(this.account)) {
            GeneratedMessageV3.writeString(codedOutputStream, 7, this.account);
        }
        if (!isStringEmpty(this.deviceId)) {
            GeneratedMessageV3.writeString(codedOutputStream, 8, this.deviceId);
        }
        // Unknown fields kept from parsing go last, so data this class does not read survives a
        // parse and re-write.
        this.unknownFields.writeTo(codedOutputStream);
    }
}
