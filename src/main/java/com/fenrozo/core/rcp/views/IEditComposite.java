package com.fenrozo.core.rcp.views;

import com.fenrozo.core.rcp.ui.ContainerForm;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * The composite of an edit view: a container form with Save and Close buttons.
 */
public interface IEditComposite {

	ContainerForm getMyScrolledForm();

	FormToolkit getFormToolkit();

	Button getSaveButton();

	Button getCloseButton();

	Shell getShell();
}
