/*
 * Lists every input device known to the input manager. It joins each device's name and numeric
 * vendor ID into one string with no separators.
 */
package app.device2;

import android.content.Context;
import android.hardware.input.InputManager;
import android.view.InputDevice;

import java.util.ArrayList;

/** Collects available input devices. */
public final class InputDeviceInfo implements InfoProvider {

  public final Context context;

  public InputDeviceInfo(Context context) {
    this.context = context;
  }

  @Override
  public String getInfo() {
    InputManager manager = (InputManager) context.getSystemService(Context.INPUT_SERVICE);
    int[] deviceIds = manager.getInputDeviceIds();
    ArrayList<InfoEntries.InputDeviceEntry> dataList = new ArrayList<>();
    for (int id : deviceIds) {
      InputDevice device = manager.getInputDevice(id);
      String name = device.getName();
      // The vendor ID is rendered in decimal, so a device named "keys" with vendor 0 contributes
      // "keys0".
      String vendor = String.valueOf(device.getVendorId());
      dataList.add(new InfoEntries.InputDeviceEntry(name, vendor));
    }
    StringBuilder data = new StringBuilder();
    for (InfoEntries.InputDeviceEntry entry : dataList) {
      data.append(entry.name).append(entry.vendorId);
    }
    return data.toString();
  }
}
