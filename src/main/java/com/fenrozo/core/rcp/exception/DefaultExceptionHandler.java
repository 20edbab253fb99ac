package com.fenrozo.core.rcp.exception;

import com.fenrozo.core.rcp.Messages;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Shows an exception to the user in an error dialog and prints its stack trace.
 */
public final class DefaultExceptionHandler {

	private DefaultExceptionHandler() {
	}

	public static void handleException(Shell shell, Exception exception) {
		exception.printStackTrace();
		String message = exception.getMessage();
		if (message == null) {
			message = exception.getClass().getName();
		}
		MessageDialog.openError(shell, Messages.DefaultExceptionHandler_Error, message);
	}
}
