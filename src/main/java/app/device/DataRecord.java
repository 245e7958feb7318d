/*
 * Holds a flat record of 91 numbered fields (75 UTF-8 strings, 12 32-bit and 4 64-bit integers)
 * and converts it to and from the protobuf wire format on top of GeneratedMessageV3. The
 * CodedInputStream constructor matches each known wire tag to one public field and keeps every
 * other tag as an unknown field. writeTo and getSerializedSize walk the fields in number order,
 * skip empty strings and zeros, then append the unknown fields. equals and hashCode cover the same
 * fields plus the unknown fields. Size and hash are cached on first use, so fields must not change
 * after either has been read.
 */
package app.device;

import com.google.protobuf.ByteString;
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

public final class DataRecord extends GeneratedMessageV3
        implements MessageOrBuilder
{
    /**
     * Builds a message from a RecordBuilder by handing it to the GeneratedMessageV3 builder
     * constructor. No field is assigned here, so the field values must come from the builder's own
     * build step, which is not part of this class. toBuilder and newBuilderForType create the
     * builders that end up on this path.
     */
    public DataRecord(RecordBuilder builder)
    {
        super(builder);
    }

    /**
     * Creates a message with every string field set to the empty string. The 16 numeric fields are
     * not assigned because Java already starts them at 0. Both values are the proto3 defaults, so
     * writeTo emits nothing for a freshly built instance except its unknown fields. The static
     * defaultInstance and the parsing constructor both start from this state.
     */
    public DataRecord()
    {
        // Empty strings rather than null matter for the rest of the class. writeTo and
        // getSerializedSize pass every string to isStringEmpty. equals calls String.equals on
        // them, and hashCode hashes them. None of these paths checks for null, so each string
        // field has to hold a real value from construction on.
        text1 = "";
        text2 = "";
        text3 = "";
        text4 = "";
        text5 = "";
        text6 = "";
        text7 = "";
        text8 = "";
        text9 = "";
        text10 = "";
        text11 = "";
        text12 = "";
        text13 = "";
        text14 = "";
        // The sequence jumps from text14 to text18 because field numbers 15, 16 and 17 are the
        // long fields number15 to number17. Those numeric fields, like the later ones, need no
        // assignment here.
        text18 = "";
        text19 = "";
        text20 = "";
        text22 = "";
        text23 = "";
        text24 = "";
        text26 = "";
        text27 = "";
        text28 = "";
        text29 = "";
        text30 = "";
        text31 = "";
        text32 = "";
        text33 = "";
        text34 = "";
        text35 = "";
        text36 = "";
        text37 = "";
        text38 = "";
        text39 = "";
        text40 = "";
        text41 = "";
        text42 = "";
        text43 = "";
        text44 = "";
        text45 = "";
        text46 = "";
        text48 = "";
        text49 = "";
        text50 = "";
        text51 = "";
        text52 = "";
        text53 = "";
        text56 = "";
        text61 = "";
        text62 = "";
        text67 = "";
        text68 = "";
        text69 = "";
        text70 = "";
        text71 = "";
        text72 = "";
        text73 = "";
        this.text74 = "";
        this.text75 = "";
        this.text76 = "";
        this.text77 = "";
        this.text78 = "";
        this.text79 = "";
        this.text80 = "";
        this.text81 = "";
        this.text82 = "";
        this.text83 = "";
        this.text84 = "";
        this.text85 = "";
        this.text86 = "";
        this.text87 = "";
        this.text88 = "";
        this.text89 = "";
        this.text90 = "";
        this.text91 = "";
    }

    /**
     * Static accessor that returns the unknown-field set of any record without going through the
     * instance method getUnknownFields. For a parsed record this is the set built in the parsing
     * constructor's finally block. It holds every tag the switch did not match.
     */
    public static UnknownFieldSet unknownFieldsOf(DataRecord record)
    {
        return record.unknownFields;
    }

    /**
     * Hook that GeneratedMessageV3 calls when it needs a new empty instance of this type. It
     * simply runs the no-arg constructor, so the result has empty strings and zero numbers, like
     * defaultInstance, but is a separate object.
     */
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter)
    {
        return new DataRecord();
    }

    /**
     * Parses one record from a protobuf byte stream. It reads tags until the stream ends or an
     * end-group tag is met, and assigns each recognised field as it arrives. Field order in the
     * input does not matter. If a tag appears twice, the later value overwrites the earlier one,
     * because each case is a plain assignment. Any failure is reported as
     * InvalidProtocolBufferException with the partly filled record attached.
     */
    public DataRecord(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
        // Runs the no-arg constructor first, so any field that never appears in the input keeps
        // its default. Strings stay empty rather than null, and numbers stay 0. This is why a
        // record parsed from an empty byte array equals defaultInstance.
        this();
        // The registry is only passed on to parseUnknownField, but this check fails fast with a
        // NullPointerException before any byte is read. Callers must therefore pass a registry,
        // such as an empty one, even though no extensions are declared here.
        if(extensionRegistry == null)
        {
            throw new NullPointerException();
        }
        else
        {
            // Loop flag. It is set when readTag returns 0 at end of input, or when
            // parseUnknownField reports a tag that ends the message. Exceptions leave the loop
            // directly, without touching this flag.
            boolean done = false;
            // Collects every field whose tag matches no case below. It is built in the finally
            // block even when parsing throws, so a partial message still carries what was read.
            UnknownFieldSet.Builder unknownFields1 = UnknownFieldSet.newBuilder();

            try
            {
                while(!done)
                {
                    // A tag is the field number shifted left by 3, ORed with the wire type. Type 2
                    // means length-delimited (used here for strings) and type 0 means varint (used
                    // here for numbers). Example: 10 = 1×8 + 2 is string field 1, and 120 = 15×8 +
                    // 0 is varint field 15. Each case below is therefore exactly one field number
                    // paired with one expected wire type.
                    int tag = input.readTag();
                    switch (tag)
                    {
                        // readTag returns 0 when the input has no more bytes, which is the normal
                        // end of a top-level message. A real tag is never 0, because field numbers
                        // start at 1.
                        case 0:
                            done = true;
                            break;
                        // 10 = 1×8 + 2, so this is field 1 sent as a length-delimited string.
                        // Field 1 sent with any other wire type, such as tag 8 (varint), matches
                        // no case and falls to the default branch.
                        case 10:
                            // Reads a length prefix and then that many bytes. It rejects bytes
                            // that are not valid UTF-8 by throwing InvalidProtocolBufferException,
                            // which the catch block below rethrows with the partial record
                            // attached.
                            text1 = input.readStringRequireUtf8();
                            break;
                        case 18:
                            text2 = input.readStringRequireUtf8();
                            break;
                        case 26:
                            text3 = input.readStringRequireUtf8();
                            break;
                        case 34:
                            text4 = input.readStringRequireUtf8();
                            break;
                        case 42:
                            text5 = input.readStringRequireUtf8();
                            break;
                        case 50:
                            text6 = input.readStringRequireUtf8();
                            break;
                        case 58:
                            text7 = input.readStringRequireUtf8();
                            break;
                        case 66:
                            text8 = input.readStringRequireUtf8();
                            break;
                        case 74:
                            text9 = input.readStringRequireUtf8();
                            break;
                        case 82:
                            text10 = input.readStringRequireUtf8();
                            break;
                        case 90:
                            text11 = input.readStringRequireUtf8();
                            break;
                        case 98:
                            text12 = input.readStringRequireUtf8();
                            break;
                        case 106:
                            text13 = input.readStringRequireUtf8();
                            break;
                        case 114:
                            text14 = input.readStringRequireUtf8();
                            break;
                        // 120 = 15×8 + 0 is field 15 as a varint, read as a signed 64-bit value.
                        // Field 15 is the highest number whose tag still fits in one varint byte:
                        // 120 is below 128, while field 16's tag 128 already needs two bytes.
                        case 120:
                            number15 = input.readInt64();
                            break;
                        case 128:
                            number16 = input.readInt64();
                            break;
                        case 136:
                            number17 = input.readInt64();
                            break;
                        // 146 = 18×8 + 2. Fields 15 to 17 are varints, so string reading resumes
                        // here with text18.
                        case 146:
                            text18 = input.readStringRequireUtf8();
                            break;
                        case 154:
                            text19 = input.readStringRequireUtf8();
                            break;
                        case 162:
                            text20 = input.readStringRequireUtf8();
                            break;
                        // 168 = 21×8 + 0, a varint read as 32 bits. readInt32 keeps only the low
                        // 32 bits of the varint. A negative int32 was written as a 10-byte varint,
                        // and it still comes back as the same negative value.
                        case 168:
                            number21 = input.readInt32();
                            break;
                        case 178:
                            text22 = input.readStringRequireUtf8();
                            break;
                        case 186:
                            text23 = input.readStringRequireUtf8();
                            break;
                        case 194:
                            text24 = input.readStringRequireUtf8();
                            break;
                        // 200 = 25×8 + 0. Like number21, this is a 32-bit varint set between runs
                        // of string fields.
                        case 200:
                            number25 = input.readInt32();
                            break;
                        case 210:
                            text26 = input.readStringRequireUtf8();
                            break;
                        case 218:
                            text27 = input.readStringRequireUtf8();
                            break;
                        case 226:
                            text28 = input.readStringRequireUtf8();
                            break;
                        case 234:
                            text29 = input.readStringRequireUtf8();
                            break;
                        case 242:
                            text30 = input.readStringRequireUtf8();
                            break;
                        case 250:
                            text31 = input.readStringRequireUtf8();
                            break;
                        // 258 = 32×8 + 2. Tags from 128 up to 16383 take two varint bytes, so the
                        // whole range 16 to 91 here has two-byte tags. Field 32 is one of them.
                        case 258:
                            text32 = input.readStringRequireUtf8();
                            break;
                        case 266:
                            text33 = input.readStringRequireUtf8();
                            break;
                        case 274:
                            text34 = input.readStringRequireUtf8();
                            break;
                        case 282:
                            text35 = input.readStringRequireUtf8();
                            break;
                        case 290:
                            text36 = input.readStringRequireUtf8();
                            break;
                        case 298:
                            text37 = input.readStringRequireUtf8();
                            break;
                        case 306:
                            text38 = input.readStringRequireUtf8();
                            break;
                        case 314:
                            text39 = input.readStringRequireUtf8();
                            break;
                        case 322:
                            text40 = input.readStringRequireUtf8();
                            break;
                        case 330:
                            text41 = input.readStringRequireUtf8();
                            break;
                        case 338:
                            text42 = input.readStringRequireUtf8();
                            break;
                        case 346:
                            text43 = input.readStringRequireUtf8();
                            break;
                        case 354:
                            text44 = input.readStringRequireUtf8();
                            break;
                        case 362:
                            text45 = input.readStringRequireUtf8();
                            break;
                        case 370:
                            text46 = input.readStringRequireUtf8();
                            break;
                        // 376 = 47×8 + 0, the only numeric field between the string runs 26–46 and
                        // 48–53.
                        case 376:
                            number47 = input.readInt32();
                            break;
                        case 386:
                            text48 = input.readStringRequireUtf8();
                            break;
                        case 394:
                            text49 = input.readStringRequireUtf8();
                            break;
                        case 402:
                            text50 = input.readStringRequireUtf8();
                            break;
                        case 410:
                            text51 = input.readStringRequireUtf8();
                            break;
                        case 418:
                            text52 = input.readStringRequireUtf8();
                            break;
                        case 426:
                            text53 = input.readStringRequireUtf8();
                            break;
                        // 432 = 54×8 and 440 = 55×8. These two consecutive 32-bit varints are
                        // followed by string field 56 at tag 450 = 56×8 + 2.
                        case 432:
                            number54 = input.readInt32();
                            break;
                        case 440:
                            number55 = input.readInt32();
                            break;
                        case 450:
                            text56 = input.readStringRequireUtf8();
                            break;
                        case 456:
                            number57 = input.readInt32();
                            break;
                        case 464:
                            number58 = input.readInt32();
                            break;
                        case 472:
                            number59 = input.readInt32();
                            break;
                        // 480 = 60×8 + 0, the fourth and last 64-bit field. Fields 57 to 59 before
                        // it are 32-bit.
                        case 480:
                            number60 = input.readInt64();
                            break;
                        case 490:
                            text61 = input.readStringRequireUtf8();
                            break;
                        case 498:
                            text62 = input.readStringRequireUtf8();
                            break;
                        // 504, 512, 520 and 528 are fields 63 to 66, all 32-bit varints. After
                        // them the strings run without a break from field 67 (tag 538) to field 91
                        // (tag 730).
                        case 504:
                            number63 = input.readInt32();
                            break;
                        case 512:
                            number64 = input.readInt32();
                            break;
                        case 520:
                            number65 = input.readInt32();
                            break;
                        case 528:
                            number66 = input.readInt32();
                            break;
                        case 538:
                            text67 = input.readStringRequireUtf8();
                            break;
                        case 546:
                            text68 = input.readStringRequireUtf8();
                            break;
                        case 554:
                            text69 = input.readStringRequireUtf8();
                            break;
                        case 562:
                            text70 = input.readStringRequireUtf8();
                            break;
                        case 570:
                            text71 = input.readStringRequireUtf8();
                            break;
                        case 578:
                            text72 = input.readStringRequireUtf8();
                            break;
                        case 586:
                            text73 = input.readStringRequireUtf8();
                            break;
                        case 594:
                            text74 = input.readStringRequireUtf8();
                            break;
                        case 602:
                            text75 = input.readStringRequireUtf8();
                            break;
                        // Writing through this. has the same effect as the bare field name in the
                        // other cases. It stores the decoded string in the field of the record
                        // under construction.
                        case 610:
                            this.text76 = input.readStringRequireUtf8();
                            break;
                        case 618:
                            text77 = input.readStringRequireUtf8();
                            break;
                        case 626:
                            this.text78 = input.readStringRequireUtf8();
                            break;
                        case 634:
                            text79 = input.readStringRequireUtf8();
                            break;
                        case 642:
                            text80 = input.readStringRequireUtf8();
                            break;
                        case 650:
                            text81 = input.readStringRequireUtf8();
                            break;
                        case 658:
                            this.text82 = input.readStringRequireUtf8();
                            break;
                        case 666:
                            text83 = input.readStringRequireUtf8();
                            break;
                        case 674:
                            text84 = input.readStringRequireUtf8();
                            break;
                        case 682:
                            text85 = input.readStringRequireUtf8();
                            break;
                        case 690:
                            text86 = input.readStringRequireUtf8();
                            break;
                        case 698:
                            text87 = input.readStringRequireUtf8();
                            break;
                        case 706:
                            text88 = input.readStringRequireUtf8();
                            break;
                        case 714:
                            text89 = input.readStringRequireUtf8();
                            break;
                        case 722:
                            text90 = input.readStringRequireUtf8();
                            break;
                        // 730 = 91×8 + 2, the highest field this record knows. Any larger field
                        // number goes to the default branch and is kept as unknown.
                        case 730:
                            text91 = input.readStringRequireUtf8();
                            break;
                        // Every tag not matched above ends up here. That includes known field
                        // numbers sent with an unexpected wire type: for example tag 8 is field 1
                        // as a varint, so it is stored as unknown while text1 stays empty. Such a
                        // value is written back out after the known fields, so it survives a
                        // parse-and-write round trip.
                        default:
                            // parseUnknownField consumes the tag's value into unknownFields1 and
                            // returns true to continue. It returns false for a tag that ends the
                            // message, such as an end-group tag, and then the loop stops without
                            // reading further.
                            if(!this.parseUnknownField(input, unknownFields1, extensionRegistry, tag))
                            {
                                done = true;
                            }
                    }
                }
            }
            catch (InvalidProtocolBufferException e)
            {
                // Parsing errors such as bad UTF-8, a truncated value or a malformed tag are
                // rethrown with this partly filled record attached. A caller can inspect whatever
                // fields were read before the failure.
                throw e.setUnfinishedMessage(this);
            }
            catch (IOException e)
            {
                // Errors from the underlying stream are wrapped in InvalidProtocolBufferException
                // so callers handle one exception type. The partial record is attached the same
                // way as above.
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            }
            finally
            {
                // Runs on success and on failure alike, so unknownFields is never left unset after
                // this constructor. Unknown tags read before an error are kept in the partial
                // record too.
                this.unknownFields = unknownFields1.build();
                // Freezes any extension state inherited from GeneratedMessageV3 as the last
                // parsing step. This record declares no extensions, so only the inherited call is
                // made.
                this.makeExtensionsImmutable();
            }

        }
    }

    /**
     * Gives GeneratedMessageV3's reflection-based accessors a field table. The table is fetched
     * from FingerprintProto and set up for this class and RecordBuilder before it is returned.
     * Reflective getters and setters on the message or the builder go through this table.
     */
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return FingerprintProto.FingerAndroid_fieldAccessorTable.ensureFieldAccessorsInitialized(DataRecord.class, RecordBuilder.class);
    }

    /**
     * Returns the shared static instance, which has all strings empty and all numbers zero.
     * Because it is shared, it must never be changed: its fields are public but written by no
     * method here.
     */
    public Message getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    /**
     * For a parsed record, this is the set built in the parsing constructor. For other
     * construction paths it is whatever the superclass or builder set. writeTo, getSerializedSize,
     * equals and hashCode all include it.
     */
    public final UnknownFieldSet getUnknownFields()
    {
        return this.unknownFields;
    }

    /**
     * Returns the shared static DeviceInfoParser. The runtime uses it for the parseFrom family of
     * calls on this message type.
     */
    public Parser getParserForType()
    {
        return parser;
    }

    /**
     * Creates a builder nested inside a parent builder. The parent is wrapped in an anonymous
     * Parent, so RecordBuilder receives this class's own interface type while every markDirty call
     * still reaches the runtime's parent.
     */
    public Message.Builder newBuilderForType(final GeneratedMessageV3.BuilderParent parent)
    {
        return new RecordBuilder(new Parent()
        {
            @Override
            public void markDirty()
            {
                // Forwards to the original parent so that a change in the nested builder marks the
                // parent's cached state as stale.
                parent.markDirty();
            }
        });
    }

    /**
     * The runtime's BuilderParent under a name that RecordBuilder, outside this class, can take.
     */
    public interface Parent extends GeneratedMessageV3.BuilderParent
    {
    }

    /**
     * Starts a top-level builder by asking defaultInstance for one. By the rule in toBuilder this
     * is always a fresh, empty RecordBuilder.
     */
    public Message.Builder newBuilderForType()
    {
        return defaultInstance.toBuilder();
    }

    /**
     * For defaultInstance there is nothing to copy, so a plain new builder is returned. For any
     * other record the builder first receives this record's values through mergeFrom, so edits to
     * the builder leave this record untouched.
     */
    public RecordBuilder toBuilder()
    {
        return this == defaultInstance?new RecordBuilder():(new RecordBuilder()).mergeFrom(this);
    }

    /**
     * Protobuf initialisation checks look for missing required fields. This record declares none,
     * so the first call stores 1 and every later call returns true from the cache. The -1 starting
     * value means not yet checked.
     */
    public boolean isInitialized()
    {
        byte isInitialized = this.memoizedIsInitialized;
        if(isInitialized == 1)
        {
            return true;
        }
        else if(isInitialized == 0)
        {
            return false;
        }
        else
        {
            // Caching 1 means the branch above answers every later call without reaching this
            // block again.
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    /**
     * Writes the record in ascending field-number order, the same order the parser's switch lists.
     * Each string is written only if non-empty and each number only if non-zero, so defaults take
     * no bytes. The byte count must match getSerializedSize exactly, because callers may size a
     * buffer from it before writing.
     */
    public void writeTo(CodedOutputStream output) throws IOException
    {
        // isStringEmpty skips the default. A text1 of "" writes nothing, while "abc" writes tag
        // byte 10, length byte 3 and three data bytes, 5 bytes in total. A field set to ""
        // therefore reads back the same as one never set.
        if(!isStringEmpty(this.text1))
        {
            writeString(output, 1, this.text1);
        }

        if(!isStringEmpty(this.text2))
        {
            writeString(output, 2, this.text2);
        }

        if(!isStringEmpty(this.text3))
        {
            writeString(output, 3, this.text3);
        }

        if(!isStringEmpty(this.text4))
        {
            writeString(output, 4, this.text4);
        }

        if(!isStringEmpty(this.text5))
        {
            writeString(output, 5, this.text5);
        }

        if(!isStringEmpty(this.text6))
        {
            writeString(output, 6, this.text6);
        }

        if(!isStringEmpty(this.text7))
        {
            writeString(output, 7, this.text7);
        }

        if(!isStringEmpty(this.text8))
        {
            writeString(output, 8, this.text8);
        }

        if(!isStringEmpty(this.text9))
        {
            writeString(output, 9, this.text9);
        }

        if(!isStringEmpty(this.text10))
        {
            writeString(output, 10, this.text10);
        }

        if(!isStringEmpty(this.text11))
        {
            writeString(output, 11, this.text11);
        }

        if(!isStringEmpty(this.text12))
        {
            writeString(output, 12, this.text12);
        }

        if(!isStringEmpty(this.text13))
        {
            writeString(output, 13, this.text13);
        }

        if(!isStringEmpty(this.text14))
        {
            writeString(output, 14, this.text14);
        }

        // Zero is the default and is skipped. number15 = 300 is written as tag byte 120 plus a
        // two-byte varint, 3 bytes. Negative longs always take ten varint bytes.
        if(this.number15 != 0L)
        {
            output.writeInt64(15, this.number15);
        }

        // From field 16 on, the tag itself needs two bytes. number16 = 1 costs 2 + 1 = 3 bytes,
        // one more than the same value in field 15.
        if(this.number16 != 0L)
        {
            output.writeInt64(16, this.number16);
        }

        if(this.number17 != 0L)
        {
            output.writeInt64(17, this.number17);
        }

        if(!isStringEmpty(this.text18))
        {
            writeString(output, 18, this.text18);
        }

        if(!isStringEmpty(this.text19))
        {
            writeString(output, 19, this.text19);
        }

        if(!isStringEmpty(this.text20))
        {
            writeString(output, 20, this.text20);
        }

        // writeInt32 sign-extends a negative value to 64 bits before encoding. number21 = -1
        // therefore costs a two-byte tag plus a ten-byte varint, 12 bytes, while number21 = 1
        // costs 3.
        if(this.number21 != 0)
        {
            output.writeInt32(21, this.number21);
        }

        if(!isStringEmpty(this.text22))
        {
            writeString(output, 22, this.text22);
        }

        if(!isStringEmpty(this.text23))
        {
            writeString(output, 23, this.text23);
        }

        if(!isStringEmpty(this.text24))
        {
            writeString(output, 24, this.text24);
        }

        // Same zero-skip rule as number21. Field 25's tag 200 is a two-byte varint.
        if(this.number25 != 0)
        {
            output.writeInt32(25, this.number25);
        }

        if(!isStringEmpty(this.text26))
        {
            writeString(output, 26, this.text26);
        }

        if(!isStringEmpty(this.text27))
        {
            writeString(output, 27, this.text27);
        }

        if(!isStringEmpty(this.text28))
        {
            writeString(output, 28, this.text28);
        }

        if(!isStringEmpty(this.text29))
        {
            writeString(output, 29, this.text29);
        }

        if(!isStringEmpty(this.text30))
        {
            writeString(output, 30, this.text30);
        }

        if(!isStringEmpty(this.text31))
        {
            writeString(output, 31, this.text31);
        }

        if(!isStringEmpty(this.text32))
        {
            writeString(output, 32, this.text32);
        }

        if(!isStringEmpty(this.text33))
        {
            writeString(output, 33, this.text33);
        }

        if(!isStringEmpty(this.text34))
        {
            writeString(output, 34, this.text34);
        }

        if(!isStringEmpty(this.text35))
        {
            writeString(output, 35, this.text35);
        }

        if(!isStringEmpty(this.text36))
        {
            writeString(output, 36, this.text36);
        }

        if(!isStringEmpty(this.text37))
        {
            writeString(output, 37, this.text37);
        }

        if(!isStringEmpty(this.text38))
        {
            writeString(output, 38, this.text38);
        }

        if(!isStringEmpty(this.text39))
        {
            writeString(output, 39, this.text39);
        }

        if(!isStringEmpty(this.text40))
        {
            writeString(output, 40, this.text40);
        }

        if(!isStringEmpty(this.text41))
        {
            writeString(output, 41, this.text41);
        }

        if(!isStringEmpty(this.text42))
        {
            writeString(output, 42, this.text42);
        }

        if(!isStringEmpty(this.text43))
        {
            writeString(output, 43, this.text43);
        }

        if(!isStringEmpty(this.text44))
        {
            writeString(output, 44, this.text44);
        }

        if(!isStringEmpty(this.text45))
        {
            writeString(output, 45, this.text45);
        }

        if(!isStringEmpty(this.text46))
        {
            writeString(output, 46, this.text46);
        }

        // number47 is the only numeric field written between string fields 46 and 48. Its position
        // in this sequence keeps the output in field-number order.
        if(this.number47 != 0)
        {
            output.writeInt32(47, this.number47);
        }

        if(!isStringEmpty(this.text48))
        {
            writeString(output, 48, this.text48);
        }

        if(!isStringEmpty(this.text49))
        {
            writeString(output, 49, this.text49);
        }

        if(!isStringEmpty(this.text50))
        {
            writeString(output, 50, this.text50);
        }

        if(!isStringEmpty(this.text51))
        {
            writeString(output, 51, this.text51);
        }

        if(!isStringEmpty(this.text52))
        {
            writeString(output, 52, this.text52);
        }

        if(!isStringEmpty(this.text53))
        {
            writeString(output, 53, this.text53);
        }

        // Fields 54 and 55 are written back to back, and each is skipped independently when it is
        // zero.
        if(this.number54 != 0)
        {
            output.writeInt32(54, this.number54);
        }

        if(this.number55 != 0)
        {
            output.writeInt32(55, this.number55);
        }

        if(!isStringEmpty(this.text56))
        {
            writeString(output, 56, this.text56);
        }

        if(this.number57 != 0)
        {
            output.writeInt32(57, this.number57);
        }

        if(this.number58 != 0)
        {
            output.writeInt32(58, this.number58);
        }

        if(this.number59 != 0)
        {
            output.writeInt32(59, this.number59);
        }

        // Field 60 is a 64-bit value, so it uses writeInt64. The 32-bit fields 57 to 59 before it
        // use writeInt32.
        if(this.number60 != 0L)
        {
            output.writeInt64(60, this.number60);
        }

        if(!isStringEmpty(this.text61))
        {
            writeString(output, 61, this.text61);
        }

        if(!isStringEmpty(this.text62))
        {
            writeString(output, 62, this.text62);
        }

        // Fields 63 to 66 are the last numeric fields. Every field after them, from 67 to 91, is a
        // string.
        if(this.number63 != 0)
        {
            output.writeInt32(63, this.number63);
        }

        if(this.number64 != 0)
        {
            output.writeInt32(64, this.number64);
        }

        if(this.number65 != 0)
        {
            output.writeInt32(65, this.number65);
        }

        if(this.number66 != 0)
        {
            output.writeInt32(66, this.number66);
        }

        if(!isStringEmpty(this.text67))
        {
            writeString(output, 67, this.text67);
        }

        if(!isStringEmpty(this.text68))
        {
            writeString(output, 68, this.text68);
        }

        if(!isStringEmpty(this.text69))
        {
            writeString(output, 69, this.text69);
        }

        if(!isStringEmpty(this.text70))
        {
            writeString(output, 70, this.text70);
        }

        if(!isStringEmpty(this.text71))
        {
            writeString(output, 71, this.text71);
        }

        if(!isStringEmpty(this.text72))
        {
            writeString(output, 72, this.text72);
        }

        if(!isStringEmpty(this.text73))
        {
            writeString(output, 73, this.text73);
        }

        // Each remaining string check follows the same rule, field number n paired with textn.
        // Renumbering a field means changing this call, the matching size step, the parser case
        // and the hash step together.
        if(!isStringEmpty(this.text74))
        {
            writeString(output, 74, this.text74);
        }

        if(!isStringEmpty(this.text75))
        {
            writeString(output, 75, this.text75);
        }

        if(!isStringEmpty(this.text76))
        {
            writeString(output, 76, this.text76);
        }

        if(!isStringEmpty(this.text77))
        {
            writeString(output, 77, this.text77);
        }

        if(!isStringEmpty(this.text78))
        {
            writeString(output, 78, this.text78);
        }

        if(!isStringEmpty(this.text79))
        {
            writeString(output, 79, this.text79);
        }

        if(!isStringEmpty(this.text80))
        {
            writeString(output, 80, this.text80);
        }

        if(!isStringEmpty(this.text81))
        {
            writeString(output, 81, this.text81);
        }

        if(!isStringEmpty(this.text82))
        {
            writeString(output, 82, this.text82);
        }

        if(!isStringEmpty(this.text83))
        {
            writeString(output, 83, this.text83);
        }

        if(!isStringEmpty(this.text84))
        {
            writeString(output, 84, this.text84);
        }

        if(!isStringEmpty(this.text85))
        {
            writeString(output, 85, this.text85);
        }

        if(!isStringEmpty(this.text86))
        {
            writeString(output, 86, this.text86);
        }

        if(!isStringEmpty(this.text87))
        {
            writeString(output, 87, this.text87);
        }

        if(!isStringEmpty(this.text88))
        {
            writeString(output, 88, this.text88);
        }

        if(!isStringEmpty(this.text89))
        {
            writeString(output, 89, this.text89);
        }

        if(!isStringEmpty(this.text90))
        {
            writeString(output, 90, this.text90);
        }

        // Field 91 is the last known field. Anything after it in the output comes only from
        // unknown fields.
        if(!isStringEmpty(this.text91))
        {
            writeString(output, 91, this.text91);
        }

        // Unknown fields go last, in the form they were collected, so tags this record does not
        // understand survive a parse-and-write round trip. Their bytes are also counted at the end
        // of getSerializedSize.
        this.unknownFields.writeTo(output);
    }

    /**
     * Adds up the bytes writeTo will produce, with the same skip rules in the same order. The
     * result is stored in memoizedSize and returned directly on later calls. If writeTo and this
     * method disagree, writing into a buffer sized from this value fails or leaves gaps.
     */
    public int getSerializedSize()
    {
        int size = this.memoizedSize;
        // memoizedSize starts at -1, meaning not yet computed. Any other value, including 0 for an
        // all-default record with no unknown fields, is returned without recounting.
        if(size != -1)
        {
            return size;
        }
        else
        {
            size = 0;
            // computeStringSize counts tag, length prefix and UTF-8 bytes. A text1 of "hi" counts
            // 1 + 1 + 2 = 4. A text20 of "hi" counts 2 + 1 + 2 = 5, because field 20's tag needs
            // two bytes.
            if(!isStringEmpty(this.text1))
            {
                size += computeStringSize(1, text1);
            }

            if(!isStringEmpty(this.text2))
            {
                size += computeStringSize(2, text2);
            }

            if(!isStringEmpty(this.text3))
            {
                size += computeStringSize(3, text3);
            }

            if(!isStringEmpty(this.text4))
            {
                size += computeStringSize(4, text4);
            }

            if(!isStringEmpty(this.text5))
            {
                size += computeStringSize(5, text5);
            }

            if(!isStringEmpty(this.text6))
            {
                size += computeStringSize(6, text6);
            }

            if(!isStringEmpty(this.text7))
            {
                size += computeStringSize(7, text7);
            }

            if(!isStringEmpty(this.text8))
            {
                size += computeStringSize(8, text8);
            }

            if(!isStringEmpty(this.text9))
            {
                size += computeStringSize(9, text9);
            }

            if(!isStringEmpty(this.text10))
            {
                size += computeStringSize(10, text10);
            }

            if(!isStringEmpty(this.text11))
            {
                size += computeStringSize(11, text11);
            }

            if(!isStringEmpty(this.text12))
            {
                size += computeStringSize(12, text12);
            }

            if(!isStringEmpty(this.text13))
            {
                size += computeStringSize(13, text13);
            }

            if(!isStringEmpty(this.text14))
            {
                size += computeStringSize(14, text14);
            }

            // computeInt64Size counts the tag plus the varint. number15 = 1 counts 2 bytes and
            // number16 = 1 counts 3. A negative value adds ten bytes for the varint.
            if(this.number15 != 0L)
            {
                size += CodedOutputStream.computeInt64Size(15, this.number15);
            }

            if(this.number16 != 0L)
            {
                size += CodedOutputStream.computeInt64Size(16, this.number16);
            }

            if(this.number17 != 0L)
            {
                size += CodedOutputStream.computeInt64Size(17, this.number17);
            }

            if(!isStringEmpty(this.text18))
            {
                size += computeStringSize(18, text18);
            }

            if(!isStringEmpty(this.text19))
            {
                size += computeStringSize(19, text19);
            }

            if(!isStringEmpty(this.text20))
            {
                size += computeStringSize(20, text20);
            }

            // computeInt32Size counts a negative value as a ten-byte varint, matching writeInt32.
            // number21 = -5 counts 12 bytes, while number21 = 5 counts 3.
            if(this.number21 != 0)
            {
                size += CodedOutputStream.computeInt32Size(21, this.number21);
            }

            if(!isStringEmpty(this.text22))
            {
                size += computeStringSize(22, text22);
            }

            if(!isStringEmpty(this.text23))
            {
                size += computeStringSize(23, text23);
            }

            if(!isStringEmpty(this.text24))
            {
                size += computeStringSize(24, text24);
            }

            if(this.number25 != 0)
            {
                size += CodedOutputStream.computeInt32Size(25, this.number25);
            }

            if(!isStringEmpty(this.text26))
            {
                size += computeStringSize(26, text26);
            }

            if(!isStringEmpty(this.text27))
            {
                size += computeStringSize(27, text27);
            }

            if(!isStringEmpty(this.text28))
            {
                size += computeStringSize(28, text28);
            }

            if(!isStringEmpty(this.text29))
            {
                size += computeStringSize(29, text29);
            }

            if(!isStringEmpty(this.text30))
            {
                size += computeStringSize(30, text30);
            }

            if(!isStringEmpty(this.text31))
            {
                size += computeStringSize(31, text31);
            }

            if(!isStringEmpty(this.text32))
            {
                size += computeStringSize(32, text32);
            }

            if(!isStringEmpty(this.text33))
            {
                size += computeStringSize(33, text33);
            }

            if(!isStringEmpty(this.text34))
            {
                size += computeStringSize(34, text34);
            }

            if(!isStringEmpty(this.text35))
            {
                size += computeStringSize(35, text35);
            }

            if(!isStringEmpty(this.text36))
            {
                size += computeStringSize(36, text36);
            }

            if(!isStringEmpty(this.text37))
            {
                size += computeStringSize(37, text37);
            }

            if(!isStringEmpty(this.text38))
            {
                size += computeStringSize(38, text38);
            }

            if(!isStringEmpty(this.text39))
            {
                size += computeStringSize(39, text39);
            }

            if(!isStringEmpty(this.text40))
            {
                size += computeStringSize(40, text40);
            }

            if(!isStringEmpty(this.text41))
            {
                size += computeStringSize(41, text41);
            }

            if(!isStringEmpty(this.text42))
            {
                size += computeStringSize(42, text42);
            }

            if(!isStringEmpty(this.text43))
            {
                size += computeStringSize(43, text43);
            }

            if(!isStringEmpty(this.text44))
            {
                size += computeStringSize(44, text44);
            }

            if(!isStringEmpty(this.text45))
            {
                size += computeStringSize(45, text45);
            }

            if(!isStringEmpty(this.text46))
            {
                size += computeStringSize(46, text46);
            }

            // Field 47's size is counted at the same point in the sequence where writeTo writes
            // it. Keeping the two sequences aligned makes mismatches easy to spot.
            if(this.number47 != 0)
            {
                size += CodedOutputStream.computeInt32Size(47, this.number47);
            }

            if(!isStringEmpty(this.text48))
            {
                size += computeStringSize(48, text48);
            }

            if(!isStringEmpty(this.text49))
            {
                size += computeStringSize(49, text49);
            }

            if(!isStringEmpty(this.text50))
            {
                size += computeStringSize(50, text50);
            }

            if(!isStringEmpty(this.text51))
            {
                size += computeStringSize(51, text51);
            }

            if(!isStringEmpty(this.text52))
            {
                size += computeStringSize(52, text52);
            }

            if(!isStringEmpty(this.text53))
            {
                size += computeStringSize(53, text53);
            }

            if(this.number54 != 0)
            {
                size += CodedOutputStream.computeInt32Size(54, this.number54);
            }

            if(this.number55 != 0)
            {
                size += CodedOutputStream.computeInt32Size(55, this.number55);
            }

            if(!isStringEmpty(this.text56))
            {
                size += computeStringSize(56, text56);
            }

            if(this.number57 != 0)
            {
                size += CodedOutputStream.computeInt32Size(57, this.number57);
            }

            if(this.number58 != 0)
            {
                size += CodedOutputStream.computeInt32Size(58, this.number58);
            }

            if(this.number59 != 0)
            {
                size += CodedOutputStream.computeInt32Size(59, this.number59);
            }

            // Field 60 uses the 64-bit size helper, matching writeInt64 in writeTo.
            if(this.number60 != 0L)
            {
                size += CodedOutputStream.computeInt64Size(60, this.number60);
            }

            if(!isStringEmpty(this.text61))
            {
                size += computeStringSize(61, text61);
            }

            if(!isStringEmpty(this.text62))
            {
                size += computeStringSize(62, text62);
            }

            if(this.number63 != 0)
            {
                size += CodedOutputStream.computeInt32Size(63, this.number63);
            }

            if(this.number64 != 0)
            {
                size += CodedOutputStream.computeInt32Size(64, this.number64);
            }

            if(this.number65 != 0)
            {
                size += CodedOutputStream.computeInt32Size(65, this.number65);
            }

            if(this.number66 != 0)
            {
                size += CodedOutputStream.computeInt32Size(66, this.number66);
            }

            // From here to field 91 every step is a string. All of them use the same empty check
            // and computeStringSize, with field number n for textn.
            if(!isStringEmpty(this.text67))
            {
                size += computeStringSize(67, text67);
            }

            if(!isStringEmpty(this.text68))
            {
                size += computeStringSize(68, text68);
            }

            if(!isStringEmpty(this.text69))
            {
                size += computeStringSize(69, text69);
            }

            if(!isStringEmpty(this.text70))
            {
                size += computeStringSize(70, text70);
            }

            if(!isStringEmpty(this.text71))
            {
                size += computeStringSize(71, text71);
            }

            if(!isStringEmpty(this.text72))
            {
                size += computeStringSize(72, text72);
            }

            if(!isStringEmpty(this.text73))
            {
                size += computeStringSize(73, text73);
            }

            if(!isStringEmpty(this.text74))
            {
                size += computeStringSize(74, text74);
            }

            if(!isStringEmpty(this.text75))
            {
                size += computeStringSize(75, text75);
            }

            if(!isStringEmpty(this.text76))
            {
                size += computeStringSize(76, text76);
            }

            if(!isStringEmpty(this.text77))
            {
                size += computeStringSize(77, text77);
            }

            if(!isStringEmpty(this.text78))
            {
                size += computeStringSize(78, text78);
            }

            if(!isStringEmpty(this.text79))
            {
                size += computeStringSize(79, text79);
            }

            if(!isStringEmpty(this.text80))
            {
                size += computeStringSize(80, text80);
            }

            if(!isStringEmpty(this.text81))
            {
                size += computeStringSize(81, text81);
            }

            if(!isStringEmpty(this.text82))
            {
                size += computeStringSize(82, text82);
            }

            if(!isStringEmpty(this.text83))
            {
                size += computeStringSize(83, text83);
            }

            if(!isStringEmpty(this.text84))
            {
                size += computeStringSize(84, text84);
            }

            if(!isStringEmpty(this.text85))
            {
                size += computeStringSize(85, text85);
            }

            if(!isStringEmpty(this.text86))
            {
                size += computeStringSize(86, text86);
            }

            if(!isStringEmpty(this.text87))
            {
                size += computeStringSize(87, text87);
            }

            if(!isStringEmpty(this.text88))
            {
                size += computeStringSize(88, text88);
            }

            if(!isStringEmpty(this.text89))
            {
                size += computeStringSize(89, text89);
            }

            if(!isStringEmpty(this.text90))
            {
                size += computeStringSize(90, text90);
            }

            // The last known field. The loop over known fields ends here, before the unknown
            // fields are added.
            if(!isStringEmpty(this.text91))
            {
                size += computeStringSize(91, text91);
            }

            // Adds the unknown fields' own serialized size, since writeTo appends them after field
            // 91.
            size += this.unknownFields.getSerializedSize();
            // Caching means the next call returns this number even if a public field has been
            // changed since. The fields therefore have to stay fixed once the size has been read,
            // or writeTo and the cached size will differ.
            this.memoizedSize = size;
            return size;
        }
    }

    /**
     * Two records are equal when every string field matches by String.equals, every numeric field
     * matches by ==, and their unknown-field sets are equal. Fields are checked in number order,
     * and the method returns false at the first difference without examining the rest.
     */
    public boolean equals(Object obj)
    {
        // Comparing a record with itself returns true at once, skipping all 91 comparisons.
        if(obj == this)
        {
            return true;
        }
        else if(!(obj instanceof DataRecord))
        {
            // Any object that is not a DataRecord, including null, is passed to the superclass
            // equals. The field-by-field path below is taken only when both sides are DataRecords.
            return super.equals(obj);
        }
        else
        {
            DataRecord other = (DataRecord)obj;
            // Each string field is read into a local first. When the stored value is not a String
            // instance, it is decoded from ByteString as UTF-8 and written back into the field, on
            // this record and, further down, on other. Later comparisons and hashing then read the
            // String directly.
            String text1 = this.text1;
            if(!(text1 instanceof String))
            {
                text1 = ((ByteString)(Object)text1).toStringUtf8();
                this.text1 = text1;
            }
            String otherText1 = other.text1;
            if(!(otherText1 instanceof String))
            {
                otherText1 = ((ByteString)(Object)otherText1).toStringUtf8();
                other.text1 = otherText1;
            }
            // A mismatch in any one field decides the result. For example, records that differ
            // only in text1 return false here, before any other field is looked at.
            if(!text1.equals(otherText1))
            {
                return false;
            }
            String text2 = this.text2;
            if(!(text2 instanceof String))
            {
                text2 = ((ByteString)(Object)text2).toStringUtf8();
                this.text2 = text2;
            }
            String otherText2 = other.text2;
            if(!(otherText2 instanceof String))
            {
                otherText2 = ((ByteString)(Object)otherText2).toStringUtf8();
                other.text2 = otherText2;
            }
            if(!text2.equals(otherText2))
            {
                return false;
            }
            String text3 = this.text3;
            if(!(text3 instanceof String))
            {
                text3 = ((ByteString)(Object)text3).toStringUtf8();
                this.text3 = text3;
            }
            String otherText3 = other.text3;
            if(!(otherText3 instanceof String))
            {
                otherText3 = ((ByteString)(Object)otherText3).toStringUtf8();
                other.text3 = otherText3;
            }
            if(!text3.equals(otherText3))
            {
                return false;
            }
            String text4 = this.text4;
            if(!(text4 instanceof String))
            {
                text4 = ((ByteString)(Object)text4).toStringUtf8();
                this.text4 = text4;
            }
            String otherText4 = other.text4;
            if(!(otherText4 instanceof String))
            {
                otherText4 = ((ByteString)(Object)otherText4).toStringUtf8();
                other.text4 = otherText4;
            }
            if(!text4.equals(otherText4))
            {
                return false;
            }
            String text5 = this.text5;
            if(!(text5 instanceof String))
            {
                text5 = ((ByteString)(Object)text5).toStringUtf8();
                this.text5 = text5;
            }
            String otherText5 = other.text5;
            if(!(otherText5 instanceof String))
            {
                otherText5 = ((ByteString)(Object)otherText5).toStringUtf8();
                other.text5 = otherText5;
            }
            if(!text5.equals(otherText5))
            {
                return false;
            }
            String text6 = this.text6;
            if(!(text6 instanceof String))
            {
                text6 = ((ByteString)(Object)text6).toStringUtf8();
                this.text6 = text6;
            }
            String otherText6 = other.text6;
            if(!(otherText6 instanceof String))
            {
                otherText6 = ((ByteString)(Object)otherText6).toStringUtf8();
                other.text6 = otherText6;
            }
            if(!text6.equals(otherText6))
            {
                return false;
            }
            String text7 = this.text7;
            if(!(text7 instanceof String))
            {
                text7 = ((ByteString)(Object)text7).toStringUtf8();
                this.text7 = text7;
            }
            String otherText7 = other.text7;
            if(!(otherText7 instanceof String))
            {
                otherText7 = ((ByteString)(Object)otherText7).toStringUtf8();
                other.text7 = otherText7;
            }
            if(!text7.equals(otherText7))
            {
                return false;
            }
            String text8 = this.text8;
            if(!(text8 instanceof String))
            {
                text8 = ((ByteString)(Object)text8).toStringUtf8();
                this.text8 = text8;
            }
            String otherText8 = other.text8;
            if(!(otherText8 instanceof String))
            {
                otherText8 = ((ByteString)(Object)otherText8).toStringUtf8();
                other.text8 = otherText8;
            }
            if(!text8.equals(otherText8))
            {
                return false;
            }
            String text9 = this.text9;
            if(!(text9 instanceof String))
            {
                text9 = ((ByteString)(Object)text9).toStringUtf8();
                this.text9 = text9;
            }
            String otherText9 = other.text9;
            if(!(otherText9 instanceof String))
            {
                otherText9 = ((ByteString)(Object)otherText9).toStringUtf8();
                other.text9 = otherText9;
            }
            if(!text9.equals(otherText9))
            {
                return false;
            }
            String text10 = this.text10;
            if(!(text10 instanceof String))
            {
                text10 = ((ByteString)(Object)text10).toStringUtf8();
                this.text10 = text10;
            }
            String otherText10 = other.text10;
            if(!(otherText10 instanceof String))
            {
                otherText10 = ((ByteString)(Object)otherText10).toStringUtf8();
                other.text10 = otherText10;
            }
            if(!text10.equals(otherText10))
            {
                return false;
            }
            String text11 = this.text11;
            if(!(text11 instanceof String))
            {
                text11 = ((ByteString)(Object)text11).toStringUtf8();
                this.text11 = text11;
            }
            String otherText11 = other.text11;
            if(!(otherText11 instanceof String))
            {
                otherText11 = ((ByteString)(Object)otherText11).toStringUtf8();
                other.text11 = otherText11;
            }
            if(!text11.equals(otherText11))
            {
                return false;
            }
            String text12 = this.text12;
            if(!(text12 instanceof String))
            {
                text12 = ((ByteString)(Object)text12).toStringUtf8();
                this.text12 = text12;
            }
            String otherText12 = other.text12;
            if(!(otherText12 instanceof String))
            {
                otherText12 = ((ByteString)(Object)otherText12).toStringUtf8();
                other.text12 = otherText12;
            }
            if(!text12.equals(otherText12))
            {
                return false;
            }
            String text13 = this.text13;
            if(!(text13 instanceof String))
            {
                text13 = ((ByteString)(Object)text13).toStringUtf8();
                this.text13 = text13;
            }
            String otherText13 = other.text13;
            if(!(otherText13 instanceof String))
            {
                otherText13 = ((ByteString)(Object)otherText13).toStringUtf8();
                other.text13 = otherText13;
            }
            if(!text13.equals(otherText13))
            {
                return false;
            }
            String text14 = this.text14;
            if(!(text14 instanceof String))
            {
                text14 = ((ByteString)(Object)text14).toStringUtf8();
                this.text14 = text14;
            }
            String otherText14 = other.text14;
            if(!(otherText14 instanceof String))
            {
                otherText14 = ((ByteString)(Object)otherText14).toStringUtf8();
                other.text14 = otherText14;
            }
            if(!text14.equals(otherText14))
            {
                return false;
            }
            // The 64-bit fields are compared by value with !=. A number15 of 0 on both sides
            // counts as equal whether it was parsed, defaulted or set.
            if(this.number15 != other.number15)
            {
                return false;
            }
            if(this.number16 != other.number16)
            {
                return false;
            }
            if(this.number17 != other.number17)
            {
                return false;
            }
            String text18 = this.text18;
            if(!(text18 instanceof String))
            {
                text18 = ((ByteString)(Object)text18).toStringUtf8();
                this.text18 = text18;
            }
            String otherText18 = other.text18;
            if(!(otherText18 instanceof String))
            {
                otherText18 = ((ByteString)(Object)otherText18).toStringUtf8();
                other.text18 = otherText18;
            }
            if(!text18.equals(otherText18))
            {
                return false;
            }
            String text19 = this.text19;
            if(!(text19 instanceof String))
            {
                text19 = ((ByteString)(Object)text19).toStringUtf8();
                this.text19 = text19;
            }
            String otherText19 = other.text19;
            if(!(otherText19 instanceof String))
            {
                otherText19 = ((ByteString)(Object)otherText19).toStringUtf8();
                other.text19 = otherText19;
            }
            if(!text19.equals(otherText19))
            {
                return false;
            }
            String text20 = this.text20;
            if(!(text20 instanceof String))
            {
                text20 = ((ByteString)(Object)text20).toStringUtf8();
                this.text20 = text20;
            }
            String otherText20 = other.text20;
            if(!(otherText20 instanceof String))
            {
                otherText20 = ((ByteString)(Object)otherText20).toStringUtf8();
                other.text20 = otherText20;
            }
            if(!text20.equals(otherText20))
            {
                return false;
            }
            // The 32-bit fields use the same direct comparison as the 64-bit ones.
            if(this.number21 != other.number21)
            {
                return false;
            }
            String text22 = this.text22;
            if(!(text22 instanceof String))
            {
                text22 = ((ByteString)(Object)text22).toStringUtf8();
                this.text22 = text22;
            }
            String otherText22 = other.text22;
            if(!(otherText22 instanceof String))
            {
                otherText22 = ((ByteString)(Object)otherText22).toStringUtf8();
                other.text22 = otherText22;
            }
            if(!text22.equals(otherText22))
            {
                return false;
            }
            String text23 = this.text23;
            if(!(text23 instanceof String))
            {
                text23 = ((ByteString)(Object)text23).toStringUtf8();
                this.text23 = text23;
            }
            String otherText23 = other.text23;
            if(!(otherText23 instanceof String))
            {
                otherText23 = ((ByteString)(Object)otherText23).toStringUtf8();
                other.text23 = otherText23;
            }
            if(!text23.equals(otherText23))
            {
                return false;
            }
            String text24 = this.text24;
            if(!(text24 instanceof String))
            {
                text24 = ((ByteString)(Object)text24).toStringUtf8();
                this.text24 = text24;
            }
            String otherText24 = other.text24;
            if(!(otherText24 instanceof String))
            {
                otherText24 = ((ByteString)(Object)otherText24).toStringUtf8();
                other.text24 = otherText24;
            }
            if(!text24.equals(otherText24))
            {
                return false;
            }
            if(this.number25 != other.number25)
            {
                return false;
            }
            String text26 = this.text26;
            if(!(text26 instanceof String))
            {
                text26 = ((ByteString)(Object)text26).toStringUtf8();
                this.text26 = text26;
            }
            String otherText26 = other.text26;
            if(!(otherText26 instanceof String))
            {
                otherText26 = ((ByteString)(Object)otherText26).toStringUtf8();
                other.text26 = otherText26;
            }
            if(!text26.equals(otherText26))
            {
                return false;
            }
            String text27 = this.text27;
            if(!(text27 instanceof String))
            {
                text27 = ((ByteString)(Object)text27).toStringUtf8();
                this.text27 = text27;
            }
            String otherText27 = other.text27;
            if(!(otherText27 instanceof String))
            {
                otherText27 = ((ByteString)(Object)otherText27).toStringUtf8();
                other.text27 = otherText27;
            }
            if(!text27.equals(otherText27))
            {
                return false;
            }
            String text28 = this.text28;
            if(!(text28 instanceof String))
            {
                text28 = ((ByteString)(Object)text28).toStringUtf8();
                this.text28 = text28;
            }
            String otherText28 = other.text28;
            if(!(otherText28 instanceof String))
            {
                otherText28 = ((ByteString)(Object)otherText28).toStringUtf8();
                other.text28 = otherText28;
            }
            if(!text28.equals(otherText28))
            {
                return false;
            }
            String text29 = this.text29;
            if(!(text29 instanceof String))
            {
                text29 = ((ByteString)(Object)text29).toStringUtf8();
                this.text29 = text29;
            }
            String otherText29 = other.text29;
            if(!(otherText29 instanceof String))
            {
                otherText29 = ((ByteString)(Object)otherText29).toStringUtf8();
                other.text29 = otherText29;
            }
            if(!text29.equals(otherText29))
            {
                return false;
            }
            String text30 = this.text30;
            if(!(text30 instanceof String))
            {
                text30 = ((ByteString)(Object)text30).toStringUtf8();
                this.text30 = text30;
            }
            String otherText30 = other.text30;
            if(!(otherText30 instanceof String))
            {
                otherText30 = ((ByteString)(Object)otherText30).toStringUtf8();
                other.text30 = otherText30;
            }
            if(!text30.equals(otherText30))
            {
                return false;
            }
            String text31 = this.text31;
            if(!(text31 instanceof String))
            {
                text31 = ((ByteString)(Object)text31).toStringUtf8();
                this.text31 = text31;
            }
            String otherText31 = other.text31;
            if(!(otherText31 instanceof String))
            {
                otherText31 = ((ByteString)(Object)otherText31).toStringUtf8();
                other.text31 = otherText31;
            }
            if(!text31.equals(otherText31))
            {
                return false;
            }
            String text32 = this.text32;
            if(!(text32 instanceof String))
            {
                text32 = ((ByteString)(Object)text32).toStringUtf8();
                this.text32 = text32;
            }
            String otherText32 = other.text32;
            if(!(otherText32 instanceof String))
            {
                otherText32 = ((ByteString)(Object)otherText32).toStringUtf8();
                other.text32 = otherText32;
            }
            if(!text32.equals(otherText32))
            {
                return false;
            }
            String text33 = this.text33;
            if(!(text33 instanceof String))
            {
                text33 = ((ByteString)(Object)text33).toStringUtf8();
                this.text33 = text33;
            }
            String otherText33 = other.text33;
            if(!(otherText33 instanceof String))
            {
                otherText33 = ((ByteString)(Object)otherText33).toStringUtf8();
                other.text33 = otherText33;
            }
            if(!text33.equals(otherText33))
            {
                return false;
            }
            String text34 = this.text34;
            if(!(text34 instanceof String))
            {
                text34 = ((ByteString)(Object)text34).toStringUtf8();
                this.text34 = text34;
            }
            String otherText34 = other.text34;
            if(!(otherText34 instanceof String))
            {
                otherText34 = ((ByteString)(Object)otherText34).toStringUtf8();
                other.text34 = otherText34;
            }
            if(!text34.equals(otherText34))
            {
                return false;
            }
            String text35 = this.text35;
            if(!(text35 instanceof String))
            {
                text35 = ((ByteString)(Object)text35).toStringUtf8();
                this.text35 = text35;
            }
            String otherText35 = other.text35;
            if(!(otherText35 instanceof String))
            {
                otherText35 = ((ByteString)(Object)otherText35).toStringUtf8();
                other.text35 = otherText35;
            }
            if(!text35.equals(otherText35))
            {
                return false;
            }
            String text36 = this.text36;
            if(!(text36 instanceof String))
            {
                text36 = ((ByteString)(Object)text36).toStringUtf8();
                this.text36 = text36;
            }
            String otherText36 = other.text36;
            if(!(otherText36 instanceof String))
            {
                otherText36 = ((ByteString)(Object)otherText36).toStringUtf8();
                other.text36 = otherText36;
            }
            if(!text36.equals(otherText36))
            {
                return false;
            }
            String text37 = this.text37;
            if(!(text37 instanceof String))
            {
                text37 = ((ByteString)(Object)text37).toStringUtf8();
                this.text37 = text37;
            }
            String otherText37 = other.text37;
            if(!(otherText37 instanceof String))
            {
                otherText37 = ((ByteString)(Object)otherText37).toStringUtf8();
                other.text37 = otherText37;
            }
            if(!text37.equals(otherText37))
            {
                return false;
            }
            String text38 = this.text38;
            if(!(text38 instanceof String))
            {
                text38 = ((ByteString)(Object)text38).toStringUtf8();
                this.text38 = text38;
            }
            String otherText38 = other.text38;
            if(!(otherText38 instanceof String))
            {
                otherText38 = ((ByteString)(Object)otherText38).toStringUtf8();
                other.text38 = otherText38;
            }
            if(!text38.equals(otherText38))
            {
                return false;
            }
            String text39 = this.text39;
            if(!(text39 instanceof String))
            {
                text39 = ((ByteString)(Object)text39).toStringUtf8();
                this.text39 = text39;
            }
            String otherText39 = other.text39;
            if(!(otherText39 instanceof String))
            {
                otherText39 = ((ByteString)(Object)otherText39).toStringUtf8();
                other.text39 = otherText39;
            }
            if(!text39.equals(otherText39))
            {
                return false;
            }
            String text40 = this.text40;
            if(!(text40 instanceof String))
            {
                text40 = ((ByteString)(Object)text40).toStringUtf8();
                this.text40 = text40;
            }
            String otherText40 = other.text40;
            if(!(otherText40 instanceof String))
            {
                otherText40 = ((ByteString)(Object)otherText40).toStringUtf8();
                other.text40 = otherText40;
            }
            if(!text40.equals(otherText40))
            {
                return false;
            }
            String text41 = this.text41;
            if(!(text41 instanceof String))
            {
                text41 = ((ByteString)(Object)text41).toStringUtf8();
                this.text41 = text41;
            }
            String otherText41 = other.text41;
            if(!(otherText41 instanceof String))
            {
                otherText41 = ((ByteString)(Object)otherText41).toStringUtf8();
                other.text41 = otherText41;
            }
            if(!text41.equals(otherText41))
            {
                return false;
            }
            String text42 = this.text42;
            if(!(text42 instanceof String))
            {
                text42 = ((ByteString)(Object)text42).toStringUtf8();
                this.text42 = text42;
            }
            String otherText42 = other.text42;
            if(!(otherText42 instanceof String))
            {
                otherText42 = ((ByteString)(Object)otherText42).toStringUtf8();
                other.text42 = otherText42;
            }
            if(!text42.equals(otherText42))
            {
                return false;
            }
            String text43 = this.text43;
            if(!(text43 instanceof String))
            {
                text43 = ((ByteString)(Object)text43).toStringUtf8();
                this.text43 = text43;
            }
            String otherText43 = other.text43;
            if(!(otherText43 instanceof String))
            {
                otherText43 = ((ByteString)(Object)otherText43).toStringUtf8();
                other.text43 = otherText43;
            }
            if(!text43.equals(otherText43))
            {
                return false;
            }
            String text44 = this.text44;
            if(!(text44 instanceof String))
            {
                text44 = ((ByteString)(Object)text44).toStringUtf8();
                this.text44 = text44;
            }
            String otherText44 = other.text44;
            if(!(otherText44 instanceof String))
            {
                otherText44 = ((ByteString)(Object)otherText44).toStringUtf8();
                other.text44 = otherText44;
            }
            if(!text44.equals(otherText44))
            {
                return false;
            }
            String text45 = this.text45;
            if(!(text45 instanceof String))
            {
                text45 = ((ByteString)(Object)text45).toStringUtf8();
                this.text45 = text45;
            }
            String otherText45 = other.text45;
            if(!(otherText45 instanceof String))
            {
                otherText45 = ((ByteString)(Object)otherText45).toStringUtf8();
                other.text45 = otherText45;
            }
            if(!text45.equals(otherText45))
            {
                return false;
            }
            String text46 = this.text46;
            if(!(text46 instanceof String))
            {
                text46 = ((ByteString)(Object)text46).toStringUtf8();
                this.text46 = text46;
            }
            String otherText46 = other.text46;
            if(!(otherText46 instanceof String))
            {
                otherText46 = ((ByteString)(Object)otherText46).toStringUtf8();
                other.text46 = otherText46;
            }
            if(!text46.equals(otherText46))
            {
                return false;
            }
            if(this.number47 != other.number47)
            {
                return false;
            }
            String text48 = this.text48;
            if(!(text48 instanceof String))
            {
                text48 = ((ByteString)(Object)text48).toStringUtf8();
                this.text48 = text48;
            }
            String otherText48 = other.text48;
            if(!(otherText48 instanceof String))
            {
                otherText48 = ((ByteString)(Object)otherText48).toStringUtf8();
                other.text48 = otherText48;
            }
            if(!text48.equals(otherText48))
            {
                return false;
            }
            String text49 = this.text49;
            if(!(text49 instanceof String))
            {
                text49 = ((ByteString)(Object)text49).toStringUtf8();
                this.text49 = text49;
            }
            String otherText49 = other.text49;
            if(!(otherText49 instanceof String))
            {
                otherText49 = ((ByteString)(Object)otherText49).toStringUtf8();
                other.text49 = otherText49;
            }
            if(!text49.equals(otherText49))
            {
                return false;
            }
            String text50 = this.text50;
            if(!(text50 instanceof String))
            {
                text50 = ((ByteString)(Object)text50).toStringUtf8();
                this.text50 = text50;
            }
            String otherText50 = other.text50;
            if(!(otherText50 instanceof String))
            {
                otherText50 = ((ByteString)(Object)otherText50).toStringUtf8();
                other.text50 = otherText50;
            }
            if(!text50.equals(otherText50))
            {
                return false;
            }
            String text51 = this.text51;
            if(!(text51 instanceof String))
            {
                text51 = ((ByteString)(Object)text51).toStringUtf8();
                this.text51 = text51;
            }
            String otherText51 = other.text51;
            if(!(otherText51 instanceof String))
            {
                otherText51 = ((ByteString)(Object)otherText51).toStringUtf8();
                other.text51 = otherText51;
            }
            if(!text51.equals(otherText51))
            {
                return false;
            }
            String text52 = this.text52;
            if(!(text52 instanceof String))
            {
                text52 = ((ByteString)(Object)text52).toStringUtf8();
                this.text52 = text52;
            }
            String otherText52 = other.text52;
            if(!(otherText52 instanceof String))
            {
                otherText52 = ((ByteString)(Object)otherText52).toStringUtf8();
                other.text52 = otherText52;
            }
            if(!text52.equals(otherText52))
            {
                return false;
            }
            String text53 = this.text53;
            if(!(text53 instanceof String))
            {
                text53 = ((ByteString)(Object)text53).toStringUtf8();
                this.text53 = text53;
            }
            String otherText53 = other.text53;
            if(!(otherText53 instanceof String))
            {
                otherText53 = ((ByteString)(Object)otherText53).toStringUtf8();
                other.text53 = otherText53;
            }
            if(!text53.equals(otherText53))
            {
                return false;
            }
            if(this.number54 != other.number54)
            {
                return false;
            }
            if(this.number55 != other.number55)
            {
                return false;
            }
            String text56 = this.text56;
            if(!(text56 instanceof String))
            {
                text56 = ((ByteString)(Object)text56).toStringUtf8();
                this.text56 = text56;
            }
            String otherText56 = other.text56;
            if(!(otherText56 instanceof String))
            {
                otherText56 = ((ByteString)(Object)otherText56).toStringUtf8();
                other.text56 = otherText56;
            }
            if(!text56.equals(otherText56))
            {
                return false;
            }
            if(this.number57 != other.number57)
            {
                return false;
            }
            if(this.number58 != other.number58)
            {
                return false;
            }
            if(this.number59 != other.number59)
            {
                return false;
            }
            // number60 is the fourth 64-bit field, compared like number15 to number17.
            if(this.number60 != other.number60)
            {
                return false;
            }
            String text61 = this.text61;
            if(!(text61 instanceof String))
            {
                text61 = ((ByteString)(Object)text61).toStringUtf8();
                this.text61 = text61;
            }
            String otherText61 = other.text61;
            if(!(otherText61 instanceof String))
            {
                otherText61 = ((ByteString)(Object)otherText61).toStringUtf8();
                other.text61 = otherText61;
            }
            if(!text61.equals(otherText61))
            {
                return false;
            }
            String text62 = this.text62;
            if(!(text62 instanceof String))
            {
                text62 = ((ByteString)(Object)text62).toStringUtf8();
                this.text62 = text62;
            }
            String otherText62 = other.text62;
            if(!(otherText62 instanceof String))
            {
                otherText62 = ((ByteString)(Object)otherText62).toStringUtf8();
                other.text62 = otherText62;
            }
            if(!text62.equals(otherText62))
            {
                return false;
            }
            // Fields 63 to 66 are compared one after another before the final run of string fields
            // starts.
            if(this.number63 != other.number63)
            {
                return false;
            }
            if(this.number64 != other.number64)
            {
                return false;
            }
            if(this.number65 != other.number65)
            {
                return false;
            }
            if(this.number66 != other.number66)
            {
                return false;
            }
            String text67 = this.text67;
            if(!(text67 instanceof String))
            {
                text67 = ((ByteString)(Object)text67).toStringUtf8();
                this.text67 = text67;
            }
            String otherText67 = other.text67;
            if(!(otherText67 instanceof String))
            {
                otherText67 = ((ByteString)(Object)otherText67).toStringUtf8();
                other.text67 = otherText67;
            }
            if(!text67.equals(otherText67))
            {
                return false;
            }
            String text68 = this.text68;
            if(!(text68 instanceof String))
            {
                text68 = ((ByteString)(Object)text68).toStringUtf8();
                this.text68 = text68;
            }
            String otherText68 = other.text68;
            if(!(otherText68 instanceof String))
            {
                otherText68 = ((ByteString)(Object)otherText68).toStringUtf8();
                other.text68 = otherText68;
            }
            if(!text68.equals(otherText68))
            {
                return false;
            }
            String text69 = this.text69;
            if(!(text69 instanceof String))
            {
                text69 = ((ByteString)(Object)text69).toStringUtf8();
                this.text69 = text69;
            }
            String otherText69 = other.text69;
            if(!(otherText69 instanceof String))
            {
                otherText69 = ((ByteString)(Object)otherText69).toStringUtf8();
                other.text69 = otherText69;
            }
            if(!text69.equals(otherText69))
            {
                return false;
            }
            String text70 = this.text70;
            if(!(text70 instanceof String))
            {
                text70 = ((ByteString)(Object)text70).toStringUtf8();
                this.text70 = text70;
            }
            String otherText70 = other.text70;
            if(!(otherText70 instanceof String))
            {
                otherText70 = ((ByteString)(Object)otherText70).toStringUtf8();
                other.text70 = otherText70;
            }
            if(!text70.equals(otherText70))
            {
                return false;
            }
            String text71 = this.text71;
            if(!(text71 instanceof String))
            {
                text71 = ((ByteString)(Object)text71).toStringUtf8();
                this.text71 = text71;
            }
            String otherText71 = other.text71;
            if(!(otherText71 instanceof String))
            {
                otherText71 = ((ByteString)(Object)otherText71).toStringUtf8();
                other.text71 = otherText71;
            }
            if(!text71.equals(otherText71))
            {
                return false;
            }
            String text72 = this.text72;
            if(!(text72 instanceof String))
            {
                text72 = ((ByteString)(Object)text72).toStringUtf8();
                this.text72 = text72;
            }
            String otherText72 = other.text72;
            if(!(otherText72 instanceof String))
            {
                otherText72 = ((ByteString)(Object)otherText72).toStringUtf8();
                other.text72 = otherText72;
            }
            if(!text72.equals(otherText72))
            {
                return false;
            }
            String text73 = this.text73;
            if(!(text73 instanceof String))
            {
                text73 = ((ByteString)(Object)text73).toStringUtf8();
                this.text73 = text73;
            }
            String otherText73 = other.text73;
            if(!(otherText73 instanceof String))
            {
                otherText73 = ((ByteString)(Object)otherText73).toStringUtf8();
                other.text73 = otherText73;
            }
            if(!text73.equals(otherText73))
            {
                return false;
            }
            String text74 = this.text74;
            if(!(text74 instanceof String))
            {
                text74 = ((ByteString)(Object)text74).toStringUtf8();
                this.text74 = text74;
            }
            String otherText74 = other.text74;
            if(!(otherText74 instanceof String))
            {
                otherText74 = ((ByteString)(Object)otherText74).toStringUtf8();
                other.text74 = otherText74;
            }
            if(!text74.equals(otherText74))
            {
                return false;
            }
            String text75 = this.text75;
            if(!(text75 instanceof String))
            {
                text75 = ((ByteString)(Object)text75).toStringUtf8();
                this.text75 = text75;
            }
            String otherText75 = other.text75;
            if(!(otherText75 instanceof String))
            {
                otherText75 = ((ByteString)(Object)otherText75).toStringUtf8();
                other.text75 = otherText75;
            }
            if(!text75.equals(otherText75))
            {
                return false;
            }
            String text76 = this.text76;
            if(!(text76 instanceof String))
            {
                text76 = ((ByteString)(Object)text76).toStringUtf8();
                this.text76 = text76;
            }
            String otherText76 = other.text76;
            if(!(otherText76 instanceof String))
            {
                otherText76 = ((ByteString)(Object)otherText76).toStringUtf8();
                other.text76 = otherText76;
            }
            if(!text76.equals(otherText76))
            {
                return false;
            }
            String text77 = this.text77;
            if(!(text77 instanceof String))
            {
                text77 = ((ByteString)(Object)text77).toStringUtf8();
                this.text77 = text77;
            }
            String otherText77 = other.text77;
            if(!(otherText77 instanceof String))
            {
                otherText77 = ((ByteString)(Object)otherText77).toStringUtf8();
                other.text77 = otherText77;
            }
            if(!text77.equals(otherText77))
            {
                return false;
            }
            String text78 = this.text78;
            if(!(text78 instanceof String))
            {
                text78 = ((ByteString)(Object)text78).toStringUtf8();
                this.text78 = text78;
            }
            String otherText78 = other.text78;
            if(!(otherText78 instanceof String))
            {
                otherText78 = ((ByteString)(Object)otherText78).toStringUtf8();
                other.text78 = otherText78;
            }
            if(!text78.equals(otherText78))
            {
                return false;
            }
            String text79 = this.text79;
            if(!(text79 instanceof String))
            {
                text79 = ((ByteString)(Object)text79).toStringUtf8();
                this.text79 = text79;
            }
            String otherText79 = other.text79;
            if(!(otherText79 instanceof String))
            {
                otherText79 = ((ByteString)(Object)otherText79).toStringUtf8();
                other.text79 = otherText79;
            }
            if(!text79.equals(otherText79))
            {
                return false;
            }
            String text80 = this.text80;
            if(!(text80 instanceof String))
            {
                text80 = ((ByteString)(Object)text80).toStringUtf8();
                this.text80 = text80;
            }
            String otherText80 = other.text80;
            if(!(otherText80 instanceof String))
            {
                otherText80 = ((ByteString)(Object)otherText80).toStringUtf8();
                other.text80 = otherText80;
            }
            if(!text80.equals(otherText80))
            {
                return false;
            }
            String text81 = this.text81;
            if(!(text81 instanceof String))
            {
                text81 = ((ByteString)(Object)text81).toStringUtf8();
                this.text81 = text81;
            }
            String otherText81 = other.text81;
            if(!(otherText81 instanceof String))
            {
                otherText81 = ((ByteString)(Object)otherText81).toStringUtf8();
                other.text81 = otherText81;
            }
            if(!text81.equals(otherText81))
            {
                return false;
            }
            String text82 = this.text82;
            if(!(text82 instanceof String))
            {
                text82 = ((ByteString)(Object)text82).toStringUtf8();
                this.text82 = text82;
            }
            String otherText82 = other.text82;
            if(!(otherText82 instanceof String))
            {
                otherText82 = ((ByteString)(Object)otherText82).toStringUtf8();
                other.text82 = otherText82;
            }
            if(!text82.equals(otherText82))
            {
                return false;
            }
            String text83 = this.text83;
            if(!(text83 instanceof String))
            {
                text83 = ((ByteString)(Object)text83).toStringUtf8();
                this.text83 = text83;
            }
            String otherText83 = other.text83;
            if(!(otherText83 instanceof String))
            {
                otherText83 = ((ByteString)(Object)otherText83).toStringUtf8();
                other.text83 = otherText83;
            }
            if(!text83.equals(otherText83))
            {
                return false;
            }
            String text84 = this.text84;
            if(!(text84 instanceof String))
            {
                text84 = ((ByteString)(Object)text84).toStringUtf8();
                this.text84 = text84;
            }
            String otherText84 = other.text84;
            if(!(otherText84 instanceof String))
            {
                otherText84 = ((ByteString)(Object)otherText84).toStringUtf8();
                other.text84 = otherText84;
            }
            if(!text84.equals(otherText84))
            {
                return false;
            }
            String text85 = this.text85;
            if(!(text85 instanceof String))
            {
                text85 = ((ByteString)(Object)text85).toStringUtf8();
                this.text85 = text85;
            }
            String otherText85 = other.text85;
            if(!(otherText85 instanceof String))
            {
                otherText85 = ((ByteString)(Object)otherText85).toStringUtf8();
                other.text85 = otherText85;
            }
            if(!text85.equals(otherText85))
            {
                return false;
            }
            String text86 = this.text86;
            if(!(text86 instanceof String))
            {
                text86 = ((ByteString)(Object)text86).toStringUtf8();
                this.text86 = text86;
            }
            String otherText86 = other.text86;
            if(!(otherText86 instanceof String))
            {
                otherText86 = ((ByteString)(Object)otherText86).toStringUtf8();
                other.text86 = otherText86;
            }
            if(!text86.equals(otherText86))
            {
                return false;
            }
            String text87 = this.text87;
            if(!(text87 instanceof String))
            {
                text87 = ((ByteString)(Object)text87).toStringUtf8();
                this.text87 = text87;
            }
            String otherText87 = other.text87;
            if(!(otherText87 instanceof String))
            {
                otherText87 = ((ByteString)(Object)otherText87).toStringUtf8();
                other.text87 = otherText87;
            }
            if(!text87.equals(otherText87))
            {
                return false;
            }
            String text88 = this.text88;
            if(!(text88 instanceof String))
            {
                text88 = ((ByteString)(Object)text88).toStringUtf8();
                this.text88 = text88;
            }
            String otherText88 = other.text88;
            if(!(otherText88 instanceof String))
            {
                otherText88 = ((ByteString)(Object)otherText88).toStringUtf8();
                other.text88 = otherText88;
            }
            if(!text88.equals(otherText88))
            {
                return false;
            }
            String text89 = this.text89;
            if(!(text89 instanceof String))
            {
                text89 = ((ByteString)(Object)text89).toStringUtf8();
                this.text89 = text89;
            }
            String otherText89 = other.text89;
            if(!(otherText89 instanceof String))
            {
                otherText89 = ((ByteString)(Object)otherText89).toStringUtf8();
                other.text89 = otherText89;
            }
            if(!text89.equals(otherText89))
            {
                return false;
            }
            String text90 = this.text90;
            if(!(text90 instanceof String))
            {
                text90 = ((ByteString)(Object)text90).toStringUtf8();
                this.text90 = text90;
            }
            String otherText90 = other.text90;
            if(!(otherText90 instanceof String))
            {
                otherText90 = ((ByteString)(Object)otherText90).toStringUtf8();
                other.text90 = otherText90;
            }
            if(!text90.equals(otherText90))
            {
                return false;
            }
            String text91 = this.text91;
            if(!(text91 instanceof String))
            {
                text91 = ((ByteString)(Object)text91).toStringUtf8();
                this.text91 = text91;
            }
            String otherText91 = other.text91;
            if(!(otherText91 instanceof String))
            {
                otherText91 = ((ByteString)(Object)otherText91).toStringUtf8();
                other.text91 = otherText91;
            }
            // text91 is the last known field. Past this point only the unknown fields can still
            // make the records differ.
            if(!text91.equals(otherText91))
            {
                return false;
            }
            // Unknown fields take part in equality. Two records with identical known fields but
            // different unrecognised tags from the input are not equal.
            if(!this.unknownFields.equals(other.unknownFields))
            {
                return false;
            }
            // Reached only when all 91 fields and the unknown fields match.
            return true;
        }
    }

    /**
     * Builds the hash from the type's descriptor, every field in number order and the unknown
     * fields, so that equal records hash alike. The result is cached in memoizedHashCode.
     * Overflowing int arithmetic simply wraps, which is acceptable for a hash.
     */
    public int hashCode()
    {
        int memoizedHashCode = this.memoizedHashCode;
        // 0 is the not-yet-computed marker. A record whose hash happens to work out to exactly 0
        // is recomputed on every call, giving the same 0 each time.
        if(memoizedHashCode != 0)
        {
            return memoizedHashCode;
        }
        else
        {
            // Starting from the descriptor's hash ties the value to this message type, not only to
            // its field contents.
            memoizedHashCode = FingerprintProto.FingerAndroid_DESCRIPTOR.hashCode();
            String text1 = this.text1;
            if(!(text1 instanceof String))
            {
                text1 = ((ByteString)(Object)text1).toStringUtf8();
                this.text1 = text1;
            }
            // 779 is 19 × 41, added to the descriptor hash as a fixed seed before any field is
            // mixed in.
            memoizedHashCode += 779;
            // (h × 37 + 1) × 53 mixes in field number 1 and the 53 multiplier before text1's
            // value. The call also receives 37, the next field number 2 and 53, and its result is
            // the running hash for the next step. Each later text call passes n + 1 for textn in
            // the same way.
            memoizedHashCode = FieldHasher.hashString(text1, (memoizedHashCode * 37 + 1) * 53, 37, 2, 53);
            String text2 = this.text2;
            if(!(text2 instanceof String))
            {
                text2 = ((ByteString)(Object)text2).toStringUtf8();
                this.text2 = text2;
            }
            // Consecutive string fields pass the running hash straight through, with no extra
            // multiply by the caller. Only a string that follows a numeric step gets the explicit
            // × 53, as at text18.
            memoizedHashCode = FieldHasher.hashString(text2, memoizedHashCode, 37, 3, 53);
            String text3 = this.text3;
            if(!(text3 instanceof String))
            {
                text3 = ((ByteString)(Object)text3).toStringUtf8();
                this.text3 = text3;
            }
            memoizedHashCode = FieldHasher.hashString(text3, memoizedHashCode, 37, 4, 53);
            String text4 = this.text4;
            if(!(text4 instanceof String))
            {
                text4 = ((ByteString)(Object)text4).toStringUtf8();
                this.text4 = text4;
            }
            memoizedHashCode = FieldHasher.hashString(text4, memoizedHashCode, 37, 5, 53);
            String text5 = this.text5;
            if(!(text5 instanceof String))
            {
                text5 = ((ByteString)(Object)text5).toStringUtf8();
                this.text5 = text5;
            }
            memoizedHashCode = FieldHasher.hashString(text5, memoizedHashCode, 37, 6, 53);
            String text6 = this.text6;
            if(!(text6 instanceof String))
            {
                text6 = ((ByteString)(Object)text6).toStringUtf8();
                this.text6 = text6;
            }
            memoizedHashCode = FieldHasher.hashString(text6, memoizedHashCode, 37, 7, 53);
            String text7 = this.text7;
            if(!(text7 instanceof String))
            {
                text7 = ((ByteString)(Object)text7).toStringUtf8();
                this.text7 = text7;
            }
            memoizedHashCode = FieldHasher.hashString(text7, memoizedHashCode, 37, 8, 53);
            String text8 = this.text8;
            if(!(text8 instanceof String))
            {
                text8 = ((ByteString)(Object)text8).toStringUtf8();
                this.text8 = text8;
            }
            memoizedHashCode = FieldHasher.hashString(text8, memoizedHashCode, 37, 9, 53);
            String text9 = this.text9;
            if(!(text9 instanceof String))
            {
                text9 = ((ByteString)(Object)text9).toStringUtf8();
                this.text9 = text9;
            }
            memoizedHashCode = FieldHasher.hashString(text9, memoizedHashCode, 37, 10, 53);
            String text10 = this.text10;
            if(!(text10 instanceof String))
            {
                text10 = ((ByteString)(Object)text10).toStringUtf8();
                this.text10 = text10;
            }
            memoizedHashCode = FieldHasher.hashString(text10, memoizedHashCode, 37, 11, 53);
            String text11 = this.text11;
            if(!(text11 instanceof String))
            {
                text11 = ((ByteString)(Object)text11).toStringUtf8();
                this.text11 = text11;
            }
            memoizedHashCode = FieldHasher.hashString(text11, memoizedHashCode, 37, 12, 53);
            String text12 = this.text12;
            if(!(text12 instanceof String))
            {
                text12 = ((ByteString)(Object)text12).toStringUtf8();
                this.text12 = text12;
            }
            memoizedHashCode = FieldHasher.hashString(text12, memoizedHashCode, 37, 13, 53);
            String text13 = this.text13;
            if(!(text13 instanceof String))
            {
                text13 = ((ByteString)(Object)text13).toStringUtf8();
                this.text13 = text13;
            }
            memoizedHashCode = FieldHasher.hashString(text13, memoizedHashCode, 37, 14, 53);
            String text14 = this.text14;
            if(!(text14 instanceof String))
            {
                text14 = ((ByteString)(Object)text14).toStringUtf8();
                this.text14 = text14;
            }
            memoizedHashCode = FieldHasher.hashString(text14, memoizedHashCode, 37, 15, 53);
            // Adds number15's hash, then × 37 and + 16, the next field's number. Internal.hashLong
            // folds the high half into the low half: number15 = 5 contributes 5, and 1L << 32
            // contributes 1. No × 53 is applied here, unlike the number-to-number steps below.
            memoizedHashCode = (memoizedHashCode + Internal.hashLong(this.number15)) * 37 + 16;
            // Between two numeric fields the step is (h × 53 + value) × 37 + next field number.
            // Here the value is number16 and the next number is 17. The same form repeats for
            // every run of numeric fields.
            memoizedHashCode = (memoizedHashCode * 53 + Internal.hashLong(this.number16)) * 37 + 17;
            memoizedHashCode = (memoizedHashCode * 53 + Internal.hashLong(this.number17)) * 37 + 18;
            String text18 = this.text18;
            if(!(text18 instanceof String))
            {
                text18 = ((ByteString)(Object)text18).toStringUtf8();
                this.text18 = text18;
            }
            // After a numeric step the caller multiplies by 53 before handing the hash to
            // hashString for text18. Reordering fields must keep this split between the caller and
            // hashString, or equal records would still hash alike but the values would change.
            memoizedHashCode = FieldHasher.hashString(text18, memoizedHashCode * 53, 37, 19, 53);
            String text19 = this.text19;
            if(!(text19 instanceof String))
            {
                text19 = ((ByteString)(Object)text19).toStringUtf8();
                this.text19 = text19;
            }
            memoizedHashCode = FieldHasher.hashString(text19, memoizedHashCode, 37, 20, 53);
            String text20 = this.text20;
            if(!(text20 instanceof String))
            {
                text20 = ((ByteString)(Object)text20).toStringUtf8();
                this.text20 = text20;
            }
            memoizedHashCode = FieldHasher.hashString(text20, memoizedHashCode, 37, 21, 53);
            // 32-bit fields are added directly, with no hashLong, then × 37 and + 22 for the next
            // field. A number21 of -1 adds -1.
            memoizedHashCode = (memoizedHashCode + this.number21) * 37 + 22;
            String text22 = this.text22;
            if(!(text22 instanceof String))
            {
                text22 = ((ByteString)(Object)text22).toStringUtf8();
                this.text22 = text22;
            }
            memoizedHashCode = FieldHasher.hashString(text22, memoizedHashCode * 53, 37, 23, 53);
            String text23 = this.text23;
            if(!(text23 instanceof String))
            {
                text23 = ((ByteString)(Object)text23).toStringUtf8();
                this.text23 = text23;
            }
            memoizedHashCode = FieldHasher.hashString(text23, memoizedHashCode, 37, 24, 53);
            String text24 = this.text24;
            if(!(text24 instanceof String))
            {
                text24 = ((ByteString)(Object)text24).toStringUtf8();
                this.text24 = text24;
            }
            memoizedHashCode = FieldHasher.hashString(text24, memoizedHashCode, 37, 25, 53);
            // Same 32-bit form for number25, seeding field number 26 for the string hashed next.
            memoizedHashCode = (memoizedHashCode + this.number25) * 37 + 26;
            String text26 = this.text26;
            if(!(text26 instanceof String))
            {
                text26 = ((ByteString)(Object)text26).toStringUtf8();
                this.text26 = text26;
            }
            memoizedHashCode = FieldHasher.hashString(text26, memoizedHashCode * 53, 37, 27, 53);
            String text27 = this.text27;
            if(!(text27 instanceof String))
            {
                text27 = ((ByteString)(Object)text27).toStringUtf8();
                this.text27 = text27;
            }
            memoizedHashCode = FieldHasher.hashString(text27, memoizedHashCode, 37, 28, 53);
            String text28 = this.text28;
            if(!(text28 instanceof String))
            {
                text28 = ((ByteString)(Object)text28).toStringUtf8();
                this.text28 = text28;
            }
            memoizedHashCode = FieldHasher.hashString(text28, memoizedHashCode, 37, 29, 53);
            String text29 = this.text29;
            if(!(text29 instanceof String))
            {
                text29 = ((ByteString)(Object)text29).toStringUtf8();
                this.text29 = text29;
            }
            memoizedHashCode = FieldHasher.hashString(text29, memoizedHashCode, 37, 30, 53);
            String text30 = this.text30;
            if(!(text30 instanceof String))
            {
                text30 = ((ByteString)(Object)text30).toStringUtf8();
                this.text30 = text30;
            }
            memoizedHashCode = FieldHasher.hashString(text30, memoizedHashCode, 37, 31, 53);
            String text31 = this.text31;
            if(!(text31 instanceof String))
            {
                text31 = ((ByteString)(Object)text31).toStringUtf8();
                this.text31 = text31;
            }
            memoizedHashCode = FieldHasher.hashString(text31, memoizedHashCode, 37, 32, 53);
            String text32 = this.text32;
            if(!(text32 instanceof String))
            {
                text32 = ((ByteString)(Object)text32).toStringUtf8();
                this.text32 = text32;
            }
            memoizedHashCode = FieldHasher.hashString(text32, memoizedHashCode, 37, 33, 53);
            String text33 = this.text33;
            if(!(text33 instanceof String))
            {
                text33 = ((ByteString)(Object)text33).toStringUtf8();
                this.text33 = text33;
            }
            memoizedHashCode = FieldHasher.hashString(text33, memoizedHashCode, 37, 34, 53);
            String text34 = this.text34;
            if(!(text34 instanceof String))
            {
                text34 = ((ByteString)(Object)text34).toStringUtf8();
                this.text34 = text34;
            }
            memoizedHashCode = FieldHasher.hashString(text34, memoizedHashCode, 37, 35, 53);
            String text35 = this.text35;
            if(!(text35 instanceof String))
            {
                text35 = ((ByteString)(Object)text35).toStringUtf8();
                this.text35 = text35;
            }
            memoizedHashCode = FieldHasher.hashString(text35, memoizedHashCode, 37, 36, 53);
            String text36 = this.text36;
            if(!(text36 instanceof String))
            {
                text36 = ((ByteString)(Object)text36).toStringUtf8();
                this.text36 = text36;
            }
            memoizedHashCode = FieldHasher.hashString(text36, memoizedHashCode, 37, 37, 53);
            String text37 = this.text37;
            if(!(text37 instanceof String))
            {
                text37 = ((ByteString)(Object)text37).toStringUtf8();
                this.text37 = text37;
            }
            memoizedHashCode = FieldHasher.hashString(text37, memoizedHashCode, 37, 38, 53);
            String text38 = this.text38;
            if(!(text38 instanceof String))
            {
                text38 = ((ByteString)(Object)text38).toStringUtf8();
                this.text38 = text38;
            }
            memoizedHashCode = FieldHasher.hashString(text38, memoizedHashCode, 37, 39, 53);
            String text39 = this.text39;
            if(!(text39 instanceof String))
            {
                text39 = ((ByteString)(Object)text39).toStringUtf8();
                this.text39 = text39;
            }
            memoizedHashCode = FieldHasher.hashString(text39, memoizedHashCode, 37, 40, 53);
            String text40 = this.text40;
            if(!(text40 instanceof String))
            {
                text40 = ((ByteString)(Object)text40).toStringUtf8();
                this.text40 = text40;
            }
            memoizedHashCode = FieldHasher.hashString(text40, memoizedHashCode, 37, 41, 53);
            String text41 = this.text41;
            if(!(text41 instanceof String))
            {
                text41 = ((ByteString)(Object)text41).toStringUtf8();
                this.text41 = text41;
            }
            memoizedHashCode = FieldHasher.hashString(text41, memoizedHashCode, 37, 42, 53);
            String text42 = this.text42;
            if(!(text42 instanceof String))
            {
                text42 = ((ByteString)(Object)text42).toStringUtf8();
                this.text42 = text42;
            }
            memoizedHashCode = FieldHasher.hashString(text42, memoizedHashCode, 37, 43, 53);
            String text43 = this.text43;
            if(!(text43 instanceof String))
            {
                text43 = ((ByteString)(Object)text43).toStringUtf8();
                this.text43 = text43;
            }
            memoizedHashCode = FieldHasher.hashString(text43, memoizedHashCode, 37, 44, 53);
            String text44 = this.text44;
            if(!(text44 instanceof String))
            {
                text44 = ((ByteString)(Object)text44).toStringUtf8();
                this.text44 = text44;
            }
            memoizedHashCode = FieldHasher.hashString(text44, memoizedHashCode, 37, 45, 53);
            String text45 = this.text45;
            if(!(text45 instanceof String))
            {
                text45 = ((ByteString)(Object)text45).toStringUtf8();
                this.text45 = text45;
            }
            memoizedHashCode = FieldHasher.hashString(text45, memoizedHashCode, 37, 46, 53);
            String text46 = this.text46;
            if(!(text46 instanceof String))
            {
                text46 = ((ByteString)(Object)text46).toStringUtf8();
                this.text46 = text46;
            }
            memoizedHashCode = FieldHasher.hashString(text46, memoizedHashCode, 37, 47, 53);
            // number47 enters between two string runs. The next call, for text48, applies the × 53
            // factor itself, as at text18.
            memoizedHashCode = (memoizedHashCode + this.number47) * 37 + 48;
            String text48 = this.text48;
            if(!(text48 instanceof String))
            {
                text48 = ((ByteString)(Object)text48).toStringUtf8();
                this.text48 = text48;
            }
            memoizedHashCode = FieldHasher.hashString(text48, memoizedHashCode * 53, 37, 49, 53);
            String text49 = this.text49;
            if(!(text49 instanceof String))
            {
                text49 = ((ByteString)(Object)text49).toStringUtf8();
                this.text49 = text49;
            }
            memoizedHashCode = FieldHasher.hashString(text49, memoizedHashCode, 37, 50, 53);
            String text50 = this.text50;
            if(!(text50 instanceof String))
            {
                text50 = ((ByteString)(Object)text50).toStringUtf8();
                this.text50 = text50;
            }
            memoizedHashCode = FieldHasher.hashString(text50, memoizedHashCode, 37, 51, 53);
            String text51 = this.text51;
            if(!(text51 instanceof String))
            {
                text51 = ((ByteString)(Object)text51).toStringUtf8();
                this.text51 = text51;
            }
            memoizedHashCode = FieldHasher.hashString(text51, memoizedHashCode, 37, 52, 53);
            String text52 = this.text52;
            if(!(text52 instanceof String))
            {
                text52 = ((ByteString)(Object)text52).toStringUtf8();
                this.text52 = text52;
            }
            memoizedHashCode = FieldHasher.hashString(text52, memoizedHashCode, 37, 53, 53);
            String text53 = this.text53;
            if(!(text53 instanceof String))
            {
                text53 = ((ByteString)(Object)text53).toStringUtf8();
                this.text53 = text53;
            }
            memoizedHashCode = FieldHasher.hashString(text53, memoizedHashCode, 37, 54, 53);
            // number54 then number55. The second step multiplies by 53 first because it follows a
            // numeric step, not a string call.
            memoizedHashCode = (memoizedHashCode + this.number54) * 37 + 55;
            memoizedHashCode = (memoizedHashCode * 53 + this.number55) * 37 + 56;
            String text56 = this.text56;
            if(!(text56 instanceof String))
            {
                text56 = ((ByteString)(Object)text56).toStringUtf8();
                this.text56 = text56;
            }
            memoizedHashCode = FieldHasher.hashString(text56, memoizedHashCode * 53, 37, 57, 53);
            memoizedHashCode = (memoizedHashCode + this.number57) * 37 + 58;
            memoizedHashCode = (memoizedHashCode * 53 + this.number58) * 37 + 59;
            memoizedHashCode = (memoizedHashCode * 53 + this.number59) * 37 + 60;
            // number60 is the only long in this run, so it goes through hashLong. The 32-bit
            // fields 57 to 59 before it are added directly.
            memoizedHashCode = (memoizedHashCode * 53 + Internal.hashLong(this.number60)) * 37 + 61;
            String text61 = this.text61;
            if(!(text61 instanceof String))
            {
                text61 = ((ByteString)(Object)text61).toStringUtf8();
                this.text61 = text61;
            }
            memoizedHashCode = FieldHasher.hashString(text61, memoizedHashCode * 53, 37, 62, 53);
            String text62 = this.text62;
            if(!(text62 instanceof String))
            {
                text62 = ((ByteString)(Object)text62).toStringUtf8();
                this.text62 = text62;
            }
            memoizedHashCode = FieldHasher.hashString(text62, memoizedHashCode, 37, 63, 53);
            memoizedHashCode = (memoizedHashCode + this.number63) * 37 + 64;
            memoizedHashCode = (memoizedHashCode * 53 + this.number64) * 37 + 65;
            memoizedHashCode = (memoizedHashCode * 53 + this.number65) * 37 + 66;
            // The last numeric step seeds field number 67. From here on, only string fields are
            // hashed.
            memoizedHashCode = (memoizedHashCode * 53 + this.number66) * 37 + 67;
            String text67 = this.text67;
            if(!(text67 instanceof String))
            {
                text67 = ((ByteString)(Object)text67).toStringUtf8();
                this.text67 = text67;
            }
            memoizedHashCode = FieldHasher.hashString(text67, memoizedHashCode * 53, 37, 68, 53);
            String text68 = this.text68;
            if(!(text68 instanceof String))
            {
                text68 = ((ByteString)(Object)text68).toStringUtf8();
                this.text68 = text68;
            }
            memoizedHashCode = FieldHasher.hashString(text68, memoizedHashCode, 37, 69, 53);
            String text69 = this.text69;
            if(!(text69 instanceof String))
            {
                text69 = ((ByteString)(Object)text69).toStringUtf8();
                this.text69 = text69;
            }
            memoizedHashCode = FieldHasher.hashString(text69, memoizedHashCode, 37, 70, 53);
            String text70 = this.text70;
            if(!(text70 instanceof String))
            {
                text70 = ((ByteString)(Object)text70).toStringUtf8();
                this.text70 = text70;
            }
            memoizedHashCode = FieldHasher.hashString(text70, memoizedHashCode, 37, 71, 53);
            String text71 = this.text71;
            if(!(text71 instanceof String))
            {
                text71 = ((ByteString)(Object)text71).toStringUtf8();
                this.text71 = text71;
            }
            memoizedHashCode = FieldHasher.hashString(text71, memoizedHashCode, 37, 72, 53);
            String text72 = this.text72;
            if(!(text72 instanceof String))
            {
                text72 = ((ByteString)(Object)text72).toStringUtf8();
                this.text72 = text72;
            }
            memoizedHashCode = FieldHasher.hashString(text72, memoizedHashCode, 37, 73, 53);
            String text73 = this.text73;
            if(!(text73 instanceof String))
            {
                text73 = ((ByteString)(Object)text73).toStringUtf8();
                this.text73 = text73;
            }
            memoizedHashCode = FieldHasher.hashString(text73, memoizedHashCode, 37, 74, 53);
            String text74 = this.text74;
            if(!(text74 instanceof String))
            {
                text74 = ((ByteString)(Object)text74).toStringUtf8();
                this.text74 = text74;
            }
            memoizedHashCode = FieldHasher.hashString(text74, memoizedHashCode, 37, 75, 53);
            String text75 = this.text75;
            if(!(text75 instanceof String))
            {
                text75 = ((ByteString)(Object)text75).toStringUtf8();
                this.text75 = text75;
            }
            memoizedHashCode = FieldHasher.hashString(text75, memoizedHashCode, 37, 76, 53);
            String text76 = this.text76;
            if(!(text76 instanceof String))
            {
                text76 = ((ByteString)(Object)text76).toStringUtf8();
                this.text76 = text76;
            }
            memoizedHashCode = FieldHasher.hashString(text76, memoizedHashCode, 37, 77, 53);
            String text77 = this.text77;
            if(!(text77 instanceof String))
            {
                text77 = ((ByteString)(Object)text77).toStringUtf8();
                this.text77 = text77;
            }
            memoizedHashCode = FieldHasher.hashString(text77, memoizedHashCode, 37, 78, 53);
            String text78 = this.text78;
            if(!(text78 instanceof String))
            {
                text78 = ((ByteString)(Object)text78).toStringUtf8();
                this.text78 = text78;
            }
            memoizedHashCode = FieldHasher.hashString(text78, memoizedHashCode, 37, 79, 53);
            String text79 = this.text79;
            if(!(text79 instanceof String))
            {
                text79 = ((ByteString)(Object)text79).toStringUtf8();
                this.text79 = text79;
            }
            memoizedHashCode = FieldHasher.hashString(text79, memoizedHashCode, 37, 80, 53);
            String text80 = this.text80;
            if(!(text80 instanceof String))
            {
                text80 = ((ByteString)(Object)text80).toStringUtf8();
                this.text80 = text80;
            }
            memoizedHashCode = FieldHasher.hashString(text80, memoizedHashCode, 37, 81, 53);
            String text81 = this.text81;
            if(!(text81 instanceof String))
            {
                text81 = ((ByteString)(Object)text81).toStringUtf8();
                this.text81 = text81;
            }
            memoizedHashCode = FieldHasher.hashString(text81, memoizedHashCode, 37, 82, 53);
            String text82 = this.text82;
            if(!(text82 instanceof String))
            {
                text82 = ((ByteString)(Object)text82).toStringUtf8();
                this.text82 = text82;
            }
            memoizedHashCode = FieldHasher.hashString(text82, memoizedHashCode, 37, 83, 53);
            String text83 = this.text83;
            if(!(text83 instanceof String))
            {
                text83 = ((ByteString)(Object)text83).toStringUtf8();
                this.text83 = text83;
            }
            memoizedHashCode = FieldHasher.hashString(text83, memoizedHashCode, 37, 84, 53);
            String text84 = this.text84;
            if(!(text84 instanceof String))
            {
                text84 = ((ByteString)(Object)text84).toStringUtf8();
                this.text84 = text84;
            }
            memoizedHashCode = FieldHasher.hashString(text84, memoizedHashCode, 37, 85, 53);
            String text85 = this.text85;
            if(!(text85 instanceof String))
            {
                text85 = ((ByteString)(Object)text85).toStringUtf8();
                this.text85 = text85;
            }
            memoizedHashCode = FieldHasher.hashString(text85, memoizedHashCode, 37, 86, 53);
            String text86 = this.text86;
            if(!(text86 instanceof String))
            {
                text86 = ((ByteString)(Object)text86).toStringUtf8();
                this.text86 = text86;
            }
            memoizedHashCode = FieldHasher.hashString(text86, memoizedHashCode, 37, 87, 53);
            String text87 = this.text87;
            if(!(text87 instanceof String))
            {
                text87 = ((ByteString)(Object)text87).toStringUtf8();
                this.text87 = text87;
            }
            memoizedHashCode = FieldHasher.hashString(text87, memoizedHashCode, 37, 88, 53);
            String text88 = this.text88;
            if(!(text88 instanceof String))
            {
                text88 = ((ByteString)(Object)text88).toStringUtf8();
                this.text88 = text88;
            }
            memoizedHashCode = FieldHasher.hashString(text88, memoizedHashCode, 37, 89, 53);
            String text89 = this.text89;
            if(!(text89 instanceof String))
            {
                text89 = ((ByteString)(Object)text89).toStringUtf8();
                this.text89 = text89;
            }
            memoizedHashCode = FieldHasher.hashString(text89, memoizedHashCode, 37, 90, 53);
            String text90 = this.text90;
            if(!(text90 instanceof String))
            {
                text90 = ((ByteString)(Object)text90).toStringUtf8();
                this.text90 = text90;
            }
            memoizedHashCode = FieldHasher.hashString(text90, memoizedHashCode, 37, 91, 53);
            String text91 = this.text91;
            if(!(text91 instanceof String))
            {
                text91 = ((ByteString)(Object)text91).toStringUtf8();
                this.text91 = text91;
            }
            // text91 is folded in last with its own String.hashCode, multiplied by 29, and then
            // the unknown-field hash is added. Records that differ only in unrecognised input tags
            // therefore usually hash differently.
            memoizedHashCode = this.unknownFields.hashCode() + (text91.hashCode() + memoizedHashCode) * 29;
            // Cached for later calls. Like the size cache, it stays correct only while no field is
            // changed after the first call.
            this.memoizedHashCode = memoizedHashCode;
            return memoizedHashCode;
        }
    }

    /**
     * Built once when the class loads, using the no-arg constructor. getDefaultInstanceForType
     * returns it, and newBuilderForType and toBuilder compare against it. Many callers may share
     * it, so its public fields must not be assigned.
     */
    public static final DataRecord defaultInstance = new DataRecord();
    /**
     * Shared parser instance returned by getParserForType for the runtime's parse calls on this
     * type.
     */
    public static final DeviceInfoParser parser = new DeviceInfoParser();
    /**
     * text1 to text14 hold string fields 1 to 14, read from tags 10 to 114 in steps of 8. They are
     * volatile, so a value assigned in one thread is visible to another thread's next read.
     */
    public volatile String text1;
    public volatile String text2;
    public volatile String text3;
    public volatile String text4;
    public volatile String text5;
    public volatile String text6;
    public volatile String text7;
    public volatile String text8;
    public volatile String text9;
    public volatile String text10;
    public volatile String text11;
    public volatile String text12;
    public volatile String text13;
    public volatile String text14;
    /**
     * number15 to number17 hold 64-bit fields 15 to 17, read from varint tags 120, 128 and 136.
     * Unlike the strings they are not volatile.
     */
    public long number15;
    public long number16;
    public long number17;
    public volatile String text18;
    public volatile String text19;
    public volatile String text20;
    /**
     * 32-bit field 21, read with readInt32 from tag 168.
     */
    public int number21;
    public volatile String text22;
    public volatile String text23;
    public volatile String text24;
    /**
     * 32-bit field 25, read from tag 200.
     */
    public int number25;
    public volatile String text26;
    public volatile String text27;
    public volatile String text28;
    public volatile String text29;
    public volatile String text30;
    public volatile String text31;
    public volatile String text32;
    public volatile String text33;
    public volatile String text34;
    public volatile String text35;
    public volatile String text36;
    public volatile String text37;
    public volatile String text38;
    public volatile String text39;
    public volatile String text40;
    public volatile String text41;
    public volatile String text42;
    public volatile String text43;
    public volatile String text44;
    public volatile String text45;
    public volatile String text46;
    /**
     * 32-bit field 47, read from tag 376.
     */
    public int number47;
    public volatile String text48;
    public volatile String text49;
    public volatile String text50;
    public volatile String text51;
    public volatile String text52;
    public volatile String text53;
    /**
     * 32-bit fields 54 and 55, read from tags 432 and 440.
     */
    public int number54;
    public int number55;
    public volatile String text56;
    /**
     * 32-bit fields 57 to 59, read from tags 456, 464 and 472.
     */
    public int number57;
    public int number58;
    public int number59;
    /**
     * 64-bit field 60, read from tag 480 and hashed through Internal.hashLong.
     */
    public long number60;
    public volatile String text61;
    public volatile String text62;
    /**
     * 32-bit fields 63 to 66, read from tags 504 to 528.
     */
    public int number63;
    public int number64;
    public int number65;
    public int number66;
    /**
     * text67 to text91 hold the final unbroken run of string fields, tags 538 to 730. Like every
     * string field they start as "" and must never be set to null.
     */
    public volatile String text67;
    public volatile String text68;
    public volatile String text69;
    public volatile String text70;
    public volatile String text71;
    public volatile String text72;
    public volatile String text73;
    public volatile String text74;
    public volatile String text75;
    public volatile String text76;
    public volatile String text77;
    public volatile String text78;
    public volatile String text79;
    public volatile String text80;
    public volatile String text81;
    public volatile String text82;
    public volatile String text83;
    public volatile String text84;
    public volatile String text85;
    public volatile String text86;
    public volatile String text87;
    public volatile String text88;
    public volatile String text89;
    public volatile String text90;
    public volatile String text91;
    /**
     * Cache for isInitialized: -1 means unchecked, and 1 means checked and true. No required
     * fields exist, so once set it stays 1.
     */
    public byte memoizedIsInitialized = -1;
}
