package proto;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Descriptor of pgn.PageInfo (ten strings, int64 timestamp = 11, notes = 12), built from its field
 * list, and the accessor table that PageInfo names.
 */
public abstract class PageProto {
    public static final Descriptors.Descriptor internal_static_pgn_PageInfo_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_pgn_PageInfo_fieldAccessorTable;

    static {
        String[] names = {"title", "author", "summary", "description", "category", "tags", "source", "region",
                "publisher", "version", "timestamp", "notes"};
        DescriptorProtos.DescriptorProto.Builder message = DescriptorProtos.DescriptorProto.newBuilder().setName("PageInfo");
        String[] camel = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            message.addField(DescriptorProtos.FieldDescriptorProto.newBuilder()
                    .setName(names[i])
                    .setNumber(i + 1)
                    .setLabel(DescriptorProtos.FieldDescriptorProto.Label.LABEL_OPTIONAL)
                    .setType(i == 10 ? DescriptorProtos.FieldDescriptorProto.Type.TYPE_INT64
                            : DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING));
            camel[i] = Character.toUpperCase(names[i].charAt(0)) + names[i].substring(1);
        }
        DescriptorProtos.FileDescriptorProto file = DescriptorProtos.FileDescriptorProto.newBuilder()
                .setName("PageProto.proto")
                .setPackage("pgn")
                .setSyntax("proto3")
                .addMessageType(message)
                .build();
        try {
            Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.buildFrom(file, new Descriptors.FileDescriptor[0]);
            internal_static_pgn_PageInfo_descriptor = descriptor.getMessageTypes().get(0);
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
        internal_static_pgn_PageInfo_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                internal_static_pgn_PageInfo_descriptor, camel);
    }
}
