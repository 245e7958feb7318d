package app.device;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

/**
 * Mutable builder for DataRecord (message FingerAndroid). Fields carry the record's names, the
 * number being the wire number; the setters are named after what DeviceInfoReporter puts in them,
 * and a string and a number that share a setter name are two fields. Strings reject null.
 */
public final class RecordBuilder extends GeneratedMessageV3.Builder<RecordBuilder> {
    public String text1;
    public String text2;
    public String text3;
    public String text4;
    public String text5;
    public String text6;
    public String text7;
    public String text8;
    public String text9;
    public String text10;
    public String text11;
    public String text12;
    public String text13;
    public String text14;
    public long number15;
    public long number16;
    public long number17;
    public String text18;
    public String text19;
    public String text20;
    public int number21;
    public String text22;
    public String text23;
    public String text24;
    public int number25;
    public String text26;
    public String text27;
    public String text28;
    public String text29;
    public String text30;
    public String text31;
    public String text32;
    public String text33;
    public String text34;
    public String text35;
    public String text36;
    public String text37;
    public String text38;
    public String text39;
    public String text40;
    public String text41;
    public String text42;
    public String text43;
    public String text44;
    public String text45;
    public String text46;
    public int number47;
    public String text48;
    public String text49;
    public String text50;
    public String text51;
    public String text52;
    public String text53;
    public int number54;
    public int number55;
    public String text56;
    public int number57;
    public int number58;
    public int number59;
    public long number60;
    public String text61;
    public String text62;
    public int number63;
    public int number64;
    public int number65;
    public int number66;
    public String text67;
    public String text68;
    public String text69;
    public String text70;
    public String text71;
    public String text72;
    public String text73;
    public String text74;
    public String text75;
    public String text76;
    public String text77;
    public String text78;
    public String text79;
    public String text80;
    public String text81;
    public String text82;
    public String text83;
    public String text84;
    public String text85;
    public String text86;
    public String text87;
    public String text88;
    public String text89;
    public String text90;
    public String text91;

    public RecordBuilder() {
        initStrings();
    }

    public RecordBuilder(DataRecord.Parent parent) {
        super(parent);
        initStrings();
    }

    private void initStrings() {
        this.text1 = "";
        this.text2 = "";
        this.text3 = "";
        this.text4 = "";
        this.text5 = "";
        this.text6 = "";
        this.text7 = "";
        this.text8 = "";
        this.text9 = "";
        this.text10 = "";
        this.text11 = "";
        this.text12 = "";
        this.text13 = "";
        this.text14 = "";
        this.text18 = "";
        this.text19 = "";
        this.text20 = "";
        this.text22 = "";
        this.text23 = "";
        this.text24 = "";
        this.text26 = "";
        this.text27 = "";
        this.text28 = "";
        this.text29 = "";
        this.text30 = "";
        this.text31 = "";
        this.text32 = "";
        this.text33 = "";
        this.text34 = "";
        this.text35 = "";
        this.text36 = "";
        this.text37 = "";
        this.text38 = "";
        this.text39 = "";
        this.text40 = "";
        this.text41 = "";
        this.text42 = "";
        this.text43 = "";
        this.text44 = "";
        this.text45 = "";
        this.text46 = "";
        this.text48 = "";
        this.text49 = "";
        this.text50 = "";
        this.text51 = "";
        this.text52 = "";
        this.text53 = "";
        this.text56 = "";
        this.text61 = "";
        this.text62 = "";
        this.text67 = "";
        this.text68 = "";
        this.text69 = "";
        this.text70 = "";
        this.text71 = "";
        this.text72 = "";
        this.text73 = "";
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

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return FingerprintProto.FingerAndroid_fieldAccessorTable.ensureFieldAccessorsInitialized(DataRecord.class, RecordBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return FingerprintProto.FingerAndroid_DESCRIPTOR;
    }

    @Override
    public DataRecord getDefaultInstanceForType() {
        return DataRecord.defaultInstance;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public RecordBuilder clear() {
        super.clear();
        initStrings();
        this.number15 = 0L;
        this.number16 = 0L;
        this.number17 = 0L;
        this.number21 = 0;
        this.number25 = 0;
        this.number47 = 0;
        this.number54 = 0;
        this.number55 = 0;
        this.number57 = 0;
        this.number58 = 0;
        this.number59 = 0;
        this.number60 = 0L;
        this.number63 = 0;
        this.number64 = 0;
        this.number65 = 0;
        this.number66 = 0;
        return this;
    }

    @Override
    public DataRecord build() {
        DataRecord record = buildPartial();
        if (!record.isInitialized()) {
            throw newUninitializedMessageException(record);
        }
        return record;
    }

    @Override
    public DataRecord buildPartial() {
        DataRecord record = new DataRecord(this);
        record.text1 = this.text1;
        record.text2 = this.text2;
        record.text3 = this.text3;
        record.text4 = this.text4;
        record.text5 = this.text5;
        record.text6 = this.text6;
        record.text7 = this.text7;
        record.text8 = this.text8;
        record.text9 = this.text9;
        record.text10 = this.text10;
        record.text11 = this.text11;
        record.text12 = this.text12;
        record.text13 = this.text13;
        record.text14 = this.text14;
        record.number15 = this.number15;
        record.number16 = this.number16;
        record.number17 = this.number17;
        record.text18 = this.text18;
        record.text19 = this.text19;
        record.text20 = this.text20;
        record.number21 = this.number21;
        record.text22 = this.text22;
        record.text23 = this.text23;
        record.text24 = this.text24;
        record.number25 = this.number25;
        record.text26 = this.text26;
        record.text27 = this.text27;
        record.text28 = this.text28;
        record.text29 = this.text29;
        record.text30 = this.text30;
        record.text31 = this.text31;
        record.text32 = this.text32;
        record.text33 = this.text33;
        record.text34 = this.text34;
        record.text35 = this.text35;
        record.text36 = this.text36;
        record.text37 = this.text37;
        record.text38 = this.text38;
        record.text39 = this.text39;
        record.text40 = this.text40;
        record.text41 = this.text41;
        record.text42 = this.text42;
        record.text43 = this.text43;
        record.text44 = this.text44;
        record.text45 = this.text45;
        record.text46 = this.text46;
        record.number47 = this.number47;
        record.text48 = this.text48;
        record.text49 = this.text49;
        record.text50 = this.text50;
        record.text51 = this.text51;
        record.text52 = this.text52;
        record.text53 = this.text53;
        record.number54 = this.number54;
        record.number55 = this.number55;
        record.text56 = this.text56;
        record.number57 = this.number57;
        record.number58 = this.number58;
        record.number59 = this.number59;
        record.number60 = this.number60;
        record.text61 = this.text61;
        record.text62 = this.text62;
        record.number63 = this.number63;
        record.number64 = this.number64;
        record.number65 = this.number65;
        record.number66 = this.number66;
        record.text67 = this.text67;
        record.text68 = this.text68;
        record.text69 = this.text69;
        record.text70 = this.text70;
        record.text71 = this.text71;
        record.text72 = this.text72;
        record.text73 = this.text73;
        record.text74 = this.text74;
        record.text75 = this.text75;
        record.text76 = this.text76;
        record.text77 = this.text77;
        record.text78 = this.text78;
        record.text79 = this.text79;
        record.text80 = this.text80;
        record.text81 = this.text81;
        record.text82 = this.text82;
        record.text83 = this.text83;
        record.text84 = this.text84;
        record.text85 = this.text85;
        record.text86 = this.text86;
        record.text87 = this.text87;
        record.text88 = this.text88;
        record.text89 = this.text89;
        record.text90 = this.text90;
        record.text91 = this.text91;
        onBuilt();
        return record;
    }

    @Override
    public RecordBuilder mergeFrom(Message other) {
        if (other instanceof DataRecord) {
            return mergeFrom((DataRecord) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /** Empty strings and zero numbers of the other record leave this builder's values alone. */
    public RecordBuilder mergeFrom(DataRecord record) {
        if (record == DataRecord.defaultInstance) {
            return this;
        }
        if (!record.text1.isEmpty()) {
            this.text1 = record.text1;
        }
        if (!record.text2.isEmpty()) {
            this.text2 = record.text2;
        }
        if (!record.text3.isEmpty()) {
            this.text3 = record.text3;
        }
        if (!record.text4.isEmpty()) {
            this.text4 = record.text4;
        }
        if (!record.text5.isEmpty()) {
            this.text5 = record.text5;
        }
        if (!record.text6.isEmpty()) {
            this.text6 = record.text6;
        }
        if (!record.text7.isEmpty()) {
            this.text7 = record.text7;
        }
        if (!record.text8.isEmpty()) {
            this.text8 = record.text8;
        }
        if (!record.text9.isEmpty()) {
            this.text9 = record.text9;
        }
        if (!record.text10.isEmpty()) {
            this.text10 = record.text10;
        }
        if (!record.text11.isEmpty()) {
            this.text11 = record.text11;
        }
        if (!record.text12.isEmpty()) {
            this.text12 = record.text12;
        }
        if (!record.text13.isEmpty()) {
            this.text13 = record.text13;
        }
        if (!record.text14.isEmpty()) {
            this.text14 = record.text14;
        }
        if (record.number15 != 0) {
            this.number15 = record.number15;
        }
        if (record.number16 != 0) {
            this.number16 = record.number16;
        }
        if (record.number17 != 0) {
            this.number17 = record.number17;
        }
        if (!record.text18.isEmpty()) {
            this.text18 = record.text18;
        }
        if (!record.text19.isEmpty()) {
            this.text19 = record.text19;
        }
        if (!record.text20.isEmpty()) {
            this.text20 = record.text20;
        }
        if (record.number21 != 0) {
            this.number21 = record.number21;
        }
        if (!record.text22.isEmpty()) {
            this.text22 = record.text22;
        }
        if (!record.text23.isEmpty()) {
            this.text23 = record.text23;
        }
        if (!record.text24.isEmpty()) {
            this.text24 = record.text24;
        }
        if (record.number25 != 0) {
            this.number25 = record.number25;
        }
        if (!record.text26.isEmpty()) {
            this.text26 = record.text26;
        }
        if (!record.text27.isEmpty()) {
            this.text27 = record.text27;
        }
        if (!record.text28.isEmpty()) {
            this.text28 = record.text28;
        }
        if (!record.text29.isEmpty()) {
            this.text29 = record.text29;
        }
        if (!record.text30.isEmpty()) {
            this.text30 = record.text30;
        }
        if (!record.text31.isEmpty()) {
            this.text31 = record.text31;
        }
        if (!record.text32.isEmpty()) {
            this.text32 = record.text32;
        }
        if (!record.text33.isEmpty()) {
            this.text33 = record.text33;
        }
        if (!record.text34.isEmpty()) {
            this.text34 = record.text34;
        }
        if (!record.text35.isEmpty()) {
            this.text35 = record.text35;
        }
        if (!record.text36.isEmpty()) {
            this.text36 = record.text36;
        }
        if (!record.text37.isEmpty()) {
            this.text37 = record.text37;
        }
        if (!record.text38.isEmpty()) {
            this.text38 = record.text38;
        }
        if (!record.text39.isEmpty()) {
            this.text39 = record.text39;
        }
        if (!record.text40.isEmpty()) {
            this.text40 = record.text40;
        }
        if (!record.text41.isEmpty()) {
            this.text41 = record.text41;
        }
        if (!record.text42.isEmpty()) {
            this.text42 = record.text42;
        }
        if (!record.text43.isEmpty()) {
            this.text43 = record.text43;
        }
        if (!record.text44.isEmpty()) {
            this.text44 = record.text44;
        }
        if (!record.text45.isEmpty()) {
            this.text45 = record.text45;
        }
        if (!record.text46.isEmpty()) {
            this.text46 = record.text46;
        }
        if (record.number47 != 0) {
            this.number47 = record.number47;
        }
        if (!record.text48.isEmpty()) {
            this.text48 = record.text48;
        }
        if (!record.text49.isEmpty()) {
            this.text49 = record.text49;
        }
        if (!record.text50.isEmpty()) {
            this.text50 = record.text50;
        }
        if (!record.text51.isEmpty()) {
            this.text51 = record.text51;
        }
        if (!record.text52.isEmpty()) {
            this.text52 = record.text52;
        }
        if (!record.text53.isEmpty()) {
            this.text53 = record.text53;
        }
        if (record.number54 != 0) {
            this.number54 = record.number54;
        }
        if (record.number55 != 0) {
            this.number55 = record.number55;
        }
        if (!record.text56.isEmpty()) {
            this.text56 = record.text56;
        }
        if (record.number57 != 0) {
            this.number57 = record.number57;
        }
        if (record.number58 != 0) {
            this.number58 = record.number58;
        }
        if (record.number59 != 0) {
            this.number59 = record.number59;
        }
        if (record.number60 != 0) {
            this.number60 = record.number60;
        }
        if (!record.text61.isEmpty()) {
            this.text61 = record.text61;
        }
        if (!record.text62.isEmpty()) {
            this.text62 = record.text62;
        }
        if (record.number63 != 0) {
            this.number63 = record.number63;
        }
        if (record.number64 != 0) {
            this.number64 = record.number64;
        }
        if (record.number65 != 0) {
            this.number65 = record.number65;
        }
        if (record.number66 != 0) {
            this.number66 = record.number66;
        }
        if (!record.text67.isEmpty()) {
            this.text67 = record.text67;
        }
        if (!record.text68.isEmpty()) {
            this.text68 = record.text68;
        }
        if (!record.text69.isEmpty()) {
            this.text69 = record.text69;
        }
        if (!record.text70.isEmpty()) {
            this.text70 = record.text70;
        }
        if (!record.text71.isEmpty()) {
            this.text71 = record.text71;
        }
        if (!record.text72.isEmpty()) {
            this.text72 = record.text72;
        }
        if (!record.text73.isEmpty()) {
            this.text73 = record.text73;
        }
        if (!record.text74.isEmpty()) {
            this.text74 = record.text74;
        }
        if (!record.text75.isEmpty()) {
            this.text75 = record.text75;
        }
        if (!record.text76.isEmpty()) {
            this.text76 = record.text76;
        }
        if (!record.text77.isEmpty()) {
            this.text77 = record.text77;
        }
        if (!record.text78.isEmpty()) {
            this.text78 = record.text78;
        }
        if (!record.text79.isEmpty()) {
            this.text79 = record.text79;
        }
        if (!record.text80.isEmpty()) {
            this.text80 = record.text80;
        }
        if (!record.text81.isEmpty()) {
            this.text81 = record.text81;
        }
        if (!record.text82.isEmpty()) {
            this.text82 = record.text82;
        }
        if (!record.text83.isEmpty()) {
            this.text83 = record.text83;
        }
        if (!record.text84.isEmpty()) {
            this.text84 = record.text84;
        }
        if (!record.text85.isEmpty()) {
            this.text85 = record.text85;
        }
        if (!record.text86.isEmpty()) {
            this.text86 = record.text86;
        }
        if (!record.text87.isEmpty()) {
            this.text87 = record.text87;
        }
        if (!record.text88.isEmpty()) {
            this.text88 = record.text88;
        }
        if (!record.text89.isEmpty()) {
            this.text89 = record.text89;
        }
        if (!record.text90.isEmpty()) {
            this.text90 = record.text90;
        }
        if (!record.text91.isEmpty()) {
            this.text91 = record.text91;
        }
        mergeUnknownFields(DataRecord.unknownFieldsOf(record));
        onChanged();
        return this;
    }

    @Override
    public RecordBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        DataRecord parsed = null;
        try {
            parsed = (DataRecord) DataRecord.parser.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsed = (DataRecord) e.getUnfinishedMessage();
            throw e.unwrapIOException();
        } finally {
            if (parsed != null) {
                mergeFrom(parsed);
            }
        }
        return this;
    }

    /** Field 1. */
    public RecordBuilder setHash(String value) {
        value.getClass();
        this.text1 = value;
        onChanged();
        return this;
    }

    /** Field 3. */
    public RecordBuilder setDeviceId(String value) {
        value.getClass();
        this.text3 = value;
        onChanged();
        return this;
    }

    /** Field 4. */
    public RecordBuilder setModel(String value) {
        value.getClass();
        this.text4 = value;
        onChanged();
        return this;
    }

    /** Field 5. */
    public RecordBuilder setManufacturer(String value) {
        value.getClass();
        this.text5 = value;
        onChanged();
        return this;
    }

    /** Field 6. */
    public RecordBuilder setOsVersion(String value) {
        value.getClass();
        this.text6 = value;
        onChanged();
        return this;
    }

    /** Field 7. */
    public RecordBuilder setKernelInfo(String value) {
        value.getClass();
        this.text7 = value;
        onChanged();
        return this;
    }

    /** Field 8. */
    public RecordBuilder setBuildDetail(String value) {
        value.getClass();
        this.text8 = value;
        onChanged();
        return this;
    }

    /** Field 9. */
    public RecordBuilder setSystemProperty(String value) {
        value.getClass();
        this.text9 = value;
        onChanged();
        return this;
    }

    /** Field 10. */
    public RecordBuilder setFingerprint(String value) {
        value.getClass();
        this.text10 = value;
        onChanged();
        return this;
    }

    /** Field 11. */
    public RecordBuilder setHost(String value) {
        value.getClass();
        this.text11 = value;
        onChanged();
        return this;
    }

    /** Field 12. */
    public RecordBuilder setEgl(String value) {
        value.getClass();
        this.text12 = value;
        onChanged();
        return this;
    }

    /** Field 15. */
    public RecordBuilder setStorage(long value) {
        this.number15 = value;
        onChanged();
        return this;
    }

    /** Field 16. */
    public RecordBuilder setRam(long value) {
        this.number16 = value;
        onChanged();
        return this;
    }

    /** Field 17. */
    public RecordBuilder setValue(long value) {
        this.number17 = value;
        onChanged();
        return this;
    }

    /** Field 18. */
    public RecordBuilder setInputDevice(String value) {
        value.getClass();
        this.text18 = value;
        onChanged();
        return this;
    }

    /** Field 19. */
    public RecordBuilder setGlInfo(String value) {
        value.getClass();
        this.text19 = value;
        onChanged();
        return this;
    }

    /** Field 20. */
    public RecordBuilder setSecureId(String value) {
        value.getClass();
        this.text20 = value;
        onChanged();
        return this;
    }

    /** Field 21. */
    public RecordBuilder setBuildIncremental(int value) {
        this.number21 = value;
        onChanged();
        return this;
    }

    /** Field 22. */
    public RecordBuilder setSecurityFlag(String value) {
        value.getClass();
        this.text22 = value;
        onChanged();
        return this;
    }

    /** Field 23. */
    public RecordBuilder setCpuAbi(String value) {
        value.getClass();
        this.text23 = value;
        onChanged();
        return this;
    }

    /** Field 24. */
    public RecordBuilder setCpuInfo(String value) {
        value.getClass();
        this.text24 = value;
        onChanged();
        return this;
    }

    /** Field 25. */
    public RecordBuilder setCpuCount(int value) {
        this.number25 = value;
        onChanged();
        return this;
    }

    /** Field 26. */
    public RecordBuilder setCodecs(String value) {
        value.getClass();
        this.text26 = value;
        onChanged();
        return this;
    }

    /** Field 27. */
    public RecordBuilder setCamera(String value) {
        value.getClass();
        this.text27 = value;
        onChanged();
        return this;
    }

    /** Field 28. */
    public RecordBuilder setAndroidId(String value) {
        value.getClass();
        this.text28 = value;
        onChanged();
        return this;
    }

    /** Field 29. */
    public RecordBuilder setSettingsInfo(String value) {
        value.getClass();
        this.text29 = value;
        onChanged();
        return this;
    }

    /** Field 30. */
    public RecordBuilder setValue(String value) {
        value.getClass();
        this.text30 = value;
        onChanged();
        return this;
    }

    /** Field 31. */
    public RecordBuilder setDevSettings(String value) {
        value.getClass();
        this.text31 = value;
        onChanged();
        return this;
    }

    /** Field 32. */
    public RecordBuilder setHttpProxy(String value) {
        value.getClass();
        this.text32 = value;
        onChanged();
        return this;
    }

    /** Field 33. */
    public RecordBuilder setTransitionScale(String value) {
        value.getClass();
        this.text33 = value;
        onChanged();
        return this;
    }

    /** Field 34. */
    public RecordBuilder setWindowScale(String value) {
        value.getClass();
        this.text34 = value;
        onChanged();
        return this;
    }

    /** Field 35. */
    public RecordBuilder setDataRoaming(String value) {
        value.getClass();
        this.text35 = value;
        onChanged();
        return this;
    }

    /** Field 36. */
    public RecordBuilder setInfo(String value) {
        value.getClass();
        this.text36 = value;
        onChanged();
        return this;
    }

    /** Field 37. */
    public RecordBuilder setTimeFormat(String value) {
        value.getClass();
        this.text37 = value;
        onChanged();
        return this;
    }

    /** Field 38. */
    public RecordBuilder setFontScale(String value) {
        value.getClass();
        this.text38 = value;
        onChanged();
        return this;
    }

    /** Field 39. */
    public RecordBuilder setBrightnessMode(String value) {
        value.getClass();
        this.text39 = value;
        onChanged();
        return this;
    }

    /** Field 40. */
    public RecordBuilder setRam(String value) {
        value.getClass();
        this.text40 = value;
        onChanged();
        return this;
    }

    /** Field 41. */
    public RecordBuilder setDateFormat(String value) {
        value.getClass();
        this.text41 = value;
        onChanged();
        return this;
    }

    /** Field 42. */
    public RecordBuilder setEndButton(String value) {
        value.getClass();
        this.text42 = value;
        onChanged();
        return this;
    }

    /** Field 43. */
    public RecordBuilder setFontScaleSetting(String value) {
        value.getClass();
        this.text43 = value;
        onChanged();
        return this;
    }

    /** Field 44. */
    public RecordBuilder setScreenOffTimeout(String value) {
        value.getClass();
        this.text44 = value;
        onChanged();
        return this;
    }

    /** Field 45. */
    public RecordBuilder setAutoReplace(String value) {
        value.getClass();
        this.text45 = value;
        onChanged();
        return this;
    }

    /** Field 46. */
    public RecordBuilder setAutoPunctuate(String value) {
        value.getClass();
        this.text46 = value;
        onChanged();
        return this;
    }

    /** Field 47. */
    public RecordBuilder setCpuInfo(int value) {
        this.number47 = value;
        onChanged();
        return this;
    }

    /** Field 48. */
    public RecordBuilder setRingtone(String value) {
        value.getClass();
        this.text48 = value;
        onChanged();
        return this;
    }

    /** Field 49. */
    public RecordBuilder setStorage(String value) {
        value.getClass();
        this.text49 = value;
        onChanged();
        return this;
    }

    /** Field 50. */
    public RecordBuilder setCountry(String value) {
        value.getClass();
        this.text50 = value;
        onChanged();
        return this;
    }

    /** Field 51. */
    public RecordBuilder setLanguage(String value) {
        value.getClass();
        this.text51 = value;
        onChanged();
        return this;
    }

    /** Field 52. */
    public RecordBuilder setTimeZone(String value) {
        value.getClass();
        this.text52 = value;
        onChanged();
        return this;
    }

    /** Field 53. */
    public RecordBuilder setScreenInfo(String value) {
        value.getClass();
        this.text53 = value;
        onChanged();
        return this;
    }

    /** Field 54. */
    public RecordBuilder setScreenBrightness(int value) {
        this.number54 = value;
        onChanged();
        return this;
    }

    /** Field 55. */
    public RecordBuilder setSettingsInfo(int value) {
        this.number55 = value;
        onChanged();
        return this;
    }

    /** Field 56. */
    public RecordBuilder setIpAddress(String value) {
        value.getClass();
        this.text56 = value;
        onChanged();
        return this;
    }

    /** Field 57. */
    public RecordBuilder setAndroidId(int value) {
        this.number57 = value;
        onChanged();
        return this;
    }

    /** Field 58. */
    public RecordBuilder setBatteryLevel(int value) {
        this.number58 = value;
        onChanged();
        return this;
    }

    /** Field 59. */
    public RecordBuilder setBatteryStatus(int value) {
        this.number59 = value;
        onChanged();
        return this;
    }

    /** Field 60. */
    public RecordBuilder setInfo(long value) {
        this.number60 = value;
        onChanged();
        return this;
    }

    /** Field 61. */
    public RecordBuilder setChargeStatus(String value) {
        value.getClass();
        this.text61 = value;
        onChanged();
        return this;
    }

    /** Field 62. */
    public RecordBuilder setPowerState(String value) {
        value.getClass();
        this.text62 = value;
        onChanged();
        return this;
    }

    /** Field 63. */
    public RecordBuilder setSoundEffects(int value) {
        this.number63 = value;
        onChanged();
        return this;
    }

    /** Field 64. */
    public RecordBuilder setCpuAbi(int value) {
        this.number64 = value;
        onChanged();
        return this;
    }

    /** Field 65. */
    public RecordBuilder setAccelerometer(int value) {
        this.number65 = value;
        onChanged();
        return this;
    }

    /** Field 66. */
    public RecordBuilder setHost(int value) {
        this.number66 = value;
        onChanged();
        return this;
    }

    /** Field 67. */
    public RecordBuilder setVbmetaDigest(String value) {
        value.getClass();
        this.text67 = value;
        onChanged();
        return this;
    }

    /** Field 68. */
    public RecordBuilder setHardware(String value) {
        value.getClass();
        this.text68 = value;
        onChanged();
        return this;
    }

    /** Field 69. */
    public RecordBuilder setBoard(String value) {
        value.getClass();
        this.text69 = value;
        onChanged();
        return this;
    }

    /** Field 70. */
    public RecordBuilder setBuildId(String value) {
        value.getClass();
        this.text70 = value;
        onChanged();
        return this;
    }

    /** Field 71. */
    public RecordBuilder setBuildTags(String value) {
        value.getClass();
        this.text71 = value;
        onChanged();
        return this;
    }

    /** Field 72. */
    public RecordBuilder setBuildType(String value) {
        value.getClass();
        this.text72 = value;
        onChanged();
        return this;
    }

    /** Field 73. */
    public RecordBuilder setBuildIncremental(String value) {
        value.getClass();
        this.text73 = value;
        onChanged();
        return this;
    }

    /** Field 74. */
    public RecordBuilder setBaseband(String value) {
        value.getClass();
        this.text74 = value;
        onChanged();
        return this;
    }

    /** Field 75. */
    public RecordBuilder setRilImpl(String value) {
        value.getClass();
        this.text75 = value;
        onChanged();
        return this;
    }

    /** Field 76. */
    public RecordBuilder setToken(String value) {
        value.getClass();
        this.text76 = value;
        onChanged();
        return this;
    }

    /** Field 77. */
    public RecordBuilder setBootloader(String value) {
        value.getClass();
        this.text77 = value;
        onChanged();
        return this;
    }

    /** Field 78. */
    public RecordBuilder setSecurityPatch(String value) {
        value.getClass();
        this.text78 = value;
        onChanged();
        return this;
    }

    /** Field 79. */
    public RecordBuilder setBuildProduct(String value) {
        value.getClass();
        this.text79 = value;
        onChanged();
        return this;
    }

    /** Field 80. */
    public RecordBuilder setProductName(String value) {
        value.getClass();
        this.text80 = value;
        onChanged();
        return this;
    }

    /** Field 81. */
    public RecordBuilder setRecoveryId(String value) {
        value.getClass();
        this.text81 = value;
        onChanged();
        return this;
    }

    /** Field 82. */
    public RecordBuilder setExpectRecoveryId(String value) {
        value.getClass();
        this.text82 = value;
        onChanged();
        return this;
    }

    /** Field 83. */
    public RecordBuilder setBoardPlatform(String value) {
        value.getClass();
        this.text83 = value;
        onChanged();
        return this;
    }

    /** Field 84. */
    public RecordBuilder setProductDevice(String value) {
        value.getClass();
        this.text84 = value;
        onChanged();
        return this;
    }

    /** Field 85. */
    public RecordBuilder setSetupWizardMode(String value) {
        value.getClass();
        this.text85 = value;
        onChanged();
        return this;
    }

    /** Field 86. */
    public RecordBuilder setRilOemSno(String value) {
        value.getClass();
        this.text86 = value;
        onChanged();
        return this;
    }

    /** Field 87. */
    public RecordBuilder setRilOemPsno(String value) {
        value.getClass();
        this.text87 = value;
        onChanged();
        return this;
    }

    /** Field 88. */
    public RecordBuilder setFingerUid(String value) {
        value.getClass();
        this.text88 = value;
        onChanged();
        return this;
    }

    /** Field 89. */
    public RecordBuilder setBootImageDate(String value) {
        value.getClass();
        this.text89 = value;
        onChanged();
        return this;
    }

    /** Field 90. */
    public RecordBuilder setGpu(String value) {
        value.getClass();
        this.text90 = value;
        onChanged();
        return this;
    }

    /** Field 91. */
    public RecordBuilder setWebView(String value) {
        value.getClass();
        this.text91 = value;
        onChanged();
        return this;
    }
}
