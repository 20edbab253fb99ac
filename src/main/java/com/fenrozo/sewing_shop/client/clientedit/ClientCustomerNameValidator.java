package com.fenrozo.sewing_shop.client.clientedit;

import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.TextValidator;

import org.eclipse.swt.widgets.Text;

/**
 * Checks the client name field by calling the owning view's validateCustomerName; the update-on-change flag
 * goes to TextValidator.
 */
final class ClientCustomerNameValidator extends TextValidator {
	private AbstractClientEditView owner;

	ClientCustomerNameValidator(final AbstractClientEditView view, final IMyManagedForm form,
			final Text control, final boolean updateOnChange) {
		super(form, control, updateOnChange);
		owner = view;
	}

	@Override
	protected final boolean validateControl() {
		return owner.validateCustomerName();
	}

}
