/*
 * Ties the invoice number field to the base text validator and hands the check back to the view
 * that created it.
 */
package com.fenrozo.sewing_shop.invoice.views;

import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.TextValidator;

import org.eclipse.swt.widgets.Text;

/**
 * Routes the check of the invoice number to the view.
 */
final class InvoiceNoValidator extends TextValidator {

	private final InvoiceEditView view;

	InvoiceNoValidator(InvoiceEditView view, IMyManagedForm managedForm, Text control, boolean updateOnChange) {
		super(managedForm, control, updateOnChange);
		this.view = view;
	}

	@Override
	protected boolean validateControl() {
		// The view only checks that the number is filled in.
		return view.validateInvoiceNo();
	}
}
