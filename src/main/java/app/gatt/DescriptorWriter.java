package app.gatt;

import android.bluetooth.BluetoothGattDescriptor;

class DescriptorWriter {
  private final e6.d_2 executor;
	private final c6.i_2 operationFactory;

	DescriptorWriter(e6.d_2 gatt, c6.i_2 writer) {
		this.executor = gatt;
		this.operationFactory = writer;
	}

	q8.b_2 writeDescriptor(BluetoothGattDescriptor descriptor, byte[] value) {
		// The operation is built from the descriptor and value and then handed to the executor.
		return executor.b(operationFactory.b(descriptor, value)).W();
	}
}
