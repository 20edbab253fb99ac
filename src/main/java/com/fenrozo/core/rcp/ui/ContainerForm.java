package com.fenrozo.core.rcp.ui;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * A composite filled by one form: a heading (text, image, messages) above a body for the fields.
 */
public class ContainerForm extends Composite {

	private final Form form;

	public ContainerForm(Composite parent, int style, FormToolkit toolkit) {
		super(parent, style);
		setLayout(new FillLayout());
		toolkit.adapt(this);
		form = toolkit.createForm(this);
	}

	public Form getForm() {
		return form;
	}

	public Composite getBody() {
		return form.getBody();
	}

	public void setText(String text) {
		form.setText(text);
	}

	public void setImage(Image image) {
		form.setImage(image);
	}
}
