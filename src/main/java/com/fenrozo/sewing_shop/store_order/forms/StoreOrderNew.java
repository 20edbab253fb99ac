/*
 * Names the perspective and view of the store-order editor, used for new and stored store orders
 * alike, and shares them through one ViewForm instance.
 */
package com.fenrozo.sewing_shop.store_order.forms;

import com.fenrozo.core.rcp.ViewForm;

/**
 * The store-order form (new and existing store orders).
 */
public final class StoreOrderNew extends ViewForm {

	public static final String PERSPECTIVE_ID = "com.fenrozo.sewing_shop.store_order.StoreOrderPerspective"; //$NON-NLS-1$

	public static final String VIEW_ID = "com.fenrozo.sewing_shop.store_order.StoreOrderNewView"; //$NON-NLS-1$

	private static final StoreOrderNew instance = new StoreOrderNew();

	/**
	 * Private, so the eagerly made instance stays the only one.
	 */
	private StoreOrderNew() {
		super(PERSPECTIVE_ID, VIEW_ID);
	}

	public static StoreOrderNew getInstance() {
		return instance;
	}
}
