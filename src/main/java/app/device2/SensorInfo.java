/*
 * Enumerates every sensor the sensor manager exposes. It concatenates each sensor's name and
 * vendor in list order with no separators.
 */
package app.device2;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

/** Collects the available sensors. */
public final class SensorInfo implements InfoProvider {

  public final Context context;

  public SensorInfo(Context context) {
    this.context = context;
  }

  @Override
  public String getInfo() {
    SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    // TYPE_ALL requests sensors of every type rather than a single type.
    List<Sensor> sensors = manager.getSensorList(Sensor.TYPE_ALL);
    ArrayList<InfoEntries.SensorEntry> dataList = new ArrayList<>();
    for (Sensor sensor : sensors) {
      String name = sensor.getName();
      String vendor = sensor.getVendor();
      dataList.add(new InfoEntries.SensorEntry(name, vendor));
    }
    StringBuilder data = new StringBuilder();
    for (InfoEntries.SensorEntry entry : dataList) {
      data.append(entry.name).append(entry.vendor);
    }
    return data.toString();
  }
}
