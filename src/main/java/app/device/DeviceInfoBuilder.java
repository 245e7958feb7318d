/*
 * Collects device and app values (platform, payload, token, app key, app version, SDK version,
 * account, device id) in mutable fields and turns them into a ProtoMessage. Callers fill the
 * builder through the typed setters, by merging another message, or by parsing a protobuf stream,
 * then call build or buildPartial, which copy every field into a new message. The typed setters
 * and each applied merge call onChanged, so a parent attached through the second constructor is
 * notified. Reflective calls such as setField go through the accessor table bound to the Envelope
 * descriptor.
 */
package app.device;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

import device.ProtoMessage;

/**
 * Mutable builder for ProtoMessage. Every string field starts as "" and payload_ as
 * ByteString.EMPTY, so an unset field and an empty one look the same.
 */
public final class DeviceInfoBuilder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
    /**
     * The setters reject null, and clear and the constructors reset these fields to empty, so they
     * hold a value until buildPartial copies them.
     */
    public String platform_;
    public ByteString payload_;
    public String token_;
    public String appKey_;
    public String appVersion_;
    public String sdkVersion_;
    public String account_;
    public String deviceId_;

    public DeviceInfoBuilder() {
        this.platform_ = "";
        this.payload_ = ByteString.EMPTY;
        this.token_ = "";
        this.appKey_ = "";
        this.appVersion_ = "";
        this.sdkVersion_ = "";
        this.account_ = "";
        this.deviceId_ = "";
        // Reads the default instance so the message class is initialized.
        ProtoMessage defaultInstance = ProtoMessage.DEFAULT_INSTANCE;
    }

    /**
     * Attaches this builder to a parent so that onChanged can notify it; the field defaults are
     * the same as in the no-argument constructor.
     */
    public DeviceInfoBuilder(ProtoMessage.Parent parent) {
        super(parent);
        this.platform_ = "";
        this.payload_ = ByteString.EMPTY;
        this.token_ = "";
        this.appKey_ = "";
        this.appVersion_ = "";
        this.sdkVersion_ = "";
        this.account_ = "";
        this.deviceId_ = "";
        // Reads the default instance so the message class is initialized.
        ProtoMessage defaultInstance = ProtoMessage.DEFAULT_INSTANCE;
    }

    @Override
    public final GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
        // The cast checks that the superclass returned this same builder; the other reflective
        // overrides below follow the same pattern.
        return (DeviceInfoBuilder) super.addRepeatedField(fieldDescriptor, obj);
    }

    @Override
    public final DeviceInfoBuilder clear() {
        // The superclass clear runs first, then the eight fields go back to the constructor
        // defaults, so a cleared builder builds the same field values as a new one.
        super.clear();
        this.platform_ = "";
        this.payload_ = ByteString.EMPTY;
        this.token_ = "";
        this.appKey_ = "";
        this.appVersion_ = "";
        this.sdkVersion_ = "";
        this.account_ = "";
        this.deviceId_ = "";
        return this;
    }

    @Override
    public final GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
        return (DeviceInfoBuilder) super.clearField(fieldDescriptor);
    }

    @Override
    public final GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
        return (DeviceInfoBuilder) super.clearOneof(oneofDescriptor);
    }

    @Override
    public final GeneratedMessageV3.Builder clone() {
        return (DeviceInfoBuilder) super.clone();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return ProtoMessage.DEFAULT_INSTANCE;
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        // Ties reflection and serialization of this builder to the Envelope message type.
        return FingerprintProto.Envelope_DESCRIPTOR;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the descriptor's field accessors to ProtoMessage and to this builder class;
        // setField, clearField and the other reflective methods depend on this binding.
        return FingerprintProto.Envelope_fieldAccessorTable.ensureFieldAccessorsInitialized(ProtoMessage.class, DeviceInfoBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        // Reports the builder as complete whatever its field values are.
        return true;
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(Message message) {
        // A ProtoMessage goes to the typed merge below, with its skip-empty rule; any other
        // message goes to the superclass's reflective merge.
        if (message instanceof ProtoMessage) {
            return mergeFrom((ProtoMessage) message);
        }
        super.mergeFrom(message);
        return this;
    }

    @Override
    public final DeviceInfoBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        // Holds a partly parsed message so that its fields can still be merged when parsing fails.
        ProtoMessage protoMessage = null;
        ProtoMessage parsedMessage;
        try {
            try {
                ProtoMessage.PARSER.getClass();
                parsedMessage = new ProtoMessage(codedInputStream, extensionRegistryLite);
            } catch (InvalidProtocolBufferException e) {
                // On malformed input the message read so far is kept, and the exception is
                // rethrown as the IOException it wraps, when it wraps one.
                protoMessage = (ProtoMessage) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            }
        } catch (Throwable th) {
            // Fields parsed before the failure reach this builder before the exception propagates,
            // so a caller that catches it sees a partly updated builder.
            if (protoMessage != null) {
                mergeFrom(protoMessage);
            }
            throw th;
        }
        // On success the whole parsed message is merged with the same skip-empty rule as any other
        // ProtoMessage.
        mergeFrom(parsedMessage);
        return this;
    }

    @Override
    public final GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
        return (DeviceInfoBuilder) super.mergeUnknownFields(unknownFieldSet);
    }

    @Override
    public final GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
        return (DeviceInfoBuilder) super.setField(fieldDescriptor, obj);
    }

    @Override
    public final GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
        return (DeviceInfoBuilder) super.setRepeatedField(fieldDescriptor, i, obj);
    }

    @Override
    public final GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
        return (DeviceInfoBuilder) super.setUnknownFields(unknownFieldSet);
    }

    @Override
    public final ProtoMessage buildPartial() {
        // The message takes the builder's references directly; strings and ByteString are
        // immutable, so later setter calls on this builder leave the built message unchanged.
        ProtoMessage protoMessage = new ProtoMessage(this);
        protoMessage.platform_ = this.platform_;
        protoMessage.payload_ = this.payload_;
        protoMessage.token_ = this.token_;
        protoMessage.appKey_ = this.appKey_;
        protoMessage.appVersion_ = this.appVersion_;
        protoMessage.sdkVersion_ = this.sdkVersion_;
        protoMessage.account_ = this.account_;
        protoMessage.deviceId_ = this.deviceId_;
        onBuilt();
        return protoMessage;
    }

    public final void setAppKey(String str) {
        // getClass throws NullPointerException on null before the assignment, so the field never
        // becomes null. Unlike a merge, a setter does assign "", so it can clear a field.
        str.getClass();
        this.appKey_ = str;
        onChanged();
    }

    public final void setDeviceId(String str) {
        str.getClass();
        this.deviceId_ = str;
        onChanged();
    }

    public final void setPlatformAndroid() {
        // The only way to set platform_ here, and it always uses this fixed value.
        this.platform_ = "android";
        onChanged();
    }

    public final void setAppVersion(String str) {
        str.getClass();
        this.appVersion_ = str;
        onChanged();
    }

    public final void setToken(String str) {
        str.getClass();
        this.token_ = str;
        onChanged();
    }

    public final void setSdkVersion(String str) {
        str.getClass();
        this.sdkVersion_ = str;
        onChanged();
    }

    @Override
    public final ProtoMessage build() {
        ProtoMessage buildPartial = buildPartial();
        // Checks the built message's own initialization and throws an
        // UninitializedMessageException carrying that message instead of returning it when the
        // check fails.
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw GeneratedMessageV3.Builder.newUninitializedMessageException(buildPartial);
    }

    public final DeviceInfoBuilder mergeFrom(ProtoMessage protoMessage) {
        // Merging the shared default instance changes nothing, and the early return also skips the
        // onChanged call at the end.
        if (protoMessage == ProtoMessage.DEFAULT_INSTANCE) {
            return this;
        }
        String obj = protoMessage.platform_;
        if (!(obj instanceof String)) {
            obj = ((ByteString) (Object) obj).toStringUtf8();
            protoMessage.platform_ = obj;
        }
        // Empty source values are skipped, so a merge never clears a field. For example, builder
        // token "x" merged with a message whose token is "" keeps "x". Non-empty values overwrite.
        if (!obj.isEmpty()) {
            this.platform_ = protoMessage.platform_;
            onChanged();
        }
        ByteString extra = protoMessage.payload_;
        // This compares references. Only a ByteString other than the EMPTY instance replaces
        // payload_.
        if (extra != ByteString.EMPTY) {
            extra.getClass();
            this.payload_ = extra;
            onChanged();
        }
        String obj2 = protoMessage.token_;
        if (!(obj2 instanceof String)) {
            obj2 = ((ByteString) (Object) obj2).toStringUtf8();
            protoMessage.token_ = obj2;
        }
        if (!obj2.isEmpty()) {
            this.token_ = protoMessage.token_;
            onChanged();
        }
        String obj3 = protoMessage.appKey_;
        if (!(obj3 instanceof String)) {
            obj3 = ((ByteString) (Object) obj3).toStringUtf8();
            protoMessage.appKey_ = obj3;
        }
        if (!obj3.isEmpty()) {
            this.appKey_ = protoMessage.appKey_;
            onChanged();
        }
        String obj4 = protoMessage.appVersion_;
        if (!(obj4 instanceof String)) {
            obj4 = ((ByteString) (Object) obj4).toStringUtf8();
            protoMessage.appVersion_ = obj4;
        }
        if (!obj4.isEmpty()) {
            this.appVersion_ = protoMessage.appVersion_;
            onChanged();
        }
        String obj5 = protoMessage.sdkVersion_;
        if (!(obj5 instanceof String)) {
            obj5 = ((ByteString) (Object) obj5).toStringUtf8();
            protoMessage.sdkVersion_ = obj5;
        }
        if (!obj5.isEmpty()) {
            this.sdkVersion_ = protoMessage.sdkVersion_;
            onChanged();
        }
        String obj6 = protoMessage.account_;
        if (!(obj6 instanceof String)) {
            obj6 = ((ByteString) (Object) obj6).toStringUtf8();
            protoMessage.account_ = obj6;
        }
        if (!obj6.isEmpty()) {
            this.account_ = protoMessage.account_;
            onChanged();
        }
        String obj7 = protoMessage.deviceId_;
        if (!(obj7 instanceof String)) {
            obj7 = ((ByteString) (Object) obj7).toStringUtf8();
            protoMessage.deviceId_ = obj7;
        }
        if (!obj7.isEmpty()) {
            this.deviceId_ = protoMessage.deviceId_;
            onChanged();
        }
        // The source's unknown fields are merged last, so fields outside this schema carry over;
        // the onChanged call below runs even when no field above was replaced.
        super.mergeUnknownFields(ProtoMessage.unknownFieldsOf(protoMessage));
        onChanged();
        return this;
    }

    public final void setPayload(ByteString byteString) {
        // Unlike a merge, this setter does assign ByteString.EMPTY, so it can clear payload_.
        byteString.getClass();
        this.payload_ = byteString;
        onChanged();
    }

    public final void setAccount(String str) {
        str.getClass();
        this.account_ = str;
        onChanged();
    }
}
