/*
 * Listener that makes every preference change durable by saving the whole scoped store as soon as
 * any property changes.
 */
package com.fenrozo.core.rcp;

import java.io.IOException;

import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/**
 * Writes the preference store to disk after each change.
 */
final class PreferenceSaver implements IPropertyChangeListener {

	private final ScopedPreferenceStore store;

	PreferenceSaver(ScopedPreferenceStore store) {
		this.store = store;
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		try {
			store.save();
		} catch (IOException e) {
			// A failed save is only printed; the new value stays in memory and is lost on exit.
			e.printStackTrace();
		}
	}
}
