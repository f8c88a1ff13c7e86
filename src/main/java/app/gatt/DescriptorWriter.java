/*
 * Writes a value to a GATT descriptor by asking OperationsProvider for a write-descriptor
 * operation and queuing it on the ConnectionOperationQueue.
 */
package app.gatt;

import android.bluetooth.BluetoothGattDescriptor;

import com.polidea.rxandroidble2.internal.operations.OperationsProvider;
import com.polidea.rxandroidble2.internal.serialization.ConnectionOperationQueue;
import io.reactivex.Completable;

class DescriptorWriter {
  private final ConnectionOperationQueue executor;
	private final OperationsProvider operationFactory;

	DescriptorWriter(ConnectionOperationQueue gatt, OperationsProvider writer) {
		this.executor = gatt;
		this.operationFactory = writer;
	}

	/**
	 * ignoreElements drops the operation's emitted items, so callers see only completion or the
	 * write's error.
	 */
	Completable writeDescriptor(BluetoothGattDescriptor descriptor, byte[] value) {
		return executor.queue(operationFactory.provideWriteDescriptor(descriptor, value)).ignoreElements();
	}
}
