/*
 * A TextValidator on the name Text whose verdict comes from the owning edit view, so the view's
 * required-field rule is used.
 */
package com.fenrozo.ware_type.views;

import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.TextValidator;

import org.eclipse.swt.widgets.Text;

/**
 * Routes the name field's check to WareTypeEditView.validateName.
 */
final class WareTypeNameValidator extends TextValidator {

	private final WareTypeEditView view;

	/**
	 * updateOnChange goes unchanged to TextValidator; the edit view passes true only when editing
	 * an existing ware type.
	 */
	WareTypeNameValidator(WareTypeEditView view, IMyManagedForm managedForm, Text control, boolean updateOnChange) {
		super(managedForm, control, updateOnChange);
		this.view = view;
	}

	@Override
	protected boolean validateControl() {
		return view.validateName();
	}
}
