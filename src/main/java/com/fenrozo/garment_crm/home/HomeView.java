/*
 * Builds a form page holding one hyperlink. Activating the link first sets the session's current
 * business process and then asks the client-sewing controller to show the clients overview
 * perspective and view. The form toolkit is created with the part's controls and disposed with the
 * view.
 */
package com.fenrozo.garment_crm.home;

import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.sewing_shop.client.ClientSewingPluginController;
import com.fenrozo.sewing_shop.client.Messages;
import com.fenrozo.sewing_shop.client.forms.ClientSewingOverview;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.part.ViewPart;

/**
 * The home page after the login: the way into the clients overview.
 */
public class HomeView extends ViewPart {

	/**
	 * HomePerspective places the view by this id, so it must match the id the view is registered
	 * under.
	 */
	public static final String ID = "com.fenrozo.garment_crm.home.HomeView"; //$NON-NLS-1$

	/**
	 * The business process of the clients forms; ClientSewingPluginController handles its actions.
	 */
	static final String CLIENT_SEWING_PROCESS = "4600"; //$NON-NLS-1$

	/**
	 * Kept in a field so that dispose can release the toolkit that created the form and link.
	 */
	private FormToolkit toolkit;
	private Form form;
	Hyperlink clientsLink;

	@Override
	public void createPartControl(Composite parent) {
		toolkit = new FormToolkit(parent.getDisplay());
		form = toolkit.createForm(parent);
		form.getBody().setLayout(new GridLayout());
		clientsLink = toolkit.createHyperlink(form.getBody(), Messages.ClientSewingOverviewView_ClientSewingList, SWT.NONE);
		clientsLink.addHyperlinkListener(new ClientsLinkListener());
	}

	@Override
	public void setFocus() {
		// Relies on createPartControl having set clientsLink; before that this would throw a
		// NullPointerException.
		clientsLink.setFocus();
	}

	@Override
	public void dispose() {
		// The toolkit is disposed before the superclass releases the part, freeing the resources
		// it allocated for the form.
		toolkit.dispose();
		super.dispose();
	}

	/**
	 * Static, so the listener holds no reference to the view; it only needs the process id
	 * constant and the singletons.
	 */
	private static final class ClientsLinkListener extends HyperlinkAdapter {
		@Override
		public void linkActivated(HyperlinkEvent e) {
			// The process is set before the controller call, so the back action below already runs
			// under "4600", which ModelConstants.ACTIONS_MAP names ClientSewing.
			CoreActivatorRCP.getDefault().getCurrentSession().setCurrentBusinessProcessId(CLIENT_SEWING_PROCESS);
			// Reuses the controller's back action, the same one the overview uses, to switch to
			// the overview perspective and view.
			ClientSewingPluginController.getInstance().back(ClientSewingOverview.PERSPECTIVE_ID,
					ClientSewingOverview.VIEW_ID, null, true);
		}
	}
}
