/*
 * Checks the login view and the navigation that follows it. Refused logins leave the view, the
 * perspective and the session as they were. Admin/admin leads home, then through the home view's
 * link to the clients overview, back home with the toolbar, and to the same overview again.
 */
package com.fenrozo.sewing_shop.client.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Calendar;

import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.junit.jupiter.api.Test;

import com.fenrozo.api.CurrentSession;
import com.fenrozo.core.rcp.Messages;
import com.fenrozo.core.rcp.login.LoginView;
import com.fenrozo.garment_crm.home.HomeView;
import com.fenrozo.sewing_shop.client.clientedit.ClientSewingOverviewView2;
import com.fenrozo.sewing_shop.client.forms.ClientSewingOverview;
import com.fenrozo.sewing_shop.client.uitest.Session;
import com.fenrozo.sewing_shop.client.uitest.UI;

/** The login, home, the clients overview and back home. */
class LoginUITest {

	@Test
	void wrongPasswordOrEmptyUserIsRefusedOnTheLoginView() throws Exception {
		// Kept so the end can show that neither refused attempt replaced the session object.
		CurrentSession before = Session.current();
		LoginView view = Session.login("admin", "wrong");
		ScrolledForm form = view.getManagedForm().getForm();
		assertEquals(Messages.LoginView_Refused, form.getMessage());
		assertEquals(IMessageProvider.ERROR, form.getMessageType());
		String perspective = UI.page().getPerspective().getId();
		// An empty user is refused as well: the login view stays active and the perspective is
		// unchanged.
		Session.login("", "admin");
		assertSame(view, UI.page().getActivePart());
		assertEquals(perspective, UI.page().getPerspective().getId());
		assertSame(before, Session.current());
	}

	@Test
	void loginOpensHomeThenClientsOverviewBackHomeAndClientsAgain() throws Exception {
		Session.login();
		assertNotNull(UI.page().findView(HomeView.ID));
		CurrentSession session = Session.current();
		assertEquals("admin", session.getCurrentUser().getLogin());
		assertNotNull(session.getCurrentUser().getAppCompany());
		Calendar operDay = Calendar.getInstance();
		operDay.setTime(session.getOperDayDate());
		// Only the day of the year is compared, so this holds when the operation day falls on
		// today's day number.
		assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), operDay.get(Calendar.DAY_OF_YEAR));

		ClientSewingOverviewView2 overview = Session.clientsLink();
		assertEquals(ClientSewingOverview.PERSPECTIVE_ID, UI.page().getPerspective().getId());
		assertSame(overview, UI.page().getActivePart());
		assertEquals("4600", session.getCurrentBusinessProcessId());

		// Back sits on the view's own toolbar, not on the list header that press uses. The item is
		// therefore looked up in the toolbar manager's control.
		ToolBarManager bar = (ToolBarManager) overview.getViewSite().getActionBars().getToolBarManager();
		UI.click(UI.toolItem(bar.getControl(), Messages.AbstractOverviewView_Back));
		assertEquals(Session.HOME, UI.page().getPerspective().getId());

		// Following the link again returns the view instance opened before.
		assertSame(overview, Session.clientsLink());
		assertEquals(ClientSewingOverview.PERSPECTIVE_ID, UI.page().getPerspective().getId());
	}
}
