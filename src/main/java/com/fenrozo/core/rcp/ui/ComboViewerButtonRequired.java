/*
 * Builds a two-column row: a read-only drop-down combo viewer that stretches to the available
 * width, then a push button. A required cue is attached to the combo's top left. The layout keeps
 * a left margin wide enough for that cue, and setRequired shows or hides it later.
 */
package com.fenrozo.core.rcp.ui;

import com.fenrozo.core.rcp.Messages;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * A read-only combo viewer with a button beside it, marked as required or optional.
 */
public class ComboViewerButtonRequired extends Composite {

	private final ComboViewer comboViewer;
	private final Button button;
	private final RequiredMarker marker;

	public ComboViewerButtonRequired(Composite parent, int style, FormToolkit toolkit, boolean required) {
		super(parent, style);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		// Reserves the strip left of the combo where the marker is drawn; its width is the widest
		// field decoration plus one pixel.
		layout.marginLeft = RequiredMarker.getWidth();
		setLayout(layout);
		comboViewer = new ComboViewer(this, SWT.READ_ONLY | SWT.DROP_DOWN);
		// Lets the form toolkit track focus on the combo, but not its keyboard events.
		toolkit.adapt(comboViewer.getCombo(), true, false);
		comboViewer.getCombo().setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		button = toolkit.createButton(this, Messages.TextButtonRequired_Select, SWT.PUSH);
		// Created after the combo exists because the decoration attaches to it; kept so
		// setRequired can toggle it.
		marker = new RequiredMarker(comboViewer.getCombo(), required);
	}

	public ComboViewer getComboViewer() {
		return comboViewer;
	}

	public Button getButton() {
		return button;
	}

	public void setRequired(boolean required) {
		marker.setRequired(required);
	}
}
