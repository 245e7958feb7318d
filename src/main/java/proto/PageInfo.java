/*
 * Holds a page-metadata message of eleven text fields and one 64-bit timestamp, and converts it to
 * and from the protobuf wire format. The stream constructor reads tagged fields until the input
 * ends and keeps any unrecognized ones, so writeTo can emit them again after the known fields.
 * getSerializedSize applies the same skip rules as writeTo, so the byte count matches what is
 * written. Empty strings and a zero timestamp count as unset and are never written. Serialized
 * size and hash code are computed once and cached, so both assume the fields stay as they were.
 */
package proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class PageInfo extends GeneratedMessageV3 implements MessageOrBuilder {
    /**
     * Shared empty message returned by getDefaultInstanceForType; toBuilder checks identity
     * against it.
     */
    public static final PageInfo DEFAULT_INSTANCE = new PageInfo();
    public static final PageInfoParser PARSER = new PageInfoParser();
    public volatile String author;
    public volatile String category;
    public volatile String description;
    /**
     * Tri-state cache for isInitialized: -1 means not yet checked, 1 means initialized and 0 means
     * not initialized.
     */
    public byte memoizedIsInitialized = -1;
    public volatile String notes;
    public volatile String publisher;
    public volatile String region;
    public volatile String source;
    public volatile String summary;
    public volatile String tags;
    /**
     * The only non-string field; 0 counts as unset and is skipped when writing and sizing.
     */
    public long timestamp;
    public volatile String title;
    public volatile String version;

    /**
     * Starts every string at the empty string, so unset fields read as empty and equals and
     * hashCode can call methods on them without null checks.
     */
    public PageInfo() {
        this.title = "";
        this.author = "";
        this.summary = "";
        this.description = "";
        this.category = "";
        this.tags = "";
        this.source = "";
        this.region = "";
        this.publisher = "";
        this.version = "";
        this.notes = "";
    }

    /**
     * Hands the builder to the runtime base class; unlike the no-argument constructor, it assigns
     * none of the fields itself.
     */
    public PageInfo(PageInfoBuilder builder) {
        super(builder);
    }

    public PageInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // Throws NullPointerException at once if no registry is passed, before any bytes are read.
        extensionRegistry.getClass();
        // Set true to end the read loop, either on tag 0 or when an unknown field reports the end
        // of a group.
        boolean mutable_bitField0_ = false;
        // Collects fields with unrecognized tags so they survive a parse-and-write round trip.
        UnknownFieldSet.Builder unknownFields2 = UnknownFieldSet.newBuilder();
        while (!mutable_bitField0_) {
            try {
                try {
                    int tag = input.readTag();
                    // Each tag is (field number << 3) | wire type; 0 marks the end of input.
                    switch (tag) {
                        case 0:
                            mutable_bitField0_ = true;
                            break;
                        // Field 1 with wire type 2 (length-delimited) gives (1 << 3) | 2 = 10, and
                        // each later string case follows the same rule; for example, field 12
                        // gives 98. A repeated tag overwrites the earlier value, so the last
                        // occurrence wins. readStringRequireUtf8 rejects invalid UTF-8 with an
                        // InvalidProtocolBufferException.
                        case 10:
                            this.title = input.readStringRequireUtf8();
                            break;
                        case 18:
                            this.author = input.readStringRequireUtf8();
                            break;
                        case 26:
                            this.summary = input.readStringRequireUtf8();
                            break;
                        case 34:
                            this.description = input.readStringRequireUtf8();
                            break;
                        case 42:
                            this.category = input.readStringRequireUtf8();
                            break;
                        case 50:
                            this.tags = input.readStringRequireUtf8();
                            break;
                        case 58:
                            this.source = input.readStringRequireUtf8();
                            break;
                        case 66:
                            this.region = input.readStringRequireUtf8();
                            break;
                        case 74:
                            this.publisher = input.readStringRequireUtf8();
                            break;
                        case 82:
                            this.version = input.readStringRequireUtf8();
                            break;
                        // Field 11 uses wire type 0 (varint), so its tag is (11 << 3) | 0 = 88.
                        case 88:
                            this.timestamp = input.readInt64();
                            break;
                        case 98:
                            this.notes = input.readStringRequireUtf8();
                            break;
                        default:
                            // parseUnknownField stores the field in unknownFields2 and returns
                            // false only when the tag ends a group, which also stops the loop.
                            if (!parseUnknownField(input, unknownFields2, extensionRegistry, tag)) {
                                mutable_bitField0_ = true;
                            }
                            break;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partly filled message, so callers can inspect what was read
                    // before the error.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    // Wraps plain I/O failures in the protobuf exception type that the constructor
                    // declares.
                    throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                // Even on failure, the unknown fields seen so far are attached before rethrowing,
                // so the unfinished message already handed to the exception carries them.
                this.unknownFields = unknownFields2.build();
                makeExtensionsImmutable();
                throw th;
            }
        }
        this.unknownFields = unknownFields2.build();
        makeExtensionsImmutable();
    }

    public static UnknownFieldSet unknownFieldsOf(PageInfo message) {
        return message.unknownFields;
    }

    @Override
    public final PageInfoBuilder toBuilder() {
        // The default instance has nothing to copy, so its builder is created empty without a
        // merge.
        return this == DEFAULT_INSTANCE ? new PageInfoBuilder() : new PageInfoBuilder().mergeFrom(this);
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public final Message.Builder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
        // Wraps the caller's parent, so edits in the new builder call markDirty on the enclosing
        // builder.
        return new PageInfoBuilder(new Parent() {
            @Override
            public void markDirty() {
                parent.markDirty();
            }
        });
    }

    /** The runtime's BuilderParent under a name the builder, outside this class, can take. */
    public interface Parent extends GeneratedMessageV3.BuilderParent {
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new PageInfo();
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds reflective field access to the descriptor table held by PageProto; the runtime
        // initializes it on the first call.
        return PageProto.internal_static_pgn_PageInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(PageInfo.class, PageInfoBuilder.class);
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public final boolean isInitialized() {
        // No required fields are checked, so a call with no cached answer stores 1 and returns
        // true.
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in field-number order, each only if non-empty; the conditions in
        // getSerializedSize must stay in step with these, or the computed size will not match the
        // bytes written.
        if (!GeneratedMessageV3.isStringEmpty(this.title)) {
            GeneratedMessageV3.writeString(output, 1, this.title);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.author)) {
            GeneratedMessageV3.writeString(output, 2, this.author);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.summary)) {
            GeneratedMessageV3.writeString(output, 3, this.summary);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.description)) {
            GeneratedMessageV3.writeString(output, 4, this.description);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.category)) {
            GeneratedMessageV3.writeString(output, 5, this.category);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.tags)) {
            GeneratedMessageV3.writeString(output, 6, this.tags);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.source)) {
            GeneratedMessageV3.writeString(output, 7, this.source);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.region)) {
            GeneratedMessageV3.writeString(output, 8, this.region);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.publisher)) {
            GeneratedMessageV3.writeString(output, 9, this.publisher);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.version)) {
            GeneratedMessageV3.writeString(output, 10, this.version);
        }
        long j = this.timestamp;
        if (j != 0) {
            output.writeInt64(11, j);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.notes)) {
            GeneratedMessageV3.writeString(output, 12, this.notes);
        }
        // Unknown fields kept from parsing are written last, after all known fields.
        this.unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        // A cached size of -1 means the size has not yet been computed.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (!GeneratedMessageV3.isStringEmpty(this.title)) {
            // Each term counts the tag, the length prefix and the UTF-8 bytes of the string, so an
            // empty title adds nothing.
            size2 = 0 + GeneratedMessageV3.computeStringSize(1, this.title);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.author)) {
            size2 += GeneratedMessageV3.computeStringSize(2, this.author);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.summary)) {
            size2 += GeneratedMessageV3.computeStringSize(3, this.summary);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.description)) {
            size2 += GeneratedMessageV3.computeStringSize(4, this.description);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.category)) {
            size2 += GeneratedMessageV3.computeStringSize(5, this.category);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.tags)) {
            size2 += GeneratedMessageV3.computeStringSize(6, this.tags);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.source)) {
            size2 += GeneratedMessageV3.computeStringSize(7, this.source);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.region)) {
            size2 += GeneratedMessageV3.computeStringSize(8, this.region);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.publisher)) {
            size2 += GeneratedMessageV3.computeStringSize(9, this.publisher);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.version)) {
            size2 += GeneratedMessageV3.computeStringSize(10, this.version);
        }
        long j = this.timestamp;
        if (j != 0) {
            // Varint size grows with magnitude; a negative timestamp takes 10 bytes plus the tag.
            size2 += CodedOutputStream.computeInt64Size(11, j);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.notes)) {
            size2 += GeneratedMessageV3.computeStringSize(12, this.notes);
        }
        // Adds the bytes of preserved unknown fields, matching their write at the end of writeTo.
        int serializedSize = size2 + this.unknownFields.getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PageInfo)) {
            // Objects that are not a PageInfo are left to the base class comparison.
            return super.equals(obj);
        }
        PageInfo other = (PageInfo) obj;
        // Compares every field by value, including unknown fields, so two messages parsed from
        // inputs that differ only in unrecognized fields are unequal.
        if (!this.title.equals(other.title) || !this.author.equals(other.author) || !this.summary.equals(other.summary) || !this.description.equals(other.description) || !this.category.equals(other.category) || !this.tags.equals(other.tags) || !this.source.equals(other.source) || !this.region.equals(other.region) || !this.publisher.equals(other.publisher) || !this.version.equals(other.version) || this.timestamp != other.timestamp || !this.notes.equals(other.notes) || !this.unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A cached 0 means not yet computed, so a result that happens to be 0 is recomputed on
        // each call.
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        // Starts from 779 plus the descriptor hash, then for each field multiplies by 37 and adds
        // the field number, and multiplies by 53 and adds the value hash. For example, title turns
        // a running value h into (h * 37 + 1) * 53 + title.hashCode(). Unknown fields enter last
        // through a factor of 29. Empty fields still contribute here, unlike in writeTo.
        int result = ((((((((((((((((((((((((((((((((((((((((((((((((((779 + PageProto.internal_static_pgn_PageInfo_descriptor.hashCode()) * 37) + 1) * 53) + this.title.hashCode()) * 37) + 2) * 53) + this.author.hashCode()) * 37) + 3) * 53) + this.summary.hashCode()) * 37) + 4) * 53) + this.description.hashCode()) * 37) + 5) * 53) + this.category.hashCode()) * 37) + 6) * 53) + this.tags.hashCode()) * 37) + 7) * 53) + this.source.hashCode()) * 37) + 8) * 53) + this.region.hashCode()) * 37) + 9) * 53) + this.publisher.hashCode()) * 37) + 10) * 53) + this.version.hashCode()) * 37) + 11) * 53) + Internal.hashLong(this.timestamp)) * 37) + 12) * 53) + this.notes.hashCode()) * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = result;
        return result;
    }
}
