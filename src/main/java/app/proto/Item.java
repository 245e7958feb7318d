/*
 * Holds a protobuf message made of three strings and four int32 values, and handles its wire
 * format, equality and hashing by hand. The parsing constructor fills the fields from a
 * CodedInputStream and keeps tags it does not recognise in unknownFields. writeTo and
 * getSerializedSize both emit only the non-default fields, in field-number order, so the computed
 * size matches the bytes written. Size and hash are memoized after their first computation. equals
 * and hashCode may store a decoded String back into a string field, so these methods write to the
 * message. Builders come from toBuilder and the two newBuilderForType methods.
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

public final class Item
        extends GeneratedMessageV3
        implements MessageOrBuilder {
    /**
     * Shared empty message returned by getDefaultInstanceForType; toBuilder tests for it by
     * reference, so any other empty Item still goes through the merge path.
     */
    public static final Item DEFAULT_INSTANCE;
    public static final FingerFetchInfoReqParser PARSER;

    static {
        DEFAULT_INSTANCE = new Item();
        PARSER = new FingerFetchInfoReqParser();
    }

    /**
     * volatile makes a string that equals or hashCode stores here on one thread visible to readers
     * on other threads; path and note follow the same rule.
     */
    public volatile String name;
    public volatile String path;
    /**
     * Plain int32 fields 3 to 6; 0 is the default, so a zero value is neither written nor counted
     * in the size.
     */
    public int width;
    public int height;
    public int offset;
    public int layer;
    public volatile String note;
    /**
     * Tri-state cache for isInitialized: -1 means not yet checked, 1 means initialized, 0 means
     * not initialized.
     */
    public byte memoizedIsInitialized;

    /**
     * Only resets the initialization cache, so the string fields stay null until the caller
     * assigns them after construction.
     */
    public Item(ItemBuilder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    /**
     * Empty message with the proto3 defaults, empty strings and zero ints, all of which writeTo
     * and getSerializedSize skip.
     */
    public Item() {
        this.memoizedIsInitialized = -1;
        this.name = "";
        this.path = "";
        this.note = "";
    }

    /**
     * Static accessor that gives code outside the class, such as a builder merging this message,
     * the protected unknownFields of a given Item.
     */
    public static UnknownFieldSet unknownFieldsOf(Item item) {
        return item.unknownFields;
    }

    /**
     * The default instance has nothing to copy, so it gets a fresh builder; any other message is
     * merged into a new builder.
     */
    public final ItemBuilder toBuilder() {
        return this == DEFAULT_INSTANCE ? new ItemBuilder() : new ItemBuilder().mergeRecord(this);
    }

    /**
     * Compares in field-number order and returns false at the first mismatch: name, path, width,
     * height, offset, layer, note, then the unknown fields.
     */
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof Item)) {
            // For an object that is not an Item, the superclass comparison decides the result.
            return super.equals(o);
        } else {
            Item other = (Item) o;
            // String fields may still hold a ByteString; convert and cache them first
            String own;
            if (!((own = this.name) instanceof String)) {
                own = ((ByteString) (Object) own).toStringUtf8();
                this.name = own;
            }

            String theirs;
            if (!((theirs = other.name) instanceof String)) {
                theirs = ((ByteString) (Object) theirs).toStringUtf8();
                other.name = theirs;
            }

            if (!own.equals(theirs)) {
                return false;
            } else if (!((own = this.path) instanceof String)) {
                own = ((ByteString) (Object) own).toStringUtf8();
                this.path = own;
            }

            if (!((theirs = other.path) instanceof String)) {
                theirs = ((ByteString) (Object) theirs).toStringUtf8();
                other.path = theirs;
            }

            if (!own.equals(theirs)) {
                return false;
            } else if (this.width != other.width) {
                return false;
            } else if (this.height != other.height) {
                return false;
            } else if (this.offset != other.offset) {
                return false;
            } else if (this.layer != other.layer) {
                return false;
            } else if (!((own = this.note) instanceof String)) {
                own = ((ByteString) (Object) own).toStringUtf8();
                this.note = own;
            }

            if (!((theirs = other.note) instanceof String)) {
                theirs = ((ByteString) (Object) theirs).toStringUtf8();
                other.note = theirs;
            }

            if (!own.equals(theirs)) {
                return false;
            } else {
                // Unknown fields take part in equality, so two messages with the same known fields
                // but different unrecognised data are not equal.
                return unknownFields.equals(other.unknownFields) ? true : false;
            }
        }
    }

    public final Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public final Parser getParserForType() {
        return PARSER;
    }

    /**
     * Encoded size in bytes, cached in memoizedSize, where -1 means not yet computed.
     */
    public final int getSerializedSize() {
        int memoizedSize = this.memoizedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        } else {
            int size = 0;
            if (!isStringEmpty(name)) {
                size = computeStringSize(1, this.name);
            }

            if (!isStringEmpty(path)) {
                size += computeStringSize(2, this.path);
            }

            // Example: width 5 adds computeInt32Size(3, 5), which is 1 tag byte plus 1 value byte,
            // so 2; a negative int32 costs 1 + 10 = 11 bytes.
            if (width != 0) {
                size += CodedOutputStream.computeInt32Size(3, this.width);
            }

            if (height != 0) {
                size += CodedOutputStream.computeInt32Size(4, this.height);
            }

            if (offset != 0) {
                size += CodedOutputStream.computeInt32Size(5, this.offset);
            }

            if (layer != 0) {
                size += CodedOutputStream.computeInt32Size(6, this.layer);
            }

            if (!isStringEmpty(note)) {
                size += computeStringSize(7, this.note);
            }

            // writeTo re-emits the unknown fields, so their size belongs in the total before it is
            // cached.
            this.memoizedSize = size += this.unknownFields.getSerializedSize();
            return size;
        }
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * The hash is cached in memoizedHashCode, where 0 means not computed, so a hash that works out
     * to 0 is recomputed on every call.
     */
    public final int hashCode() {
        int memoizedHashCode = this.memoizedHashCode;
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        } else {
            int hash = 779 + RiskProto.jiaguAndroidExtDescriptor.hashCode();
            String value;
            if (!((value = this.name) instanceof String)) {
                value = ((ByteString) (Object) value).toStringUtf8();
                this.name = value;
            }

            int nameHash = value.hashCode();
            if (!((value = this.path) instanceof String)) {
                value = ((ByteString) (Object) value).toStringUtf8();
                this.path = value;
            }

            int pathHash = value.hashCode();
            // Inlined per-field step: for field number n the hash becomes (hash * 37 + n) * 53,
            // and that field's value hash is then added. This line applies steps 1 and 2, adding
            // the name and path hashes, and then step 3, whose value, width, the next line adds.
            hash = ((pathHash + ((nameHash + (hash * 37 + 1) * 53) * 37 + 2) * 53) * 37 + 3) * 53;
            // combine(hash, v, 37, n, 53) adds the previous field's value v and then applies step
            // n; e.g. hash 0 with width 2 gives ((0 + 2) * 37 + 4) * 53 = 4134.
            hash = HashCombiner.combine(hash, width, 37, 4, 53);
            hash = HashCombiner.combine(hash, height, 37, 5, 53);
            hash = HashCombiner.combine(hash, offset, 37, 6, 53);
            hash = HashCombiner.combine(hash, layer, 37, 7, 53);
            if (!((value = this.note) instanceof String)) {
                value = ((ByteString) (Object) value).toStringUtf8();
                this.note = value;
            }

            // Adds the last field's value, note, then multiplies by 29 and adds the hash of the
            // unknown fields.
            hash = (value.hashCode() + hash) * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    public final FieldAccessorTable internalGetFieldAccessorTable() {
        return RiskProto.jiaguAndroidExtAccessors.ensureFieldAccessorsInitialized(Item.class, ItemBuilder.class);
    }

    /**
     * No required field is checked, so the first call caches 1 and returns true.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public final Message.Builder newBuilderForType() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Builder nested in a parent message; the wrapper forwards markDirty, so marking this builder
     * dirty also marks the parent.
     */
    public final Message.Builder newBuilderForType(final BuilderParent parent) {
        return new ItemBuilder(new Parent() {
            @Override
            public void markDirty() {
                parent.markDirty();
            }
        });
    }

    /** The runtime's BuilderParent under a name the builder, outside this class, can take. */
    public interface Parent extends BuilderParent {
    }

    /**
     * Lets the runtime create a blank Item; the parameter only selects this overload.
     */
    public final Object newInstance(UnusedPrivateParameter parameter) {
        return new Item();
    }

    /**
     * The order of fields and the default-value skips here must match getSerializedSize, or the
     * size reported for this message would differ from the bytes actually written.
     */
    public final void writeTo(CodedOutputStream output) throws IOException {
        if (!isStringEmpty(name)) {
            GeneratedMessageV3.writeString(output, 1, name);
        }

        if (!isStringEmpty(path)) {
            GeneratedMessageV3.writeString(output, 2, path);
        }

        if (width != 0) {
            output.writeInt32(3, this.width);
        }

        if (height != 0) {
            output.writeInt32(4, this.height);
        }

        if (offset != 0) {
            output.writeInt32(5, this.offset);
        }

        if (layer != 0) {
            output.writeInt32(6, this.layer);
        }

        if (!isStringEmpty(note)) {
            GeneratedMessageV3.writeString(output, 7, note);
        }

        unknownFields.writeTo(output);
    }

    /**
     * Parsing constructor: starts from the defaults set by this(), then reads tags until the input
     * ends; a repeated field number overwrites the earlier value, so the last occurrence wins.
     */
    public Item(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any byte is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        } else {
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;

            while (!done) {
                try {
                    int tag;
                    try {
                        // readTag returns 0 at the end of the input, which ends the loop normally.
                        tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                            continue;
                        }

                        // Each tag is (field number << 3) | wire type: 10 is field 1
                        // length-delimited (1 << 3 | 2), 24 is field 3 varint (3 << 3 | 0), and 58
                        // is field 7 length-delimited.
                        if (tag == 10) {
                            // readStringRequireUtf8 throws InvalidProtocolBufferException on
                            // invalid UTF-8, which the catch below handles.
                            this.name = input.readStringRequireUtf8();
                            continue;
                        }

                        if (tag == 18) {
                            this.path = input.readStringRequireUtf8();
                            continue;
                        }

                        if (tag == 24) {
                            this.width = input.readInt32();
                            continue;
                        }

                        if (tag == 32) {
                            this.height = input.readInt32();
                            continue;
                        }

                        if (tag == 40) {
                            this.offset = input.readInt32();
                            continue;
                        }

                        if (tag == 48) {
                            this.layer = input.readInt32();
                            continue;
                        }

                        if (tag == 58) {
                            this.note = input.readStringRequireUtf8();
                            continue;
                        }

                        // Any other tag goes into unknownFieldsBuilder; a false return means an
                        // end-group tag, which also stops reading.
                        if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaching the partly filled message lets a caller keep what was read
                        // before the error, as RecordBuilder.mergeFrom does for its own message.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        // Plain I/O errors are wrapped, so callers see a single exception type
                        // that also carries the partial message.
                        throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
                    }
                } catch (Throwable e) {
                    // Even on failure, the unknown fields read so far are stored and the
                    // extensions frozen, so the partial message on the exception is complete up to
                    // the point of failure.
                    this.unknownFields = unknownFieldsBuilder.build();
                    this.makeExtensionsImmutable();
                    throw e;
                }
            }

            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
        }
    }
}
