/*
 * Builds a two-column row: a single-line bordered text that stretches to the available width, then
 * a push button. The button has the same label as the combo variant's button. A required cue is
 * attached to the text, and setRequired toggles it afterwards.
 */
package com.fenrozo.core.rcp.ui;

import com.fenrozo.core.rcp.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * A text field with a button beside it (for example to pick a date), marked as required or
 * optional.
 */
public class TextButtonRequired extends Composite {

	private final Text text;
	private final Button button;
	private final RequiredMarker marker;

	public TextButtonRequired(Composite parent, int style, FormToolkit toolkit, boolean required) {
		super(parent, style);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		// Keeps space free left of the text so the cue, drawn to the text's left, falls inside
		// this composite.
		layout.marginLeft = RequiredMarker.getWidth();
		setLayout(layout);
		// Starts empty; the caller fills and reads the value through getText().
		text = toolkit.createText(this, "", SWT.BORDER | SWT.SINGLE); //$NON-NLS-1$
		text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		button = toolkit.createButton(this, Messages.TextButtonRequired_Select, SWT.PUSH);
		// Attached to the text only, not to the button.
		marker = new RequiredMarker(text, required);
	}

	public Text getText() {
		return text;
	}

	public Button getButton() {
		return button;
	}

	public void setRequired(boolean required) {
		marker.setRequired(required);
	}
}
