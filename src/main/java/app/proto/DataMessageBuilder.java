/*
 * Collects the values of a DataMessage while it is being assembled: 56 int fields and 8 string
 * fields, held as public members that start at 0 and the empty string. Callers can fill it in
 * several ways: through the setters, through mergeMessage, through mergeFrom (which parses a
 * CodedInputStream into a DataMessage and then merges that), or through the descriptor-based
 * setField family. The protobuf base class routes that family through the accessor table from
 * RiskProto. Each change calls onChanged, so a parent builder passed to the constructor learns
 * that this one is dirty. buildPartial copies every field into a new DataMessage, build adds an
 * initialization check on the result, and clear resets every field and the unknown fields.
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

/**
 * Extends the raw GeneratedMessageV3.Builder type, so several overrides below declare the base
 * builder as their return type even though the object returned is this builder.
 */
public final class DataMessageBuilder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
    /**
     * Proto3-style defaults: mergeMessage treats an int at 0 as unset, so a 0 in another message
     * is never copied over a value held here.
     */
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
    /**
     * Strings start as "" rather than null, and the string setters refuse null; the fields are
     * public, though, so a direct assignment bypasses that check.
     */
    public String stringField1 = "";
    public String stringField2 = "";
    public String stringField3 = "";
    public String stringField4 = "";
    public String stringField5 = "";
    public String stringField6 = "";
    public String stringField7 = "";
    public String stringField8 = "";

    /**
     * With no parent, onChanged only marks this builder as changed, because the base class has
     * nobody to notify.
     */
    public DataMessageBuilder() {
        DataMessage defaultInstance = DataMessage.DEFAULT_INSTANCE;
    }

    /**
     * The parent is handed to the base builder, which calls it back from onChanged so an enclosing
     * builder learns that this nested one changed.
     */
    public DataMessageBuilder(DataMessage.Parent parent) {
        super(parent);
        DataMessage defaultInstance = DataMessage.DEFAULT_INSTANCE;
    }

    /**
     * Stores any value, including 0 and negatives; a stored 0 reads as unset once this builder's
     * message is merged into another builder.
     */
    public final void setIntField16(int value) {
        this.intField16 = value;
        onChanged();
    }

    public final void setIntField24(int value) {
        this.intField24 = value;
        onChanged();
    }

    public final void setIntField42(int value) {
        this.intField42 = value;
        onChanged();
    }

    public final void setIntField48(int value) {
        this.intField48 = value;
        onChanged();
    }

    public final void setIntField20(int value) {
        // Writing the field without the following onChanged would leave a parent builder unaware
        // of the change; each setter here pairs the two steps.
        intField20 = value;
        onChanged();
    }

    public final void setIntField26(int value) {
        intField26 = value;
        onChanged();
    }

    public final void setIntField23(int value) {
        intField23 = value;
        onChanged();
    }

    public final void setIntField34(int value) {
        this.intField34 = value;
        onChanged();
    }

    public final void setIntField56(int value) {
        this.intField56 = value;
        onChanged();
    }

    public final void setIntField15(int value) {
        intField15 = value;
        onChanged();
    }

    public final void setIntField50(int value) {
        this.intField50 = value;
        onChanged();
    }

    public final void setIntField51(int value) {
        this.intField51 = value;
        onChanged();
    }

    public final void setIntField17(int value) {
        intField17 = value;
        onChanged();
    }

    public final void setIntField40(int value) {
        this.intField40 = value;
        onChanged();
    }

    public final void setIntField02(int value) {
        // mergeMessage calls this only for non-zero values, but a direct caller can still store 0
        // here.
        intField02 = value;
        onChanged();
    }

    public final void setIntField33(int value) {
        this.intField33 = value;
        onChanged();
    }

    public final void setIntField09(int value) {
        intField09 = value;
        onChanged();
    }

    public final void setIntField11(int value) {
        intField11 = value;
        onChanged();
    }

    public final void setIntField45(int value) {
        this.intField45 = value;
        onChanged();
    }

    public final void setIntField10(int value) {
        intField10 = value;
        onChanged();
    }

    public final void setIntField25(int value) {
        intField25 = value;
        onChanged();
    }

    public final void setIntField19(int value) {
        intField19 = value;
        onChanged();
    }

    public final void setIntField31(int value) {
        this.intField31 = value;
        onChanged();
    }

    public final void setIntField01(int value) {
        intField01 = value;
        onChanged();
    }

    public final void setStringField7(String value) {
        // getClass() serves as an explicit null check: a null argument throws NullPointerException
        // before the field is touched, so stringField7 keeps its old value. An empty string is
        // accepted.
        value.getClass();
        this.stringField7 = value;
        onChanged();
    }

    public final void setIntField37(int value) {
        this.intField37 = value;
        onChanged();
    }

    public final void setStringField4(String value) {
        value.getClass();
        this.stringField4 = value;
        onChanged();
    }

    public final void setIntField14(int value) {
        intField14 = value;
        onChanged();
    }

    public final void setStringField1(String value) {
        value.getClass();
        this.stringField1 = value;
        onChanged();
    }

    public final void setIntField05(int value) {
        intField05 = value;
        onChanged();
    }

    @Override
    public final GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
        // Delegates to the base builder, which finds the field through
        // internalGetFieldAccessorTable; the cast only asserts that the returned object is this
        // builder.
        return (DataMessageBuilder) super.addRepeatedField(field, value);
    }

    public final void setIntField22(int value) {
        this.intField22 = value;
        onChanged();
    }

    public final void setIntField38(int value) {
        this.intField38 = value;
        onChanged();
    }

    @Override
    public final DataMessageBuilder clear() {
        // super.clear() resets the unknown field set and fires onChanged; the assignments after it
        // restore each declared field to its 0 or "" default, which the base class clear does not
        // cover.
        super.clear();
        intField33 = 0;
        intField40 = 0;
        intField45 = 0;
        intField26 = 0;
        this.stringField1 = "";
        intField41 = 0;
        intField24 = 0;
        this.stringField2 = "";
        this.stringField3 = "";
        intField19 = 0;
        intField34 = 0;
        intField22 = 0;
        intField13 = 0;
        intField21 = 0;
        this.stringField4 = "";
        intField46 = 0;
        intField07 = 0;
        intField31 = 0;
        intField10 = 0;
        this.stringField5 = "";
        intField15 = 0;
        intField44 = 0;
        intField28 = 0;
        intField18 = 0;
        intField05 = 0;
        intField50 = 0;
        intField56 = 0;
        intField04 = 0;
        intField47 = 0;
        intField01 = 0;
        intField37 = 0;
        intField14 = 0;
        intField51 = 0;
        intField43 = 0;
        intField27 = 0;
        intField42 = 0;
        intField11 = 0;
        intField08 = 0;
        intField52 = 0;
        this.stringField6 = "";
        intField29 = 0;
        intField16 = 0;
        intField35 = 0;
        intField12 = 0;
        intField39 = 0;
        intField48 = 0;
        intField02 = 0;
        intField06 = 0;
        intField17 = 0;
        intField30 = 0;
        intField20 = 0;
        intField36 = 0;
        intField55 = 0;
        intField03 = 0;
        intField38 = 0;
        intField09 = 0;
        intField49 = 0;
        intField54 = 0;
        intField23 = 0;
        intField25 = 0;
        intField53 = 0;
        intField32 = 0;
        this.stringField7 = "";
        this.stringField8 = "";
        // Returning this allows chained calls; a buildPartial right after clear yields a message
        // whose fields all hold their defaults.
        return this;
    }

    @Override
    public final GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor field) {
        // Reflective reset of a single field: the base class resolves the descriptor through the
        // accessor table and clears only that field.
        return (DataMessageBuilder) super.clearField(field);
    }

    @Override
    public final GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
        // Delegates oneof clearing to the base builder, which uses the same accessor table.
        return (DataMessageBuilder) super.clearOneof(oneof);
    }

    @Override
    public final GeneratedMessageV3.Builder clone() {
        // The base clone creates a new builder and merges a partial build of this one into it, so
        // later edits to either builder leave the other unchanged.
        return (DataMessageBuilder) super.clone();
    }

    public final void setIntField27(int value) {
        this.intField27 = value;
        onChanged();
    }

    public final void setIntField21(int value) {
        intField21 = value;
        onChanged();
    }

    // Copies every field of other that is not at its default value into this builder.
    public final DataMessageBuilder mergeMessage(DataMessage other) {
        // Identity check against the shared default instance: merging it changes nothing, so the
        // method returns early without calling onChanged or merging unknown fields.
        if (other == DataMessage.DEFAULT_INSTANCE) return this;
        // Each int is copied only when non-zero, so a merge never resets a value. For example,
        // with intField33 = 7 here, other.intField33 = 0 leaves 7 in place, while other.intField33
        // = 9 replaces it with 9.
        if (other.intField33 != 0) {
            setIntField33(other.intField33);
        }
        if (other.intField40 != 0) {
            setIntField40(other.intField40);
        }
        if (other.intField45 != 0) {
            setIntField45(other.intField45);
        }
        if (other.intField26 != 0) {
            setIntField26(other.intField26);
        }
        // String fields may still hold raw bytes; decode them and cache the result on the message.
        String stringValue1 = other.stringField1;
        if (!(stringValue1 instanceof String)) {
            stringValue1 = ((ByteString) (Object) stringValue1).toStringUtf8();
            other.stringField1 = stringValue1;
        }
        // An empty string counts as unset, so a builder holding "abc" keeps it when other carries
        // "". A non-empty string replaces the old value outright rather than being appended.
        if (!stringValue1.isEmpty()) {
            stringField1 = other.stringField1;
            onChanged();
        }
        // This field is written directly and then onChanged is called, which is the same two steps
        // a setter performs.
        if (other.intField41 != 0) {
            this.intField41 = other.intField41;
            onChanged();
        }
        if (other.intField24 != 0) {
            intField24 = other.intField24;
            onChanged();
        }
        String stringValue2 = other.stringField2;
        if (!(stringValue2 instanceof String)) {
            stringValue2 = ((ByteString) (Object) stringValue2).toStringUtf8();
            other.stringField2 = stringValue2;
        }
        if (!stringValue2.isEmpty()) {
            stringField2 = other.stringField2;
            onChanged();
        }
        String stringValue3 = other.stringField3;
        if (!(stringValue3 instanceof String)) {
            stringValue3 = ((ByteString) (Object) stringValue3).toStringUtf8();
            other.stringField3 = stringValue3;
        }
        if (!stringValue3.isEmpty()) {
            stringField3 = other.stringField3;
            onChanged();
        }
        if (other.intField19 != 0) {
            setIntField19(other.intField19);
        }
        if (other.intField34 != 0) {
            setIntField34(other.intField34);
        }
        if (other.intField22 != 0) {
            setIntField22(other.intField22);
        }
        if (other.intField13 != 0) {
            setIntField13(other.intField13);
        }
        if (other.intField21 != 0) {
            setIntField21(other.intField21);
        }
        String stringValue4 = other.stringField4;
        if (!(stringValue4 instanceof String)) {
            stringValue4 = ((ByteString) (Object) stringValue4).toStringUtf8();
            other.stringField4 = stringValue4;
        }
        if (!stringValue4.isEmpty()) {
            stringField4 = other.stringField4;
            onChanged();
        }
        if (other.intField46 != 0) {
            setIntField46(other.intField46);
        }
        if (other.intField07 != 0) {
            setIntField07(other.intField07);
        }
        if (other.intField31 != 0) {
            setIntField31(other.intField31);
        }
        if (other.intField10 != 0) {
            setIntField10(other.intField10);
        }
        String stringValue5 = other.stringField5;
        if (!(stringValue5 instanceof String)) {
            stringValue5 = ((ByteString) (Object) stringValue5).toStringUtf8();
            other.stringField5 = stringValue5;
        }
        if (!stringValue5.isEmpty()) {
            stringField5 = other.stringField5;
            onChanged();
        }
        if (other.intField15 != 0) {
            setIntField15(other.intField15);
        }
        if (other.intField44 != 0) {
            setIntField44(other.intField44);
        }
        if (other.intField28 != 0) {
            setIntField28(other.intField28);
        }
        if (other.intField18 != 0) {
            setIntField18(other.intField18);
        }
        if (other.intField05 != 0) {
            setIntField05(other.intField05);
        }
        if (other.intField50 != 0) {
            setIntField50(other.intField50);
        }
        if (other.intField56 != 0) {
            setIntField56(other.intField56);
        }
        if (other.intField04 != 0) {
            setIntField04(other.intField04);
        }
        if (other.intField47 != 0) {
            setIntField47(other.intField47);
        }
        if (other.intField01 != 0) {
            setIntField01(other.intField01);
        }
        if (other.intField37 != 0) {
            setIntField37(other.intField37);
        }
        if (other.intField14 != 0) {
            setIntField14(other.intField14);
        }
        if (other.intField51 != 0) {
            setIntField51(other.intField51);
        }
        if (other.intField43 != 0) {
            setIntField43(other.intField43);
        }
        if (other.intField27 != 0) {
            setIntField27(other.intField27);
        }
        if (other.intField42 != 0) {
            setIntField42(other.intField42);
        }
        if (other.intField11 != 0) {
            setIntField11(other.intField11);
        }
        if (other.intField08 != 0) {
            setIntField08(other.intField08);
        }
        // Direct write plus onChanged, with the same effect as the setter pattern used for the
        // neighbouring fields.
        if (other.intField52 != 0) {
            this.intField52 = other.intField52;
            onChanged();
        }
        String stringValue6 = other.stringField6;
        if (!(stringValue6 instanceof String)) {
            stringValue6 = ((ByteString) (Object) stringValue6).toStringUtf8();
            other.stringField6 = stringValue6;
        }
        if (!stringValue6.isEmpty()) {
            stringField6 = other.stringField6;
            onChanged();
        }
        if (other.intField29 != 0) {
            setIntField29(other.intField29);
        }
        if (other.intField16 != 0) {
            // Written directly although setIntField16 exists; both paths store the value and call
            // onChanged.
            intField16 = other.intField16;
            onChanged();
        }
        if (other.intField35 != 0) {
            setIntField35(other.intField35);
        }
        if (other.intField12 != 0) {
            setIntField12(other.intField12);
        }
        if (other.intField39 != 0) {
            setIntField39(other.intField39);
        }
        if (other.intField48 != 0) {
            setIntField48(other.intField48);
        }
        if (other.intField02 != 0) {
            setIntField02(other.intField02);
        }
        if (other.intField06 != 0) {
            setIntField06(other.intField06);
        }
        if (other.intField17 != 0) {
            setIntField17(other.intField17);
        }
        if (other.intField30 != 0) {
            setIntField30(other.intField30);
        }
        if (other.intField20 != 0) {
            setIntField20(other.intField20);
        }
        if (other.intField36 != 0) {
            setIntField36(other.intField36);
        }
        if (other.intField55 != 0) {
            setIntField55(other.intField55);
        }
        if (other.intField03 != 0) {
            setIntField03(other.intField03);
        }
        if (other.intField38 != 0) {
            setIntField38(other.intField38);
        }
        if (other.intField09 != 0) {
            setIntField09(other.intField09);
        }
        if (other.intField49 != 0) {
            setIntField49(other.intField49);
        }
        if (other.intField54 != 0) {
            setIntField54(other.intField54);
        }
        if (other.intField23 != 0) {
            setIntField23(other.intField23);
        }
        if (other.intField25 != 0) {
            setIntField25(other.intField25);
        }
        if (other.intField53 != 0) {
            setIntField53(other.intField53);
        }
        if (other.intField32 != 0) {
            setIntField32(other.intField32);
        }
        String stringValue7 = other.stringField7;
        if (!(stringValue7 instanceof String)) {
            stringValue7 = ((ByteString) (Object) stringValue7).toStringUtf8();
            other.stringField7 = stringValue7;
        }
        if (!stringValue7.isEmpty()) {
            stringField7 = other.stringField7;
            onChanged();
        }
        String stringValue8 = other.stringField8;
        if (!(stringValue8 instanceof String)) {
            stringValue8 = ((ByteString) (Object) stringValue8).toStringUtf8();
            other.stringField8 = stringValue8;
        }
        if (!stringValue8.isEmpty()) {
            stringField8 = other.stringField8;
            onChanged();
        }
        // Unknown fields carried by other are merged after all declared fields, so they are kept
        // into the next build.
        super.mergeUnknownFields(DataMessage.getUnknownFieldsOf(other));
        // onChanged runs once more unconditionally, so the parent is notified even when every
        // field of other was at its default and nothing above changed.
        onChanged();
        return this;
    }

    @Override
    public final DataMessage build() {
        // buildPartial does the copying, and build only adds the check on the finished message. If
        // the message reports itself uninitialized, build throws the library's
        // uninitialized-message exception instead of returning it.
        DataMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public final void setIntField54(int value) {
        this.intField54 = value;
        onChanged();
    }

    public final void setStringField6(String value) {
        value.getClass();
        this.stringField6 = value;
        onChanged();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        // mergeMessage compares against this same shared instance by identity, so it must not be
        // replaced by an equal copy.
        return DataMessage.DEFAULT_INSTANCE;
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        // Reflective calls such as setField and clearField may target only the fields this
        // descriptor defines.
        return RiskProto.riskAndroidDescriptor;
    }

    public final void setIntField46(int value) {
        this.intField46 = value;
        onChanged();
    }

    public final void setIntField49(int value) {
        this.intField49 = value;
        onChanged();
    }

    public final void setIntField53(int value) {
        this.intField53 = value;
        onChanged();
    }

    public final void setIntField36(int value) {
        this.intField36 = value;
        onChanged();
    }

    public final void setIntField13(int value) {
        intField13 = value;
        onChanged();
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the descriptor's fields to accessor methods of DataMessage and this class;
        // ensureFieldAccessorsInitialized sets the table up on first use and returns that same
        // table afterwards.
        return RiskProto.riskAndroidAccessors.ensureFieldAccessorsInitialized(DataMessage.class, DataMessageBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        // Returns true whatever the field values are, so the builder itself never reports missing
        // data.
        return true;
    }

    public final void setIntField39(int value) {
        this.intField39 = value;
        onChanged();
    }

    @Override
    public final DataMessage buildPartial() {
        // The message constructor receives this builder, and every field value is then copied in,
        // so later edits to the builder do not alter the returned message. Strings are shared as
        // references, which is fine because String is immutable.
        DataMessage result = new DataMessage(this);
        result.intField33 = intField33;
        result.intField40 = intField40;
        result.intField45 = intField45;
        result.intField26 = intField26;
        result.stringField1 = stringField1;
        result.intField41 = intField41;
        result.intField24 = intField24;
        result.stringField2 = stringField2;
        result.stringField3 = stringField3;
        result.intField19 = intField19;
        result.intField34 = intField34;
        result.intField22 = intField22;
        result.intField13 = intField13;
        result.intField21 = intField21;
        result.stringField4 = stringField4;
        result.intField46 = intField46;
        result.intField07 = intField07;
        result.intField31 = intField31;
        result.intField10 = intField10;
        result.stringField5 = stringField5;
        result.intField15 = intField15;
        result.intField44 = intField44;
        result.intField28 = intField28;
        result.intField18 = intField18;
        result.intField05 = intField05;
        result.intField50 = intField50;
        result.intField56 = intField56;
        result.intField04 = intField04;
        result.intField47 = intField47;
        result.intField01 = intField01;
        result.intField37 = intField37;
        result.intField14 = intField14;
        result.intField51 = intField51;
        result.intField43 = intField43;
        result.intField27 = intField27;
        result.intField42 = intField42;
        result.intField11 = intField11;
        result.intField08 = intField08;
        result.intField52 = intField52;
        result.stringField6 = stringField6;
        result.intField29 = intField29;
        result.intField16 = intField16;
        result.intField35 = intField35;
        result.intField12 = intField12;
        result.intField39 = intField39;
        result.intField48 = intField48;
        result.intField02 = intField02;
        result.intField06 = intField06;
        result.intField17 = intField17;
        result.intField30 = intField30;
        result.intField20 = intField20;
        result.intField36 = intField36;
        result.intField55 = intField55;
        result.intField03 = intField03;
        result.intField38 = intField38;
        result.intField09 = intField09;
        result.intField49 = intField49;
        result.intField54 = intField54;
        result.intField23 = intField23;
        result.intField25 = intField25;
        result.intField53 = intField53;
        result.intField32 = intField32;
        result.stringField7 = stringField7;
        result.stringField8 = stringField8;
        // onBuilt lets the base class mark this builder clean toward its parent, so the next
        // change notifies the parent again.
        onBuilt();
        // buildPartial never checks initialization; build is the checked path.
        return result;
    }

    public final void setIntField06(int value) {
        intField06 = value;
        onChanged();
    }

    public final void setStringField5(String value) {
        value.getClass();
        this.stringField5 = value;
        onChanged();
    }

    @Override
    public final DataMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        // parsedMessage stays null if the constructor throws any other IOException, in which case
        // the finally block merges nothing and the exception propagates.
        DataMessage parsedMessage = null;
        try {
            DataMessage.PARSER.getClass();
            parsedMessage = new DataMessage(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // On a parse error, the partly read message is kept and the underlying IOException,
            // when there is one, is rethrown. The finally block still merges the fields read
            // before the error, so the builder can end up partly updated even though the call
            // throws.
            parsedMessage = (DataMessage) e.getUnfinishedMessage();
            throw e.unwrapIOException();
        } finally {
            // On success the full message is merged; because mergeMessage skips default values,
            // zeros and empty strings in the stream never overwrite what the builder already
            // holds.
            if (parsedMessage != null) {
                mergeMessage(parsedMessage);
            }
        }
        return this;
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(Message other) {
        // A DataMessage takes the typed merge. Any other Message goes to the base class, which
        // merges field by field through descriptors and throws IllegalArgumentException when the
        // descriptor type differs.
        if (other instanceof DataMessage) {
            return mergeMessage((DataMessage) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    @Override
    public final GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
        // Combines the given set with the unknown fields already held; setUnknownFields below
        // replaces them instead.
        return (DataMessageBuilder) super.mergeUnknownFields(unknownFields);
    }

    public final void setIntField47(int value) {
        this.intField47 = value;
        onChanged();
    }

    public final void setStringField8(String value) {
        // Same null rule as the other string setters: a null throws NullPointerException and
        // leaves stringField8 unchanged.
        value.getClass();
        this.stringField8 = value;
        onChanged();
    }

    public final void setIntField44(int value) {
        this.intField44 = value;
        onChanged();
    }

    public final void setIntField08(int value) {
        intField08 = value;
        onChanged();
    }

    public final void setIntField07(int value) {
        intField07 = value;
        onChanged();
    }

    public final void setIntField04(int value) {
        intField04 = value;
        onChanged();
    }

    public final void setStringField2(String value) {
        value.getClass();
        this.stringField2 = value;
        onChanged();
    }

    public final void setIntField18(int value) {
        intField18 = value;
        onChanged();
    }

    public final void setIntField43(int value) {
        this.intField43 = value;
        onChanged();
    }

    public final void setIntField12(int value) {
        intField12 = value;
        onChanged();
    }

    public final void setIntField30(int value) {
        this.intField30 = value;
        onChanged();
    }

    public final void setIntField55(int value) {
        this.intField55 = value;
        onChanged();
    }

    @Override
    public final GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor field, Object value) {
        // Reflective write: the base class resolves the field through the accessor table and
        // stores the value there.
        return (DataMessageBuilder) super.setField(field, value);
    }

    @Override
    public final GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
        // Index-based write for repeated fields, delegated to the base builder in the same way.
        return (DataMessageBuilder) super.setRepeatedField(field, index, value);
    }

    @Override
    public final GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFields) {
        // Replaces the whole unknown field set, discarding what was held, unlike
        // mergeUnknownFields, which combines the two.
        return (DataMessageBuilder) super.setUnknownFields(unknownFields);
    }

    public final void setIntField29(int value) {
        this.intField29 = value;
        onChanged();
    }

    public final void setIntField28(int value) {
        this.intField28 = value;
        onChanged();
    }

    public final void setIntField03(int value) {
        intField03 = value;
        onChanged();
    }

    public final void setIntField35(int value) {
        this.intField35 = value;
        onChanged();
    }

    public final void setStringField3(String value) {
        value.getClass();
        this.stringField3 = value;
        onChanged();
    }

    /**
     * Like every int setter, this accepts the full int range with no validation, and any change
     * reaches a parent builder through onChanged.
     */
    public final void setIntField32(int value) {
        this.intField32 = value;
        onChanged();
    }
}
