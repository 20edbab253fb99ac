/*
 * Creates one CoreService the first time it is asked for and hands back the same one after that;
 * the method is synchronized, so two threads calling it first together still build only one.
 */
package com.fenrozo.core.service;

/**
 * Holds the core service, created on first use.
 */
public final class ServiceManagerInternal {

	private static final ServiceManagerInternal DEFAULT = new ServiceManagerInternal();

	private CoreService coreService;

	private ServiceManagerInternal() {
	}

	public static ServiceManagerInternal getDefault() {
		return DEFAULT;
	}

	public synchronized CoreService getCoreService() {
		if (coreService == null) {
			coreService = new CoreService();
		}
		return coreService;
	}
}
