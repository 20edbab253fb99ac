package com.fenrozo.core.rcp.ui;

import org.eclipse.ui.forms.IMessageManager;

/**
 * The form an edit view's validators report to: its message manager marks the field and sums the
 * messages up in the form heading.
 */
public interface IMyManagedForm {

	IMessageManager getMessageManager();
}
