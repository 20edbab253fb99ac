/*
 * Builds the invoice form on the shared items-form base. The base constructor lays out the title,
 * the info line and the client row, and then the invoice number and date rows are added to its
 * group. createNoticeItemsAndButtons must come last, so that the notice row closes the group ahead
 * of the items and buttons.
 */
package com.fenrozo.sewing_shop.invoice.views;

import com.fenrozo.core.rcp.ui.DateTimeRequired;
import com.fenrozo.core.rcp.ui.TextRequired;
import com.fenrozo.sewing_shop.store_order.Messages;
import com.fenrozo.sewing_shop.store_order.views.AbstractWareItemsEditComposite;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * The invoice form: the client (ware recipient), shown only; number, date and notice; the items;
 * Save and Cancel.
 */
public final class InvoiceEditComposite extends AbstractWareItemsEditComposite {

	private final TextRequired invoiceNoText;
	private final DateTimeRequired invoiceDate;

	public InvoiceEditComposite(Composite parent, int style) {
		super(parent, style, Messages.InvoiceEditView_NewInvoice, Messages.InvoiceEditView_Info,
				Messages.InvoiceEditView_Client);
		invoiceNoText = createRequiredText(Messages.InvoiceEditView_InvoiceNo);
		invoiceDate = createDateTime(Messages.InvoiceEditView_InvoiceDate);
		createNoticeItemsAndButtons(Messages.InvoiceEditView_Notice);
	}

	public Text getInvoiceNoText() {
		// Hands out the inner SWT Text, which the view binds and validates, not the TextRequired
		// wrapper.
		return invoiceNoText.getText();
	}

	public DateTimeRequired getInvoiceDate() {
		return invoiceDate;
	}
}
