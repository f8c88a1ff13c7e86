package app.gatt;

/**
 * Single source of adapter state values; AdapterStateMonitor implements it.
 */
public interface AdapterStateSource {
  q8.l_2<x5.g_2> states();
}
