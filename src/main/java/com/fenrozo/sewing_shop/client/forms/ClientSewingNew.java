/*
 * Binds the new-client form to the shared client perspective and its own view through ViewForm,
 * exposing one eagerly created instance.
 */
package com.fenrozo.sewing_shop.client.forms;

import com.fenrozo.core.rcp.ViewForm;

/**
 * The new client form.
 */
public final class ClientSewingNew extends ViewForm {

	public static final String PERSPECTIVE_ID = "com.fenrozo.sewing_shop.client.ClientSewingPerspective"; //$NON-NLS-1$

	public static final String VIEW_ID = "com.fenrozo.sewing_shop.client.ClientSewingNewView"; //$NON-NLS-1$

	private static final ClientSewingNew instance = new ClientSewingNew();

	/**
	 * Private, so the object getInstance returns stays the only one.
	 */
	private ClientSewingNew() {
		super(PERSPECTIVE_ID, VIEW_ID);
	}

	public static ClientSewingNew getInstance() {
		return instance;
	}
}
