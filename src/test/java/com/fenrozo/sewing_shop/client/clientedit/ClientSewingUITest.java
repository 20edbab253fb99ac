/*
 * Drives the clients overview and the client forms in a running workbench as a user would:
 * listing, sorting, totals, action enablement, search, adding, editing, cancelling, deleting and
 * the details view. Rows are seeded through the service and found by name in the table. Dialogs
 * are answered by arming an answer before the click that opens them, and header clicks are fired
 * as selection events. Tests share the workbench and database through Session, so one that changes
 * a shared setting, such as the company default preference, the warehouse service or the sort
 * column, puts it back before it ends.
 */
package com.fenrozo.sewing_shop.client.clientedit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.Section;
import org.junit.jupiter.api.Test;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.Messages;
import com.fenrozo.core.service.ServiceManagerInternal;
import com.fenrozo.model.AppUser;
import com.fenrozo.model.Client;
import com.fenrozo.model.ClientSewing;
import com.fenrozo.model.WareRecipient;
import com.fenrozo.model.WareSupplier;
import com.fenrozo.sewing_shop.client.controller.BasePluginController;
import com.fenrozo.sewing_shop.client.forms.ClientSewingNew;
import com.fenrozo.sewing_shop.client.uitest.Session;
import com.fenrozo.sewing_shop.client.uitest.UI;
import com.fenrozo.warehouseservice.WarehouseService;

/** The clients overview and the client forms as a user drives them. */
class ClientSewingUITest {
	/**
	 * The preference key that decides whether the new client form starts with the company box
	 * ticked.
	 */
	private static final String COMPANY_DEFAULT = "com.fenrozo.customer.isCompanyDefault";

	@Test
	void overviewListsSortsTotalsAndEnablesActions() throws Exception {
		ClientSewingOverviewView2 view = Session.overview();
		// Bravo gets a phone, a payment and a recalculated balance, while alpha has neither phone
		// nor payment.
		seed("alpha", null);
		ClientSewing bravo = seed("Bravo", "555-1");
		Session.pay(bravo, new Date(), "7.50");
		new WarehouseService().recalcClientBalance(Session.user(), bravo);
		ToolBar bar = (ToolBar) view.getOverviewComposite().getListSection().getTextClient();
		assertEquals(Messages.AbstractOverviewControl_Add, bar.getItem(0).getText());
		// Refresh reloads the table so the seeded rows show.
		Session.press(view, Messages.AbstractOverviewControl_Refresh);

		Table table = Session.table(view);
		assertSame(table.getColumn(1), table.getSortColumn()); // first sort: name ascending
		assertEquals(SWT.UP, table.getSortDirection());
		// Direction 1 on column 1: names ascending and ignoring case, so alpha sorts before Bravo.
		assertSorted(table, 1, 1);
		TableItem row = table.getItem(Session.row(table, "Bravo"));
		// The balance column shows the payment as -7.50 and the unset notice as an empty string.
		assertEquals(List.of(bravo.getAccountNo(), "Bravo", "555-1", Session.amount("-7.50"), ""),
				List.of(row.getText(0), row.getText(1), row.getText(2), row.getText(3), row.getText(4)));
		// The footer total is the sum of every stored client's debt sum, worked out here the same
		// way.
		BigDecimal total = Session.clients().stream().map(ClientSewing::getDebtSum).reduce(BigDecimal.ZERO, BigDecimal::add);
		assertEquals(Session.amount(total.toPlainString()),
				((TotalsComposite) view.getOverviewComposite().getFooterChildComposite()).getTotalAmountText().getText());

		assertFalse(UI.toolItem(bar, Messages.AbstractOverviewControl_Edit).getEnabled());
		assertFalse(UI.toolItem(bar, Messages.AbstractOverviewControl_Delete).getEnabled());
		Session.select(table, Session.row(table, "alpha"));
		assertTrue(UI.toolItem(bar, Messages.AbstractOverviewControl_Edit).getEnabled());
		assertTrue(UI.toolItem(bar, Messages.AbstractOverviewControl_Delete).getEnabled());
		view.getOverviewComposite().getTableViewer().setSelection(StructuredSelection.EMPTY); // the selection cleared
		assertFalse(UI.toolItem(bar, Messages.AbstractOverviewControl_Edit).getEnabled());
		assertFalse(UI.toolItem(bar, Messages.AbstractOverviewControl_Delete).getEnabled());
		// Opens the context menu, whose first four items must be Add, Delete, Edit and Refresh in
		// that order.
		Session.menuItem(table, Messages.AbstractOverviewControl_Refresh);
		assertEquals(List.of(Messages.AbstractOverviewControl_Add, Messages.AbstractOverviewControl_Delete,
				Messages.AbstractOverviewControl_Edit, Messages.AbstractOverviewControl_Refresh),
				Arrays.stream(table.getMenu().getItems()).limit(4).map(MenuItem::getText).toList());

		header(table, 0); // account no ascending, then descending
		assertSame(table.getColumn(0), table.getSortColumn());
		assertSorted(table, 0, 1);
		header(table, 0);
		assertSorted(table, 0, -1);
		String first = table.getItem(0).getText(1);
		header(table, 3); // the balance does not sort
		// The unchanged top name and sort column show that the balance click had no effect.
		assertEquals(first, table.getItem(0).getText(1));
		assertSame(table.getColumn(0), table.getSortColumn());
		header(table, 1); // back to the first sort for the other tests
		assertSorted(table, 1, 1);
	}

	@Test
	void searchByNameSelectsFirstMatchAndDoesNotStick() throws Exception {
		ClientSewingOverviewView2 view = Session.overview();
		seed("Search Beta", null);
		seed("search alpha", null);
		seed("Other search", null);
		// An upper-case query is matched against lower and mixed case names.
		view.searchComposite.getSearchText().setText("SEARCH");
		UI.click(view.searchComposite.getGoButton());
		Table table = Session.table(view);
		// The selection lands on search alpha, which comes before Search Beta ignoring case, and
		// not on Other search, which sorts earlier but does not start with the query.
		assertEquals("search alpha", table.getSelection()[0].getText(1));
		// After a refresh every client is listed again, so the search selected a row without
		// filtering the table.
		Session.press(view, Messages.AbstractOverviewControl_Refresh);
		assertEquals(Session.clients().size(), table.getItemCount()); // "Other search" too
	}

	@Test
	void newClientIsStoredWithWareSupplierAndRecipientAndOpensForEdit() throws Exception {
		Session.overview();
		assertNull(Session.current().getLicense()); // without a licence Add opens the form
		// The next account number is read before Add so the form's prefilled number can be
		// matched.
		String accountNo = CoreServiceFacade.getNextAccountNo(Session.user());
		ClientPropertiesComposite form = Session.add().getClientPropertiesComposite();
		assertEquals(accountNo, form.getAccountNoText().getText());
		assertFalse(form.getCompanySignCheckbox().getSelection());
		form.getClientNameText().setText("New Client");
		form.getPhoneText().setText("555-3");
		UI.click(form.getCompanySignCheckbox()); // the short form's company box
		UI.click(form.getSaveButton());

		// Saving a new client opens it in the edit view.
		ClientEditView edit = assertInstanceOf(ClientEditView.class, UI.page().getActivePart());
		ClientSewing client = Session.client("New Client");
		assertEquals(client.getId(), edit.getClient().getId());
		assertEquals(accountNo, client.getAccountNo());
		assertEquals("555-3", client.getPhoneNo());
		// The short name is filled from the client name.
		assertEquals("New Client", client.getShortName());
		assertTrue(client.getCompanySignBool());
		// The default employee is assigned because the form chose none.
		assertEquals(CoreServiceFacade.findDefaultEmployee(Session.user()).getId(), client.getEmployee().getId());
		Long warehouse = ServiceManagerInternal.getDefault().getCoreService().findDefaultWarehouse(Session.user()).getId();
		Long company = Session.user().getAppCompany().getId();
		WareSupplier supplier = new WarehouseService().findWareSupplierForClient(Session.user(), client);
		WareRecipient recipient = new WarehouseService().findWareRecipientForClient(Session.user(), client);
		// Saving also creates a ware supplier and a ware recipient bound to the default warehouse
		// and the user's company.
		assertEquals(List.of(warehouse, company), List.of(supplier.getWarehouse().getId(), supplier.getAppCompany().getId()));
		assertEquals(List.of(warehouse, company), List.of(recipient.getWarehouse().getId(), recipient.getAppCompany().getId()));
	}

	@Test
	void savedNewClientFormIsClosedSoItCannotBeSavedAgain() throws Exception {
		String accountNo = Session.newClient("Saved Once").getClient().getAccountNo();
		// The new client view is gone after the save, and exactly one client carries the account
		// number.
		assertNull(UI.page().findView(ClientSewingNew.VIEW_ID));
		assertEquals(1, Session.clients().stream().filter(c -> accountNo.equals(c.getAccountNo())).count());
	}

	@Test
	void newClientWithoutNameShowsErrorAndCancelStoresNothing() throws Exception {
		Session.overview();
		int clients = Session.clients().size();
		IPreferenceStore preferences = CoreActivatorRCP.getDefault().getPreferenceStore();
		// The preference is reset in finally, so a failing Add does not leave the company box
		// ticked for later tests.
		preferences.setValue(COMPANY_DEFAULT, true);
		ClientSewingEditor editor;
		try {
			editor = Session.add();
		} finally {
			preferences.setToDefault(COMPANY_DEFAULT);
		}
		ClientPropertiesComposite form = editor.getClientPropertiesComposite();
		assertTrue(form.getCompanySignCheckbox().getSelection());
		UI.click(form.getSaveButton());
		// Saving without a name puts one required-field message on the heading, keeps the editor
		// active and stores nothing.
		Form heading = form.getMyScrolledForm().getForm();
		assertEquals(IMessageProvider.ERROR, heading.getMessageType());
		assertEquals(1, heading.getChildrenMessages().length);
		assertEquals(Messages.AbstractEditView_RequiredField, heading.getChildrenMessages()[0].getMessage());
		assertSame(editor, UI.page().getActivePart());
		assertEquals(clients, Session.clients().size());

		// The name typed before Close is not stored, and Close returns to the overview.
		form.getClientNameText().setText("Cancelled");
		UI.click(form.getCloseButton());
		assertInstanceOf(ClientSewingOverviewView2.class, UI.page().getActivePart());
		assertEquals(clients, Session.clients().size());
	}

	@Test
	void editSavesChangedFieldsAndReturnsToOverview() throws Exception {
		Long id = Session.newClient("Saved").getClient().getId();
		// The start is set a second back, so an update time stored with less than millisecond
		// precision still passes the check.
		long start = System.currentTimeMillis() - 1000;
		ClientEditView edit = Session.open("Saved"); // double-click on the row
		ClientPropertiesComposite form = edit.getClientPropertiesComposite();
		assertEquals("Saved", form.getClientNameText().getText());
		assertEquals(1, form.getCustomerEditComposite().getTabFolder().getSelectionIndex()); // the payments tab first
		assertEquals(Session.amount("0"), form.getBalanceLabel().getText());
		form.getClientNameText().setText("Renamed");
		form.getPhoneText().setText("555-4");
		form.getNoticeText().setText("notice");
		UI.click(form.getSaveButton());

		ClientSewingOverviewView2 overview = assertInstanceOf(ClientSewingOverviewView2.class, UI.page().getActivePart());
		ClientSewing client = (ClientSewing) CoreServiceFacade.findById(Session.user(), ClientSewing.class, id);
		// Renaming also updates the short name.
		assertEquals(List.of("Renamed", "Renamed", "555-4", "notice"),
				List.of(client.getClientName(), client.getShortName(), client.getPhoneNo(), client.getNotice()));
		assertTrue(client.getUpdated().getTime() >= start);
		// The save stamps the update time and the current user.
		assertEquals(Session.user().getId(), client.getUpdatedBy().getId());
		Table table = Session.table(overview);
		assertEquals("555-4", table.getItem(Session.row(table, "Renamed")).getText(2));
	}

	@Test
	void editViewShowsFailedSaveAndFailedAddOfPaymentInvoiceStoreOrder() throws Exception {
		ClientEditView edit = Session.newClient("Failing");
		CustomerEditComposite tabs = edit.getClientPropertiesComposite().getCustomerEditComposite();
		// The service is swapped on the shared plug-in controller and reset to null in finally, so
		// no later test runs against the failing one.
		BasePluginController.getInstance().setWarehouseService(new FailingWarehouseService());
		try {
			// For payments, invoices and store orders alike, Add must show the failure's message
			// in an OK dialog and leave the edit view active.
			for (Section section : List.of(tabs.getPaymentsSection(), tabs.getInvoicesSection(), tabs.getStoreOrdersSection())) {
				UI.DialogAnswer ok = UI.answerNextDialog(IDialogConstants.OK_LABEL);
				UI.click(UI.toolItem((ToolBar) section.getTextClient(), Messages.AbstractOverviewControl_Add));
				assertEquals(FailingWarehouseService.DOWN, ok.assertAnswered().message(), section.getText());
				assertSame(edit, UI.page().getActivePart());
			}
			// Save also reports the failure in an OK dialog.
			UI.DialogAnswer ok = UI.answerNextDialog(IDialogConstants.OK_LABEL);
			UI.click(edit.getClientPropertiesComposite().getSaveButton());
			assertEquals(FailingWarehouseService.DOWN, ok.assertAnswered().message());
		} finally {
			BasePluginController.getInstance().setWarehouseService(null);
		}
	}

	/** A warehouse service whose store is down for what the client edit view's add and save actions ask. */
	private static final class FailingWarehouseService extends WarehouseService {
		/**
		 * Every overridden method throws with this message, and the tests compare the dialog text
		 * against it.
		 */
		static final String DOWN = "store down";

		@Override
		public String findNextPaymentDocNo(AppUser user) {
			throw new IllegalStateException(DOWN);
		}

		@Override
		public WareRecipient findWareRecipientForClient(AppUser user, Client client) {
			throw new IllegalStateException(DOWN);
		}

		@Override
		public WareSupplier findWareSupplierForClient(AppUser user, Client client) {
			throw new IllegalStateException(DOWN);
		}

		@Override
		public Client recalcClientBalance(AppUser user, Client client) {
			throw new IllegalStateException(DOWN);
		}
	}

	@Test
	void editCancelStoresNothing() throws Exception {
		Long id = Session.newClient("Kept").getClient().getId();
		Session.answerDueReminder();
		ClientSewingOverviewView2 overview = Session.overview();
		Session.select(Session.table(overview), Session.row(Session.table(overview), "Kept"));
		Session.press(overview, Messages.AbstractOverviewControl_Edit);
		ClientPropertiesComposite form = ((ClientEditView) UI.page().getActivePart()).getClientPropertiesComposite();
		// The changed notice is dropped on Close, so the stored client keeps a null notice.
		form.getNoticeText().setText("not stored");
		UI.click(form.getCloseButton());
		assertSame(overview, UI.page().getActivePart());
		assertNull(((ClientSewing) CoreServiceFacade.findById(Session.user(), ClientSewing.class, id)).getNotice());
	}

	@Test
	void deleteAsksNoKeepsYesDeletesWithWareSupplierAndRecipient() throws Exception {
		ClientSewing client = (ClientSewing) Session.newClient("Deleted").getClient();
		ClientSewingOverviewView2 overview = Session.overview();
		Table table = Session.table(overview);
		Session.select(table, Session.row(table, "Deleted"));
		// No keeps the client, and the question names the client by its link name.
		UI.DialogAnswer no = UI.answerNextDialog(Messages.AbstractOverviewControl_No);
		Session.press(overview, Messages.AbstractOverviewControl_Delete);
		assertTrue(no.assertAnswered().message().contains(client.getLinkName()), no.message());
		assertNotNull(Session.client("Deleted"));

		Session.select(table, Session.row(table, "Deleted"));
		// Yes deletes the client, removes its row, and deletes its ware supplier and recipient as
		// well.
		UI.DialogAnswer yes = UI.answerNextDialog(Messages.AbstractOverviewControl_Yes);
		Session.press(overview, Messages.AbstractOverviewControl_Delete);
		yes.assertAnswered();
		assertNull(Session.client("Deleted"));
		assertEquals(-1, Session.row(table, "Deleted"));
		assertNull(new WarehouseService().findWareSupplierForClient(Session.user(), client));
		assertNull(new WarehouseService().findWareRecipientForClient(Session.user(), client));
	}

	@Test
	void detailsFromContextMenuShowNameAndNoticeThenCloseOrEdit() throws Exception {
		Session.answerDueReminder();
		Session.overview();
		ClientSewing client = seed("Detail", null);
		client.setNotice("notice");
		// The notice is set after persisting and written with merge, so the details view reads the
		// stored value.
		CoreServiceFacade.merge(Session.user(), client);
		ClientSewingOverviewView2 overview = Session.overview();
		ClientSewingDetailView detail = details(overview, "Detail");
		ClientSewingDetailComposite composite = detail.getClientSewingDetailComposite();
		assertEquals(List.of("Detail", "notice"),
				List.of(composite.getNameValueLabel().getText(), composite.getNoticeValueLabel().getText()));
		UI.click(composite.getCloseButton());
		assertSame(overview, UI.page().getActivePart());

		// Opening details again for the same row brings back the same view instance.
		assertSame(detail, details(overview, "Detail"));
		// Edit on the details toolbar opens this client in the edit view.
		UI.click(UI.toolItem((ToolBar) composite.getPropertiesSection().getTextClient(), Messages.AbstractDetailView_Edit));
		assertEquals(client.getId(), assertInstanceOf(ClientEditView.class, UI.page().getActivePart()).getClient().getId());
	}

	private static ClientSewingDetailView details(ClientSewingOverviewView2 overview, String name) {
		Table table = Session.table(overview);
		Session.select(table, Session.row(table, name));
		// The details item lives in the table's context menu and acts on the selected row.
		UI.click(Session.menuItem(table, Messages.AbstractOverviewControl_Details));
		return assertInstanceOf(ClientSewingDetailView.class, UI.page().getActivePart());
	}

	private static ClientSewing seed(String name, String phone) {
		ClientSewing client = new ClientSewing();
		// Each client is persisted right after taking the next account number, so seeded clients
		// never share a number.
		client.setAccountNo(CoreServiceFacade.getNextAccountNo(Session.user()));
		client.setClientName(name);
		client.setPhoneNo(phone);
		CoreServiceFacade.persist(Session.user(), client);
		return client;
	}

	/** A click on a column header. */
	private static void header(Table table, int column) {
		table.getColumn(column).notifyListeners(SWT.Selection, new Event());
		// Lets the reload started by the click finish before rows are read.
		UI.processEvents();
	}

	/** The rows are in the order of the column's text, case-insensitive: 1 ascending, -1 descending. */
	private static void assertSorted(Table table, int column, int direction) {
		for (int i = 1; i < table.getItemCount(); i++) {
			String a = table.getItem(i - 1).getText(column), b = table.getItem(i).getText(column);
			// Multiplying by the direction flips the check: with -1 each comparison must be
			// non-negative, and equal neighbours pass either way.
			assertTrue(a.compareToIgnoreCase(b) * direction <= 0, a + " / " + b);
		}
	}
}
