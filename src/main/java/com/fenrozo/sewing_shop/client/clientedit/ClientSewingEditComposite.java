/*
 * Builds the edit form for a sewing client: a headed ContainerForm whose body holds an info area
 * with a caption, a grid of labelled fields, a separator and Save and Cancel buttons. The
 * constructor creates every widget once, and the getters hand them to callers through the
 * ClientPropertiesComposite interface. Getters for widgets this form lacks return null. Every
 * widget comes from the one FormToolkit that getFormToolkit creates lazily and keeps. The field
 * grid uses a FormLayout in which each row hangs from the row above, so rows are built top to
 * bottom and each control exists before a later FormData refers to it.
 */
package com.fenrozo.sewing_shop.client.clientedit;

import com.fenrozo.core.rcp.ui.ComboViewerButtonRequired;
import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.ui.TextRequired;
import com.fenrozo.core.rcp.widgets.ToolkitDisposer;
import com.fenrozo.sewing_shop.client.Messages;
import com.fenrozo.sewing_shop.client.customer.edit.CompanyDetailsComposite;
import com.fenrozo.sewing_shop.client.customer.edit.ContactComposite;
import com.fenrozo.sewing_shop.client.customer.edit.PersonDetailsComposite;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.widgets.FormToolkit;

public final class ClientSewingEditComposite extends Composite implements ClientPropertiesComposite {

	/**
	 * Created on the first getFormToolkit call, which the constructor makes before any widget
	 * exists; read it only through getFormToolkit so it is never null.
	 */
	private FormToolkit toolkit;

	private ContainerForm container = null;
	
	private Composite body = null;

	private Composite detailsComposite;

	private Composite buttonsComposite = null;

	private Button saveButton = null;

	private Button cancelButton = null;

	private Label accountNoLabel = null;

	private Label clientTypeLabel = null;

	/**
	 * Wrapper around the account number field; getAccountNoText hands out its inner Text, not this
	 * wrapper, and the other wrapped fields work the same way.
	 */
	private TextRequired accountNoText = null;

	private Label infoLabel = null;

	private Button isCompanyButton = null;

	private Label clientNameLabel = null;

	private TextRequired clientNameText = null;

	private Label phone1Label = null;

	private TextRequired phone1Text = null;

	private Label emailLabel = null;

	private TextRequired emailText = null;

	private Label noticeLabel = null;

	private TextRequired noticeText = null;

	private Composite infoComposite = null;

	/**
	 * Builds the whole widget tree in one pass. The order matters: FormData attachments can only
	 * name controls that already exist, and the first getFormToolkit call must run on the UI
	 * thread.
	 */
	public ClientSewingEditComposite(Composite parent, int style) {
		super(parent, SWT.NONE);
		// gridData6 ends up as the header form's layout data; see the second setLayoutData call
		// below.
		GridData gridData6 = new GridData();
		gridData6.widthHint = 495;
		gridData6.horizontalAlignment = GridData.FILL;
		gridData6.grabExcessHorizontalSpace = true;
		gridData6.grabExcessVerticalSpace = true;
		gridData6.verticalAlignment = GridData.FILL;
		GridLayout body1gridLayout = new GridLayout();
		body1gridLayout.numColumns = 1;
		// A one-column grid with no margins or spacing keeps the header form flush with this
		// composite's edges.
		GridLayout thisGridLayout = new GridLayout();
		thisGridLayout.horizontalSpacing = 0;
		thisGridLayout.marginWidth = 0;
		thisGridLayout.marginHeight = 0;
		thisGridLayout.numColumns = 1;
		thisGridLayout.verticalSpacing = 0;
		this.setLayout(thisGridLayout);
		// This is only an initial size, which a layout in the parent can replace.
		this.setSize(new Point(486, 300));
		GridData gridData1 = new GridData(GridData.FILL, GridData.FILL, true,
				true);
		gridData1.horizontalAlignment = GridData.FILL;
		gridData1.grabExcessHorizontalSpace = true;
		gridData1.grabExcessVerticalSpace = true;
		gridData1.verticalAlignment = GridData.FILL;
		// This is the first use of getFormToolkit, so the shared toolkit and its dispose listener
		// are created here.
		container = new ContainerForm(this, SWT.NONE, getFormToolkit());
		container.setLayoutData(gridData1);
		container.setText(Messages.ClientSewingEditView_NewClientSewing);
		// This replaces gridData1, so the form fills its cell in both directions and asks for a
		// width of 495 pixels.
		container.setLayoutData(gridData6);
		// Applies the toolkit's heading decoration to the form's title area.
		getFormToolkit().decorateFormHeading(container.getForm());
		// All the following content goes into the form's body, not directly into this composite.
		body = container.getBody();

		/**
		 * Info Composite
		 */
		GridLayout infoLayout = new GridLayout();
		infoLayout.numColumns = 1;
		infoLayout.marginHeight = 5;
		infoLayout.verticalSpacing = 0;
		infoLayout.marginWidth = 5;
		infoLayout.horizontalSpacing = 5;
		infoLayout.makeColumnsEqualWidth = false;

		infoComposite = getFormToolkit().createComposite(body);
		infoComposite.setLayout(infoLayout);

		GridData infoGridData = new GridData();
		infoGridData.horizontalAlignment = GridData.BEGINNING;
		infoGridData.grabExcessHorizontalSpace = false;
		infoGridData.grabExcessVerticalSpace = false;
		// The height is fixed at 255 pixels; the width follows the content.
		infoGridData.heightHint = 255;
		infoGridData.widthHint = SWT.DEFAULT;
		infoGridData.verticalAlignment = GridData.BEGINNING;
		infoComposite.setLayoutData(infoGridData);

		infoLabel = getFormToolkit().createLabel(infoComposite,
				Messages.ClientSewingEditViewInternal_InfoLabel);
		// The caption uses the system widget shadow color, which sets it apart from the field
		// labels drawn in the toolkit's title color.
		infoLabel.setForeground(Display.getCurrent().getSystemColor(
				SWT.COLOR_WIDGET_NORMAL_SHADOW));

		// A marginWidth of 0 lets the label column start at the details composite's left edge.
		FormLayout detailsFormLayout = new FormLayout();
		detailsFormLayout.marginWidth = 0;

		detailsComposite = getFormToolkit().createComposite(infoComposite, SWT.NONE);
		GridData detailsCompositeGridData = new GridData(SWT.FILL, SWT.TOP,
				true, true, 1, 1);
		// 461 by 194 is only the preferred size; the percent attachments below are computed
		// against whatever width this composite actually gets.
		detailsCompositeGridData.widthHint = 461;
		detailsCompositeGridData.heightHint = 194;
		detailsComposite.setLayoutData(detailsCompositeGridData);
		detailsComposite.setLayout(detailsFormLayout);

		accountNoLabel = getFormToolkit().createLabel(detailsComposite,
				Messages.CustomerEditComposite_AccountNo, SWT.NONE);
		accountNoLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
		FormData formData9 = new FormData();
		formData9.top = new FormAttachment(infoLabel, 5, SWT.BOTTOM);
		formData9.left = new FormAttachment(infoLabel, 0, SWT.LEFT);
		// Every later label copies accountNoLabel's left edge, so moving this label moves the
		// whole label column.
		accountNoLabel.setLayoutData(formData9);

		accountNoText = new TextRequired(detailsComposite, SWT.BORDER, getFormToolkit());
		getFormToolkit().adapt(accountNoText);
		FormData formData = new FormData();
		// Aligning the field's top with its label's top puts both on one row.
		formData.top = new FormAttachment(accountNoLabel, 0, SWT.TOP);
		// The field column starts at 10 percent of the width plus 80 pixels, and the account field
		// stops 190 pixels short of the right edge; at the 461 pixel hint that is 46 + 80 = 126 to
		// 461 - 190 = 271, a field 145 pixels wide.
		formData.left = new FormAttachment(10, 80);
		formData.right = new FormAttachment(100, -190);
		accountNoText.setLayoutData(formData);
		getFormToolkit().adapt(accountNoText);

		clientTypeLabel = getFormToolkit().createLabel(detailsComposite,
				Messages.CustomerEditComposite_ClientType, SWT.NONE);
		clientTypeLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
		FormData formData11 = new FormData();
		// With no alignment given, the top attaches to the bottom of accountNoLabel, 10 pixels
		// below it.
		formData11.top = new FormAttachment(accountNoLabel, 10);
		formData11.left = new FormAttachment(accountNoLabel, 0, SWT.LEFT);
		clientTypeLabel.setLayoutData(formData11);

		isCompanyButton = getFormToolkit().createButton(detailsComposite,
				Messages.CustomerEditComposite_IsCompany, SWT.CHECK);
		FormData formData1 = new FormData();
		formData1.top = new FormAttachment(accountNoText, 5);
		// The check box takes the account field's left edge, so it sits in the field column under
		// that field.
		formData1.left = new FormAttachment(accountNoText, 0, SWT.LEFT);
		isCompanyButton.setLayoutData(formData1);

		clientNameLabel = getFormToolkit().createLabel(detailsComposite,
				Messages.CustomerEditComposite_ClientName, SWT.NONE);
		clientNameLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
		FormData formData2 = new FormData();
		// The name label and the name field both attach 5 pixels under the check box, so they
		// share a row; the phone, email and notice rows repeat this pattern off the field above
		// them.
		formData2.top = new FormAttachment(isCompanyButton, 5);
		formData2.left = new FormAttachment(accountNoLabel, 0, SWT.LEFT);
		clientNameLabel.setLayoutData(formData2);

		clientNameText = new TextRequired(detailsComposite, SWT.BORDER | SWT.LEFT_TO_RIGHT, getFormToolkit(), true);
		getFormToolkit().adapt(clientNameText);
		FormData formData3 = new FormData();
		formData3.left = new FormAttachment(accountNoText, 0, SWT.LEFT);
		// From here on, fields stretch to 4 pixels short of the right edge, wider than the account
		// field.
		formData3.right = new FormAttachment(100, -4);
		formData3.top = new FormAttachment(isCompanyButton, 5);
		clientNameText.setLayoutData(formData3);
		getFormToolkit().adapt(clientNameText);

		phone1Label = getFormToolkit().createLabel(detailsComposite,
				Messages.CustomerEditComposite_Phone1, SWT.NONE);
		phone1Label.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
		FormData formData4 = new FormData();
		formData4.top = new FormAttachment(clientNameText, 5);
		formData4.left = new FormAttachment(accountNoLabel, 0, SWT.LEFT);
		phone1Label.setLayoutData(formData4);

		phone1Text = new TextRequired(detailsComposite, SWT.BORDER, getFormToolkit(), false);
		getFormToolkit().adapt(phone1Text);
		FormData formData5 = new FormData();
		formData5.left = new FormAttachment(accountNoText, 0, SWT.LEFT);
		formData5.right = new FormAttachment(100, -4);
		formData5.top = new FormAttachment(clientNameText, 5);
		phone1Text.setLayoutData(formData5);
		getFormToolkit().adapt(phone1Text);

		emailLabel = getFormToolkit().createLabel(detailsComposite,
				Messages.CustomerEditComposite_Email, SWT.NONE);
		emailLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
		FormData formData6 = new FormData();
		formData6.top = new FormAttachment(phone1Text, 5);
		formData6.left = new FormAttachment(accountNoLabel, 0, SWT.LEFT);
		emailLabel.setLayoutData(formData6);

		emailText = new TextRequired(detailsComposite, SWT.BORDER, getFormToolkit(), false);
		getFormToolkit().adapt(emailText);
		FormData formData7 = new FormData();
		formData7.left = new FormAttachment(accountNoText, 0, SWT.LEFT);
		formData7.right = new FormAttachment(100, -4);
		formData7.top = new FormAttachment(phone1Text, 5);
		emailText.setLayoutData(formData7);
		getFormToolkit().adapt(emailText);

		noticeLabel = getFormToolkit().createLabel(detailsComposite,
				Messages.CustomerEditComposite_Notice, SWT.NONE);
		noticeLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
		FormData formData8 = new FormData();
		formData8.top = new FormAttachment(emailText, 5);
		formData8.left = new FormAttachment(accountNoLabel, 0, SWT.LEFT);
		noticeLabel.setLayoutData(formData8);

		noticeText = new TextRequired(detailsComposite, SWT.BORDER, getFormToolkit(), false);
		getFormToolkit().adapt(noticeText);
		FormData formData91 = new FormData();
		formData91.left = new FormAttachment(accountNoText, 0, SWT.LEFT);
		formData91.right = new FormAttachment(100, -4);
		formData91.top = new FormAttachment(emailText, 5);
		noticeText.setLayoutData(formData91);
		getFormToolkit().adapt(noticeText);

		// A separator 1 pixel high, spanning the info area, divides the fields from the buttons.
		Composite separator = getFormToolkit().createCompositeSeparator(infoComposite);
		GridData separatorGridData = new GridData();
		separatorGridData.grabExcessHorizontalSpace = true;
		separatorGridData.verticalAlignment = GridData.CENTER;
		separatorGridData.heightHint = 1;
		separatorGridData.horizontalAlignment = SWT.FILL;
		separator.setLayoutData(separatorGridData);

		GridData buttonsGridData = new GridData();
		// END alignment combined with grabbed width pushes the button row to the right edge of the
		// info area.
		buttonsGridData.horizontalAlignment = GridData.END;
		buttonsGridData.grabExcessHorizontalSpace = true;
		buttonsGridData.verticalAlignment = GridData.CENTER;

		FillLayout buttonsFillLayout = new FillLayout();
		// FillLayout gives both buttons the same size, placed 5 pixels apart.
		buttonsFillLayout.spacing = 5;

		buttonsComposite = getFormToolkit().createComposite(infoComposite);
		buttonsComposite.setLayout(buttonsFillLayout);
		buttonsComposite.setLayoutData(buttonsGridData);

		// These button captions are literal strings, not entries from Messages.
		saveButton = getFormToolkit().createButton(buttonsComposite, "Save",
				SWT.PUSH);
		cancelButton = getFormToolkit().createButton(buttonsComposite, "Cancel",
				SWT.PUSH);

		// A one-column grid on the body stacks infoComposite in a single cell, where its own size
		// hints apply.
		body.setLayout(body1gridLayout);

		// Registers the toolkit's border painting on the body.
		getFormToolkit().paintBordersFor(body);
	}

	@Override
	public ContainerForm getMyScrolledForm() {
		// Returns the heading form built in the constructor.
		return container;
	}

	@Override
	public Button getSaveButton() {
		return saveButton;
	}

	/**
	 * Returns the Cancel button; this form has no separate close button.
	 */
	public Button getCloseButton() {
		return cancelButton;
	}

	@Override
	public FormToolkit getFormToolkit() {
		// Display.getCurrent() is null off the UI thread, so the first call must come from the
		// display thread.
		if (toolkit == null) {
			toolkit = new FormToolkit(Display.getCurrent());
			addDisposeListener(new ToolkitDisposer(toolkit));
		}
		return toolkit;
	}

	@Override
	public CustomerEditComposite getCustomerEditComposite() {
		// This form has no such widget; this getter and the other null-returning getters below
		// leave callers to handle null.
		return null;
	}

	@Override
	public Label getBalanceLabel() {
		return null;
	}

	@Override
	public CompanyDetailsComposite getCompanyDetailsComposite() {
		return null;
	}

	@Override
	public Text getShortNameText() {
		return null;
	}

	@Override
	public PersonDetailsComposite getPersonalNameComposite() {
		return null;
	}

	@Override
	public ContactComposite getContactComposite() {
		return null;
	}

	@Override
	public Text getLastNameText() {
		return null;
	}

	@Override
	public Text getMiddleNameText() {
		return null;
	}

	@Override
	public Text getFirstNameText() {
		return null;
	}

	@Override
	public ComboViewerButtonRequired getEmployeeSelector() {
		return null;
	}

	@Override
	public Button getEmployeeSelectorButton() {
		return null;
	}

	@Override
	public Text getClientNameText() {
		// Returns the Text inside the TextRequired wrapper, so callers read and set the value
		// directly; the phone, email, notice and account getters do the same.
		return clientNameText.getText();
	}

	@Override
	public Text getAccountNoText() {
		return accountNoText.getText();
	}

	@Override
	public Button getCompanySignCheckbox() {
		// The check box is a plain Button with no wrapper, so it is returned as is.
		return isCompanyButton;
	}

	@Override
	public Text getPhoneText() {
		return phone1Text.getText();
	}

	@Override
	public Text getEmailText() {
		return emailText.getText();
	}

	@Override
	public Text getNoticeText() {
		return noticeText.getText();
	}

}
