package app.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * A Future that also takes a listener together with the Executor to run it on.
 */
public interface ListenableFuture<V> extends Future<V> {
	void addListener(Runnable listener, Executor executor);
}
