/*
 * Declares states(), a stream of BleException values, which AdapterStateMonitor implements.
 */
package app.gatt;

import com.polidea.rxandroidble2.exceptions.BleException;
import io.reactivex.Observable;

public interface AdapterStateSource {
  Observable<BleException> states();
}
