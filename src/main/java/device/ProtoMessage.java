/*
 * Holds one device envelope message of eight fields as a protobuf message: one byte field
 * (payload) and seven UTF-8 strings. It turns protobuf wire data into these fields, writes them
 * back, and sizes, compares and hashes them by value. The streaming constructor decodes input, and
 * writeTo and getSerializedSize encode it with the same field numbers and the same empty-field
 * skipping. Serialized size and hash code are cached in inherited fields after their first
 * computation, so fields should not change once the message is in use. Builders come from
 * DeviceInfoBuilder, and parsing goes through the shared PARSER.
 */
package device;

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

import app.device.DeviceInfoBuilder;
import app.device.FieldHasher;
import app.device.FingerprintProto;

public final class ProtoMessage extends GeneratedMessageV3 implements MessageOrBuilder {
   /**
    * Shared empty message; toBuilder gives it a fresh builder instead of merging from it.
    */
   public static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
   public volatile String platform_;
   public ByteString payload_;
   public volatile String token_;
   public volatile String appKey_;
   public volatile String appVersion_;
   public volatile String sdkVersion_;
   public volatile String account_;
   public volatile String deviceId_;
   /**
    * Caches isInitialized: -1 means not yet checked, 1 means initialized, 0 means not initialized.
    */
   public byte memoizedIsInitialized = -1;
   public static final MessageParser PARSER = new MessageParser();

   /**
    * Every string starts as "" and the payload as ByteString.EMPTY, so the field getters and
    * equals never see null on a new or parsed message.
    */
   public ProtoMessage() {
      this.platform_ = "";
      this.payload_ = ByteString.EMPTY;
      this.token_ = "";
      this.appKey_ = "";
      this.appVersion_ = "";
      this.sdkVersion_ = "";
      this.account_ = "";
      this.deviceId_ = "";
   }

   /**
    * Reads tags until tag 0 (end of input) or an end-group tag; a field seen twice keeps its last
    * value.
    */
   public ProtoMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null) {
         // Throwing a null reference raises NullPointerException, so a null registry fails before
         // any input is read.
         throw null;
      } else {
         com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet.newBuilder();
         boolean done = false;

         try {
            while(!done) {
               int tag = input.readTag();
               switch (tag) {
                  case 0:
                     done = true;
                     break;
                  // A tag is the field number shifted left three bits, OR'd with wire type 2
                  // (length-delimited): field 1 gives 1<<3|2 = 10, and field 8 gives 66.
                  case 10:
                     // readStringRequireUtf8 rejects bytes that are not valid UTF-8 with
                     // InvalidProtocolBufferException, which is caught below.
                     this.platform_ = input.readStringRequireUtf8();
                     break;
                  case 18:
                     this.payload_ = input.readBytes();
                     break;
                  case 26:
                     this.token_ = input.readStringRequireUtf8();
                     break;
                  case 34:
                     this.appKey_ = input.readStringRequireUtf8();
                     break;
                  case 42:
                     this.appVersion_ = input.readStringRequireUtf8();
                     break;
                  case 50:
                     this.sdkVersion_ = input.readStringRequireUtf8();
                     break;
                  case 58:
                     this.account_ = input.readStringRequireUtf8();
                     break;
                  case 66:
                     this.deviceId_ = input.readStringRequireUtf8();
                     break;
                  default:
                     // Keeps fields this class does not know so that writeTo can emit them again;
                     // a false return marks an end-group tag and stops the loop.
                     if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception so callers can inspect what was
            // decoded before the failure.
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
         } finally {
            // Runs even when parsing fails, so the unfinished message still has a built
            // unknown-field set rather than the builder.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }

      }
   }

   /**
    * Hands the builder to the runtime base; unlike the streaming constructor, it does not run the
    * no-argument constructor's empty defaults.
    */
   public ProtoMessage(DeviceInfoBuilder builder) {
      super(builder);
   }

   public static UnknownFieldSet unknownFieldsOf(ProtoMessage message) {
      return message.unknownFields;
   }

   @Override
   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   @Override
   public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      // Binds the descriptor's accessor table to this class and its builder on first use; the
      // runtime's reflection-based field access goes through it.
      return FingerprintProto.Envelope_fieldAccessorTable.ensureFieldAccessorsInitialized(ProtoMessage.class, DeviceInfoBuilder.class);
   }

   @Override
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) {
         return true;
      } else if (isInitialized == 0) {
         return false;
      } else {
         // No field is marked required, so the first check records 1 and returns true.
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   @Override
   public final void writeTo(CodedOutputStream output) throws IOException {
      // Empty strings and bytes are left out of the output, so reading them back gives the same ""
      // or EMPTY defaults and an equal message.
      if (!GeneratedMessageV3.isStringEmpty(this.platform_)) {
         GeneratedMessageV3.writeString(output, 1, this.platform_);
      }

      if (!this.payload_.isEmpty()) {
         output.writeBytes(2, this.payload_);
      }

      if (!GeneratedMessageV3.isStringEmpty(this.token_)) {
         GeneratedMessageV3.writeString(output, 3, this.token_);
      }

      if (!GeneratedMessageV3.isStringEmpty(this.appKey_)) {
         GeneratedMessageV3.writeString(output, 4, this.appKey_);
      }

      if (!GeneratedMessageV3.isStringEmpty(this.appVersion_)) {
         GeneratedMessageV3.writeString(output, 5, this.appVersion_);
      }

      if (!GeneratedMessageV3.isStringEmpty(this.sdkVersion_)) {
         GeneratedMessageV3.writeString(output, 6, this.sdkVersion_);
      }

      if (!GeneratedMessageV3.isStringEmpty(this.account_)) {
         GeneratedMessageV3.writeString(output, 7, this.account_);
      }

      if (!GeneratedMessageV3.isStringEmpty(this.deviceId_)) {
         GeneratedMessageV3.writeString(output, 8, this.deviceId_);
      }

      // Unknown fields kept from parsing are written after the known ones.
      this.unknownFields.writeTo(output);
   }

   @Override
   public final int getSerializedSize() {
      // -1 means the size is not cached yet; the checks below must match writeTo exactly, or the
      // cached size will disagree with the bytes written.
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if (!GeneratedMessageV3.isStringEmpty(this.platform_)) {
            size += GeneratedMessageV3.computeStringSize(1, this.platform_);
         }

         if (!this.payload_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(2, this.payload_);
         }

         if (!GeneratedMessageV3.isStringEmpty(this.token_)) {
            size += GeneratedMessageV3.computeStringSize(3, this.token_);
         }

         if (!GeneratedMessageV3.isStringEmpty(this.appKey_)) {
            size += GeneratedMessageV3.computeStringSize(4, this.appKey_);
         }

         if (!GeneratedMessageV3.isStringEmpty(this.appVersion_)) {
            size += GeneratedMessageV3.computeStringSize(5, this.appVersion_);
         }

         if (!GeneratedMessageV3.isStringEmpty(this.sdkVersion_)) {
            size += GeneratedMessageV3.computeStringSize(6, this.sdkVersion_);
         }

         if (!GeneratedMessageV3.isStringEmpty(this.account_)) {
            size += GeneratedMessageV3.computeStringSize(7, this.account_);
         }

         if (!GeneratedMessageV3.isStringEmpty(this.deviceId_)) {
            size += GeneratedMessageV3.computeStringSize(8, this.deviceId_);
         }

         // Counting the unknown fields here matches writeTo, which also emits them.
         size += this.unknownFields.getSerializedSize();
         this.memoizedSize = size;
         return size;
      }
   }

   @Override
   public final boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof ProtoMessage)) {
         // Objects of other types are handed to the base class comparison.
         return super.equals(obj);
      } else {
         ProtoMessage other = (ProtoMessage)obj;
         // Fields are compared by value in field-number order, and the first difference returns
         // false.
         if (!this.platform_.equals(other.platform_)) {
            return false;
         } else if (!this.payload_.equals(other.payload_)) {
            return false;
         } else if (!this.token_.equals(other.token_)) {
            return false;
         } else if (!this.appKey_.equals(other.appKey_)) {
            return false;
         } else if (!this.appVersion_.equals(other.appVersion_)) {
            return false;
         } else if (!this.sdkVersion_.equals(other.sdkVersion_)) {
            return false;
         } else if (!this.account_.equals(other.account_)) {
            return false;
         } else if (!this.deviceId_.equals(other.deviceId_)) {
            return false;
         } else {
            return  this.unknownFields.equals(other.unknownFields);
         }
      }
   }

   @Override
   public final int hashCode() {
      // 0 means the hash is not cached; a message whose hash really is 0 is recomputed on every
      // call.
      int memoizedHashCode = this.memoizedHashCode;
      if (memoizedHashCode != 0) {
         return memoizedHashCode;
      } else {
         // The seed mixes in the descriptor's hash, so messages of other types with the same
         // values tend to hash differently.
         memoizedHashCode = 779 + FingerprintProto.Envelope_DESCRIPTOR.hashCode();
         memoizedHashCode = FieldHasher.hashString(this.platform_, (37 * memoizedHashCode + 1) * 53, 37, 2, 53);
         // The payload hash is added to the running value before the token step; each later step
         // takes the previous result as its input, so the order of these lines fixes the hash.
         memoizedHashCode = FieldHasher.hashString(this.token_, (37 * (this.payload_.hashCode() + memoizedHashCode) + 3) * 53, 37, 4, 53);
         memoizedHashCode = FieldHasher.hashString(this.appKey_, memoizedHashCode, 37, 5, 53);
         memoizedHashCode = FieldHasher.hashString(this.appVersion_, memoizedHashCode, 37, 6, 53);
         memoizedHashCode = FieldHasher.hashString(this.sdkVersion_, memoizedHashCode, 37, 7, 53);
         memoizedHashCode = FieldHasher.hashString(this.account_, memoizedHashCode, 37, 8, 53);
         // deviceId and the unknown fields are combined directly here rather than through
         // FieldHasher.
         memoizedHashCode = 29 * (this.deviceId_.hashCode() + memoizedHashCode) +  this.unknownFields.hashCode();
         this.memoizedHashCode = memoizedHashCode;
         return memoizedHashCode;
      }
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
   public final Message.Builder newBuilderForType() {
      return DEFAULT_INSTANCE.toBuilder();
   }

   @Override
   public final Message.Builder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
      // Wraps the runtime parent in Parent so the builder learns of changes through markDirty,
      // which is forwarded unchanged.
      return new DeviceInfoBuilder(new Parent() {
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
   public final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
      return new ProtoMessage();
   }

   @Override
   public final DeviceInfoBuilder toBuilder() {
      // For the shared empty message, merging would copy nothing, so a plain new builder is
      // returned.
      return this == DEFAULT_INSTANCE ? new DeviceInfoBuilder() : new DeviceInfoBuilder().mergeFrom(this);
   }
}
