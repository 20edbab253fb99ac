/*
 * Drives Add on the clients overview in two licence states and checks which dialog appears, and
 * that the login view is active afterwards. Each test sets its state through the preference store
 * or the init runner, and the after-each step clears the licence keys again.
 */
package com.fenrozo.sewing_shop.client.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.eclipse.jface.preference.IPreferenceStore;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.login.LoginView;
import com.fenrozo.sewing_shop.client.Messages;
import com.fenrozo.sewing_shop.client.clientedit.ClientSewingEditor;
import com.fenrozo.sewing_shop.client.clientedit.ClientSewingOverviewView2;
import com.fenrozo.sewing_shop.client.uitest.Session;
import com.fenrozo.sewing_shop.client.uitest.UI;

/** The licence checks on Add as coded. No valid licence is made here. */
class LicenceUITest {
	/**
	 * Same store the login view reads; the tests write the licence email and registration code
	 * here before logging in.
	 */
	private final IPreferenceStore store = CoreActivatorRCP.getDefault().getPreferenceStore();

	/**
	 * Resets both licence keys and logs in, so the next test starts with a session that holds no
	 * licence.
	 */
	@AfterEach
	void noLicenceAgain() throws Exception {
		store.setToDefault(LoginView.LICENSE_EMAIL);
		store.setToDefault(LoginView.LICENSE_REGISTRATION_CODE);
		Session.login();
		assertNull(Session.current().getLicense());
	}

	@Test
	void storedLicenceThatDoesNotCheckOutShowsInvalidLicenceOverLoginView() throws Exception {
		// Clears a reminder that is already due, so the dialog checked below comes from the stored
		// values.
		Session.answerDueReminder();
		store.setValue(LoginView.LICENSE_EMAIL, "nobody@example.com");
		store.setValue(LoginView.LICENSE_REGISTRATION_CODE, "not-a-licence");
		Session.login();
		// The stored values still give the session a licence object; Add then shows the invalid
		// licence message.
		assertNotNull(Session.current().getLicense());
		assertAddShows(Messages.ClientSewing_InvalidLicense);
	}

	@Test
	void reminderDueShowsEmptyLicenceOnceOverLoginView() throws Exception {
		Session.answerDueReminder();
		new ClientInitRunner(BasePluginController.getInstance()).run(); // what runs 70 s after an edit
		assertAddShows(Messages.ClientSewing_EmptyLicense);
		// After the dialog, logging in and pressing Add opens the editor, so the dialog shows only
		// once.
		Session.login();
		Session.press(Session.overview(), com.fenrozo.core.rcp.Messages.AbstractOverviewControl_Add);
		assertInstanceOf(ClientSewingEditor.class, UI.page().getActivePart());
	}

	/**
	 * The answer is registered before Add is pressed, because it polls while the dialog's modal
	 * loop runs.
	 */
	private static void assertAddShows(String message) throws Exception {
		ClientSewingOverviewView2 overview = Session.overview();
		UI.DialogAnswer answer = UI.answerNextDialog(Messages.ClientSewing_Close);
		Session.press(overview, com.fenrozo.core.rcp.Messages.AbstractOverviewControl_Add);
		assertEquals(message, answer.assertAnswered().message());
		assertInstanceOf(LoginView.class, UI.page().getActivePart());
	}
}
