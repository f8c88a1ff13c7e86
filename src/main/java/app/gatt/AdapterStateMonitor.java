package app.gatt;

import q8.o_2;

import y5.q_2;

/**
 * adapterStateSubject is already set here, because field initializers run before the constructor
 * body.
 */
class AdapterStateMonitor implements AdapterStateSource { AdapterStateMonitor(String macAddress, f6.h0_2 schedulerProvider, q8.l_2<w5.d0_2.b_2> stateObservable) {
    final q8.l_2<Boolean> unexpectedDisconnects =
        unavailableStates(schedulerProvider, stateObservable);

    final t8.c_2 subscription =
        unexpectedDisconnects
            .b0(new v8.f_2<Boolean, x5.g_2>() {
              @Override
              public x5.g_2 apply(Boolean aBoolean) {
                return x5.f_2.a(macAddress);
              }
            })
            .C(new v8.e_2<x5.g_2>() {
              @Override
              public void accept(x5.g_2 exception) {
                q_2.q("An exception received, indicating that the adapter has became unusable.");
              }
            })
            .x0(adapterStateSubject, new v8.e_2<Throwable>() {
              @Override
              public void accept(Throwable throwable) {
                q_2.e(throwable, "Failed to monitor adapter state.");
              }
            });

    adapterStates =
        adapterStateSubject
            .L()
            .k()
            .E(new v8.a_2() {
              @Override
              public void run() {
                subscription.h();
              }
            }).n0().T0(0);

    retryTrigger = adapterStates.N(new v8.f_2<x5.g_2, o_2<?>>() {
      @Override
      public o_2<?> apply(x5.g_2 exception) {
        return q8.l_2.I(exception);
      }
    });
  }

  @Override
  public q8.l_2<x5.g_2> states() {
    return adapterStates;
  }

  /**
   * The cast is unchecked: nothing ties T to what retryTrigger emits, so the caller must choose a
   * compatible T.
   */
  @SuppressWarnings("unchecked")
  public <T> q8.l_2<T> retrySignal() {
    return (q8.l_2<T>) retryTrigger;
  }

  /**
   * Failures and state changes both go into the subject that states() is built from.
   */
  public void onFailure(x5.f_2 failure) {
    adapterStateSubject.accept(failure);
  }

  public void onStateChange(x5.l_2 stateChange) {
    adapterStateSubject.accept(stateChange);
  }

  /**
   * The predicate passes only events whose a() is false, after v0 with the provider's c()
   * scheduler.
   */
  private static q8.l_2<Boolean> unavailableStates(f6.h0_2 schedulerProvider, q8.l_2<w5.d0_2.b_2> states) {
    return states
        .b0(new v8.f_2<w5.d0_2.b_2, Boolean>() {
          @Override
          public Boolean apply(w5.d0_2.b_2 event) {
            return event.a();
          }
        })
        .v0(schedulerProvider.c())
        .K(new v8.h_2<Boolean>() {
          @Override
          public boolean test(Boolean aBoolean) {
            return !aBoolean;
          }
        });
  }

  private final v5.b_2<x5.g_2> adapterStateSubject = v5.b_2.W0();
  private final q8.l_2<x5.g_2> adapterStates;
  private final q8.l_2<Object> retryTrigger;
}
