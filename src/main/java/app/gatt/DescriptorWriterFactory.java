package app.gatt;

public final class DescriptorWriterFactory implements h1.c_2<DescriptorWriter> {
	private final i1.a_2<e6.d_2> gattProvider;
	private final i1.a_2<c6.i_2> writerProvider;

	public DescriptorWriterFactory(i1.a_2<e6.d_2> gattProvider, i1.a_2<c6.i_2> writerProvider) {
		this.gattProvider = gattProvider;
		this.writerProvider = writerProvider;
	}

	public static DescriptorWriterFactory create(i1.a_2<e6.d_2> gattProvider, i1.a_2<c6.i_2> writerProvider) {
		return new DescriptorWriterFactory(gattProvider, writerProvider);
	}

	public static DescriptorWriter newInstance(e6.d_2 gatt, c6.i_2 writer) {
		return new DescriptorWriter(gatt, writer);
	}

	/**
	 * Each call resolves both providers and builds a new writer; nothing is cached.
	 */
	@Override
	public DescriptorWriter get() {
		return newInstance(gattProvider.get(), writerProvider.get());
	}
}
