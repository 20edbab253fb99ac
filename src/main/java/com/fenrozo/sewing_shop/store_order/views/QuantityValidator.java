package com.fenrozo.sewing_shop.store_order.views;

import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.TextValidator;

import org.eclipse.swt.widgets.Text;

/**
 * Routes the check of the quantity of the item being entered to the view.
 */
final class QuantityValidator extends TextValidator {

	private final AbstractWareItemsEditView<?> view;

	QuantityValidator(AbstractWareItemsEditView<?> view, IMyManagedForm managedForm, Text control, boolean updateOnChange) {
		super(managedForm, control, updateOnChange);
		this.view = view;
	}

	@Override
	protected boolean validateControl() {
		return view.validateQuantity();
	}
}
