package com.fenrozo.sewing_shop.client.clientedit;

import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.TextValidator;

import org.eclipse.swt.widgets.Text;

/**
 * Validates its text through the owning view's validateFirstName; the view holds the rule, this
 * class only routes.
 */
final class ClientFirstNameValidator extends TextValidator {

	private AbstractClientEditView owner;

	ClientFirstNameValidator(AbstractClientEditView clientEditView,
			IMyManagedForm managedForm, Text text, boolean updateOnChange) {
		super(managedForm, text, updateOnChange);

		owner = clientEditView;
	}

	@Override
	protected boolean validateControl() {


		return owner.validateFirstName();
	}

}
