/*
 * Implements Cleanup for one connection. disconnect() passes cleanupOperation to the stored
 * connection's b method and calls x0 on the result, while release() does nothing.
 */
package app.gatt;

class ConnectionCleanup implements Cleanup{ ConnectionCleanup(e6.a_2 client, c6.e_2 cleanupOperation) {
		this.connection = client;
		this.cleanupOperation = cleanupOperation;
	}

	@Override
	public void disconnect() {
		connection.b(cleanupOperation).x0(x8.a_2.d(),x8.a_2.d());
	}

	@Override
	public void release() {
		// no-op
	}

	private final e6.a_2 connection;
	private final c6.e_2 cleanupOperation;
}
