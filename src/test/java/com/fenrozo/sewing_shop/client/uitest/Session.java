package com.fenrozo.sewing_shop.client.uitest;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.Hyperlink;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.api.CurrentSession;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.Messages;
import com.fenrozo.core.rcp.login.LoginView;
import com.fenrozo.model.AppUser;
import com.fenrozo.model.Client;
import com.fenrozo.model.ClientSewing;
import com.fenrozo.model.Payment;
import com.fenrozo.sewing_shop.client.clientedit.ClientEditView;
import com.fenrozo.sewing_shop.client.clientedit.ClientSewingEditor;
import com.fenrozo.sewing_shop.client.clientedit.ClientSewingOverviewView2;
import com.fenrozo.sewing_shop.client.controller.BasePluginController;
import com.fenrozo.sewing_shop.client.forms.ClientSewingOverview;

/** Shared steps of the UI tests: log in through the login view, open the clients overview, add or open a client. */
public final class Session {
	public static final String HOME = "com.fenrozo.garment_crm.home.HomePerspective";
	private static final String CLIENTS = com.fenrozo.sewing_shop.client.Messages.ClientSewingOverviewView_ClientSewingList;

	private Session() {
	}

	public static CurrentSession current() {
		return CoreActivatorRCP.getDefault().getCurrentSession();
	}

	public static AppUser user() {
		return current().getCurrentUser();
	}

	/** Types user and password into the login view's fields and presses its button. */
	public static LoginView login(String user, String password) throws Exception {
		LoginView view = (LoginView) UI.page().showView(LoginView.ID);
		List<Text> texts = find(view.getManagedForm().getForm().getBody(), Text.class);
		texts.get(0).setText(user);
		texts.get(1).setText(password);
		UI.click(find(view.getManagedForm().getForm().getBody(), Button.class).get(0));
		return view;
	}

	public static void login() throws Exception {
		login("admin", "admin");
		if (!HOME.equals(UI.page().getPerspective().getId())) {
			throw new AssertionError("login admin/admin did not open the home perspective");
		}
	}

	/** Logs in when nobody is, goes home and follows the home view's clients link. */
	public static ClientSewingOverviewView2 overview() throws Exception {
		if (current() == null) {
			login();
		}
		PlatformUI.getWorkbench().showPerspective(HOME, UI.window());
		return clientsLink();
	}

	/** Follows the clients link of the home view shown. */
	public static ClientSewingOverviewView2 clientsLink() {
		Hyperlink link = find(UI.window().getShell(), Hyperlink.class).stream()
				.filter(h -> h.isVisible() && CLIENTS.equals(h.getText())).findFirst()
				.orElseThrow(() -> new AssertionError("no clients link shown"));
		Event enter = new Event();
		enter.character = SWT.CR; // Enter on the focused link
		link.notifyListeners(SWT.KeyDown, enter);
		UI.processEvents();
		return (ClientSewingOverviewView2) UI.page().findView(ClientSewingOverview.VIEW_ID);
	}

	/**
	 * Without a licence, 70 s after an edit the next add or edit shows the "empty licence" dialog over the login view
	 * (ClientInitRunner). Before adding or editing, the tests answer a reminder that fell due as a user does: Close,
	 * then log in again.
	 */
	public static void answerDueReminder() throws Exception {
		Field counter = BasePluginController.class.getDeclaredField("counter");
		counter.setAccessible(true);
		if (counter.getInt(null) > 0) {
			ClientSewingOverviewView2 view = overview();
			UI.DialogAnswer answer = UI.answerNextDialog(com.fenrozo.sewing_shop.client.Messages.ClientSewing_Close);
			press(view, Messages.AbstractOverviewControl_Add);
			answer.assertAnswered();
			login();
		}
	}

	/** Add on the clients overview: the new client form. */
	public static ClientSewingEditor add() throws Exception {
		answerDueReminder();
		press(overview(), Messages.AbstractOverviewControl_Add);
		return (ClientSewingEditor) UI.page().getActivePart();
	}

	/** A client added with this name through the new client form; its edit view. */
	public static ClientEditView newClient(String name) throws Exception {
		ClientSewingEditor editor = add();
		editor.getClientPropertiesComposite().getClientNameText().setText(name);
		UI.click(editor.getClientPropertiesComposite().getSaveButton());
		return (ClientEditView) UI.page().getActivePart();
	}

	/** Double-click on the client's row of the overview: its edit view. */
	public static ClientEditView open(String name) throws Exception {
		answerDueReminder();
		Table table = table(overview());
		select(table, row(table, name));
		Event e = new Event();
		e.button = 1;
		table.notifyListeners(SWT.MouseDoubleClick, e);
		UI.processEvents();
		return (ClientEditView) UI.page().getActivePart();
	}

	public static Table table(ClientSewingOverviewView2 view) {
		return view.getOverviewComposite().getTableViewer().getTable();
	}

	/** Presses the tool item of the overview's list header. */
	public static void press(ClientSewingOverviewView2 view, String text) {
		UI.click(UI.toolItem((ToolBar) view.getOverviewComposite().getListSection().getTextClient(), text));
	}

	/** The index of the first row whose column 1 (the name) shows name, -1 when none. */
	public static int row(Table table, String name) {
		for (int i = 0; i < table.getItemCount(); i++) {
			if (name.equals(table.getItem(i).getText(1))) {
				return i;
			}
		}
		return -1;
	}

	/** Selects a row as a click does. */
	public static void select(Table table, int index) {
		table.setSelection(index);
		Event e = new Event();
		e.item = table.getItem(index);
		table.notifyListeners(SWT.Selection, e);
		UI.processEvents();
	}

	/** Opens the control's context menu; its item with this text. */
	public static MenuItem menuItem(Control control, String text) {
		Menu menu = control.getMenu();
		menu.notifyListeners(SWT.Show, new Event());
		return Arrays.stream(menu.getItems()).filter(i -> text.equals(i.getText())).findFirst()
				.orElseThrow(() -> new AssertionError("no menu item " + text));
	}

	/** The stored client with this name, null when none. */
	public static ClientSewing client(String name) {
		return clients().stream().filter(c -> name.equals(c.getClientName())).findFirst().orElse(null);
	}

	@SuppressWarnings("unchecked")
	public static List<ClientSewing> clients() {
		return (List<ClientSewing>) CoreServiceFacade.findAll(user(), ClientSewing.class);
	}

	/** Stores a payment of the client (as test data). */
	public static void pay(Client client, Date date, String sum) {
		Payment payment = new Payment();
		payment.setClient(client);
		payment.setPayDate(date);
		payment.setPaySum(new BigDecimal(sum));
		CoreServiceFacade.persist(user(), payment);
	}

	/** An amount as the program shows it. */
	public static String amount(String value) {
		return CoreServiceFacade.getDecimalFormatter().format(new BigDecimal(value));
	}

	/** The controls of a type under root, in tree order. */
	public static <T extends Control> List<T> find(Composite root, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Control c : root.getChildren()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Composite composite) {
				found.addAll(find(composite, type));
			}
		}
		return found;
	}
}
