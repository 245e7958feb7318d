/*
 * Combines three security signals into one string. They are the storage encryption status label,
 * the names and descriptions of all installed security providers, and a 0 or 1 for whether the
 * keyguard is secure. getInfo appends them in that order with no separators, so the result always
 * ends in that digit.
 */
package app.device2;

import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.util.Pair;

import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;

/** Collects the info relevant to security context of this device. */
public final class SecurityInfo implements InfoProvider {

  public final Context context;

  public SecurityInfo(Context context) {
    this.context = context;
  }

  /** Maps the storage encryption status to a readable name, "" when unknown. */
  public String storageEncryptionStatus() {
    DevicePolicyManager manager =
        (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
    String answer;
    // Each listed DevicePolicyManager constant maps to a lower-case label. Any value not listed
    // falls to the default and yields "".
    switch (manager.getStorageEncryptionStatus()) {
      case DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE:
        answer = "active";
        break;
      case DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE_PER_USER:
        answer = "active_per_user";
        break;
      case DevicePolicyManager.ENCRYPTION_STATUS_INACTIVE:
        answer = "inactive";
        break;
      case DevicePolicyManager.ENCRYPTION_STATUS_UNSUPPORTED:
        answer = "unsupported";
        break;
      case DevicePolicyManager.ENCRYPTION_STATUS_ACTIVATING:
        answer = "activating";
        break;
      default:
        answer = "";
    }
    return answer;
  }

  /** Concatenates the name and info of every installed security provider. */
  public static String providersInfo() {
    ArrayList<Pair<String, String>> providerInfo = new ArrayList<>();
    // Security.getProviders returns providers in preference order, and the output keeps that
    // order.
    Provider[] providers = Security.getProviders();
    for (Provider provider : providers) {
      String name = provider.getName();
      // A null description is replaced by "", so the text "null" is never appended.
      String version = (provider.getInfo() != null) ? provider.getInfo() : "";
      providerInfo.add(new Pair<>(name, version));
    }
    StringBuilder data = new StringBuilder();
    for (int i = 0; i < providerInfo.size(); i++) {
      data.append(providerInfo.get(i).first).append(providerInfo.get(i).second);
    }
    return data.toString();
  }

  public int keyguardSecure() {
    KeyguardManager manager =
        (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    // isKeyguardSecure is also true when a SIM card is locked, so it can differ from a plain
    // device-secure check.
    return manager.isKeyguardSecure() ? 1 : 0;
  }

  @Override
  public String getInfo() {
    // For example, an active encryption status with a secured keyguard gives "active", then the
    // provider text, then "1".
    return storageEncryptionStatus() + providersInfo() + keyguardSecure();
  }
}
