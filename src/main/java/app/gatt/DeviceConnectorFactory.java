/*
 * Builds a DeviceConnector on each get() by resolving the client, ConnectionComponent.Builder and
 * scheduler providers once per call. create() and newInstance() are static shortcuts.
 */
package app.gatt;

import q8.r_2;

public final class DeviceConnectorFactory implements h1.c_2<DeviceConnector> {
  private final i1.a_2<e6.a_2> clientProvider;
  /**
   * builderProvider is resolved per get(), so each DeviceConnector holds the Builder returned at
   * that moment. DeviceConnector builds a new component from that Builder for every connection
   * request.
   */
  private final i1.a_2<ConnectionComponent.Builder> builderProvider;
  private final i1.a_2<r_2> schedulerProvider;

  public DeviceConnectorFactory(i1.a_2<e6.a_2> clientProvider, i1.a_2<ConnectionComponent.Builder> builderProvider, i1.a_2<r_2> schedulerProvider) {
    this.clientProvider = clientProvider;
    this.builderProvider = builderProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static DeviceConnectorFactory create(i1.a_2<e6.a_2> clientProvider, i1.a_2<ConnectionComponent.Builder> builderProvider, i1.a_2<r_2> schedulerProvider) {
    return new DeviceConnectorFactory(clientProvider, builderProvider, schedulerProvider);
  }

  public static DeviceConnector newInstance(e6.a_2 gattRepository, ConnectionComponent.Builder builderFactory, r_2 scheduler) {
    return new DeviceConnector(gattRepository, builderFactory, scheduler);
  }

  @Override
  public DeviceConnector get() {
    return newInstance(clientProvider.get(), builderProvider.get(), schedulerProvider.get());
  }
}
