/*
 * Forwards a click on the login button to its LoginView's login method.
 */
package com.fenrozo.core.rcp.login;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class LoginSelectionListener extends SelectionAdapter {

	private final LoginView view;

	LoginSelectionListener(LoginView view) {
		this.view = view;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		// Pressing Enter also lands here, because the button is made the shell's default button.
		view.login();
	}
}
