/*
 * Singleton over a cached thread pool, so each excute reuses an idle thread or starts a new one
 * with no upper limit; nothing in this class shuts the pool down.
 */
package xyz.pelvitec.swlm.communication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the requests off the main thread.
 */
public class ThreadPoolUtil {

    private static final ThreadPoolUtil mInstance = new ThreadPoolUtil();

    private ExecutorService mPool = Executors.newCachedThreadPool();

    public static ThreadPoolUtil getInstance() {
        return mInstance;
    }

    public void excute(Runnable task) {
        mPool.execute(task);
    }
}
