/*
 * Builds a DescriptorWriter on each get() from a ConnectionOperationQueue provider and an
 * OperationsProvider provider. It uses the bleshadow Factory and Provider types, not the
 * dagger.internal ones used in app.device.
 */
package app.gatt;

import bleshadow.dagger.internal.Factory;
import bleshadow.javax.inject.Provider;
import com.polidea.rxandroidble2.internal.operations.OperationsProvider;
import com.polidea.rxandroidble2.internal.serialization.ConnectionOperationQueue;

public final class DescriptorWriterFactory implements Factory<DescriptorWriter> {
	private final Provider<ConnectionOperationQueue> gattProvider;
	private final Provider<OperationsProvider> writerProvider;

	public DescriptorWriterFactory(Provider<ConnectionOperationQueue> gattProvider, Provider<OperationsProvider> writerProvider) {
		this.gattProvider = gattProvider;
		this.writerProvider = writerProvider;
	}

	public static DescriptorWriterFactory create(Provider<ConnectionOperationQueue> gattProvider, Provider<OperationsProvider> writerProvider) {
		return new DescriptorWriterFactory(gattProvider, writerProvider);
	}

	public static DescriptorWriter newInstance(ConnectionOperationQueue gatt, OperationsProvider writer) {
		return new DescriptorWriter(gatt, writer);
	}

	@Override
	public DescriptorWriter get() {
		// gattProvider supplies the queue and writerProvider the operations source. Both are
		// resolved on every call, so each call returns a new DescriptorWriter.
		return newInstance(gattProvider.get(), writerProvider.get());
	}
}
