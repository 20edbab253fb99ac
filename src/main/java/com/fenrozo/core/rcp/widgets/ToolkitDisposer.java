package com.fenrozo.core.rcp.widgets;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Releases a form toolkit's colours together with the composite that created it.
 */
public final class ToolkitDisposer implements DisposeListener {

	private final FormToolkit toolkit;

	public ToolkitDisposer(FormToolkit toolkit) {
		this.toolkit = toolkit;
	}

	@Override
	public void widgetDisposed(DisposeEvent e) {
		toolkit.dispose();
	}
}
