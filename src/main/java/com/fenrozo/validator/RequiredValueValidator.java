/*
 * Rejects null, and strings that are empty after trimming, with an error carrying the
 * required-field message. Any other value passes, including a non-string object. For example, "  "
 * trims to length 0 and fails, while an Integer 0 is accepted.
 */
package com.fenrozo.validator;

import com.fenrozo.core.rcp.Messages;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.runtime.IStatus;

/**
 * A value must be given: null and blank text are errors.
 */
public class RequiredValueValidator implements IValidator<Object> {

	@Override
	public IStatus validate(Object value) {
		if (value == null || (value instanceof String && ((String) value).trim().length() == 0)) {
			return ValidationStatus.error(Messages.AbstractEditView_RequiredField);
		}
		return ValidationStatus.ok();
	}
}
