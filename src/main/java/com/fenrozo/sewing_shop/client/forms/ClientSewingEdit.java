/*
 * Binds the client edit form to the shared client perspective and its own view through ViewForm,
 * exposing one eagerly created instance.
 */
package com.fenrozo.sewing_shop.client.forms;

import com.fenrozo.core.rcp.ViewForm;

/**
 * The client edit form with its tabs.
 */
public final class ClientSewingEdit extends ViewForm {

	public static final String PERSPECTIVE_ID = "com.fenrozo.sewing_shop.client.ClientSewingPerspective"; //$NON-NLS-1$

	public static final String VIEW_ID = "com.fenrozo.sewing_shop.client.ClientSewingEditView"; //$NON-NLS-1$

	/**
	 * Built when the class loads, so getInstance never returns null.
	 */
	private static final ClientSewingEdit instance = new ClientSewingEdit();

	private ClientSewingEdit() {
		super(PERSPECTIVE_ID, VIEW_ID);
	}

	public static ClientSewingEdit getInstance() {
		return instance;
	}
}
