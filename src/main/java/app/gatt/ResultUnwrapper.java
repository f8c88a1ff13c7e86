package app.gatt;

public class ResultUnwrapper implements w5.m0_2.c_2 {
  @Override
  public q8.l_2<w5.m0_2.c_2.a_2> a(q8.l_2<w5.m0_2.c_2.a_2> upstream) {
    // Each upstream result is replaced by whatever its a() returns.
    return upstream.N(new v8.f_2<w5.m0_2.c_2.a_2, q8.l_2<w5.m0_2.c_2.a_2>>() {
      @Override
      public q8.l_2<w5.m0_2.c_2.a_2> apply(w5.m0_2.c_2.a_2 result) {
        return q8.l_2.I(result.a());
      }
    });
  }
}
