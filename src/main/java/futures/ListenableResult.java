package futures;

import java.util.concurrent.CompletableFuture;

/**
 * A result that arrives later and can be waited for.
 */
public class ListenableResult<V> extends CompletableFuture<V> {
}
