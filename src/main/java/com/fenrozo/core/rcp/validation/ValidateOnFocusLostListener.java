/*
 * Passes each focus-lost event of a text field to its TextValidator, which marks the field visited
 * and validates it.
 */
package com.fenrozo.core.rcp.validation;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;

final class ValidateOnFocusLostListener extends FocusAdapter {

	private final TextValidator validator;

	ValidateOnFocusLostListener(TextValidator validator) {
		this.validator = validator;
	}

	@Override
	public void focusLost(FocusEvent e) {
		validator.focusLost();
	}
}
