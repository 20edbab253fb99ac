/*
 * Lays out one bordered drop-down date control that fills the width. A required cue sits at its
 * top left, in a left margin kept free by the layout.
 */
package com.fenrozo.core.rcp.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * A drop-down date field marked as required or optional.
 */
public class DateTimeRequired extends Composite {

	private final DateTime dateTime;

	public DateTimeRequired(Composite parent, int style, FormToolkit toolkit, boolean required) {
		super(parent, style);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.marginLeft = RequiredMarker.getWidth();
		setLayout(layout);
		dateTime = new DateTime(this, SWT.DATE | SWT.DROP_DOWN | SWT.BORDER);
		toolkit.adapt(dateTime, true, false);
		dateTime.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		// The marker is not stored, so whether the field is required is fixed here: this class has
		// no setRequired.
		new RequiredMarker(dateTime, required);
	}

	public DateTime getDateTime() {
		return dateTime;
	}
}
