/*
 * Holds the eight envelope fields of a PayloadMessage in public mutable fields and turns them into
 * a message through build or buildPartial. Values come in through the typed setters, through the
 * reflective setField path that RiskProto's accessor table resolves to those setters, through a
 * merge from another PayloadMessage, or through a merge parsed from a CodedInputStream. Each
 * setter calls onChanged, so a parent builder, when one was given, is told of every edit. The
 * descriptor and accessor table are static fields of RiskProto, so that class is initialized
 * before any reflective access.
 */
package app.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;

public final class RiskEnvelopeBuilder
  extends com.google.protobuf.GeneratedMessageV3.Builder<RiskEnvelopeBuilder> implements
    MessageOrBuilder {

  /**
   * Each field starts as the proto3 default, an empty string or ByteString.EMPTY, and buildPartial
   * copies these references into the message unchanged.
   */
  public String platform_;
   
  public String token_;
   
  public com.google.protobuf.ByteString payload_;

  public String appKey_;
   
  public String account_;
   
  public String sdkVersion_;
   
  public String appVersion_;
   
  public String deviceId_;

  /**
   * The table is bound lazily to PayloadMessage and this builder class on first use, and it finds
   * the getX, setX and clearX methods below by the camel-case names listed in RiskProto.
   */
  public GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return RiskProto.riskEnvelopeAccessors
        .ensureFieldAccessorsInitialized(
            PayloadMessage.class, RiskEnvelopeBuilder.class);
  }

  public RiskEnvelopeBuilder() {
    platform_ = "";
    payload_ = com.google.protobuf.ByteString.EMPTY;
    token_ = "";
    appKey_ = "";
    appVersion_ = "";
    sdkVersion_ = "";
    account_ = "";
    deviceId_ = "";
    // Reading the default instance makes sure the message class is initialized
    PayloadMessage defaultInstance = PayloadMessage.defaultInstance;
  }

  /**
   * The parent goes to the base builder, which passes on the changes signalled by onChanged; the
   * field defaults match the no-argument constructor.
   */
  public RiskEnvelopeBuilder(
      PayloadMessage.Parent parent) {
    super(parent);
    platform_ = "";
    token_ = "";
    payload_ = com.google.protobuf.ByteString.EMPTY;
    appKey_ = "";
    appVersion_ = "";
    sdkVersion_ = "";
    account_ = "";
    deviceId_ = "";
    PayloadMessage defaultInstance = PayloadMessage.defaultInstance;
  }

  /**
   * super.clear resets the state held by the base builder, such as unknown fields, and the lines
   * that follow restore the same defaults the constructors set, so a cleared builder builds a
   * message equal to the default one.
   */
  public final RiskEnvelopeBuilder clear() {
    super.clear();
    platform_ = "";

    payload_ = com.google.protobuf.ByteString.EMPTY;

    token_ = "";

    appKey_ = "";

    appVersion_ = "";

    sdkVersion_ = "";

    account_ = "";

    deviceId_ = "";

    return this;
  }

  public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
    // This is message type 0 of the file descriptor built in RiskProto, the same descriptor the
    // accessor table uses.
    return RiskProto.riskEnvelopeDescriptor;
  }

  public Message getDefaultInstanceForType() {
    return PayloadMessage.defaultInstance;
  }

  /**
   * Unlike buildPartial, this refuses a result that reports itself uninitialized and throws the
   * base builder's uninitialized-message exception.
   */
  public PayloadMessage build() {
    PayloadMessage result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Strings and ByteString are immutable, so sharing the references with the message is harmless;
   * onBuilt then tells the base builder that a message was produced from its state.
   */
  public PayloadMessage buildPartial() {
    PayloadMessage result = new PayloadMessage(this);
    result.platform = platform_;
    result.payload = payload_;
    result.token = token_;
    result.appKey = appKey_;
    result.appVersion = appVersion_;
    result.sdkVersion = sdkVersion_;
    result.account = account_;
    result.deviceId = deviceId_;
    onBuilt();
    return result;
  }

  public RiskEnvelopeBuilder clone() {
    return (RiskEnvelopeBuilder) super.clone();
  }
  public RiskEnvelopeBuilder setField(
      com.google.protobuf.Descriptors.FieldDescriptor field,
      Object value) {
    return (RiskEnvelopeBuilder) super.setField(field, value);
  }
  public RiskEnvelopeBuilder clearField(
      com.google.protobuf.Descriptors.FieldDescriptor field) {
    return (RiskEnvelopeBuilder) super.clearField(field);
  }
  public RiskEnvelopeBuilder clearOneof(
      com.google.protobuf.Descriptors.OneofDescriptor oneof) {
    return (RiskEnvelopeBuilder) super.clearOneof(oneof);
  }
  public RiskEnvelopeBuilder setRepeatedField(
      com.google.protobuf.Descriptors.FieldDescriptor field,
      int index, Object value) {
    return (RiskEnvelopeBuilder) super.setRepeatedField(field, index, value);
  }
  public RiskEnvelopeBuilder addRepeatedField(
      com.google.protobuf.Descriptors.FieldDescriptor field,
      Object value) {
    return (RiskEnvelopeBuilder) super.addRepeatedField(field, value);
  }
  /**
   * A PayloadMessage takes the typed merge below; any other message falls back to the base
   * builder's descriptor-driven merge.
   */
  public RiskEnvelopeBuilder mergeFrom(com.google.protobuf.Message other) {
    if (other instanceof PayloadMessage) {
      return mergeFrom((PayloadMessage)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  /**
   * Merging the default instance changes nothing, so it returns at once and skips the per-field
   * work and the onChanged call.
   */
  public final RiskEnvelopeBuilder mergeFrom(PayloadMessage other) {
    if (other == PayloadMessage.defaultInstance) return this;
    // String fields still held as UTF-8 bytes are decoded and cached on the message
    String platform = other.platform;
    if (!(platform instanceof String)) {
      platform = ((ByteString) (Object) platform).toStringUtf8();
      other.platform = platform;
    }
    // Proto3 merge rule: a non-empty value in other overwrites the builder's value, and an empty
    // one leaves it as it is. For example, a builder token "a" merged with other token "" stays
    // "a", while other token "b" makes it "b".
    if (!platform.isEmpty()) {
      platform_ = other.platform;
      onChanged();
    }
    // The comparison is by reference, so only the shared EMPTY instance is skipped; any other
    // ByteString, even one of zero length, is copied in.
    if (other.payload != com.google.protobuf.ByteString.EMPTY) {
      setPayload(other.payload);
    }
    String token = other.token;
    if (!(token instanceof String)) {
      token = ((ByteString) (Object) token).toStringUtf8();
      other.token = token;
    }
    if (!token.isEmpty()) {
      token_ = other.token;
      onChanged();
    }
    String appKey = other.appKey;
    if (!(appKey instanceof String)) {
      appKey = ((ByteString) (Object) appKey).toStringUtf8();
      other.appKey = appKey;
    }
    if (!appKey.isEmpty()) {
      appKey_ = other.appKey;
      onChanged();
    }
    String appVersion = other.appVersion;
    if (!(appVersion instanceof String)) {
      appVersion = ((ByteString) (Object) appVersion).toStringUtf8();
      other.appVersion = appVersion;
    }
    if (!appVersion.isEmpty()) {
      appVersion_ = other.appVersion;
      onChanged();
    }
    String sdkVersion = other.sdkVersion;
    if (!(sdkVersion instanceof String)) {
      sdkVersion = ((ByteString) (Object) sdkVersion).toStringUtf8();
      other.sdkVersion = sdkVersion;
    }
    if (!sdkVersion.isEmpty()) {
      sdkVersion_ = other.sdkVersion;
      onChanged();
    }
    String account = other.account;
    if (!(account instanceof String)) {
      account = ((ByteString) (Object) account).toStringUtf8();
      other.account = account;
    }
    if (!account.isEmpty()) {
      account_ = other.account;
      onChanged();
    }
    String deviceId = other.deviceId;
    if (!(deviceId instanceof String)) {
      deviceId = ((ByteString) (Object) deviceId).toStringUtf8();
      other.deviceId = deviceId;
    }
    if (!deviceId.isEmpty()) {
      deviceId_ = other.deviceId;
      onChanged();
    }
    // Unknown fields carried by other are added to the builder's own, and onChanged fires here
    // whether or not any known field changed.
    super.mergeUnknownFields(PayloadMessage.unknownFieldsOf(other));
    onChanged();
    return this;
  }

  /**
   * The envelope has no required fields, so the builder always reports itself complete.
   */
  public final boolean isInitialized() {
    return true;
  }

  public RiskEnvelopeBuilder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    PayloadMessage parsedMessage = null;
    try {
      // Calling getClass throws NullPointerException if the static parser is null, before any
      // input is read.
      PayloadMessage.parser.getClass();
      parsedMessage = new PayloadMessage(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (PayloadMessage) e.getUnfinishedMessage();
      throw e.unwrapIOException();
    } finally {
      // The null check covers a parse that failed before producing any partial message.
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  /**
   * This sets the platform to the fixed value "android" and, unlike setPlatform, takes no
   * argument.
   */
  public final void setPlatformAndroid() {

    platform_ = "android";
    onChanged();
  }
  
  public final void setPayload(
      com.google.protobuf.ByteString value) {
    
    // getClass throws NullPointerException on a null argument before the field is touched, so a
    // rejected call leaves the builder unchanged; the other setters below guard themselves the
    // same way.
    value.getClass();
    
    payload_ = value;
    onChanged();
  }

  public final void setToken(
      String value) {
    
    value.getClass();
    
    token_ = value;
    onChanged();
  }

  public final void setAppKey(
      String value) {
    
    value.getClass();
    
    appKey_ = value;
    onChanged();
  }

  public final void setAppVersion(
      String value) {
    
    value.getClass();
    
    appVersion_ = value;
    onChanged();
  }

  public final void setSdkVersion(
      String value) {
    
    value.getClass();
    
    sdkVersion_ = value;
    onChanged();
  }

  public final void setAccount(
      String value) {
    
    value.getClass();
    
    account_ = value;
    onChanged();
  }

  public final void setDeviceId(
      String value) {
    
    value.getClass();
    
    deviceId_ = value;
    onChanged();
  }

  // The field accessor table behind toString, setField and clearField finds each field by these
  // getters, setters and clear methods, and a string field by its Bytes forms too.

  public String getPlatform() {
    return platform_;
  }

  public com.google.protobuf.ByteString getPlatformBytes() {
    // Each call encodes the current string into a new UTF-8 ByteString, so frequent callers pay
    // the conversion every time.
    return com.google.protobuf.ByteString.copyFromUtf8(platform_);
  }

  public final void setPlatform(String value) {
    value.getClass();
    platform_ = value;
    onChanged();
  }

  public final void setPlatformBytes(com.google.protobuf.ByteString value) {
    // The bytes are decoded as UTF-8 and then pass through setPlatform, so the null check and
    // onChanged apply here too; the other Bytes setters below work the same way.
    setPlatform(value.toStringUtf8());
  }

  public final void clearPlatform() {
    // Clearing routes through the setter with the empty default, so it also fires onChanged, and
    // mergeFrom then treats the field as unset.
    setPlatform("");
  }

  public com.google.protobuf.ByteString getPayload() {
    return payload_;
  }

  public final void clearPayload() {
    // Using the shared EMPTY instance keeps the cleared payload equal to the default that
    // mergeFrom skips by reference.
    setPayload(com.google.protobuf.ByteString.EMPTY);
  }

  public String getToken() {
    return token_;
  }

  public com.google.protobuf.ByteString getTokenBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(token_);
  }

  public final void setTokenBytes(com.google.protobuf.ByteString value) {
    setToken(value.toStringUtf8());
  }

  public final void clearToken() {
    setToken("");
  }

  public String getAppKey() {
    return appKey_;
  }

  public com.google.protobuf.ByteString getAppKeyBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(appKey_);
  }

  public final void setAppKeyBytes(com.google.protobuf.ByteString value) {
    setAppKey(value.toStringUtf8());
  }

  public final void clearAppKey() {
    setAppKey("");
  }

  public String getAppVersion() {
    return appVersion_;
  }

  public com.google.protobuf.ByteString getAppVersionBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(appVersion_);
  }

  public final void setAppVersionBytes(com.google.protobuf.ByteString value) {
    setAppVersion(value.toStringUtf8());
  }

  public final void clearAppVersion() {
    setAppVersion("");
  }

  public String getSdkVersion() {
    return sdkVersion_;
  }

  public com.google.protobuf.ByteString getSdkVersionBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(sdkVersion_);
  }

  public final void setSdkVersionBytes(com.google.protobuf.ByteString value) {
    setSdkVersion(value.toStringUtf8());
  }

  public final void clearSdkVersion() {
    setSdkVersion("");
  }

  public String getAccount() {
    return account_;
  }

  public com.google.protobuf.ByteString getAccountBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(account_);
  }

  public final void setAccountBytes(com.google.protobuf.ByteString value) {
    setAccount(value.toStringUtf8());
  }

  public final void clearAccount() {
    setAccount("");
  }

  public String getDeviceId() {
    return deviceId_;
  }

  public com.google.protobuf.ByteString getDeviceIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(deviceId_);
  }

  public final void setDeviceIdBytes(com.google.protobuf.ByteString value) {
    setDeviceId(value.toStringUtf8());
  }

  public final void clearDeviceId() {
    setDeviceId("");
  }

  public final RiskEnvelopeBuilder setUnknownFields(
      final com.google.protobuf.UnknownFieldSet unknownFields) {
    // These overrides only narrow the return type to this builder so calls can be chained without
    // a cast.
    return super.setUnknownFields(unknownFields);
  }

  public final RiskEnvelopeBuilder mergeUnknownFields(
      final com.google.protobuf.UnknownFieldSet unknownFields) {
    return super.mergeUnknownFields(unknownFields);
  }
}
