/*
 * Passes each text change to its TextValidator, which validates only when checking on change or
 * after the field was left.
 */
package com.fenrozo.core.rcp.validation;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

final class ValidateOnModifyListener implements ModifyListener {

	private final TextValidator validator;

	ValidateOnModifyListener(TextValidator validator) {
		this.validator = validator;
	}

	@Override
	public void modifyText(ModifyEvent e) {
		validator.modified();
	}
}
