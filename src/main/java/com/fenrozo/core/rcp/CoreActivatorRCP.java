package com.fenrozo.core.rcp;

import com.fenrozo.api.CurrentSession;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/**
 * Holds the state the core framework shares: the current session and the preference store. The
 * plug-in is one bundle with its own activator, so this is a plain singleton created on first use,
 * not a second bundle activator.
 */
public final class CoreActivatorRCP {

	public static final String PLUGIN_ID = "com.fenrozo.core.rcp"; //$NON-NLS-1$

	private static CoreActivatorRCP instance;

	private CurrentSession currentSession;

	private ScopedPreferenceStore preferenceStore;

	private CoreActivatorRCP() {
	}

	public static synchronized CoreActivatorRCP getDefault() {
		if (instance == null) {
			instance = new CoreActivatorRCP();
		}
		return instance;
	}

	/**
	 * Null until a user has logged in.
	 */
	public CurrentSession getCurrentSession() {
		return currentSession;
	}

	public void setCurrentSession(CurrentSession currentSession) {
		this.currentSession = currentSession;
	}

	/**
	 * Instance-scope preferences of node com.fenrozo.core.rcp (kept in the workspace's .metadata).
	 * Every change is saved at once, so a value survives a restart.
	 */
	public synchronized IPreferenceStore getPreferenceStore() {
		if (preferenceStore == null) {
			preferenceStore = new ScopedPreferenceStore(InstanceScope.INSTANCE, PLUGIN_ID);
			preferenceStore.addPropertyChangeListener(new PreferenceSaver(preferenceStore));
		}
		return preferenceStore;
	}
}
