package com.fenrozo.sewing_shop.client.clientedit;

import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.TextValidator;

import org.eclipse.swt.widgets.Text;

/**
 * Checks the notice field by calling the owning view's validateNotice; the update-on-change flag goes to
 * TextValidator.
 */
final class ClientNoticeValidator extends TextValidator {
	private AbstractClientEditView owner;

	ClientNoticeValidator(final AbstractClientEditView view, final IMyManagedForm form,
			final Text control, final boolean updateOnChange) {
		super(form, control, updateOnChange);
		owner = view;
	}

	@Override
	protected final boolean validateControl() {
		return owner.validateNotice();
	}

}
