package com.fenrozo.sewing_shop.invoice.views;

import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.ui.DateTimeRequired;
import com.fenrozo.core.rcp.ui.TextRequired;
import com.fenrozo.core.rcp.views.IEditComposite;
import com.fenrozo.sewing_shop.store_order.Messages;
import com.fenrozo.sewing_shop.store_order.views.WareItemsComposite;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * The invoice form: the client (ware recipient), shown only; number, date and notice; the items;
 * Save and Cancel.
 */
public final class InvoiceEditComposite extends Composite implements IEditComposite {

	private FormToolkit toolkit;
	private final ContainerForm form;
	private final Label clientNameLabel;
	private final TextRequired invoiceNoText;
	private final DateTimeRequired invoiceDate;
	private final Text noticeText;
	private final WareItemsComposite wareItemsComposite;
	private final Button saveButton;
	private final Button closeButton;

	public InvoiceEditComposite(Composite parent, int style) {
		super(parent, style);
		setLayout(new FillLayout());
		// This first getFormToolkit() call creates the toolkit, so the constructor must run on the
		// UI thread.
		form = new ContainerForm(this, SWT.NONE, getFormToolkit());
		form.setText(Messages.InvoiceEditView_NewInvoice);
		getFormToolkit().decorateFormHeading(form.getForm());
		Composite body = form.getBody();
		GridLayout bodyLayout = new GridLayout();
		bodyLayout.marginWidth = 5;
		bodyLayout.marginHeight = 5;
		body.setLayout(bodyLayout);

		GridData containerData = new GridData(SWT.FILL, SWT.FILL, false, true);
		containerData.widthHint = 600;
		Composite container = getFormToolkit().createComposite(body);
		container.setLayoutData(containerData);
		GridLayout containerLayout = new GridLayout();
		containerLayout.marginWidth = 0;
		containerLayout.marginHeight = 0;
		containerLayout.verticalSpacing = 5;
		container.setLayout(containerLayout);

		Label infoLabel = getFormToolkit().createLabel(container, Messages.InvoiceEditView_Info);
		infoLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW));

		Group invoiceGroup = new Group(container, SWT.NONE);
		invoiceGroup.setLayout(new GridLayout(2, false));
		invoiceGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		getFormToolkit().adapt(invoiceGroup);
		createLabel(invoiceGroup, Messages.InvoiceEditView_Client);
		clientNameLabel = getFormToolkit().createLabel(invoiceGroup, null);
		clientNameLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		createLabel(invoiceGroup, Messages.InvoiceEditView_InvoiceNo);
		invoiceNoText = new TextRequired(invoiceGroup, SWT.BORDER | SWT.SINGLE, getFormToolkit());
		getFormToolkit().adapt(invoiceNoText);
		invoiceNoText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		createLabel(invoiceGroup, Messages.InvoiceEditView_InvoiceDate);
		invoiceDate = new DateTimeRequired(invoiceGroup, SWT.NONE, getFormToolkit(), true);
		getFormToolkit().adapt(invoiceDate);
		createLabel(invoiceGroup, Messages.InvoiceEditView_Notice);
		noticeText = getFormToolkit().createText(invoiceGroup, null, SWT.BORDER | SWT.SINGLE);
		noticeText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		Group itemsGroup = new Group(container, SWT.NONE);
		itemsGroup.setText(Messages.WareItemsComposite_Items);
		itemsGroup.setLayout(new FillLayout());
		itemsGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		getFormToolkit().adapt(itemsGroup);
		wareItemsComposite = new WareItemsComposite(itemsGroup, getFormToolkit());

		GridData separatorData = new GridData(SWT.FILL, SWT.CENTER, true, false);
		// With a 1 px height hint the separator draws as a thin line across the container.
		separatorData.heightHint = 1;
		getFormToolkit().createCompositeSeparator(container).setLayoutData(separatorData);

		FillLayout buttonsLayout = new FillLayout();
		buttonsLayout.spacing = 5;
		Composite buttonsComposite = getFormToolkit().createComposite(container);
		buttonsComposite.setLayout(buttonsLayout);
		buttonsComposite.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
		saveButton = getFormToolkit().createButton(buttonsComposite, null, SWT.PUSH);
		closeButton = getFormToolkit().createButton(buttonsComposite, null, SWT.PUSH);
		getFormToolkit().paintBordersFor(invoiceGroup);
	}

	private void createLabel(Composite parent, String text) {
		Label label = getFormToolkit().createLabel(parent, text);
		label.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
	}

	@Override
	public ContainerForm getMyScrolledForm() {
		return form;
	}

	@Override
	public FormToolkit getFormToolkit() {
		if (toolkit == null) {
			toolkit = new FormToolkit(Display.getCurrent());
		}
		return toolkit;
	}

	@Override
	public Button getSaveButton() {
		return saveButton;
	}

	@Override
	public Button getCloseButton() {
		return closeButton;
	}

	public Label getClientNameLabel() {
		return clientNameLabel;
	}

	public Text getInvoiceNoText() {
		return invoiceNoText.getText();
	}

	public DateTimeRequired getInvoiceDate() {
		return invoiceDate;
	}

	public Text getNoticeText() {
		return noticeText;
	}

	public WareItemsComposite getWareItemsComposite() {
		return wareItemsComposite;
	}
}
