package proto;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;

/**
 * Builder for PageInfo: copies a message's fields (mergeFrom) and builds a new one.
 */
public final class PageInfoBuilder extends GeneratedMessageV3.Builder<PageInfoBuilder> {
    private String title = "";
    private String author = "";
    private String summary = "";
    private String description = "";
    private String category = "";
    private String tags = "";
    private String source = "";
    private String region = "";
    private String publisher = "";
    private String version = "";
    private long timestamp;
    private String notes = "";

    public PageInfoBuilder() {
    }

    public PageInfoBuilder(PageInfo.Parent parent) {
        super(parent);
    }

    /** As the other builders: empty or zero fields of other leave this builder's value. */
    public PageInfoBuilder mergeFrom(PageInfo other) {
        if (other == PageInfo.DEFAULT_INSTANCE) {
            return this;
        }
        title = other.title.isEmpty() ? title : other.title;
        author = other.author.isEmpty() ? author : other.author;
        summary = other.summary.isEmpty() ? summary : other.summary;
        description = other.description.isEmpty() ? description : other.description;
        category = other.category.isEmpty() ? category : other.category;
        tags = other.tags.isEmpty() ? tags : other.tags;
        source = other.source.isEmpty() ? source : other.source;
        region = other.region.isEmpty() ? region : other.region;
        publisher = other.publisher.isEmpty() ? publisher : other.publisher;
        version = other.version.isEmpty() ? version : other.version;
        timestamp = other.timestamp == 0 ? timestamp : other.timestamp;
        notes = other.notes.isEmpty() ? notes : other.notes;
        mergeUnknownFields(PageInfo.unknownFieldsOf(other));
        onChanged();
        return this;
    }

    @Override
    public PageInfo build() {
        PageInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public PageInfo buildPartial() {
        PageInfo result = new PageInfo(this);
        result.title = title;
        result.author = author;
        result.summary = summary;
        result.description = description;
        result.category = category;
        result.tags = tags;
        result.source = source;
        result.region = region;
        result.publisher = publisher;
        result.version = version;
        result.timestamp = timestamp;
        result.notes = notes;
        onBuilt();
        return result;
    }

    @Override
    public Message getDefaultInstanceForType() {
        return PageInfo.DEFAULT_INSTANCE;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return PageProto.internal_static_pgn_PageInfo_fieldAccessorTable
                .ensureFieldAccessorsInitialized(PageInfo.class, PageInfoBuilder.class);
    }
}
