/*
 * Wraps a ThreadPoolExecutor that is created lazily on the first execute, and created again
 * whenever the previous one has been shut down.
 */
package com.IN12.IVMS.proxy;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolProxy {

	private ThreadPoolExecutor mExecutor;

	private int mCorePoolSize;

	private int mMaximumPoolSize;

	public ThreadPoolProxy(int corePoolSize, int maximumPoolSize) {
		mCorePoolSize = corePoolSize;
		mMaximumPoolSize = maximumPoolSize;
	}

	private synchronized ThreadPoolExecutor initExecutor() {
		if (mExecutor == null || mExecutor.isShutdown()) {
			// The queue is unbounded, so tasks beyond the core threads wait instead of being
			// rejected, and the maximum size never comes into play.
			mExecutor = new ThreadPoolExecutor(mCorePoolSize, mMaximumPoolSize, 0L, TimeUnit.MILLISECONDS,
					new LinkedBlockingQueue<Runnable>());
		}
		return mExecutor;
	}

	public void execute(Runnable task) {
		initExecutor().execute(task);
	}
}
