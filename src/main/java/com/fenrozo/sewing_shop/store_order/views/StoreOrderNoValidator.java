/*
 * A TextValidator on the order number field whose check is delegated to
 * StoreOrderEditView.validateStoreOrderNo, so the rule lives in the view. The other constructor
 * arguments go unchanged to the superclass.
 */
package com.fenrozo.sewing_shop.store_order.views;

import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.TextValidator;

import org.eclipse.swt.widgets.Text;

/**
 * Routes the check of the store order number to the view.
 */
final class StoreOrderNoValidator extends TextValidator {

	private final StoreOrderEditView view;

	StoreOrderNoValidator(StoreOrderEditView view, IMyManagedForm managedForm, Text control, boolean updateOnChange) {
		super(managedForm, control, updateOnChange);
		this.view = view;
	}

	@Override
	protected boolean validateControl() {
		return view.validateStoreOrderNo();
	}
}
