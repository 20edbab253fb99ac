/*
 * Builds the new-invoice editor on top of the shared ware-items edit view. createPartControl makes
 * the composite and then runs the base setup. That setup uses the hooks here for the items part,
 * an empty item list, new InvoiceItem objects and the ware type pick. setPersistenceObject rejects
 * anything but an Invoice and fills a missing date before the base class resets the items.
 * initDataBindings ties the invoice number, date and notice to the invoice's bean properties and
 * shows the client name once. The invoice number check joins getValidators(), which the base class
 * keeps its item-entry checks out of.
 */
package com.fenrozo.sewing_shop.invoice.views;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.ViewForm;
import com.fenrozo.core.rcp.validation.TextValidator;
import com.fenrozo.core.rcp.views.IEditComposite;
import com.fenrozo.model.Invoice;
import com.fenrozo.model.InvoiceItem;
import com.fenrozo.model.PersistenceObject;
import com.fenrozo.sewing_shop.invoice.InvoicePluginController;
import com.fenrozo.sewing_shop.invoice.forms.InvoiceNew;
import com.fenrozo.sewing_shop.store_order.Messages;
import com.fenrozo.sewing_shop.store_order.views.AbstractWareItemsEditView;
import com.fenrozo.sewing_shop.store_order.views.WareItemsComposite;
import com.fenrozo.validator.RequiredValueValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.swt.WidgetProperties;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * The new invoice editor (InvoiceNew ids, opened by 2070). Save sends 4802 (InvoicePluginController
 * stores the invoice with its items, then 4804), Cancel 4803. The ware type of an item is picked
 * with 4820.
 */
public class InvoiceEditView extends AbstractWareItemsEditView<InvoiceItem> {

	private InvoiceEditComposite invoiceEditComposite;

	private TextValidator invoiceNoValidator;

	@Override
	public void createPartControl(Composite parent) {
		// The composite must exist before onCreatePartControl runs, because the base setup reaches
		// the items table through getWareItemsComposite(), which reads this field.
		invoiceEditComposite = new InvoiceEditComposite(parent, SWT.NONE);
		onCreatePartControl();
	}

	@Override
	public IEditComposite getEditComposite() {
		return invoiceEditComposite;
	}

	@Override
	protected WareItemsComposite getWareItemsComposite() {
		return invoiceEditComposite.getWareItemsComposite();
	}

	@Override
	public AbstractPluginController getPluginControllerInstance() {
		// Prefers the controller the view was given, for example by the plug-in that opened it,
		// and falls back to the invoice singleton only when none is set.
		if (getPluginController() != null) {
			return getPluginController();
		}
		return InvoicePluginController.getInstance();
	}

	public Invoice getInvoice() {
		return (Invoice) getPersistenceObject();
	}

	/**
	 * A new invoice is dated on the operating day.
	 */
	@Override
	public void setPersistenceObject(PersistenceObject persistenceObject) {
		// Only an Invoice is accepted, so the cast in getInvoice cannot fail on another type.
		if (persistenceObject != null && !(persistenceObject instanceof Invoice)) {
			throw new IllegalArgumentException("Entity have to be Invoice type"); //$NON-NLS-1$
		}
		// Only a null date is replaced, so a date already on the invoice is kept; the date is set
		// before the base class takes the entity.
		if (persistenceObject != null && ((Invoice) persistenceObject).getInvoiceDate() == null) {
			((Invoice) persistenceObject).setInvoiceDate(CoreActivatorRCP.getDefault().getCurrentSession()
					.getOperDayDate());
		}
		super.setPersistenceObject(persistenceObject);
	}

	/**
	 * Invoices are only created here, so they start without items.
	 */
	@Override
	protected List<InvoiceItem> loadItems() {
		return new ArrayList<InvoiceItem>();
	}

	@Override
	protected InvoiceItem createItem() {
		return new InvoiceItem();
	}

	@Override
	protected String getSelectWareTypeActionId() {
		return "4820"; //$NON-NLS-1$
	}

	@Override
	protected ViewForm getViewForm() {
		return InvoiceNew.getInstance();
	}

	@Override
	public void fireUpdateCaptions() {
		invoiceEditComposite.getMyScrolledForm().setText(Messages.InvoiceEditView_NewInvoice);
	}

	@Override
	public void fireSetDefaultFocus() {
		// Focus starts on the ware type pick button, the first step of entering an item.
		invoiceEditComposite.getWareItemsComposite().getSelectWareTypeButton().setFocus();
	}

	@Override
	protected void assignValidators() {
		// super creates the ware type, quantity and price checks first; unlike them, the invoice
		// number check is added to getValidators().
		super.assignValidators();
		invoiceNoValidator = new InvoiceNoValidator(this, getManagedForm(), invoiceEditComposite.getInvoiceNoText(),
				false);
		getValidators().add(invoiceNoValidator);
	}

	/**
	 * Checks that the invoice number is filled in.
	 */
	boolean validateInvoiceNo() {
		// Reads the text field, not the bound invoice property, and only checks that something was
		// typed.
		return validateRequiredField(invoiceEditComposite.getInvoiceNoText().getText(), invoiceNoValidator,
				IMessageProvider.ERROR);
	}

	@Override
	public DataBindingContext initDataBindings() {
		DataBindingContext bindingContext = new DataBindingContext();
		Invoice invoice = getInvoice();

		// the client is shown, not edited
		if (invoice.getWareRecipient() != null && invoice.getWareRecipient().getClient() != null) {
			invoiceEditComposite.getClientNameLabel().setText(
					getNotNullValue(invoice.getWareRecipient().getClient().getClientName()));
		} else {
			invoiceEditComposite.getClientNameLabel().setText(""); //$NON-NLS-1$
		}

		// SWT.Modify pushes every keystroke to the invoice. When RequiredValueValidator fails
		// after conversion, the value is not written to the model, so an emptied field leaves the
		// previous number on the invoice. A null model-to-target strategy means the default one.
		bindingContext.bindValue(SWTObservables.observeText(invoiceEditComposite.getInvoiceNoText(), SWT.Modify),
				BeansObservables.observeValue(invoice, Invoice.INVOICE_NO),
				new UpdateValueStrategy().setAfterConvertValidator(new RequiredValueValidator()), null);
		// Default strategies in both directions: the picker's selection and the invoice date
		// follow each other.
		bindingContext.bindValue(WidgetProperties.selection().observe(invoiceEditComposite.getInvoiceDate()
				.getDateTime()), BeansObservables.observeValue(invoice, Invoice.INVOICE_DATE));
		// The notice has no validator, so any text, including an empty one, goes to the invoice.
		bindingContext.bindValue(SWTObservables.observeText(invoiceEditComposite.getNoticeText(), SWT.Modify),
				BeansObservables.observeValue(invoice, Invoice.NOTICE));
		return bindingContext;
	}

	@Override
	public String getSaveActionId() {
		return "4802"; //$NON-NLS-1$
	}

	@Override
	public String getCloseActionId() {
		return "4803"; //$NON-NLS-1$
	}
}
