package com.fenrozo.sewing_shop.client.controller;

/**
 * Each run increments the shared counter in ClientSewingPluginController2; the controller argument
 * is not kept.
 */
final class ClientInitRunner implements Runnable {

	ClientInitRunner(final ClientSewingPluginController2 controller) {
		super();
	}

	@Override
	public final void run() {
		ClientSewingPluginController2.incrementCounter();
	}

}
