/*
 * Builds, once in a static initializer, the protobuf descriptors for four message types from
 * embedded serialized descriptor data, and pairs each descriptor with a field accessor table keyed
 * by camel-case field names. The class is abstract and has only static members, so it exists to
 * hold these shared objects; the JVM runs the initializer on first access to any of its fields.
 * RiskEnvelopeBuilder reads riskEnvelopeDescriptor and riskEnvelopeAccessors from here, so the
 * envelope's descriptor, its accessor names and the builder's getters and setters must all agree
 * field for field.
 */
package app.proto;

public abstract class RiskProto {

  /**
   * Descriptor of message type 0, the one RiskEnvelopeBuilder reports from getDescriptorForType.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
    riskEnvelopeDescriptor;
  /**
   * Reflection table for type 0, which binds its names to PayloadMessage and RiskEnvelopeBuilder
   * once ensureFieldAccessorsInitialized runs.
   */
  public static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
    riskEnvelopeAccessors;
  /**
   * Descriptor of message type 1, whose accessor table lists the many flag-style fields named
   * below.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
    riskAndroidDescriptor;
  public static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
    riskAndroidAccessors;
  /**
   * Descriptor of message type 2, paired with a table that has seven field names.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
    jiaguAndroidExtDescriptor;
  public static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
    jiaguAndroidExtAccessors;
  /**
   * Descriptor of message type 3, paired with a table naming only Token.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
    fingerFetchInfoReqDescriptor;
  public static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
    fingerFetchInfoReqAccessors;
  
  static {
    // The serialized descriptor is kept as escaped string literals joined with plus signs, and
    // internalBuildGeneratedFileFrom turns them back into bytes. Lengths inside the data are
    // prefixed, so an edit by hand that changes any length without updating its prefix makes
    // descriptor building fail when the class initializes.
    String[] descriptorData1 = {
      "\n\021androidRisk.proto\"\237\001\n\014RiskEnvelope\022\020\n\010" +
      "platform\030\001 \001(\t\022\017\n\007payload\030\002 \001(\014\022\r\n\005tok" +
      "en\030\003 \001(\t\022\017\n\007app_key\030\004 \001(\t\022\023\n\013app_versio" +
      "n\030\005 \001(\t\022\023\n\013sdk_version\030\006 \001(\t\022\017\n\007account" +
      "\030\007 \001(\t\022\021\n\tdevice_id\030\010 \001(\t\"\337\016\n\013RiskAndro" +
      "id\022\027\n\017android_is_root\030\001 \001(\005\022\033\n\023android_" +
      "is_emulator\030\002 \001(\005\022\035\n\025android_is_wifi_prox" +
      "y\030\003 \001(\005\022\031\n\021android_is_xposed\030\004 \001(\005\022\030\n\020and" +
      "roid_is_frida\030\005 \001(\t\022 \n\030android_is_mobile" +
      "_anjian\030\006 \001(\005\022\037\n\027android_is_gameguardian\030" +
      "\007 \001(\005\022\033\n\023android_is_debugger\030\010 \001(\t\022\016\n\006lo" +
      "g_id\030\t \001(\t\022\036\n\026android_is_esroot_file\030\n \001(" +
      "\005\022\036\n\026android_is_mtroot_file\030\013 \001(\005\022\036\n\026and" +
      "roid_is_virtual_app\030\014 \001(\005\022\034\n\024android_is_" +
      "redfinger\030\r \001(\005\022\034\n\024android_is_netdiagno\030\016" +
      " \001(\005\022\032\n\022android_usb_status\030\017 \001(\t\022$\n\034and" +
      "roid_is_bootloader_status\030\020 \001(\005\022\034\n\024andro" +
      "id_is_usb_debug\030\021 \001(\005\022\034\n\024android_is_deve" +
      "loper\030\022 \001(\005\022\031\n\021android_is_anjian\030\023 \001(\005\022\034" +
      "\n\024android_is_debugable\030\024 \001(\t\022\035\n\025android_" +
      "is_old_device\030\025 \001(\005\022\031\n\021android_no_battry\030" +
      "\026 \001(\005\022\031\n\021android_no_screen\030\027 \001(\005\022\037\n\027andr" +
      "oid_is_mother_brand\030\030 \001(\005\022\'\n\037android_no_" +
      "accelerometer_sensor\030\031 \001(\005\022#\n\033android_no" +
      "_gyroscope_sensor\030\032 \001(\005\022\037\n\027android_no_li" +
      "ght_sensor\030\033 \001(\005\022\032\n\022android_has_autojs\030\034" +
      " \001(\005\022\037\n\027android_has_repetitouch\030\035 \001(\005\022\033\n" +
      "\023android_has_niaoren\030\036 \001(\005\022\037\n\027android_ha" +
      "s_touchsprite\030\037 \001(\005\022\036\n\026android_has_autos" +
      "prite\030  \001(\005\022 \n\030android_tiantian_emulate\030!" +
      " \001(\005\022\036\n\026android_landie_emulate\030\" \001(\005\022\036\n\026" +
      "android_yeshen_emulate\030# \001(\005\022\037\n\027android_" +
      "leidian_emulate\030$ \001(\005\022\037\n\027android_xiaoyao" +
      "_emulate\030% \001(\005\022\034\n\024android_mumu_emulate\030&" +
      " \001(\005\022\035\n\025android_dundi_emulate\030\' \001(\005\022#\n\033a" +
      "ndroid_external_usb_device\030( \001(\t\022\034\n\024andr" +
      "oid_is_lineageos\030) \001(\005\022%\n\035android_factor" +
      "y_reset_one_day\030* \001(\005\022\026\n\016android_has_wx\030" +
      "+ \001(\005\022\027\n\017android_vmospro\030, \001(\005\022\024\n\014androi" +
      "d_vmos\030- \001(\005\022\030\n\020android_x2_click\030. \001(\005\022\033" +
      "\n\023android_littletouch\030/ \001(\005\022\030\n\020android_" +
      "granules\0300 \001(\005\022\026\n\016android_i_cool\0301 \001(\005\022\031" +
      "\n\021android_jshd_auto\0302 \001(\005\022\025\n\randroid_ksx" +
      "kq\0303 \001(\005\022\030\n\020android_lingdong\0304 \001(\005\022\025\n\ran" +
      "droid_lmiot\0305 \001(\005\022\024\n\014android_oter\0306 \001(\005\022" +
      "\025\n\randroid_scott\0307 \001(\005\022\027\n\017android_shanz" +
      "hi\0308 \001(\005\022\035\n\025android_szy_simulator\0309 \001(\005" +
      "\022\034\n\024android_automatictap\030: \001(\005\022\030\n\020android" +
      "_xiangzhi\030; \001(\005\022\030\n\020android_yuchuang\030< \001(" +
      "\005\022\034\n\024android_zidongdianji\030= \001(\005\022\031\n\021andro" +
      "id_keymapper\030> \001(\005\022\027\n\017android_package\030? " +
      "\001(\t\022\034\n\024android_package_sign\030@ \001(\t\"\324\001\n\017J" +
      "iaguAndroidExt\022\034\n\024android_package_name\030\001" +
      " \001(\t\022#\n\033android_system_package_name\030\002 \001(\t" +
      "\022\025\n\randroid_is_gg\030\003 \001(\005\022\035\n\025android_is_an" +
      "jian_vip\030\004 \001(\005\022\031\n\021android_is_xposed\030\005 \001(" +
      "\005\022\035\n\025android_is_hide_query\030\006 \001(\005\022\016\n\006log_" +
      "id\030\007 \001(\t\"#\n\022FingerFetchInfoReq\022\r\n\005token\030" +
      "\001 \001(\tB7\n\024com.yoka.jiagu.protoB\tRiskProtoP" +
      "\001Z\022/biz/model/messageb\006proto3"
    };
    // The dependency array is empty, so the data must not refer to any other descriptor file;
    // building would fail if it did.
    com.google.protobuf.Descriptors.FileDescriptor descriptor =
      com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData1,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
    // Message types are fetched by position, so the indices 0 to 3 depend on the order in which
    // the types appear in the serialized data.
    riskEnvelopeDescriptor =
      descriptor.getMessageTypes().get(0);
    // The names must follow the descriptor's field order one to one, and each name X is resolved
    // by reflection to methods such as getX, setX and clearX on the message and builder, so
    // renaming a builder method without changing its name here breaks reflective access.
    riskEnvelopeAccessors = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        riskEnvelopeDescriptor,
        new String[] { "Platform", "Payload", "Token", "AppKey", "AppVersion", "SdkVersion", "Account", "DeviceId", });
    riskAndroidDescriptor =
      descriptor.getMessageTypes().get(1);
    // Type 1 uses the same scheme; its accessors are only resolved when some class calls
    // ensureFieldAccessorsInitialized on this table.
    riskAndroidAccessors = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        riskAndroidDescriptor,
        new String[] { "AndroidIsRoot", "AndroidIsEmulator", "AndroidIsWifiProxy", "AndroidIsXposed", "AndroidIsFrida", "AndroidIsMobileAnjian", "AndroidIsGameguardian", "AndroidIsDebugger", "LogId", "AndroidIsEsrootFile", "AndroidIsMtrootFile", "AndroidIsVirtualApp", "AndroidIsRedfinger", "AndroidIsNetdiagno", "AndroidUsbStatus", "AndroidIsBootloaderStatus", "AndroidIsUsbDebug", "AndroidIsDeveloper", "AndroidIsAnjian", "AndroidIsDebugable", "AndroidIsOldDevice", "AndroidNoBattry", "AndroidNoScreen", "AndroidIsMotherBrand", "AndroidNoAccelerometerSensor", "AndroidNoGyroscopeSensor", "AndroidNoLightSensor", "AndroidHasAutojs", "AndroidHasRepetitouch", "AndroidHasNiaoren", "AndroidHasTouchsprite", "AndroidHasAutosprite", "AndroidTiantianEmulate", "AndroidLandieEmulate", "AndroidYeshenEmulate", "AndroidLeidianEmulate", "AndroidXiaoyaoEmulate", "AndroidMumuEmulate", "AndroidDundiEmulate", "AndroidExternalUsbDevice", "AndroidIsLineageos", "AndroidFactoryResetOneDay", "AndroidHasWx", "AndroidVmospro", "AndroidVmos", "AndroidX2Click", "AndroidLittletouch", "AndroidGranules", "AndroidICool", "AndroidJshdAuto", "AndroidKsxkq", "AndroidLingdong", "AndroidLmiot", "AndroidOter", "AndroidScott", "AndroidShanzhi", "AndroidSzySimulator", "AndroidAutomatictap", "AndroidXiangzhi", "AndroidYuchuang", "AndroidZidongdianji", "AndroidKeymapper", "AndroidPackage", "AndroidPackageSign", });
    jiaguAndroidExtDescriptor =
      descriptor.getMessageTypes().get(2);
    // Type 2 reuses names such as AndroidIsXposed and LogId from type 1; each table resolves them
    // only against its own message and builder classes.
    jiaguAndroidExtAccessors = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        jiaguAndroidExtDescriptor,
        new String[] { "AndroidPackageName", "AndroidSystemPackageName", "AndroidIsGg", "AndroidIsAnjianVip", "AndroidIsXposed", "AndroidIsHideQuery", "LogId", });
    fingerFetchInfoReqDescriptor =
      descriptor.getMessageTypes().get(3);
    // Type 3's table lists Token alone, so its message and builder need only the accessor methods
    // for that one field.
    fingerFetchInfoReqAccessors = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        fingerFetchInfoReqDescriptor,
        new String[] { "Token", });
  }
}
