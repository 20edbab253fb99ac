/*
 * Wraps one text field that fills the width. A required cue is drawn in a left margin reserved by
 * the layout. The shorter constructor always makes the field required.
 */
package com.fenrozo.core.rcp.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * A text field marked as required or optional. The style goes to the inner Text.
 */
public class TextRequired extends Composite {

	private final Text text;
	private final RequiredMarker marker;

	/**
	 * A required field.
	 */
	public TextRequired(Composite parent, int style, FormToolkit toolkit) {
		this(parent, style, toolkit, true);
	}

	public TextRequired(Composite parent, int style, FormToolkit toolkit, boolean required) {
		// The wrapper itself gets SWT.NONE, so a style such as SWT.BORDER | SWT.MULTI shapes only
		// the inner field.
		super(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		// The left margin equals RequiredMarker.getWidth(), leaving room for the cue beside the
		// text.
		layout.marginLeft = RequiredMarker.getWidth();
		setLayout(layout);
		text = toolkit.createText(this, "", style); //$NON-NLS-1$
		text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		// Kept in a field so setRequired can show or hide the cue after construction.
		marker = new RequiredMarker(text, required);
	}

	public Text getText() {
		return text;
	}

	public void setRequired(boolean required) {
		marker.setRequired(required);
	}
}
