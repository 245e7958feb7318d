/*
 * Builds protobuf descriptors and reflection accessor tables for two message types, an Envelope
 * and a FingerAndroid device-attribute record, once when the class is initialized. The static
 * block parses an embedded serialized file descriptor, picks out the two message descriptors by
 * position, and wraps each in a field accessor table keyed by camel-case field names. The four
 * public fields are the only shared state; they are final and set once, so message classes can
 * read them after class loading. The accessor tables still have to be bound to concrete message
 * and builder classes before reflective field access works.
 */
package app.device;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Descriptors and field accessor tables for androidFinger.proto
 * (messages Envelope and FingerAndroid).
 */
public abstract class FingerprintProto {

    /**
     * Descriptor for Envelope, whose fields hold platform, payload, token, app key, app and SDK
     * versions, account and device id, as named in its accessor table.
     */
    public static final Descriptors.Descriptor
    Envelope_DESCRIPTOR;
    /**
     * Reflection table for Envelope; it is built from Envelope_DESCRIPTOR, so it can only be
     * assigned after that field.
     */
    public static final
    GeneratedMessageV3.FieldAccessorTable Envelope_fieldAccessorTable;
    /**
     * Descriptor for FingerAndroid, a flat record of device and system properties such as model,
     * kernel version, RAM size, battery state and build properties.
     */
    public static final Descriptors.Descriptor
    FingerAndroid_DESCRIPTOR;
    /**
     * Reflection table for FingerAndroid, built from FingerAndroid_DESCRIPTOR in the same way as
     * the Envelope table.
     */
    public static final GeneratedMessageV3.FieldAccessorTable
    FingerAndroid_fieldAccessorTable;

    static {
        // Each char of the joined strings stands for one byte of a serialized descriptor of the
        // whole proto file, covering both messages with their field names, numbers and types plus
        // file options. Editing this text changes those bytes directly, and a change that breaks
        // the encoding makes the parse below fail.
        String[] descriptorData = {
                "\n\023androidFinger.proto\"\233\001\n\010Envelope\022\020\n\b" +
                        "platform\030\001 \001(\t\022\017\n\007payload\030\002 \001(\f\022\r\n\005to" +
                        "ken\030\003 \001(\t\022\017\n\007app_key\030\004 \001(\t\022\023\n\013app_versi" +
                        "on\030\005 \001(\t\022\023\n\013sdk_version\030\006 \001(\t\022\017\n\007account\030" +
                        "\007 \001(\t\022\021\n\tdevice_id\030\010 \001(\t\"\271\022\n\rFingerAndro" +
                        "id\022\023\n\013fingerprint\030\001 \001(\t\022\026\n\016gfs_android_i" +
                        "d\030\002 \001(\t\022\033\n\023security_android_id\030\003 \001(\t\022\r\n\005" +
                        "model\030\004 \001(\t\022\023\n\013manufacture\030\005 \001(\t\022\027\n\017versi" +
                        "on_release\030\006 \001(\t\022\026\n\016kernel_version\030\007 \001(\t" +
                        "\022\026\n\016version_sdkint\030\010 \001(\t\022\022\n\nuser_agent\030\t " +
                        "\001(\t\022\027\n\017os_finger_print\030\n \001(\t\022\022\n\nbuild_ho" +
                        "st\030\013 \001(\t\022\024\n\014package_name\030\f \001(\t\022\033\n\023system_" +
                        "package_name\030\r \001(\t\022\023\n\013sensor_info\030\016 \001(\t\022\021" +
                        "\n\ttotal_ram\030\017 \001(\003\022\034\n\024total_internal_space" +
                        "\030\020 \001(\003\022\033\n\023total_exteral_space\030\021 \001(\003\022\031\n\021in" +
                        "put_device_info\030\022 \001(\t\022\024\n\014gles_version\030\023 " +
                        "\001(\t\022\031\n\021encryption_status\030\024 \001(\t\022\034\n\024pin_se" +
                        "curity_enabled\030\025 \001(\005\022\031\n\021jvm_security_data" +
                        "\030\026 \001(\t\022\020\n\010cpu_info\030\027 \001(\t\022\024\n\014cpu_abi_type" +
                        "\030\030 \001(\t\022\022\n\ncore_count\030\031 \001(\005\022\023\n\013codec_lists" +
                        "\030\032 \001(\t\022\023\n\013camera_info\030\033 \001(\t\022\027\n\017battery_he" +
                        "althy\030\034 \001(\t\022\036\n\026battery_total_capacity\030\035 \001" +
                        "(\t\022\022\n\nadb_enable\030\036 \001(\t\022$\n\034development_set" +
                        "tings_enabled\030\037 \001(\t\022\022\n\nhttp_proxy\030  \001(\t\022\"" +
                        "\n\032transition_animation_scale\030! \001(\t\022\035\n\025win" +
                        "dowAnimation_scale\030\" \001(\t\022\034\n\024data_roaming" +
                        "_enabled\030# \001(\t\022\035\n\025accessibility_enabled\030$" +
                        " \001(\t\022\034\n\024default_input_method\030% \001(\t\022\027\n\017rtt" +
                        "Calling_mode\030& \001(\t\022!\n\031touch_exploration_e" +
                        "nabled\030\' \001(\t\022\030\n\020alarm_alert_path\030( \001(\t\022\023\n" +
                        "\013date_format\030) \001(\t\022\034\n\024end_button_behaviou" +
                        "r\030* \001(\t\022\022\n\nfont_scale\030+ \001(\t\022\032\n\022screen_off" +
                        "_timeout\030, \001(\t\022\037\n\027textauto_replace_enable" +
                        "\030- \001(\t\022\031\n\021textautoPunctuate\030. \001(\t\022\021\n\ttime" +
                        "_is24\030/ \001(\005\022\027\n\017ringtone_source\0300 \001(\t\022\031\n\021a" +
                        "vailable_locales\0301 \001(\t\022\026\n\016region_country" +
                        "\0302 \001(\t\022\030\n\020default_language\0303 \001(\t\022\026\n\016time_" +
                        "zone_info\0304 \001(\t\022\022\n\nresolution\0305 \001(\t\022\031\n\021sc" +
                        "reen_brightness\0306 \001(\005\022\035\n\025lock_pattern_au" +
                        "tolock\0307 \001(\005\022\023\n\013internel_ip\0308 \001(\t\022\020\n\bdar" +
                        "k_mod\0309 \001(\005\022\035\n\025current_battery_level\030: \001" +
                        "(\005\022\025\n\rcharging_mode\030; \001(\005\022\036\n\026apk_last_mod" +
                        "ified_time\030< \001(\003\022\020\n\blanguage\030= \001(\t\022\032\n\022loc" +
                        "al_inet_address\030> \001(\t\022\035\n\025sound_effects_en" +
                        "abled\030? \001(\005\022 \n\030usb_mass_storage_enabled\030@" +
                        " \001(\005\022\035\n\025auto_rotation_enabled\030A \001(\005\022\025\n\rmo" +
                        "ck_location\030B \001(\005\022\035\n\025ro_boot_vbmeta_diges" +
                        "t\030C \001(\t\022\023\n\013ro_hardware\030D \001(\t\022\030\n\020ro_product" +
                        "_board\030E \001(\t\022\023\n\013ro_build_id\030F \001(\t\022\025\n\rro_b" +
                        "uild_tags\030G \001(\t\022\025\n\rro_build_type\030H \001(\t\022!\n" +
                        "\031build_version_incremental\030I \001(\t\022\034\n\024gsm_v" +
                        "ersion_baseband\030J \001(\t\022\033\n\023gsm_version_rili" +
                        "mpl\030K \001(\t\022\016\n\006drm_id\030L \001(\t\022\032\n\022ro_boot_boot" +
                        "loader\030M \001(\t\022&\n\036ro_build_version_security" +
                        "patch\030N \001(\t\022\030\n\020ro_build_product\030O \001(\t\022\027\n\017r" +
                        "o_product_name\030P \001(\t\022\026\n\016ro_recovery_id\030Q" +
                        " \001(\t\022\035\n\025ro_expect_recovery_id\030R \001(\t\022\031\n\021ro" +
                        "_board_platform\030S \001(\t\022\031\n\021ro_product_devic" +
                        "e\030T \001(\t\022\033\n\023ro_setupwizard_mode\030U \001(\t\022\026\n\016r" +
                        "o_ril_oem_sno\030V \001(\t\022\027\n\017ro_ril_oem_psno\030W " +
                        "\001(\t\022!\n\031persist_vendor_sys_fp_uid\030X \001(\t\022\037\n" +
                        "\027ro_bootimage_build_date\030Y \001(\t\022\017\n\007gpuinfo" +
                        "\030Z \001(\t\022\016\n\006webkit\030[ \001(\tB?\n\032com.yoka.finger" +
                        "print.protoB\013FingerProtoP\001Z\022/biz/model/me" +
                        "ssageb\006proto3"
        };
        // Parses the bytes into a file descriptor with an empty dependency array, so the file can
        // refer to no types from other proto files. An exception here fails static initialization,
        // and any later use of this class then throws NoClassDefFoundError.
        Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0]);
        // Message types come back in declaration order, so index 0 is Envelope because it is
        // declared first in the embedded text.
        Envelope_DESCRIPTOR = descriptor.getMessageTypes().get(0);
        // The name list is matched to the descriptor's fields by position, so it needs one entry
        // per field in declaration order; these eight names line up with the eight Envelope
        // fields. Each name is the snake_case field name in camel case, for example app_key
        // becomes AppKey. Once bound, the table prefixes that name with get or set to find
        // getAppKey and setAppKey on the message and builder classes.
        Envelope_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(Envelope_DESCRIPTOR, new String[] { "Platform", "Payload", "Token", "AppKey", "AppVersion", "SdkVersion", "Account", "DeviceId" });
        // Index 1 relies on FingerAndroid being the second message; a wrong index would pair this
        // name list with Envelope's fields.
        FingerAndroid_DESCRIPTOR = descriptor.getMessageTypes().get(1);
        // The same positional rule applies: adding, removing or reordering a field in the embedded
        // descriptor needs the matching edit here. The conversion keeps the field's own letters,
        // so time_is24 becomes TimeIs24 and windowAnimation_scale becomes WindowAnimationScale.
        // Accessor lookup uses exactly these spellings, and a name that differs from the message
        // class's methods breaks reflective access for that field.
        FingerAndroid_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(FingerAndroid_DESCRIPTOR, new String[] { "Fingerprint", "GfsAndroidId", "SecurityAndroidId", "Model", "Manufacture", "VersionRelease", "KernelVersion", "VersionSdkint", "UserAgent", "OsFingerPrint", "BuildHost", "PackageName", "SystemPackageName", "SensorInfo", "TotalRam", "TotalInternalSpace", "TotalExteralSpace", "InputDeviceInfo", "GlesVersion", "EncryptionStatus", "PinSecurityEnabled", "JvmSecurityData", "CpuInfo", "CpuAbiType", "CoreCount", "CodecLists", "CameraInfo", "BatteryHealthy", "BatteryTotalCapacity", "AdbEnable", "DevelopmentSettingsEnabled", "HttpProxy", "TransitionAnimationScale", "WindowAnimationScale", "DataRoamingEnabled", "AccessibilityEnabled", "DefaultInputMethod", "RttCallingMode", "TouchExplorationEnabled", "AlarmAlertPath", "DateFormat", "EndButtonBehaviour", "FontScale", "ScreenOffTimeout", "TextautoReplaceEnable", "TextautoPunctuate", "TimeIs24", "RingtoneSource", "AvailableLocales", "RegionCountry", "DefaultLanguage", "TimeZoneInfo", "Resolution", "ScreenBrightness", "LockPatternAutolock", "InternelIp", "DarkMod", "CurrentBatteryLevel", "ChargingMode", "ApkLastModifiedTime", "Language", "LocalInetAddress", "SoundEffectsEnabled", "UsbMassStorageEnabled", "AutoRotationEnabled", "MockLocation", "RoBootVbmetaDigest", "RoHardware", "RoProductBoard", "RoBuildId", "RoBuildTags", "RoBuildType", "BuildVersionIncremental", "GsmVersionBaseband", "GsmVersionRilimpl", "DrmId", "RoBootBootloader", "RoBuildVersionSecuritypatch", "RoBuildProduct", "RoProductName", "RoRecoveryId", "RoExpectRecoveryId", "RoBoardPlatform", "RoProductDevice", "RoSetupwizardMode", "RoRilOemSno", "RoRilOemPsno", "PersistVendorSysFpUid", "RoBootimageBuildDate", "Gpuinfo", "Webkit" });
    }

}
