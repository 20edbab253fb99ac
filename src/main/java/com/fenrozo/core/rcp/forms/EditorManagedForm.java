package com.fenrozo.core.rcp.forms;

import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.ui.IMyManagedForm;

import org.eclipse.ui.forms.IMessageManager;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * The managed form of an edit view: validators report through the message manager of the view's
 * container form.
 */
public class EditorManagedForm implements IMyManagedForm {

	private final ContainerForm containerForm;

	/**
	 * @param toolkit the toolkit the container form was built with
	 */
	public EditorManagedForm(FormToolkit toolkit, ContainerForm containerForm) {
		this.containerForm = containerForm;
	}

	@Override
	public IMessageManager getMessageManager() {
		return containerForm.getForm().getMessageManager();
	}
}
