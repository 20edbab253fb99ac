package com.fenrozo.sewing_shop.client.forms;

/**
 * The payment form of a client.
 */
public final class ClientSewingPaymentEdit {

	public static final String PERSPECTIVE_ID = "com.fenrozo.sewing_shop.client.ClientSewingPerspective"; //$NON-NLS-1$

	public static final String VIEW_ID = "com.fenrozo.sewing_shop.client.ClientSewingPaymentEditView"; //$NON-NLS-1$

	private ClientSewingPaymentEdit() {
	}
}
