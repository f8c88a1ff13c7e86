/*
 * Acts as a long-write retry strategy whose returned stream never emits an item, so no failure
 * triggers a retry. Each failure becomes an error carrying that failure's cause.
 */
package app.gatt;

import com.polidea.rxandroidble2.RxBleConnection.WriteOperationRetryStrategy;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class ResultUnwrapper implements WriteOperationRetryStrategy {
  @Override
  public Observable<WriteOperationRetryStrategy.LongWriteFailure> apply(Observable<WriteOperationRetryStrategy.LongWriteFailure> upstream) {
    // Each upstream result is replaced by an error carrying its getCause().
    return upstream.flatMap(new Function<WriteOperationRetryStrategy.LongWriteFailure, Observable<WriteOperationRetryStrategy.LongWriteFailure>>() {
      @Override
      public Observable<WriteOperationRetryStrategy.LongWriteFailure> apply(WriteOperationRetryStrategy.LongWriteFailure result) {
        // getCause() must not return null here, because Observable.error rejects a null throwable.
        return Observable.error(result.getCause());
      }
    });
  }
}
