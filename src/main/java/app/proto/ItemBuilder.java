/*
 * A builder that collects the seven scalar fields of an Item and turns them into a new Item in
 * buildPartial, storing each under a different field name there. Values come in through the
 * setters, through mergeRecord, or through mergeFrom, which parses an Item from a coded stream and
 * then merges it. mergeRecord copies only fields that are non-empty or non-zero, plus the unknown
 * fields. Every mutation calls onChanged, so a parent builder, if one is attached, is told its
 * child changed.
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

public final class ItemBuilder extends GeneratedMessageV3.Builder implements MessageOrBuilder {

    /**
     * priority is written to Item.offset and size to Item.layer by buildPartial, and mergeRecord
     * reads them back from those fields.
     */
    public int priority;
    public int size;

    public ItemBuilder() {
        Item item = Item.DEFAULT_INSTANCE;
    }

    public ItemBuilder(Item.Parent builderParent) {
        super(builderParent);
        Item item = Item.DEFAULT_INSTANCE;
    }

    public final void setPriority(int i5) {
        this.priority = i5;
        onChanged();
    }

    /**
     * This override and the other one-line overrides below only call the base builder and cast its
     * result back to ItemBuilder.
     */
    @Override
    public final GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
        return (ItemBuilder) super.addRepeatedField(fieldDescriptor, obj);
    }

    @Override
    public final ItemBuilder clear() {
        super.clear();
        this.name = "";
        this.title = "";
        this.count = 0;
        this.version = 0;
        this.priority = 0;
        this.size = 0;
        this.description = "";
        return this;
    }

    @Override
    public final GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
        return (ItemBuilder) super.clearField(fieldDescriptor);
    }

    @Override
    public final GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
        return (ItemBuilder) super.clearOneof(oneofDescriptor);
    }

    @Override
    public final GeneratedMessageV3.Builder clone() {
        return (ItemBuilder) super.clone();
    }

    @Override
    public final Item build() {
        Item item = buildPartial();
        if (!item.isInitialized()) {
            throw GeneratedMessageV3.Builder.newUninitializedMessageException(item);
        }
        return item;
    }

    public final ItemBuilder mergeRecord(Item item) {
        // The shared default instance holds only empty and zero values, so merging it could change
        // nothing here; returning early also skips the unknown-field merge.
        if (item == Item.DEFAULT_INSTANCE) {
            return this;
        }
        // If the field does not hold a String, it is decoded from UTF-8 bytes and written back
        // onto the item, so later reads get the decoded text; path and note below use the same
        // step.
        String str = item.name;
        if (!(str instanceof String)) {
            str = ((ByteString) (Object) str).toStringUtf8();
            item.name = str;
        }
        if (!str.isEmpty()) {
            this.name = item.name;
            onChanged();
        }
        String str2 = item.path;
        if (!(str2 instanceof String)) {
            str2 = ((ByteString) (Object) str2).toStringUtf8();
            item.path = str2;
        }
        if (!str2.isEmpty()) {
            this.title = item.path;
            onChanged();
        }
        // Only non-zero numbers overwrite the builder, so merging an item with width 5 and height
        // 0 sets count to 5 and leaves version as it was.
        int i5 = item.width;
        if (i5 != 0) {
            this.count = i5;
            onChanged();
        }
        int i6 = item.height;
        if (i6 != 0) {
            this.version = i6;
            onChanged();
        }
        int i7 = item.offset;
        if (i7 != 0) {
            this.priority = i7;
            onChanged();
        }
        int i8 = item.layer;
        if (i8 != 0) {
            this.size = i8;
            onChanged();
        }
        String str3 = item.note;
        if (!(str3 instanceof String)) {
            str3 = ((ByteString) (Object) str3).toStringUtf8();
            item.note = str3;
        }
        if (!str3.isEmpty()) {
            this.description = item.note;
            onChanged();
        }
        // Unknown fields from the item are merged in even if no known field was copied.
        super.mergeUnknownFields(Item.unknownFieldsOf(item));
        onChanged();
        return this;
    }

    /**
     * version is stored as Item.height.
     */
    public int version;

    public final void setVersion(int i5) {
        this.version = i5;
        onChanged();
    }

    public final void setName(String str) {
        // getClass() on a null argument throws NullPointerException, so a null name is rejected
        // before the field is touched; setTitle and setDescription do the same.
        str.getClass();
        this.name = str;
        onChanged();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return Item.DEFAULT_INSTANCE;
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return RiskProto.jiaguAndroidExtDescriptor;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the reflective field accessors, used by setField, clearField and similar calls, to
        // Item and this builder class.
        return RiskProto.jiaguAndroidExtAccessors.ensureFieldAccessorsInitialized(Item.class, ItemBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Strings start empty to match proto3 defaults; count goes to Item.width, title to Item.path
     * and description to Item.note.
     */
    public String name = "";
    public int count;
    public String title = "";
    public String description = "";

    @Override
    public final Item buildPartial() {
        Item item = new Item(this);
        item.name = this.name;
        item.path = this.title;
        item.width = this.count;
        item.height = this.version;
        item.offset = this.priority;
        item.layer = this.size;
        item.note = this.description;
        // onBuilt lets the base builder mark itself clean, so the next onChanged notifies an
        // attached parent again.
        onBuilt();
        return item;
    }

    public final void setCount(int i5) {
        this.count = i5;
        onChanged();
    }

    public final void setTitle(String str) {
        str.getClass();
        this.title = str;
        onChanged();
    }

    @Override
    public final ItemBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Item item = null;
        try {
            try {
                Item.PARSER.getClass();
                // The whole Item is parsed from the stream first, and only a complete parse
                // reaches mergeRecord here.
                Item item2 = new Item(codedInputStream, extensionRegistryLite);
                mergeRecord(item2);
                return this;
            } catch (InvalidProtocolBufferException e2) {
                // The partially parsed Item travels on the exception; unwrapIOException rethrows
                // the underlying IOException when there is one.
                item = (Item) e2.getUnfinishedMessage();
                throw e2.unwrapIOException();
            }
        } catch (Throwable th) {
            // If parsing broke midway, for example after the name was read, the fields read so far
            // are still merged before the error propagates.
            if (item != null) {
                mergeRecord(item);
            }
            throw th;
        }
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(Message message) {
        // An Item is merged field by field; any other message goes to the base class's
        // reflection-based merge.
        if (message instanceof Item) {
            return mergeRecord((Item) message);
        }
        super.mergeFrom(message);
        return this;
    }

    @Override
    public final GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
        return (ItemBuilder) super.mergeUnknownFields(unknownFieldSet);
    }

    public final void setSize(int i5) {
        this.size = i5;
        onChanged();
    }

    public final void setDescription(String str) {
        str.getClass();
        this.description = str;
        onChanged();
    }

    @Override
    public final GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
        return (ItemBuilder) super.setField(fieldDescriptor, obj);
    }

    @Override
    public final GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i5, Object obj) {
        return (ItemBuilder) super.setRepeatedField(fieldDescriptor, i5, obj);
    }

    @Override
    public final GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
        return (ItemBuilder) super.setUnknownFields(unknownFieldSet);
    }
}
