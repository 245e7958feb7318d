/*
 * Builds NameRecord messages, holding the name field here as a plain String until build or
 * buildPartial copies it into a new record. mergeRecord folds another record in, taking its name
 * only when it is non-empty and adding its unknown fields to the builder's own. mergeFrom on a
 * stream parses a whole record first and then passes it to mergeRecord.
 */
package app.proto;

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

public final class RecordBuilder
        extends GeneratedMessageV3.Builder
        implements MessageOrBuilder {
    /**
     * The empty string means unset; mergeRecord never copies an empty name, and clear restores
     * this value.
     */
    public String name = "";

    public RecordBuilder() {
        NameRecord defaultInstance = NameRecord.DEFAULT_INSTANCE;
    }

    public RecordBuilder(NameRecord.Parent parent) {
        super(parent);
        NameRecord defaultInstance = NameRecord.DEFAULT_INSTANCE;
    }

    public final GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor descriptor, Object obj) {
        return (RecordBuilder) super.addRepeatedField(descriptor, obj);
    }

    /**
     * Copies the current name into a new record and throws UninitializedMessageException if the
     * record's isInitialized check fails.
     */
    public final NameRecord build() {
        NameRecord record = new NameRecord(this);
        record.name = this.name;
        onBuilt();
        if (!record.isInitialized()) {
            throw newUninitializedMessageException(record);
        }
        return record;
    }

    /**
     * Same as build but without the initialization check, so it returns the record as it stands.
     */
    public final Message buildPartial() {
        NameRecord record = new NameRecord(this);
        record.name = this.name;
        onBuilt();
        return record;
    }

    public final GeneratedMessageV3.Builder clear() {
        super.clear();
        this.name = "";
        return this;
    }

    public final GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor descriptor) {
        return (RecordBuilder) super.clearField(descriptor);
    }

    public final GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor descriptor) {
        return (RecordBuilder) super.clearOneof(descriptor);
    }

    public final GeneratedMessageV3.Builder clone() {
        return (RecordBuilder) super.clone();
    }

    public final Message getDefaultInstanceForType() {
        return NameRecord.DEFAULT_INSTANCE;
    }

    public final Descriptors.Descriptor getDescriptorForType() {
        return RiskProto.fingerFetchInfoReqDescriptor;
    }

    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return RiskProto.fingerFetchInfoReqAccessors.ensureFieldAccessorsInitialized(NameRecord.class, RecordBuilder.class);
    }

    /**
     * Reports true without checking any field.
     */
    public final boolean isInitialized() {
        return true;
    }

    public final AbstractMessage.Builder mergeFrom(Message message) {
        // A NameRecord takes the direct field copy in mergeRecord; any other message goes through
        // the superclass's reflective merge.
        return message instanceof NameRecord ? this.mergeRecord((NameRecord) message) : (RecordBuilder) super.mergeFrom(message);
    }

    public final RecordBuilder mergeRecord(NameRecord record) {
        // Merging the default instance changes nothing, so this returns early without calling
        // onChanged.
        if (record == NameRecord.DEFAULT_INSTANCE) {
            return this;
        } else {
            // the field may still hold a ByteString; convert and cache it first
            String value = record.name;
            if (!(value instanceof String)) {
                value = ((ByteString) (Object) value).toStringUtf8();
                record.name = value;
            }

            // An empty name means unset, so it never overwrites a name already set here; e.g.
            // merging name "" into a builder holding "a" keeps "a".
            if (!value.isEmpty()) {
                this.name = record.name;
                onChanged();
            }

            // The record's unknown fields are merged with those already in the builder rather than
            // replacing them.
            super.mergeUnknownFields(NameRecord.unknownFieldsOf(record));
            this.onChanged();
            return this;
        }
    }

    public final GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
        return (RecordBuilder) super.mergeUnknownFields(unknownFieldSet);
    }

    public final GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor descriptor, Object obj) {
        return (RecordBuilder) super.setField(descriptor, obj);
    }

    /**
     * Rejects null with a NullPointerException, which throw null raises, instead of storing it.
     */
    public final void setName(String value) {
        if (value != null) {
            this.name = value;
            this.onChanged();
        } else {
            throw null;
        }
    }

    public final GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor descriptor, int i, Object obj) {
        return (RecordBuilder) super.setRepeatedField(descriptor, i, obj);
    }

    public final GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
        return (RecordBuilder) super.setUnknownFields(unknownFieldSet);
    }

    /**
     * Parses a complete NameRecord from the stream before merging, so its fields reach this
     * builder only after a full parse or through the partial-merge path below.
     */
    public final RecordBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        NameRecord unfinished = null;
        NameRecord parsed;

        try {
            try {
                NameRecord.PARSER.getClass();
                parsed = new NameRecord(codedInputStream, extensionRegistryLite);
            } catch (InvalidProtocolBufferException e) {
                unfinished = (NameRecord) e.getUnfinishedMessage();
                // unwrapIOException returns the underlying IOException when the parse error
                // wrapped one, and otherwise the protobuf exception itself.
                throw e.unwrapIOException();
            }
        } catch (Throwable e) {
            // keep whatever was read before the failure
            if (unfinished != null) {
                this.mergeRecord(unfinished);
            }
            throw e;
        }

        this.mergeRecord(parsed);
        return this;
    }
}
