/*
 * Names the perspective and view of the new invoice editor and shares them through one ViewForm
 * instance.
 */
package com.fenrozo.sewing_shop.invoice.forms;

import com.fenrozo.core.rcp.ViewForm;

/**
 * The new invoice form.
 */
public final class InvoiceNew extends ViewForm {

	public static final String PERSPECTIVE_ID = "com.fenrozo.sewing_shop.invoice.InvoicePerspective"; //$NON-NLS-1$

	public static final String VIEW_ID = "com.fenrozo.sewing_shop.invoice.InvoiceNewView"; //$NON-NLS-1$

	/**
	 * Created when the class loads, so every getInstance() call returns this same object.
	 */
	private static final InvoiceNew instance = new InvoiceNew();

	private InvoiceNew() {
		super(PERSPECTIVE_ID, VIEW_ID);
	}

	public static InvoiceNew getInstance() {
		return instance;
	}
}
