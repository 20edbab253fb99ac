package com.fenrozo.core.rcp.ui;

import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;

/**
 * The "required" cue left of an input control. It is drawn in the space the owning composite
 * keeps free on its left (see {@link #getWidth()}).
 */
final class RequiredMarker {

	private final ControlDecoration decoration;

	RequiredMarker(Control control, boolean required) {
		decoration = new ControlDecoration(control, SWT.LEFT | SWT.TOP);
		decoration.setImage(FieldDecorationRegistry.getDefault()
				.getFieldDecoration(FieldDecorationRegistry.DEC_REQUIRED).getImage());
		setRequired(required);
	}

	void setRequired(boolean required) {
		if (required) {
			decoration.show();
		} else {
			decoration.hide();
		}
	}

	/**
	 * Width of the left margin that holds the required cue and the validators' error marks.
	 */
	static int getWidth() {
		return FieldDecorationRegistry.getDefault().getMaximumDecorationWidth() + 1;
	}
}
