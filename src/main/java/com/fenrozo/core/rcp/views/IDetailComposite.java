package com.fenrozo.core.rcp.views;

import org.eclipse.swt.widgets.Button;
import org.eclipse.ui.forms.widgets.Form;

/**
 * The composite of a detail view: a form with a Close button.
 */
public interface IDetailComposite {

	Form getForm();

	Button getCloseButton();
}
