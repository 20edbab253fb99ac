package com.fenrozo.sewing_shop.client.controller;

/**
 * Each run increments the shared counter in BasePluginController; the controller argument
 * is not kept.
 */
final class ClientInitRunner implements Runnable {

	ClientInitRunner(final BasePluginController controller) {
		super();
	}

	@Override
	public final void run() {
		BasePluginController.incrementCounter();
	}

}
