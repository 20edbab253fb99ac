/*
 * Holds the clients overview's perspective and view identifiers; the perspective factory adds this
 * view first to its folder.
 */
package com.fenrozo.sewing_shop.client.forms;

/**
 * The clients overview.
 */
public final class ClientSewingOverview {

	public static final String PERSPECTIVE_ID = "com.fenrozo.sewing_shop.client.ClientSewingPerspective"; //$NON-NLS-1$

	public static final String VIEW_ID = "com.fenrozo.sewing_shop.client.ClientSewingOverviewView"; //$NON-NLS-1$

	private ClientSewingOverview() {
	}
}
