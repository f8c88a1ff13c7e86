/*
 * Builds a ConnectionCleanup on each get() by resolving both providers once per call and passing
 * the values to the ConnectionCleanup constructor. create() and newInstance() are static
 * shortcuts.
 */
package app.gatt;

public final class ConnectionCleanupFactory implements h1.c_2<ConnectionCleanup> {
	private final i1.a_2<e6.a_2> clientProvider;
	/**
	 * deviceProvider supplies the value stored as ConnectionCleanup's cleanupOperation.
	 */
	private final i1.a_2<c6.e_2> deviceProvider;

	public ConnectionCleanupFactory(i1.a_2<e6.a_2> clientProvider, i1.a_2<c6.e_2> deviceProvider) {
		this.clientProvider = clientProvider;
		this.deviceProvider = deviceProvider;
	}

	public static ConnectionCleanupFactory create(i1.a_2<e6.a_2> clientProvider, i1.a_2<c6.e_2> deviceProvider) {
		return new ConnectionCleanupFactory(clientProvider, deviceProvider);
	}

	public static ConnectionCleanup newInstance(e6.a_2 client, c6.e_2 cleanupOperation) {
		return new ConnectionCleanup(client, cleanupOperation);
	}

	@Override
	public ConnectionCleanup get() {
		return newInstance(clientProvider.get(), deviceProvider.get());
	}
}
