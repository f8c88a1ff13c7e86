/*
 * Hands out one shared factory through getInstance(), but get() and create() build a new
 * GenControlDevice on every call.
 */
package app.gatt;

public final class GenControlDeviceFactory implements h1.c_2<GenControlDevice> {
  /**
   * The holder class is initialized, and INSTANCE created, only on the first getInstance() call.
   */
  private static final class SingletonHolder {
    static final GenControlDeviceFactory INSTANCE = new GenControlDeviceFactory();
  }

  public static GenControlDeviceFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static GenControlDevice create() {
    return new GenControlDevice();
  }

  @Override
  public GenControlDevice get() {
    return create();
  }
}
