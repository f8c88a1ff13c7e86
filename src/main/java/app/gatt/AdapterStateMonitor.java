/*
 * Reduces adapter and connection trouble for one device address to a single BleException. Adapter
 * states are mapped to usable or not, seeded with whether Bluetooth is enabled now. Each unusable
 * reading becomes an adapter-disabled exception pushed into a BehaviorRelay, which onFailure and
 * onStateChange also feed. states() replays only the first exception the relay receives, and
 * retrySignal() turns it into an error.
 */
package app.gatt;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.polidea.rxandroidble2.RxBleAdapterStateObservable.BleAdapterState;
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException;
import com.polidea.rxandroidble2.exceptions.BleException;
import com.polidea.rxandroidble2.exceptions.BleGattException;
import com.polidea.rxandroidble2.internal.RxBleLog;
import com.polidea.rxandroidble2.internal.util.RxBleAdapterWrapper;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

class AdapterStateMonitor implements AdapterStateSource { AdapterStateMonitor(String macAddress, RxBleAdapterWrapper schedulerProvider, Observable<BleAdapterState> stateObservable) {
    final Observable<Boolean> unexpectedDisconnects =
        unavailableStates(schedulerProvider, stateObservable);

    // Subscribing before adapterStates is built still works because the relay is a BehaviorRelay.
    // If Bluetooth is already off, startWith pushes an exception at once, and the relay keeps it
    // for the firstElement subscription below.
    final Disposable subscription =
        unexpectedDisconnects
            .map(new Function<Boolean, BleException>() {
              @Override
              public BleException apply(Boolean aBoolean) {
                return BleDisconnectedException.adapterDisabled(macAddress);
              }
            })
            .doOnNext(new Consumer<BleException>() {
              @Override
              public void accept(BleException exception) {
                RxBleLog.v("An exception received, indicating that the adapter has became unusable.");
              }
            })
            .subscribe(adapterStateSubject, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) {
                RxBleLog.e(throwable, "Failed to monitor adapter state.");
              }
            });

    // firstElement keeps only the first exception. autoConnect(0) subscribes right away, so that
    // exception is captured even before anyone subscribes, and replay hands it to every later
    // subscriber. When it arrives, the adapter-state subscription is disposed.
    adapterStates =
        adapterStateSubject
            .firstElement()
            .toObservable()
            .doOnTerminate(new Action() {
              @Override
              public void run() {
                subscription.dispose();
              }
            }).replay().autoConnect(0);

    // Each exception is mapped to an error, so this stream emits no items and fails with the first
    // exception.
    retryTrigger = adapterStates.flatMap(new Function<BleException, ObservableSource<?>>() {
      @Override
      public ObservableSource<?> apply(BleException exception) {
        return Observable.error(exception);
      }
    });
  }

  @Override
  public Observable<BleException> states() {
    return adapterStates;
  }

  /**
   * The unchecked cast cannot yield a wrong-typed item because retryTrigger never emits items,
   * only an error.
   */
  @SuppressWarnings("unchecked")
  public <T> Observable<T> retrySignal() {
    return (Observable<T>) retryTrigger;
  }

  public void onFailure(BleDisconnectedException failure) {
    adapterStateSubject.accept(failure);
  }

  public void onStateChange(BleGattException stateChange) {
    adapterStateSubject.accept(stateChange);
  }

  /**
   * The predicate passes only events whose isUsable() is false, after startWith with the
   * provider's isBluetoothEnabled().
   */
  private static Observable<Boolean> unavailableStates(RxBleAdapterWrapper schedulerProvider, Observable<BleAdapterState> states) {
    return states
        .map(new Function<BleAdapterState, Boolean>() {
          @Override
          public Boolean apply(BleAdapterState event) {
            return event.isUsable();
          }
        })
        .startWith(schedulerProvider.isBluetoothEnabled())
        .filter(new Predicate<Boolean>() {
          @Override
          public boolean test(Boolean aBoolean) {
            return !aBoolean;
          }
        });
  }

  private final BehaviorRelay<BleException> adapterStateSubject = BehaviorRelay.create();
  private final Observable<BleException> adapterStates;
  private final Observable<Object> retryTrigger;
}
