package com.fenrozo.core.rcp.validation;

import com.fenrozo.core.rcp.ui.IMyManagedForm;

import org.eclipse.swt.widgets.Text;

/**
 * Checks one text field and marks it in its managed form when the value is wrong. Subclasses route
 * validateControl() to the view that knows the rule; the view's validateXxxField methods set or
 * clear this validator's message.
 */
public abstract class TextValidator {

	private final IMyManagedForm managedForm;
	private final Text control;
	private final boolean updateOnChange;
	private boolean visited;

	/**
	 * @param updateOnChange true: check on every change of the text (an existing object);
	 *            false: check only once the user has left the field (a new object), and at save
	 */
	protected TextValidator(IMyManagedForm managedForm, Text control, boolean updateOnChange) {
		this.managedForm = managedForm;
		this.control = control;
		this.updateOnChange = updateOnChange;
		control.addModifyListener(new ValidateOnModifyListener(this));
		control.addFocusListener(new ValidateOnFocusLostListener(this));
	}

	/**
	 * The rule for this field; true when the value is acceptable.
	 */
	protected abstract boolean validateControl();

	public boolean validate() {
		return validateControl();
	}

	/**
	 * Marks the field with the message; type is an IMessageProvider type (3 = error).
	 */
	public void setMessage(String message, int type) {
		managedForm.getMessageManager().addMessage(this, message, null, type, control);
	}

	public void clearMessage() {
		managedForm.getMessageManager().removeMessage(this, control);
	}

	void modified() {
		if (updateOnChange || visited) {
			validate();
		}
	}

	void focusLost() {
		visited = true;
		validate();
	}
}
