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
 * Mutable builder for ProtoMessage. Every string field starts as "" and extra_ as
 * ByteString.EMPTY, so an unset field and an empty one look the same.
 */
public final class DeviceInfoBuilder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
    public String osName_;
    public ByteString extra_;
    public String brand_;
    public String model_;
    public String version_;
    public String manufacturer_;
    public String imei_;
    public String androidId_;

    public DeviceInfoBuilder() {
        this.osName_ = "";
        this.extra_ = ByteString.EMPTY;
        this.brand_ = "";
        this.model_ = "";
        this.version_ = "";
        this.manufacturer_ = "";
        this.imei_ = "";
        this.androidId_ = "";
        // Reads the default instance so the message class is initialized.
        ProtoMessage defaultInstance = ProtoMessage.DEFAULT_INSTANCE;
    }

    public DeviceInfoBuilder(ProtoMessage.Parent parent) {
        super(parent);
        this.osName_ = "";
        this.extra_ = ByteString.EMPTY;
        this.brand_ = "";
        this.model_ = "";
        this.version_ = "";
        this.manufacturer_ = "";
        this.imei_ = "";
        this.androidId_ = "";
        // Reads the default instance so the message class is initialized.
        ProtoMessage defaultInstance = ProtoMessage.DEFAULT_INSTANCE;
    }

    @Override
    public final GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
        return (DeviceInfoBuilder) super.addRepeatedField(fieldDescriptor, obj);
    }

    @Override
    public final DeviceInfoBuilder clear() {
        // Resets every field to the same defaults the constructors set.
        super.clear();
        this.osName_ = "";
        this.extra_ = ByteString.EMPTY;
        this.brand_ = "";
        this.model_ = "";
        this.version_ = "";
        this.manufacturer_ = "";
        this.imei_ = "";
        this.androidId_ = "";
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
        return FingerprintProto.Envelope_DESCRIPTOR;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Reflection-based accessors are set up on first use and tie ProtoMessage to this builder
        // type.
        return FingerprintProto.Envelope_fieldAccessorTable.ensureFieldAccessorsInitialized(ProtoMessage.class, DeviceInfoBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(Message message) {
        // Any other message type falls back to the generic field-by-field merge.
        if (message instanceof ProtoMessage) {
            return mergeFrom((ProtoMessage) message);
        }
        super.mergeFrom(message);
        return this;
    }

    @Override
    public final DeviceInfoBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        ProtoMessage protoMessage = null;
        ProtoMessage parsedMessage;
        try {
            try {
                // Fields decoded before a parse error are still merged into this builder before
                // the error is rethrown. A caller that catches it sees those fields set.
                ProtoMessage.PARSER.getClass();
                parsedMessage = new ProtoMessage(codedInputStream, extensionRegistryLite);
            } catch (InvalidProtocolBufferException e) {
                protoMessage = (ProtoMessage) e.getUnfinishedMessage();
                // Surfaces the underlying I/O failure as an IOException instead of a protocol
                // exception.
                throw e.unwrapIOException();
            }
        } catch (Throwable th) {
            if (protoMessage != null) {
                mergeFrom(protoMessage);
            }
            throw th;
        }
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
        // Copies field references into the new message. Strings and ByteString are immutable, so
        // later setter calls on this builder do not change a message already built.
        ProtoMessage protoMessage = new ProtoMessage(this);
        protoMessage.field1 = this.osName_;
        protoMessage.field2 = this.extra_;
        protoMessage.field3 = this.brand_;
        protoMessage.field4 = this.model_;
        protoMessage.field5 = this.version_;
        protoMessage.field6 = this.manufacturer_;
        protoMessage.field7 = this.imei_;
        protoMessage.field8 = this.androidId_;
        onBuilt();
        return protoMessage;
    }

    public final void setModel(String str) {
        // Throws NullPointerException on null, so these fields never hold null.
        str.getClass();
        this.model_ = str;
        onChanged();
    }

    public final void setAndroidId(String str) {
        str.getClass();
        this.androidId_ = str;
        onChanged();
    }

    public final void setOsNameAndroid() {
        // The only way to set osName_ here, and it always uses this fixed value.
        this.osName_ = "android";
        onChanged();
    }

    public final void setVersion(String str) {
        str.getClass();
        this.version_ = str;
        onChanged();
    }

    public final void setBrand(String str) {
        str.getClass();
        this.brand_ = str;
        onChanged();
    }

    public final void setManufacturer(String str) {
        str.getClass();
        this.manufacturer_ = str;
        onChanged();
    }

    @Override
    public final ProtoMessage build() {
        // Throws if the built message reports itself uninitialized. Otherwise the result is the
        // same as buildPartial().
        ProtoMessage buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw GeneratedMessageV3.Builder.newUninitializedMessageException(buildPartial);
    }

    public final DeviceInfoBuilder mergeFrom(ProtoMessage protoMessage) {
        // The default instance has every field empty, so merging it would change nothing.
        if (protoMessage == ProtoMessage.DEFAULT_INSTANCE) {
            return this;
        }
        String obj = protoMessage.field1;
        if (!(obj instanceof String)) {
            obj = ((ByteString) (Object) obj).toStringUtf8();
            protoMessage.field1 = obj;
        }
        // Empty source values are skipped, so a merge never clears a field. For example, builder
        // brand "x" merged with a message whose brand is "" keeps "x". Non-empty values overwrite.
        if (!obj.isEmpty()) {
            this.osName_ = protoMessage.field1;
            onChanged();
        }
        ByteString extra = protoMessage.field2;
        // This compares references. Only a ByteString other than the EMPTY instance replaces
        // extra_.
        if (extra != ByteString.EMPTY) {
            extra.getClass();
            this.extra_ = extra;
            onChanged();
        }
        String obj2 = protoMessage.field3;
        if (!(obj2 instanceof String)) {
            obj2 = ((ByteString) (Object) obj2).toStringUtf8();
            protoMessage.field3 = obj2;
        }
        if (!obj2.isEmpty()) {
            this.brand_ = protoMessage.field3;
            onChanged();
        }
        String obj3 = protoMessage.field4;
        if (!(obj3 instanceof String)) {
            obj3 = ((ByteString) (Object) obj3).toStringUtf8();
            protoMessage.field4 = obj3;
        }
        if (!obj3.isEmpty()) {
            this.model_ = protoMessage.field4;
            onChanged();
        }
        String obj4 = protoMessage.field5;
        if (!(obj4 instanceof String)) {
            obj4 = ((ByteString) (Object) obj4).toStringUtf8();
            protoMessage.field5 = obj4;
        }
        if (!obj4.isEmpty()) {
            this.version_ = protoMessage.field5;
            onChanged();
        }
        String obj5 = protoMessage.field6;
        if (!(obj5 instanceof String)) {
            obj5 = ((ByteString) (Object) obj5).toStringUtf8();
            protoMessage.field6 = obj5;
        }
        if (!obj5.isEmpty()) {
            this.manufacturer_ = protoMessage.field6;
            onChanged();
        }
        String obj6 = protoMessage.field7;
        if (!(obj6 instanceof String)) {
            obj6 = ((ByteString) (Object) obj6).toStringUtf8();
            protoMessage.field7 = obj6;
        }
        if (!obj6.isEmpty()) {
            this.imei_ = protoMessage.field7;
            onChanged();
        }
        String obj7 = protoMessage.field8;
        if (!(obj7 instanceof String)) {
            obj7 = ((ByteString) (Object) obj7).toStringUtf8();
            protoMessage.field8 = obj7;
        }
        if (!obj7.isEmpty()) {
            this.androidId_ = protoMessage.field8;
            onChanged();
        }
        // Fields the source carried but this schema does not define are kept in the builder as
        // well.
        super.mergeUnknownFields(ProtoMessage.unknownFieldsOf(protoMessage));
        onChanged();
        return this;
    }

    public final void setExtraBytes(ByteString byteString) {
        // Null is rejected here, as in the string setters.
        byteString.getClass();
        this.extra_ = byteString;
        onChanged();
    }

    public final void setImei(String str) {
        str.getClass();
        this.imei_ = str;
        onChanged();
    }
}
