package com.fenrozo.core.rcp.views;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Marks the edit view dirty when a property of its entity changes.
 */
final class DirtyStateListener implements PropertyChangeListener {

	private final AbstractEditView view;

	DirtyStateListener(AbstractEditView view) {
		this.view = view;
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		view.setDirty(true);
	}
}
