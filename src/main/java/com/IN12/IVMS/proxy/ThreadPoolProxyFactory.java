/*
 * Hands out one shared five-thread pool proxy, created on the first call under a class lock with a
 * double null check.
 */
package com.IN12.IVMS.proxy;

public class ThreadPoolProxyFactory {

	private static ThreadPoolProxy mNormalPoolProxy;

	public static ThreadPoolProxy createNormalPoolProxy() {
		if (mNormalPoolProxy == null) {
			synchronized (ThreadPoolProxyFactory.class) {
				if (mNormalPoolProxy == null) {
					mNormalPoolProxy = new ThreadPoolProxy(5, 5);
				}
			}
		}
		return mNormalPoolProxy;
	}
}
