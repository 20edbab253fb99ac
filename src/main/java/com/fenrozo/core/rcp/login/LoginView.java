/*
 * Builds a small form with user and password fields and a login button, then checks the typed
 * credentials through CoreServiceFacade.login. A successful check creates a CurrentSession for
 * today at midnight, attaches any licence found in the preference store, publishes the session
 * through CoreActivatorRCP and only then shows the home perspective, so views opened there can
 * read the user. A refused or failed login sets no new session.
 */
package com.fenrozo.core.rcp.login;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.api.CurrentSession;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.Messages;
import com.fenrozo.core.rcp.exception.DefaultExceptionHandler;
import com.fenrozo.model.AppUser;
import com.fenrozo.model.License;

import java.util.Calendar;
import java.util.Date;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.ManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.part.ViewPart;

/**
 * The first view: a user logs in with the login and password stored in the database. Success
 * starts the CurrentSession (operating day = today) and opens the home perspective; a refused
 * login is shown in the form heading.
 */
public class LoginView extends ViewPart {

	public static final String ID = "com.fenrozo.core.rcp.login.LoginView"; //$NON-NLS-1$

	private static final String HOME_PERSPECTIVE_ID = "com.fenrozo.garment_crm.home.HomePerspective"; //$NON-NLS-1$

	private static final int TEXT_WIDTH = 200;

	/**
	 * Where the program keeps the licence: keys of CoreActivatorRCP's preference store.
	 */
	public static final String LICENSE_EMAIL = "license.email"; //$NON-NLS-1$
	/**
	 * Preference keys for the licence's email and registration code, read at each login.
	 */
	public static final String LICENSE_REGISTRATION_CODE = "license.registrationCode"; //$NON-NLS-1$

	private FormToolkit toolkit;
	private ManagedForm managedForm;
	private Text userText;
	private Text passwordText;
	private Button loginButton;

	@Override
	public void createPartControl(Composite parent) {
		// The toolkit and managed form built here belong to the view and are released in dispose.
		toolkit = new FormToolkit(parent.getDisplay());
		ScrolledForm form = toolkit.createScrolledForm(parent);
		managedForm = new ManagedForm(toolkit, form);
		form.setText(Messages.LoginView_Title);
		// Decorating the heading lets the form show the refusal message with its error styling.
		toolkit.decorateFormHeading(form.getForm());
		Composite body = form.getBody();
		body.setLayout(new GridLayout(2, false));

		toolkit.createLabel(body, Messages.LoginView_User);
		userText = toolkit.createText(body, "", SWT.BORDER | SWT.SINGLE); //$NON-NLS-1$
		userText.setLayoutData(createTextData());
		toolkit.createLabel(body, Messages.LoginView_Password);
		passwordText = toolkit.createText(body, "", SWT.BORDER | SWT.SINGLE | SWT.PASSWORD); //$NON-NLS-1$
		passwordText.setLayoutData(createTextData());
		// An empty label fills the first column so the button lines up under the fields.
		toolkit.createLabel(body, ""); //$NON-NLS-1$
		loginButton = toolkit.createButton(body, Messages.LoginView_Login, SWT.PUSH);
		loginButton.addSelectionListener(new LoginSelectionListener(this));
		toolkit.paintBordersFor(body);
	}

	private static GridData createTextData() {
		GridData data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
		data.widthHint = TEXT_WIDTH;
		return data;
	}

	@Override
	public void setFocus() {
		// Made the shell's default button on each activation, so Enter in either field logs in.
		loginButton.getShell().setDefaultButton(loginButton);
		userText.setFocus();
	}

	public IManagedForm getManagedForm() {
		return managedForm;
	}

	/**
	 * Logs in with the typed user and password.
	 */
	public void login() {
		AppUser user;
		try {
			// The user name is trimmed but the password is passed exactly as typed.
			user = CoreServiceFacade.login(userText.getText().trim(), passwordText.getText());
		} catch (Exception e) {
			// A service error is shown in a dialog and no new session is set.
			DefaultExceptionHandler.handleException(getSite().getShell(), e);
			return;
		}
		if (user == null) {
			managedForm.getForm().setMessage(Messages.LoginView_Refused, IMessageProvider.ERROR);
			return;
		}
		// Clears a refusal message left by an earlier attempt.
		managedForm.getForm().setMessage(null, IMessageProvider.NONE);
		// The password is wiped from the field once it is accepted.
		passwordText.setText(""); //$NON-NLS-1$
		CurrentSession session = new CurrentSession(user, today());
		session.setLicense(readLicense());
		CoreActivatorRCP.getDefault().setCurrentSession(session);
		IWorkbench workbench = PlatformUI.getWorkbench();
		try {
			workbench.showPerspective(HOME_PERSPECTIVE_ID, workbench.getActiveWorkbenchWindow());
		} catch (WorkbenchException e) {
			DefaultExceptionHandler.handleException(getSite().getShell(), e);
		}
	}

	/**
	 * The stored licence, or null when none is stored.
	 */
	private static License readLicense() {
		IPreferenceStore store = CoreActivatorRCP.getDefault().getPreferenceStore();
		String registrationCode = store.getString(LICENSE_REGISTRATION_CODE);
		// getString gives an empty string for an unset key, which counts as no licence.
		if (registrationCode.isEmpty()) {
			return null;
		}
		return new License(store.getString(LICENSE_EMAIL), registrationCode);
	}

	private static Date today() {
		Calendar calendar = Calendar.getInstance();
		// Zeroing the time fields makes the operating day midnight in the default time zone.
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	@Override
	public void dispose() {
		// Disposed before the toolkit it was built with.
		managedForm.dispose();
		toolkit.dispose();
		super.dispose();
	}
}
