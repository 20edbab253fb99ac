/*
 * Holds the client detail form's perspective and view identifiers as constants; its private
 * constructor prevents instances.
 */
package com.fenrozo.sewing_shop.client.forms;

/**
 * The client detail form.
 */
public final class ClientSewingDetail {

	public static final String PERSPECTIVE_ID = "com.fenrozo.sewing_shop.client.ClientSewingPerspective"; //$NON-NLS-1$

	public static final String VIEW_ID = "com.fenrozo.sewing_shop.client.ClientSewingDetailView"; //$NON-NLS-1$

	private ClientSewingDetail() {
	}
}
