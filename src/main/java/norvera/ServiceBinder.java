package norvera;

import android.os.Binder;

import com.calnelor.jiagu.service.DataCollectService;

/**
 * Binder that hands out the DataCollectService it was created with.
 */
public final class ServiceBinder extends Binder {
    public final DataCollectService service;

    public ServiceBinder(DataCollectService service) {
        this.service = service;
    }
}
