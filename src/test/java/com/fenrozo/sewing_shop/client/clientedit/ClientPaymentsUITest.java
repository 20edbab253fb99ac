/*
 * Drives a client's edit view through its tabs in a running workbench. The tests cover adding,
 * rejecting, saving and deleting a payment, the payments footer total, and the summary tree built
 * from stored payments. Each test creates its own client through Session, pays or clicks through
 * the toolbar, then checks both the widgets and what the service stores. The tab helper selects a
 * tab and fires the selection event itself, and the payments helper narrows all stored payments to
 * one client.
 */
package com.fenrozo.sewing_shop.client.clientedit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.jupiter.api.Test;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.Messages;
import com.fenrozo.core.rcp.widgets.TableOverviewComposite;
import com.fenrozo.model.Client;
import com.fenrozo.model.Payment;
import com.fenrozo.sewing_shop.client.payment.edit.form.view.PaymentEditComposite;
import com.fenrozo.sewing_shop.client.payment.edit.form.view.PaymentEditView;
import com.fenrozo.sewing_shop.client.payments.PaymentTotalsComposite;
import com.fenrozo.sewing_shop.client.uitest.Session;
import com.fenrozo.sewing_shop.client.uitest.UI;
import com.fenrozo.util.DateUtils;
import com.fenrozo.warehouseservice.WarehouseService;

/** The payments and summary tabs of a client. */
class ClientPaymentsUITest {

	@Test
	void paymentIsCheckedSavedIntoBalanceAndDeletedAfterConfirmation() throws Exception {
		ClientEditView edit = Session.newClient("Payer");
		ClientPropertiesComposite form = edit.getClientPropertiesComposite();
		// The next document number is read before Add so the new payment form can be checked to
		// offer exactly that number.
		String docNo = new WarehouseService().findNextPaymentDocNo(Session.user());
		// Index 1 is the payments tab.
		tab(edit, 1);
		ToolBar bar = (ToolBar) form.getCustomerEditComposite().getPaymentsSection().getTextClient();
		UI.click(UI.toolItem(bar, Messages.AbstractOverviewControl_Add));

		// Add makes the payment editor the active part, prefilled with the client's name, the next
		// document number, the operating day's date and the default pay source.
		PaymentEditView view = assertInstanceOf(PaymentEditView.class, UI.page().getActivePart());
		PaymentEditComposite payment = view.getClientPaymentEditComposite();
		assertEquals("Payer", payment.getClientNameLabel().getText());
		assertEquals(docNo, payment.getDocNoText().getText());
		assertEquals(Session.current().getOperDayDate(), view.getPayment().getPayDate());
		assertEquals(CoreServiceFacade.findDefaultPaySource(Session.user()).getId(), view.getPayment().getPaySource().getId());
		// Each pair is a document number and a sum: an empty number, an empty sum, and a
		// non-numeric sum. Each save must show ERROR and keep the editor active.
		for (String[] wrong : new String[][] { { "", "10" }, { docNo, "" }, { docNo, "ten" } }) {
			payment.getDocNoText().setText(wrong[0]);
			payment.getPaySumText().setText(wrong[1]);
			UI.click(payment.getSaveButton());
			assertEquals(IMessageProvider.ERROR, payment.getMyScrolledForm().getForm().getMessageType(), wrong[0] + "/" + wrong[1]);
			assertSame(view, UI.page().getActivePart());
		}
		// None of the rejected saves stored a payment.
		assertEquals(0, payments(edit.getClient()).size());

		payment.getPaySumText().setText("123.45");
		payment.getNoticeText().setText("cash");
		UI.click(payment.getSaveButton());
		// A valid save returns to the client's edit view.
		assertSame(edit, UI.page().getActivePart());
		Table table = form.getCustomerEditComposite().getPaymentsOverview().getTableViewer().getTable();
		assertEquals(1, table.getItemCount());
		TableItem row = table.getItem(0);
		// Columns 2 to 4 hold the date, the amount and the notice, formatted as the service
		// formats them.
		assertEquals(List.of(CoreServiceFacade.getDateWithoutTimeFormat().format(Session.current().getOperDayDate()),
				Session.amount("123.45"), "cash"), List.of(row.getText(2), row.getText(3), row.getText(4)));
		assertEquals(Session.amount("123.45"), ((PaymentTotalsComposite) form.getCustomerEditComposite().getPaymentsOverview()
				.getFooterChildComposite()).getTotalText().getText());
		// Paying 123.45 moves the balance to -123.45 on the label and in the stored client alike.
		assertEquals(Session.amount("-123.45"), form.getBalanceLabel().getText());
		assertEquals(new BigDecimal("-123.45"), Session.client("Payer").getDebtSum());

		Session.select(table, 0);
		// Clearing the selection must disable Delete again.
		form.getCustomerEditComposite().getPaymentsOverview().getTableViewer().setSelection(StructuredSelection.EMPTY);
		assertFalse(UI.toolItem(bar, Messages.AbstractOverviewControl_Delete).getEnabled());
		Session.select(table, 0);
		// The answer is armed before the click, since the confirmation dialog blocks until it is
		// answered.
		UI.DialogAnswer yes = UI.answerNextDialog(Messages.AbstractOverviewControl_Yes);
		UI.click(UI.toolItem(bar, Messages.AbstractOverviewControl_Delete));
		yes.assertAnswered();
		assertEquals(0, table.getItemCount());
		assertFalse(UI.toolItem(bar, Messages.AbstractOverviewControl_Delete).getEnabled());
		// Deleting removes the payment and brings the balance back to zero.
		assertEquals(0, payments(edit.getClient()).size());
		assertEquals(Session.amount("0"), form.getBalanceLabel().getText());
		// compareTo is used rather than equals, because BigDecimal equals also compares the scale.
		assertEquals(0, BigDecimal.ZERO.compareTo(Session.client("Payer").getDebtSum()));
	}

	@Test
	void paymentsFooterShowsTheMonthsTotalWhenTheViewOpens() throws Exception {
		ClientEditView added = Session.newClient("Footer");
		Date today = Session.current().getOperDayDate();
		// One payment is made today and one on the first day of the previous month, so only the
		// 80.00 falls in the current month.
		Session.pay(added.getClient(), today, "80.00");
		Session.pay(added.getClient(), DateUtils.add(DateUtils.getFirstDayOfMonth(today), null, Calendar.MONTH, -1), "50.00");
		// The client is closed and reopened so the footer is computed as the view opens.
		UI.click(added.getClientPropertiesComposite().getCloseButton());
		TableOverviewComposite payments = Session.open("Footer").getClientPropertiesComposite().getCustomerEditComposite().getPaymentsOverview();
		Text total = ((PaymentTotalsComposite) payments.getFooterChildComposite()).getTotalText();
		assertEquals(Session.amount("80.00"), total.getText());
		// The total's bounds are mapped into the footer's coordinates to check that it shows: a
		// positive height that ends inside the footer.
		Rectangle box = UI.display().map(total.getParent(), payments.getFooterComposite(), total.getBounds());
		assertTrue(box.height > 0 && box.y + box.height <= payments.getFooterComposite().getSize().y, box.toString());
	}

	@Test
	void summaryTabShowsMonthsAndDaysFromStoredPayments() throws Exception {
		ClientEditView edit = Session.newClient("Summary");
		Date today = Session.current().getOperDayDate();
		// The first day of the previous month, so the two payments land in two different months.
		Date lastMonth = DateUtils.add(DateUtils.getFirstDayOfMonth(today), null, Calendar.MONTH, -1);
		Session.pay(edit.getClient(), lastMonth, "30.00");
		Session.pay(edit.getClient(), today, "50.00");
		tab(edit, 0);

		Tree tree = ((TreeViewer) edit.getClientChildSummaryOverviewInstance().getController().getColumnViewer()).getTree();
		// One tree row per month with payments.
		assertEquals(2, tree.getItemCount());
		TreeItem month = tree.getItem(0); // newest first
		// For the current month the checked columns read -30, 50 and -80: last month's 30 carried
		// in, this month's 50, and the negated sum of both.
		assertEquals(List.of(CoreServiceFacade.getMonthDateFormat().format(DateUtils.getFirstDayOfMonth(today)),
				Session.amount("-30"), Session.amount("50"), Session.amount("-80")),
				List.of(month.getText(0), month.getText(1), month.getText(2), month.getText(5)));
		// Last month's row shows its 30 in the same column as this month's 50.
		assertEquals(Session.amount("30"), tree.getItem(1).getText(2));
		// setExpanded does not send SWT.Expand, so the event is fired by hand before the day rows
		// are read.
		Event expand = new Event();
		expand.item = month;
		tree.notifyListeners(SWT.Expand, expand);
		month.setExpanded(true);
		assertEquals(CoreServiceFacade.getDateWithoutTimeFormat().format(today), month.getItem(0).getText(0));
		tab(edit, 1); // back to the payments tab the view opens with
	}

	/** A click on a tab of the client's edit view. */
	private static void tab(ClientEditView edit, int index) {
		CTabFolder tabs = edit.getClientPropertiesComposite().getCustomerEditComposite().getTabFolder();
		tabs.setSelection(index);
		Event select = new Event();
		select.item = tabs.getItem(index);
		tabs.notifyListeners(SWT.Selection, select);
		// Lets queued work from the tab switch run before the caller reads widgets.
		UI.processEvents();
	}

	private static List<?> payments(Client client) {
		// Payments are matched to the client by id rather than by comparing client objects.
		return CoreServiceFacade.findAll(Session.user(), Payment.class).stream()
				.filter(p -> client.getId().equals(((Payment) p).getClient().getId())).toList();
	}
}
