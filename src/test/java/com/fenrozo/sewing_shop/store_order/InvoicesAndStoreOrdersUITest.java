/*
 * Drives the running workbench the way a user would, through its real widgets. Each test opens a
 * freshly named client, creates an invoice or a store order from a tab's toolbar, picks ware types
 * from the ware type list in select mode, and checks the overview tables, the footer total, the
 * balance label and the summary tree. Helpers find buttons by tool item index and tabs by tab
 * index, so they depend on the order of those items. Deletes open a confirmation, which the test
 * answers in advance with UI.answerNextDialog.
 */
package com.fenrozo.sewing_shop.store_order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.model.WareType;
import com.fenrozo.sewing_shop.client.clientedit.ClientEditView;
import com.fenrozo.sewing_shop.client.clientedit.CustomerEditComposite;
import com.fenrozo.sewing_shop.client.forms.ClientSewingEdit;
import com.fenrozo.sewing_shop.client.uitest.Session;
import com.fenrozo.sewing_shop.client.uitest.UI;
import com.fenrozo.sewing_shop.invoice.forms.InvoiceNew;
import com.fenrozo.sewing_shop.invoice.views.InvoiceEditComposite;
import com.fenrozo.sewing_shop.invoice.views.InvoiceEditView;
import com.fenrozo.sewing_shop.store_order.forms.StoreOrderNew;
import com.fenrozo.sewing_shop.store_order.views.StoreOrderEditComposite;
import com.fenrozo.sewing_shop.store_order.views.StoreOrderEditView;
import com.fenrozo.sewing_shop.store_order.views.WareItemsComposite;
import com.fenrozo.ware_type.forms.WareTypeEdit;
import com.fenrozo.ware_type.forms.WareTypeOverview;
import com.fenrozo.ware_type.views.WareTypeEditComposite;
import com.fenrozo.ware_type.views.WareTypeEditView;
import com.fenrozo.ware_type.views.WareTypeOverviewView;

import java.math.BigDecimal;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.junit.jupiter.api.Test;

/** Invoices and store orders of a client, with ware types picked from the ware type list. */
class InvoicesAndStoreOrdersUITest {

	/**
	 * Button texts handed to UI.answerNextDialog to pick the answer of a delete confirmation.
	 */
	private static final String YES = com.fenrozo.core.rcp.Messages.AbstractOverviewControl_Yes;
	private static final String NO = com.fenrozo.core.rcp.Messages.AbstractOverviewControl_No;

	@Test
	void invoiceWithPickedWareTypeShowsInTabsSummaryAndBalance() throws Exception {
		// Tab 3 of the client holds the invoices section, whose header toolbar's first item opens
		// a new invoice form.
		ClientEditView clientView = openNewClient("Inv");
		tab(clientView, 3);
		UI.click(toolBar(clientView.getClientPropertiesComposite().getCustomerEditComposite().getInvoicesSection().getTextClient())
				.getItem(0)); // 2070
		InvoiceEditView view = (InvoiceEditView) UI.page().findView(InvoiceNew.VIEW_ID);
		InvoiceEditComposite form = (InvoiceEditComposite) view.getEditComposite();
		assertEquals(clientView.getClient().getClientName(), form.getClientNameLabel().getText());
		assertFalse(form.getInvoiceNoText().getText().isEmpty());
		WareItemsComposite items = form.getWareItemsComposite();
		// Selecting a ware type switches to the ware type list perspective. addWareType requires
		// that perspective, and choose leads back to the invoice, as the next assert checks.
		UI.click(items.getSelectWareTypeButton()); // 4820
		String silk = addWareType("Silk");
		choose(silk); // 5006
		assertEquals(InvoiceNew.PERSPECTIVE_ID, UI.page().getPerspective().getId());
		assertEquals(silk, items.getWareTypeText().getText());
		// Quantity 2 times price 3.5 gives the line amount 7 in column 3. Session.amount formats
		// the expected text the way the table shows amounts.
		items.getQuantityText().setText("2");
		items.getPriceText().setText("3.5");
		UI.click(items.getAddItemButton());
		assertEquals(Session.amount("7"), items.getTableViewer().getTable().getItem(0).getText(3));
		// Saving closes the invoice form and returns to the client perspective, where the invoices
		// overview, its footer total and the balance must all show the new 7.
		UI.click(form.getSaveButton()); // 4802 -> 4804

		assertEquals(ClientSewingEdit.PERSPECTIVE_ID, UI.page().getPerspective().getId());
		// In the invoices overview, column 3 holds the ware type name and column 6 the amount.
		Table invoices = table(clientView.getClientPropertiesComposite().getCustomerEditComposite().getInvoicesOverview().getColumnViewer()
				.getControl());
		assertEquals(1, invoices.getItemCount());
		assertEquals(silk, invoices.getItem(0).getText(3));
		assertEquals(Session.amount("7"), invoices.getItem(0).getText(6));
		assertEquals(Session.amount("7"), ((com.fenrozo.sewing_shop.client.invoices.TotalAmountComposite) clientView
				.getClientPropertiesComposite().getCustomerEditComposite().getInvoicesOverview().getFooterChildComposite())
				.getAmountText().getText());
		// The balance is 7 because this fresh client has only this invoice. Store orders count
		// against it, as the next test shows with -4.
		assertEquals(Session.amount("7"), clientView.getClientPropertiesComposite().getBalanceLabel().getText());
		tab(clientView, 0);
		// The summary tree has a single month row: consumption and the closing total both equal
		// the invoice because the client started at zero.
		assertEquals(Session.amount("7"), summaryCell(clientView, 4)); // consumption
		assertEquals(Session.amount("7"), summaryCell(clientView, 5)); // last day total
	}

	@Test
	void storeOrderIsAddedEditedAndDeletedAfterConfirmation() throws Exception {
		ClientEditView clientView = openNewClient("Ord");
		// Tab 2 holds the store orders. Its toolbar is kept in bar for the whole test: item 0
		// adds, item 1 deletes and item 2 edits.
		tab(clientView, 2);
		ToolBar bar = toolBar(clientView.getClientPropertiesComposite().getCustomerEditComposite().getStoreOrdersSection().getTextClient());
		UI.click(bar.getItem(0)); // 5450
		StoreOrderEditView view = (StoreOrderEditView) UI.page().findView(StoreOrderNew.VIEW_ID);
		StoreOrderEditComposite form = (StoreOrderEditComposite) view.getEditComposite();
		assertEquals(clientView.getClient().getClientName(), form.getClientNameLabel().getText());
		assertFalse(form.getWarehouseNameLabel().getText().isEmpty());
		assertFalse(form.getStoreOrderNoText().getText().isEmpty());
		// A new store order comes with its warehouse, number and order type already filled in.
		assertFalse(form.getStoreOrderTypeViewer().getSelection().isEmpty());
		WareItemsComposite items = form.getWareItemsComposite();
		UI.click(items.getSelectWareTypeButton()); // 7722
		String linen = addWareType("Linen");
		choose(linen);
		items.getQuantityText().setText("1");
		// A price that is not a number adds no row. The next try with 4 gives one row of 1 x 4 =
		// 4.
		items.getPriceText().setText("x");
		UI.click(items.getAddItemButton());
		assertEquals(0, items.getTableViewer().getTable().getItemCount(), "a price that is no number is refused");
		items.getPriceText().setText("4");
		UI.click(items.getAddItemButton());
		UI.click(form.getSaveButton()); // 4702 -> 4704

		Table orders = table(clientView.getClientPropertiesComposite().getCustomerEditComposite().getStoreOrdersOverview().getColumnViewer()
				.getControl());
		assertEquals(1, orders.getItemCount());
		assertEquals(Session.amount("4"), orders.getItem(0).getText(1));
		// A store order lowers the balance, so an order of 4 leaves the client at -4.
		assertEquals(Session.amount("-4"), clientView.getClientPropertiesComposite().getBalanceLabel().getText());

		Session.select(orders, 0);
		UI.click(enabled(bar.getItem(2))); // 5451
		assertEquals(StoreOrderNew.PERSPECTIVE_ID, UI.page().getPerspective().getId());
		form = (StoreOrderEditComposite) ((StoreOrderEditView) UI.page().findView(StoreOrderNew.VIEW_ID)).getEditComposite();
		items = form.getWareItemsComposite(); // the saved form was closed, this one is new
		Table itemTable = items.getTableViewer().getTable();
		assertEquals(1, itemTable.getItemCount());
		// The only item is replaced by 2 x 5 = 10. After saving, the same single order row shows
		// 10 and the balance becomes -10.
		itemTable.select(0);
		UI.click(items.getRemoveItemButton());
		UI.click(items.getSelectWareTypeButton());
		choose(linen);
		items.getQuantityText().setText("2");
		items.getPriceText().setText("5");
		UI.click(items.getAddItemButton());
		UI.click(form.getSaveButton());
		assertEquals(1, orders.getItemCount());
		assertEquals(Session.amount("10"), orders.getItem(0).getText(1));
		assertEquals(Session.amount("-10"), clientView.getClientPropertiesComposite().getBalanceLabel().getText());
		tab(clientView, 0);
		// Column 3 of the month row holds the incoming total, here the store order's 10.
		assertEquals(Session.amount("10"), summaryCell(clientView, 3)); // incoming
		tab(clientView, 2);

		Session.select(orders, 0);
		// The answer is registered before the click that opens the confirmation. assertAnswered
		// then checks that a dialog was really answered.
		UI.DialogAnswer no = UI.answerNextDialog(NO);
		UI.click(enabled(bar.getItem(1))); // 5466
		no.assertAnswered();
		assertEquals(1, orders.getItemCount());
		// stored() reads the total from the warehouse service rather than from the table, so this
		// checks that answering No kept the order in the database. compareTo ignores scale, so 10
		// and 10.00 both match.
		assertEquals(0, BigDecimal.TEN.compareTo(stored(clientView)));
		Session.select(orders, 0);
		UI.DialogAnswer yes = UI.answerNextDialog(YES);
		UI.click(enabled(bar.getItem(1)));
		yes.assertAnswered();
		// After Yes, the database total, the table and the balance all drop to zero.
		assertEquals(0, BigDecimal.ZERO.compareTo(stored(clientView)));
		assertEquals(0, orders.getItemCount());
		assertEquals(Session.amount("0"), clientView.getClientPropertiesComposite().getBalanceLabel().getText());
	}

	@Test
	void wareTypesAreAddedEditedAndDeletedInTheList() throws Exception {
		// The ware type list is reached from an invoice's select button, so it is in select mode,
		// with a back action.
		ClientEditView clientView = openNewClient("Wt");
		tab(clientView, 3);
		UI.click(toolBar(clientView.getClientPropertiesComposite().getCustomerEditComposite().getInvoicesSection().getTextClient())
				.getItem(0));
		InvoiceEditView invoice = (InvoiceEditView) UI.page().findView(InvoiceNew.VIEW_ID);
		UI.click(((InvoiceEditComposite) invoice.getEditComposite()).getWareItemsComposite().getSelectWareTypeButton());
		String wool = addWareType("Wool");
		WareTypeOverviewView list = (WareTypeOverviewView) UI.page().findView(WareTypeOverview.VIEW_ID);
		Table table = table(list.getOverviewController().getColumnViewer().getControl());
		ToolBar bar = toolBar(list.getOverviewController().getHeaderControl());

		Session.select(table, row(table, wool));
		// Item 2 edits the selected ware type. Item 1 deletes it further down.
		UI.click(enabled(bar.getItem(2))); // 5002
		WareTypeEditComposite edit = (WareTypeEditComposite) ((WareTypeEditView) UI.page().findView(WareTypeEdit.VIEW_ID))
				.getEditComposite();
		assertEquals(wool, edit.getNameText().getText());
		edit.getNameText().setText(wool + "!");
		edit.getNoticeText().setText("soft");
		UI.click(edit.getSaveButton()); // 5004
		// After the rename, the row is found by its new name. Column 1 shows the notice.
		int r = row(table, wool + "!");
		assertEquals("soft", table.getItem(r).getText(1));

		Session.select(table, r);
		UI.DialogAnswer no = UI.answerNextDialog(NO);
		UI.click(enabled(bar.getItem(1))); // 5003
		no.assertAnswered();
		r = row(table, wool + "!");
		Session.select(table, r);
		UI.DialogAnswer yes = UI.answerNextDialog(YES);
		UI.click(bar.getItem(1));
		yes.assertAnswered();
		assertEquals(-1, row(table, wool + "!"));
		// Deletion is checked both in the table and in the stored ware types.
		assertTrue(CoreServiceFacade.findAll(Session.user(), WareType.class).stream()
				.noneMatch(w -> (wool + "!").equals(((WareType) w).getName())));

		assertTrue(list.getBackAction().isEnabled());
		// The back action leaves the list without choosing anything. Closing the unsaved invoice
		// then leaves the client's invoices table empty.
		list.getBackAction().run(); // 5009: back to the invoice without a choice
		assertEquals(InvoiceNew.PERSPECTIVE_ID, UI.page().getPerspective().getId());
		UI.click(invoice.getEditComposite().getCloseButton()); // 4803
		assertEquals(ClientSewingEdit.PERSPECTIVE_ID, UI.page().getPerspective().getId());
		assertEquals(0, table(clientView.getClientPropertiesComposite().getCustomerEditComposite().getInvoicesOverview()
				.getColumnViewer().getControl()).getItemCount());
	}

	// ---- the way a user gets there

	/** A client added through the new client form (4601, 4611), then opened from the overview by double-click (4602). */
	private static ClientEditView openNewClient(String prefix) throws Exception {
		// System.nanoTime() makes each name unique, so row lookups by name never hit another
		// test's rows.
		String name = prefix + " " + System.nanoTime();
		Session.newClient(name);
		ClientEditView view = Session.open(name);
		assertEquals(ClientSewingEdit.PERSPECTIVE_ID, UI.page().getPerspective().getId());
		assertEquals(name, view.getClient().getClientName());
		return view;
	}

	/** In the ware type list (select mode): Add (5001), type the name, Save (5004); the new row shows. */
	private static String addWareType(String prefix) {
		// Precondition: the caller has just clicked a select ware type button, so the list
		// perspective is showing.
		assertEquals(WareTypeOverview.PERSPECTIVE_ID, UI.page().getPerspective().getId());
		WareTypeOverviewView list = (WareTypeOverviewView) UI.page().findView(WareTypeOverview.VIEW_ID);
		UI.click(toolBar(list.getOverviewController().getHeaderControl()).getItem(0));
		WareTypeEditView edit = (WareTypeEditView) UI.page().findView(WareTypeEdit.VIEW_ID);
		String name = prefix + " " + System.nanoTime();
		((WareTypeEditComposite) edit.getEditComposite()).getNameText().setText(name);
		UI.click(edit.getEditComposite().getSaveButton());
		// A row index of 0 or more means the new name appears in some column of the list.
		assertTrue(row(table(list.getOverviewController().getColumnViewer().getControl()), name) >= 0);
		return name;
	}

	/** Double-click on the ware type's row of the list in select mode (5006). */
	private static void choose(String name) {
		WareTypeOverviewView list = (WareTypeOverviewView) UI.page().findView(WareTypeOverview.VIEW_ID);
		Table table = table(list.getOverviewController().getColumnViewer().getControl());
		Session.select(table, row(table, name));
		// The double-click is sent straight to the table's listeners. processEvents then lets the
		// resulting UI work run before the caller checks the perspective.
		table.notifyListeners(SWT.MouseDoubleClick, new Event());
		UI.processEvents();
	}

	private static void tab(ClientEditView view, int index) {
		CTabFolder folder = view.getClientPropertiesComposite().getCustomerEditComposite().getTabFolder();
		// A selection set from code does not send SWT's Selection event, so the event is sent by
		// hand for the folder's listeners to react to the tab change.
		folder.setSelection(index);
		folder.notifyListeners(SWT.Selection, new Event());
		UI.processEvents();
	}

	/** The text in the given column of the summary's (only) month row. */
	private static String summaryCell(ClientEditView view, int column) {
		CustomerEditComposite tabs = view.getClientPropertiesComposite().getCustomerEditComposite();
		org.eclipse.swt.widgets.Tree tree = (org.eclipse.swt.widgets.Tree) tabs.getSummaryOverview().getColumnViewer()
				.getControl();
		// Precondition: all of the client's documents fall in one month, otherwise this assert
		// fails.
		assertEquals(1, tree.getItemCount());
		return tree.getItem(0).getText(column);
	}

	private static BigDecimal stored(ClientEditView view) {
		// Takes the first element of the client's store order totals, read from the service
		// without going through the UI.
		return new com.fenrozo.warehouseservice.WarehouseService().getClientStoreOrdersTotals(Session.user(), view.getClient())
				.get(0);
	}

	private static int row(Table table, String text) {
		for (int i = 0; i < table.getItemCount(); i++) {
			TableItem item = table.getItem(i);
			// Checks every column. Math.max(1, …) still checks text index 0 when the table has no
			// columns, where SWT keeps the item's plain text.
			for (int c = 0; c < Math.max(1, table.getColumnCount()); c++) {
				if (text.equals(item.getText(c))) {
					return i;
				}
			}
		}
		// Returns -1 when no cell matches. The ware type test uses this to prove that a deleted
		// row is gone.
		return -1;
	}

	private static ToolItem enabled(ToolItem item) {
		// Fails with the item's tooltip before clicking, so a disabled item is named in the
		// failure.
		assertTrue(item.isEnabled(), "tool item disabled: " + item.getToolTipText());
		return item;
	}

	private static ToolBar toolBar(Control control) {
		// The section's text client and the list's header control are expected to be tool bars.
		// The assert fails on null before the cast.
		assertNotNull(control);
		return (ToolBar) control;
	}

	private static Table table(Control control) {
		return (Table) control;
	}
}
