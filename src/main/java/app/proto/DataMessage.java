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
 * RiskAndroid (androidRisk.proto): 56 int32 and 8 string fields, numbered in the order that
 * DataMessageBuilder builds them. Fields at their default are neither counted nor written.
 */
public final class DataMessage extends GeneratedMessageV3 implements MessageOrBuilder {
    public static final DataMessage DEFAULT_INSTANCE = new DataMessage();
    public static final DataMessageParser PARSER = new DataMessageParser();
    public int intField01;
    public int intField02;
    public int intField03;
    public int intField04;
    public int intField05;
    public int intField06;
    public int intField07;
    public int intField08;
    public int intField09;
    public int intField10;
    public int intField11;
    public int intField12;
    public int intField13;
    public int intField14;
    public int intField15;
    public int intField16;
    public int intField17;
    public int intField18;
    public int intField19;
    public int intField20;
    public int intField21;
    public int intField22;
    public int intField23;
    public int intField24;
    public int intField25;
    public int intField26;
    public int intField27;
    public int intField28;
    public int intField29;
    public int intField30;
    public int intField31;
    public int intField32;
    public int intField33;
    public int intField34;
    public int intField35;
    public int intField36;
    public int intField37;
    public int intField38;
    public int intField39;
    public int intField40;
    public int intField41;
    public int intField42;
    public int intField43;
    public int intField44;
    public int intField45;
    public int intField46;
    public int intField47;
    public int intField48;
    public int intField49;
    public int intField50;
    public int intField51;
    public int intField52;
    public int intField53;
    public int intField54;
    public int intField55;
    public int intField56;
    public volatile String stringField1;
    public volatile String stringField2;
    public volatile String stringField3;
    public volatile String stringField4;
    public volatile String stringField5;
    public volatile String stringField6;
    public volatile String stringField7;
    public volatile String stringField8;
    public byte memoizedIsInitialized = -1;

    public DataMessage() {
        stringField1 = "";
        stringField2 = "";
        stringField3 = "";
        stringField4 = "";
        stringField5 = "";
        stringField6 = "";
        stringField7 = "";
        stringField8 = "";
    }

    public DataMessage(DataMessageBuilder builder) {
        super(builder);
    }

    public DataMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        extensionRegistry.getClass();
        UnknownFieldSet.Builder unknown = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8: intField33 = input.readInt32(); break;
                    case 16: intField40 = input.readInt32(); break;
                    case 24: intField45 = input.readInt32(); break;
                    case 32: intField26 = input.readInt32(); break;
                    case 42: stringField1 = input.readStringRequireUtf8(); break;
                    case 48: intField41 = input.readInt32(); break;
                    case 56: intField24 = input.readInt32(); break;
                    case 66: stringField2 = input.readStringRequireUtf8(); break;
                    case 74: stringField3 = input.readStringRequireUtf8(); break;
                    case 80: intField19 = input.readInt32(); break;
                    case 88: intField34 = input.readInt32(); break;
                    case 96: intField22 = input.readInt32(); break;
                    case 104: intField13 = input.readInt32(); break;
                    case 112: intField21 = input.readInt32(); break;
                    case 122: stringField4 = input.readStringRequireUtf8(); break;
                    case 128: intField46 = input.readInt32(); break;
                    case 136: intField07 = input.readInt32(); break;
                    case 144: intField31 = input.readInt32(); break;
                    case 152: intField10 = input.readInt32(); break;
                    case 162: stringField5 = input.readStringRequireUtf8(); break;
                    case 168: intField15 = input.readInt32(); break;
                    case 176: intField44 = input.readInt32(); break;
                    case 184: intField28 = input.readInt32(); break;
                    case 192: intField18 = input.readInt32(); break;
                    case 200: intField05 = input.readInt32(); break;
                    case 208: intField50 = input.readInt32(); break;
                    case 216: intField56 = input.readInt32(); break;
                    case 224: intField04 = input.readInt32(); break;
                    case 232: intField47 = input.readInt32(); break;
                    case 240: intField01 = input.readInt32(); break;
                    case 248: intField37 = input.readInt32(); break;
                    case 256: intField14 = input.readInt32(); break;
                    case 264: intField51 = input.readInt32(); break;
                    case 272: intField43 = input.readInt32(); break;
                    case 280: intField27 = input.readInt32(); break;
                    case 288: intField42 = input.readInt32(); break;
                    case 296: intField11 = input.readInt32(); break;
                    case 304: intField08 = input.readInt32(); break;
                    case 312: intField52 = input.readInt32(); break;
                    case 322: stringField6 = input.readStringRequireUtf8(); break;
                    case 328: intField29 = input.readInt32(); break;
                    case 336: intField16 = input.readInt32(); break;
                    case 344: intField35 = input.readInt32(); break;
                    case 352: intField12 = input.readInt32(); break;
                    case 360: intField39 = input.readInt32(); break;
                    case 368: intField48 = input.readInt32(); break;
                    case 376: intField02 = input.readInt32(); break;
                    case 384: intField06 = input.readInt32(); break;
                    case 392: intField17 = input.readInt32(); break;
                    case 400: intField30 = input.readInt32(); break;
                    case 408: intField20 = input.readInt32(); break;
                    case 416: intField36 = input.readInt32(); break;
                    case 424: intField55 = input.readInt32(); break;
                    case 432: intField03 = input.readInt32(); break;
                    case 440: intField38 = input.readInt32(); break;
                    case 448: intField09 = input.readInt32(); break;
                    case 456: intField49 = input.readInt32(); break;
                    case 464: intField54 = input.readInt32(); break;
                    case 472: intField23 = input.readInt32(); break;
                    case 480: intField25 = input.readInt32(); break;
                    case 488: intField53 = input.readInt32(); break;
                    case 496: intField32 = input.readInt32(); break;
                    case 506: stringField7 = input.readStringRequireUtf8(); break;
                    case 514: stringField8 = input.readStringRequireUtf8(); break;
                    default:
                        if (!parseUnknownField(input, unknown, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            this.unknownFields = unknown.build();
            makeExtensionsImmutable();
        }
    }

    public static UnknownFieldSet getUnknownFieldsOf(DataMessage message) {
        return message.unknownFields;
    }

    /** The runtime's BuilderParent under a name the builder, outside this class, can take. */
    public interface Parent extends GeneratedMessageV3.BuilderParent {
    }

    @Override
    public final DataMessageBuilder toBuilder() {
        return this == DEFAULT_INSTANCE ? new DataMessageBuilder() : new DataMessageBuilder().mergeMessage(this);
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public final Message.Builder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
        return new DataMessageBuilder(new Parent() {
            @Override
            public void markDirty() {
                parent.markDirty();
            }
        });
    }

    @Override
    public final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new DataMessage();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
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
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return RiskProto.riskAndroidAccessors.ensureFieldAccessorsInitialized(DataMessage.class, DataMessageBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        // No required fields: the first call caches 1.
        if (memoizedIsInitialized == -1) {
            memoizedIsInitialized = 1;
        }
        return memoizedIsInitialized == 1;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if (intField33 != 0) { output.writeInt32(1, intField33); }
        if (intField40 != 0) { output.writeInt32(2, intField40); }
        if (intField45 != 0) { output.writeInt32(3, intField45); }
        if (intField26 != 0) { output.writeInt32(4, intField26); }
        if (!isStringEmpty(stringField1)) { GeneratedMessageV3.writeString(output, 5, stringField1); }
        if (intField41 != 0) { output.writeInt32(6, intField41); }
        if (intField24 != 0) { output.writeInt32(7, intField24); }
        if (!isStringEmpty(stringField2)) { GeneratedMessageV3.writeString(output, 8, stringField2); }
        if (!isStringEmpty(stringField3)) { GeneratedMessageV3.writeString(output, 9, stringField3); }
        if (intField19 != 0) { output.writeInt32(10, intField19); }
        if (intField34 != 0) { output.writeInt32(11, intField34); }
        if (intField22 != 0) { output.writeInt32(12, intField22); }
        if (intField13 != 0) { output.writeInt32(13, intField13); }
        if (intField21 != 0) { output.writeInt32(14, intField21); }
        if (!isStringEmpty(stringField4)) { GeneratedMessageV3.writeString(output, 15, stringField4); }
        if (intField46 != 0) { output.writeInt32(16, intField46); }
        if (intField07 != 0) { output.writeInt32(17, intField07); }
        if (intField31 != 0) { output.writeInt32(18, intField31); }
        if (intField10 != 0) { output.writeInt32(19, intField10); }
        if (!isStringEmpty(stringField5)) { GeneratedMessageV3.writeString(output, 20, stringField5); }
        if (intField15 != 0) { output.writeInt32(21, intField15); }
        if (intField44 != 0) { output.writeInt32(22, intField44); }
        if (intField28 != 0) { output.writeInt32(23, intField28); }
        if (intField18 != 0) { output.writeInt32(24, intField18); }
        if (intField05 != 0) { output.writeInt32(25, intField05); }
        if (intField50 != 0) { output.writeInt32(26, intField50); }
        if (intField56 != 0) { output.writeInt32(27, intField56); }
        if (intField04 != 0) { output.writeInt32(28, intField04); }
        if (intField47 != 0) { output.writeInt32(29, intField47); }
        if (intField01 != 0) { output.writeInt32(30, intField01); }
        if (intField37 != 0) { output.writeInt32(31, intField37); }
        if (intField14 != 0) { output.writeInt32(32, intField14); }
        if (intField51 != 0) { output.writeInt32(33, intField51); }
        if (intField43 != 0) { output.writeInt32(34, intField43); }
        if (intField27 != 0) { output.writeInt32(35, intField27); }
        if (intField42 != 0) { output.writeInt32(36, intField42); }
        if (intField11 != 0) { output.writeInt32(37, intField11); }
        if (intField08 != 0) { output.writeInt32(38, intField08); }
        if (intField52 != 0) { output.writeInt32(39, intField52); }
        if (!isStringEmpty(stringField6)) { GeneratedMessageV3.writeString(output, 40, stringField6); }
        if (intField29 != 0) { output.writeInt32(41, intField29); }
        if (intField16 != 0) { output.writeInt32(42, intField16); }
        if (intField35 != 0) { output.writeInt32(43, intField35); }
        if (intField12 != 0) { output.writeInt32(44, intField12); }
        if (intField39 != 0) { output.writeInt32(45, intField39); }
        if (intField48 != 0) { output.writeInt32(46, intField48); }
        if (intField02 != 0) { output.writeInt32(47, intField02); }
        if (intField06 != 0) { output.writeInt32(48, intField06); }
        if (intField17 != 0) { output.writeInt32(49, intField17); }
        if (intField30 != 0) { output.writeInt32(50, intField30); }
        if (intField20 != 0) { output.writeInt32(51, intField20); }
        if (intField36 != 0) { output.writeInt32(52, intField36); }
        if (intField55 != 0) { output.writeInt32(53, intField55); }
        if (intField03 != 0) { output.writeInt32(54, intField03); }
        if (intField38 != 0) { output.writeInt32(55, intField38); }
        if (intField09 != 0) { output.writeInt32(56, intField09); }
        if (intField49 != 0) { output.writeInt32(57, intField49); }
        if (intField54 != 0) { output.writeInt32(58, intField54); }
        if (intField23 != 0) { output.writeInt32(59, intField23); }
        if (intField25 != 0) { output.writeInt32(60, intField25); }
        if (intField53 != 0) { output.writeInt32(61, intField53); }
        if (intField32 != 0) { output.writeInt32(62, intField32); }
        if (!isStringEmpty(stringField7)) { GeneratedMessageV3.writeString(output, 63, stringField7); }
        if (!isStringEmpty(stringField8)) { GeneratedMessageV3.writeString(output, 64, stringField8); }
        this.unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (intField33 != 0) { size += CodedOutputStream.computeInt32Size(1, intField33); }
        if (intField40 != 0) { size += CodedOutputStream.computeInt32Size(2, intField40); }
        if (intField45 != 0) { size += CodedOutputStream.computeInt32Size(3, intField45); }
        if (intField26 != 0) { size += CodedOutputStream.computeInt32Size(4, intField26); }
        if (!isStringEmpty(stringField1)) { size += GeneratedMessageV3.computeStringSize(5, stringField1); }
        if (intField41 != 0) { size += CodedOutputStream.computeInt32Size(6, intField41); }
        if (intField24 != 0) { size += CodedOutputStream.computeInt32Size(7, intField24); }
        if (!isStringEmpty(stringField2)) { size += GeneratedMessageV3.computeStringSize(8, stringField2); }
        if (!isStringEmpty(stringField3)) { size += GeneratedMessageV3.computeStringSize(9, stringField3); }
        if (intField19 != 0) { size += CodedOutputStream.computeInt32Size(10, intField19); }
        if (intField34 != 0) { size += CodedOutputStream.computeInt32Size(11, intField34); }
        if (intField22 != 0) { size += CodedOutputStream.computeInt32Size(12, intField22); }
        if (intField13 != 0) { size += CodedOutputStream.computeInt32Size(13, intField13); }
        if (intField21 != 0) { size += CodedOutputStream.computeInt32Size(14, intField21); }
        if (!isStringEmpty(stringField4)) { size += GeneratedMessageV3.computeStringSize(15, stringField4); }
        if (intField46 != 0) { size += CodedOutputStream.computeInt32Size(16, intField46); }
        if (intField07 != 0) { size += CodedOutputStream.computeInt32Size(17, intField07); }
        if (intField31 != 0) { size += CodedOutputStream.computeInt32Size(18, intField31); }
        if (intField10 != 0) { size += CodedOutputStream.computeInt32Size(19, intField10); }
        if (!isStringEmpty(stringField5)) { size += GeneratedMessageV3.computeStringSize(20, stringField5); }
        if (intField15 != 0) { size += CodedOutputStream.computeInt32Size(21, intField15); }
        if (intField44 != 0) { size += CodedOutputStream.computeInt32Size(22, intField44); }
        if (intField28 != 0) { size += CodedOutputStream.computeInt32Size(23, intField28); }
        if (intField18 != 0) { size += CodedOutputStream.computeInt32Size(24, intField18); }
        if (intField05 != 0) { size += CodedOutputStream.computeInt32Size(25, intField05); }
        if (intField50 != 0) { size += CodedOutputStream.computeInt32Size(26, intField50); }
        if (intField56 != 0) { size += CodedOutputStream.computeInt32Size(27, intField56); }
        if (intField04 != 0) { size += CodedOutputStream.computeInt32Size(28, intField04); }
        if (intField47 != 0) { size += CodedOutputStream.computeInt32Size(29, intField47); }
        if (intField01 != 0) { size += CodedOutputStream.computeInt32Size(30, intField01); }
        if (intField37 != 0) { size += CodedOutputStream.computeInt32Size(31, intField37); }
        if (intField14 != 0) { size += CodedOutputStream.computeInt32Size(32, intField14); }
        if (intField51 != 0) { size += CodedOutputStream.computeInt32Size(33, intField51); }
        if (intField43 != 0) { size += CodedOutputStream.computeInt32Size(34, intField43); }
        if (intField27 != 0) { size += CodedOutputStream.computeInt32Size(35, intField27); }
        if (intField42 != 0) { size += CodedOutputStream.computeInt32Size(36, intField42); }
        if (intField11 != 0) { size += CodedOutputStream.computeInt32Size(37, intField11); }
        if (intField08 != 0) { size += CodedOutputStream.computeInt32Size(38, intField08); }
        if (intField52 != 0) { size += CodedOutputStream.computeInt32Size(39, intField52); }
        if (!isStringEmpty(stringField6)) { size += GeneratedMessageV3.computeStringSize(40, stringField6); }
        if (intField29 != 0) { size += CodedOutputStream.computeInt32Size(41, intField29); }
        if (intField16 != 0) { size += CodedOutputStream.computeInt32Size(42, intField16); }
        if (intField35 != 0) { size += CodedOutputStream.computeInt32Size(43, intField35); }
        if (intField12 != 0) { size += CodedOutputStream.computeInt32Size(44, intField12); }
        if (intField39 != 0) { size += CodedOutputStream.computeInt32Size(45, intField39); }
        if (intField48 != 0) { size += CodedOutputStream.computeInt32Size(46, intField48); }
        if (intField02 != 0) { size += CodedOutputStream.computeInt32Size(47, intField02); }
        if (intField06 != 0) { size += CodedOutputStream.computeInt32Size(48, intField06); }
        if (intField17 != 0) { size += CodedOutputStream.computeInt32Size(49, intField17); }
        if (intField30 != 0) { size += CodedOutputStream.computeInt32Size(50, intField30); }
        if (intField20 != 0) { size += CodedOutputStream.computeInt32Size(51, intField20); }
        if (intField36 != 0) { size += CodedOutputStream.computeInt32Size(52, intField36); }
        if (intField55 != 0) { size += CodedOutputStream.computeInt32Size(53, intField55); }
        if (intField03 != 0) { size += CodedOutputStream.computeInt32Size(54, intField03); }
        if (intField38 != 0) { size += CodedOutputStream.computeInt32Size(55, intField38); }
        if (intField09 != 0) { size += CodedOutputStream.computeInt32Size(56, intField09); }
        if (intField49 != 0) { size += CodedOutputStream.computeInt32Size(57, intField49); }
        if (intField54 != 0) { size += CodedOutputStream.computeInt32Size(58, intField54); }
        if (intField23 != 0) { size += CodedOutputStream.computeInt32Size(59, intField23); }
        if (intField25 != 0) { size += CodedOutputStream.computeInt32Size(60, intField25); }
        if (intField53 != 0) { size += CodedOutputStream.computeInt32Size(61, intField53); }
        if (intField32 != 0) { size += CodedOutputStream.computeInt32Size(62, intField32); }
        if (!isStringEmpty(stringField7)) { size += GeneratedMessageV3.computeStringSize(63, stringField7); }
        if (!isStringEmpty(stringField8)) { size += GeneratedMessageV3.computeStringSize(64, stringField8); }
        size += this.unknownFields.getSerializedSize();
        this.memoizedSize = size;
        return size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DataMessage)) {
            return super.equals(obj);
        }
        DataMessage other = (DataMessage) obj;
        if (intField33 != other.intField33) { return false; }
        if (intField40 != other.intField40) { return false; }
        if (intField45 != other.intField45) { return false; }
        if (intField26 != other.intField26) { return false; }
        if (!stringField1.equals(other.stringField1)) { return false; }
        if (intField41 != other.intField41) { return false; }
        if (intField24 != other.intField24) { return false; }
        if (!stringField2.equals(other.stringField2)) { return false; }
        if (!stringField3.equals(other.stringField3)) { return false; }
        if (intField19 != other.intField19) { return false; }
        if (intField34 != other.intField34) { return false; }
        if (intField22 != other.intField22) { return false; }
        if (intField13 != other.intField13) { return false; }
        if (intField21 != other.intField21) { return false; }
        if (!stringField4.equals(other.stringField4)) { return false; }
        if (intField46 != other.intField46) { return false; }
        if (intField07 != other.intField07) { return false; }
        if (intField31 != other.intField31) { return false; }
        if (intField10 != other.intField10) { return false; }
        if (!stringField5.equals(other.stringField5)) { return false; }
        if (intField15 != other.intField15) { return false; }
        if (intField44 != other.intField44) { return false; }
        if (intField28 != other.intField28) { return false; }
        if (intField18 != other.intField18) { return false; }
        if (intField05 != other.intField05) { return false; }
        if (intField50 != other.intField50) { return false; }
        if (intField56 != other.intField56) { return false; }
        if (intField04 != other.intField04) { return false; }
        if (intField47 != other.intField47) { return false; }
        if (intField01 != other.intField01) { return false; }
        if (intField37 != other.intField37) { return false; }
        if (intField14 != other.intField14) { return false; }
        if (intField51 != other.intField51) { return false; }
        if (intField43 != other.intField43) { return false; }
        if (intField27 != other.intField27) { return false; }
        if (intField42 != other.intField42) { return false; }
        if (intField11 != other.intField11) { return false; }
        if (intField08 != other.intField08) { return false; }
        if (intField52 != other.intField52) { return false; }
        if (!stringField6.equals(other.stringField6)) { return false; }
        if (intField29 != other.intField29) { return false; }
        if (intField16 != other.intField16) { return false; }
        if (intField35 != other.intField35) { return false; }
        if (intField12 != other.intField12) { return false; }
        if (intField39 != other.intField39) { return false; }
        if (intField48 != other.intField48) { return false; }
        if (intField02 != other.intField02) { return false; }
        if (intField06 != other.intField06) { return false; }
        if (intField17 != other.intField17) { return false; }
        if (intField30 != other.intField30) { return false; }
        if (intField20 != other.intField20) { return false; }
        if (intField36 != other.intField36) { return false; }
        if (intField55 != other.intField55) { return false; }
        if (intField03 != other.intField03) { return false; }
        if (intField38 != other.intField38) { return false; }
        if (intField09 != other.intField09) { return false; }
        if (intField49 != other.intField49) { return false; }
        if (intField54 != other.intField54) { return false; }
        if (intField23 != other.intField23) { return false; }
        if (intField25 != other.intField25) { return false; }
        if (intField53 != other.intField53) { return false; }
        if (intField32 != other.intField32) { return false; }
        if (!stringField7.equals(other.stringField7)) { return false; }
        if (!stringField8.equals(other.stringField8)) { return false; }
        return this.unknownFields.equals(other.unknownFields);
    }

    @Override
    public final int hashCode() {
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        }
        // Each field folds in as ((h * 37) + number) * 53 + value hash, as in the other messages.
        int hash = 779 + RiskProto.riskAndroidDescriptor.hashCode();
        hash = (hash * 37 + 1) * 53 + intField33;
        hash = (hash * 37 + 2) * 53 + intField40;
        hash = (hash * 37 + 3) * 53 + intField45;
        hash = (hash * 37 + 4) * 53 + intField26;
        hash = (hash * 37 + 5) * 53 + stringField1.hashCode();
        hash = (hash * 37 + 6) * 53 + intField41;
        hash = (hash * 37 + 7) * 53 + intField24;
        hash = (hash * 37 + 8) * 53 + stringField2.hashCode();
        hash = (hash * 37 + 9) * 53 + stringField3.hashCode();
        hash = (hash * 37 + 10) * 53 + intField19;
        hash = (hash * 37 + 11) * 53 + intField34;
        hash = (hash * 37 + 12) * 53 + intField22;
        hash = (hash * 37 + 13) * 53 + intField13;
        hash = (hash * 37 + 14) * 53 + intField21;
        hash = (hash * 37 + 15) * 53 + stringField4.hashCode();
        hash = (hash * 37 + 16) * 53 + intField46;
        hash = (hash * 37 + 17) * 53 + intField07;
        hash = (hash * 37 + 18) * 53 + intField31;
        hash = (hash * 37 + 19) * 53 + intField10;
        hash = (hash * 37 + 20) * 53 + stringField5.hashCode();
        hash = (hash * 37 + 21) * 53 + intField15;
        hash = (hash * 37 + 22) * 53 + intField44;
        hash = (hash * 37 + 23) * 53 + intField28;
        hash = (hash * 37 + 24) * 53 + intField18;
        hash = (hash * 37 + 25) * 53 + intField05;
        hash = (hash * 37 + 26) * 53 + intField50;
        hash = (hash * 37 + 27) * 53 + intField56;
        hash = (hash * 37 + 28) * 53 + intField04;
        hash = (hash * 37 + 29) * 53 + intField47;
        hash = (hash * 37 + 30) * 53 + intField01;
        hash = (hash * 37 + 31) * 53 + intField37;
        hash = (hash * 37 + 32) * 53 + intField14;
        hash = (hash * 37 + 33) * 53 + intField51;
        hash = (hash * 37 + 34) * 53 + intField43;
        hash = (hash * 37 + 35) * 53 + intField27;
        hash = (hash * 37 + 36) * 53 + intField42;
        hash = (hash * 37 + 37) * 53 + intField11;
        hash = (hash * 37 + 38) * 53 + intField08;
        hash = (hash * 37 + 39) * 53 + intField52;
        hash = (hash * 37 + 40) * 53 + stringField6.hashCode();
        hash = (hash * 37 + 41) * 53 + intField29;
        hash = (hash * 37 + 42) * 53 + intField16;
        hash = (hash * 37 + 43) * 53 + intField35;
        hash = (hash * 37 + 44) * 53 + intField12;
        hash = (hash * 37 + 45) * 53 + intField39;
        hash = (hash * 37 + 46) * 53 + intField48;
        hash = (hash * 37 + 47) * 53 + intField02;
        hash = (hash * 37 + 48) * 53 + intField06;
        hash = (hash * 37 + 49) * 53 + intField17;
        hash = (hash * 37 + 50) * 53 + intField30;
        hash = (hash * 37 + 51) * 53 + intField20;
        hash = (hash * 37 + 52) * 53 + intField36;
        hash = (hash * 37 + 53) * 53 + intField55;
        hash = (hash * 37 + 54) * 53 + intField03;
        hash = (hash * 37 + 55) * 53 + intField38;
        hash = (hash * 37 + 56) * 53 + intField09;
        hash = (hash * 37 + 57) * 53 + intField49;
        hash = (hash * 37 + 58) * 53 + intField54;
        hash = (hash * 37 + 59) * 53 + intField23;
        hash = (hash * 37 + 60) * 53 + intField25;
        hash = (hash * 37 + 61) * 53 + intField53;
        hash = (hash * 37 + 62) * 53 + intField32;
        hash = (hash * 37 + 63) * 53 + stringField7.hashCode();
        hash = (hash * 37 + 64) * 53 + stringField8.hashCode();
        hash = hash * 29 + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }
}
