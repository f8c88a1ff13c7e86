/*
 * Implements Connector. connect() hands q8.l_2.q a supplier that calls buildConnection, which
 * builds a ConnectionComponent from the request's address, transport and autoConnect values. It
 * then chains the component's connection, its state monitor and its GATT connect operation. The
 * component's cleanups get release() through the consumer given to D and disconnect() through the
 * action given to x.
 */
package app.gatt;

import android.bluetooth.BluetoothGatt;

import java.util.Set;

import q8.o_2;
import q8.r_2;

public class DeviceConnector implements Connector{ public DeviceConnector(e6.a_2 gattRepository, ConnectionComponent.Builder builderFactory, r_2 scheduler) {
		this.gattRepository = gattRepository;
		this.builderFactory = builderFactory;
		this.scheduler = scheduler;
	}

	private static void disconnectAll(Set<Cleanup> cleanupSet, t8.c_2 disposable) {
		for (Cleanup cleanup : cleanupSet) {
			cleanup.release();
		}
	}

	private static void connectAll(Set<Cleanup> cleanupSet) {
		for (Cleanup cleanup : cleanupSet) {
			cleanup.disconnect();
		}
	}

	private o_2<w5.m0_2> buildConnection(w5.z_2 connectionRequest) {
		// Each call builds its own component, so the cleanup set belongs to this one connection
		// request.
		final ConnectionComponent component =
			builderFactory.address(connectionRequest.a).transport(connectionRequest.b).autoConnect(connectionRequest.c).build();
		final Set<Cleanup> cleanups = component.cleanups();

		q8.l_2<w5.m0_2> connections = deferredStart(component)
			.f0(connectionState(component))
			.u(gattObservable(component));

		return connections.D(new v8.e_2<t8.c_2>() {
				@Override
				public void accept(t8.c_2 disposable) {
					disconnectAll(cleanups, disposable);
				}
			})
			.x(new v8.a_2() {
				@Override
				public void run() {
					connectAll(cleanups);
				}
			})
			.A0(scheduler)
			.M0(scheduler);
	}

	static q8.l_2<w5.m0_2> connectionState(ConnectionComponent component) {
		return component.stateMonitor().asObservable();
	}

	static q8.l_2<w5.m0_2> deferredStart(final ConnectionComponent component) {
		return q8.l_2.S(component::connection);
	}

	@Override
	public q8.l_2<w5.m0_2> connect(final w5.z_2 connectionRequest) {
		return q8.l_2.q(() -> buildConnection(connectionRequest));
	}

	/**
	 * gattRepository.b receives the component's connectOperation(), and its result joins the chain
	 * in buildConnection.
	 */
	q8.l_2<BluetoothGatt> gattObservable(ConnectionComponent component) {
		return gattRepository.b(component.connectOperation());
	}

	private final e6.a_2 gattRepository;
	final ConnectionComponent.Builder builderFactory;
	final r_2 scheduler;
}
