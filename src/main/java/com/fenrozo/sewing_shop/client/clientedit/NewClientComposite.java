/*
 * Builds the form for entering a new client: a titled container form whose body holds an info
 * line, two side-by-side columns, a separator and a Save/Cancel button row. The left column stacks
 * account number, an is Company check box, name, show-as text and the person and company detail
 * sections. The right column holds the contact section and a manager selector marked not required.
 * Every widget comes from one FormToolkit, which the first getFormToolkit call inside the
 * constructor creates. The accessors hand these widgets to callers through
 * ClientPropertiesComposite, returning the raw Text inside each wrapper and null for fields this
 * form lacks.
 */
package com.fenrozo.sewing_shop.client.clientedit;

import com.fenrozo.core.rcp.ui.ComboViewerButtonRequired;
import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.ui.TextRequired;
import com.fenrozo.core.rcp.widgets.ToolkitDisposer;
import com.fenrozo.sewing_shop.client.customer.edit.CompanyDetailsComposite;
import com.fenrozo.sewing_shop.client.customer.edit.PersonDetailsComposite;
import com.fenrozo.sewing_shop.client.customer.edit.ContactComposite;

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

public final class NewClientComposite extends Composite implements
		ClientPropertiesComposite {

	private ContainerForm form = null;
	private Composite body = null;
	private Composite mainComposite = null;
	private Composite detailsComposite = null;
	private Composite accountComposite = null;
	private Composite managerComposite = null;
	private ContactComposite contactSection;
	private PersonDetailsComposite personSection;
	private Composite buttonComposite = null;
	private Button saveButton = null;

	private Button closeButton = null;

	private Label accountNoLabel = null;
	private Label clientTypeLabel = null;
	private TextRequired accountNoText = null;

	private Label spareLabel = null;
	private Button isCompanyButton = null;

	private Label nameLabel = null;
	private TextRequired nameText = null;

	private Label showAsLabel = null;
	private TextRequired showAsText = null;

	private Label infoLabel = null;
	private Label managerLabel = null;
	private ComboViewerButtonRequired managerCombo = null;

	private CompanyDetailsComposite companySection;

	private FormToolkit toolkit;

	// The style argument is not used; the composite is always created with SWT.NONE.
	public NewClientComposite(Composite parent, int style) {
		super(parent, SWT.NONE);

		// Full-fill layout data for the form: it fills and grabs in both directions. It is applied
		// after gridData1 and replaces it, and both ask for the same fill, so the swap changes
		// nothing visible.
		GridData gridData2 = new GridData();
		gridData2.horizontalAlignment = GridData.FILL;
		gridData2.grabExcessHorizontalSpace = true;
		gridData2.grabExcessVerticalSpace = true;
		gridData2.verticalAlignment = GridData.FILL;

		// One-column layout for the form body. It is installed only at the end of the constructor,
		// after all children exist.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		// Zero margins and spacing on this composite's own layout let the container form fill it
		// edge to edge.
		GridLayout layout = new GridLayout();
		layout.horizontalSpacing = 0;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.numColumns = 1;
		layout.verticalSpacing = 0;
		setLayout(layout);
		// Initial size of 799 by 406 pixels; when a parent layout sizes this composite, that size
		// wins.
		setSize(new Point(799, 406));

		GridData gridData1 = new GridData(GridData.FILL, GridData.FILL, true,
				true);
		gridData1.horizontalAlignment = GridData.FILL;
		gridData1.grabExcessHorizontalSpace = true;
		gridData1.grabExcessVerticalSpace = true;
		gridData1.verticalAlignment = GridData.FILL;

		// The first call to getFormToolkit creates the shared toolkit from Display.getCurrent().
		// That value is null off the UI thread, so the composite has to be constructed on that
		// thread.
		form = new ContainerForm(this, SWT.NONE, getFormToolkit());
		form.setLayoutData(gridData1);
		form.setText("New Client"); //$NON-NLS-1$
		// Replaces the gridData1 set just above; only the last layout data set on a control takes
		// effect.
		form.setLayoutData(gridData2);
		getFormToolkit().decorateFormHeading(form.getForm());
		// Every child below goes into the form's body, not into this composite directly.
		body = form.getBody();

		// A single column makes mainComposite stack its children as rows in creation order: info
		// label, details, separator, buttons.
		GridLayout layout13 = new GridLayout();
		layout13.numColumns = 1;
		layout13.marginHeight = 5;
		layout13.verticalSpacing = 0;
		layout13.marginWidth = 5;
		layout13.horizontalSpacing = 5;
		layout13.makeColumnsEqualWidth = false;

		mainComposite = getFormToolkit().createComposite(body);
		mainComposite.setLayout(layout13);

		GridData gridData23 = new GridData();
		gridData23.horizontalAlignment = GridData.BEGINNING;
		gridData23.grabExcessHorizontalSpace = false;
		gridData23.grabExcessVerticalSpace = false;
		gridData23.heightHint = SWT.DEFAULT;
		gridData23.widthHint = SWT.DEFAULT;
		gridData23.verticalAlignment = GridData.BEGINNING;

		// BEGINNING alignment without grabbing keeps mainComposite at its preferred size in the
		// body's top-left corner instead of stretching it.
		mainComposite.setLayoutData(gridData23);

		infoLabel = getFormToolkit().createLabel(mainComposite, "InfoMessage"); //$NON-NLS-1$
		// The system widget-shadow color sets the info label apart from the title-colored field
		// labels.
		infoLabel.setForeground(Display.getCurrent().getSystemColor(
				SWT.COLOR_WIDGET_NORMAL_SHADOW));

		// Two columns: accountComposite takes the left cell and managerComposite the right,
		// because they are created in that order. This layout and gridData22 are installed on
		// detailsComposite only after both columns are built.
		GridLayout layout7 = new GridLayout();
		layout7.numColumns = 2;

		GridData gridData22 = new GridData();
		gridData22.grabExcessHorizontalSpace = true;
		gridData22.verticalAlignment = GridData.CENTER;
		gridData22.widthHint = SWT.DEFAULT;
		gridData22.horizontalAlignment = GridData.FILL;
		detailsComposite = getFormToolkit().createComposite(mainComposite,
				SWT.NONE);

		GridData gridData3 = new GridData();
		gridData3.horizontalAlignment = GridData.FILL;
		gridData3.grabExcessHorizontalSpace = true;
		gridData3.grabExcessVerticalSpace = true;
		// Both columns ask for 380 pixels, so the details area prefers about 760 pixels plus grid
		// margins and spacing.
		gridData3.widthHint = 380;
		gridData3.verticalAlignment = GridData.BEGINNING;

		// Children of accountComposite are placed only by FormData attachments. Labels chain to
		// accountNoLabel's left edge and values chain to accountNoText's left edge, so moving
		// accountNoText moves every value widget below it.
		FormLayout layout3 = new FormLayout();
		layout3.marginWidth = 0;
		accountComposite = getFormToolkit().createComposite(detailsComposite,
				SWT.NONE);
		accountComposite.setLayout(layout3);
		accountComposite.setLayoutData(gridData3);
		accountNoLabel = getFormToolkit().createLabel(accountComposite,
				"Account No", SWT.NONE); //$NON-NLS-1$
		accountNoLabel.setForeground(getFormToolkit().getColors().getColor(
				IFormColors.TITLE));

		FormData formData43 = new FormData();
		// With a null control these attachments are plain offsets from the parent's edges: top 5
		// pixels down, left at 0.
		formData43.top = new FormAttachment(null, 5, SWT.BOTTOM);
		formData43.left = new FormAttachment(null, 0, SWT.LEFT);
		accountNoLabel.setLayoutData(formData43);
		accountNoText = new TextRequired(accountComposite, SWT.BORDER,
				getFormToolkit());
		getFormToolkit().adapt(accountNoText);

		FormData formData42 = new FormData();
		formData42.top = new FormAttachment(accountNoLabel, 0, SWT.TOP);
		// Left edge at 10% of the width plus 80 pixels: at the 380-pixel width hint that is 38 +
		// 80 = 118 pixels. The right edge stops 4 pixels short of the right side.
		formData42.left = new FormAttachment(10, 80);
		formData42.right = new FormAttachment(100, -4);
		accountNoText.setLayoutData(formData42);
		clientTypeLabel = getFormToolkit().createLabel(accountComposite,
				"Client Type", SWT.NONE); //$NON-NLS-1$
		clientTypeLabel.setForeground(getFormToolkit().getColors().getColor(
				IFormColors.TITLE));
		FormData formData3 = new FormData();
		// Each following row starts 5 pixels below the widget above it. A label and its value
		// share that top attachment, so they line up.
		formData3.top = new FormAttachment(accountNoText, 5, SWT.BOTTOM);
		formData3.left = new FormAttachment(accountNoLabel, 0, SWT.LEFT);
		clientTypeLabel.setLayoutData(formData3);
		isCompanyButton = getFormToolkit().createButton(accountComposite,
				"is Company", //$NON-NLS-1$
				SWT.CHECK);
		FormData formData2 = new FormData();
		formData2.top = new FormAttachment(accountNoText, 5, SWT.BOTTOM);
		formData2.left = new FormAttachment(accountNoText, 0, SWT.LEFT);
		isCompanyButton.setLayoutData(formData2);
		nameLabel = getFormToolkit().createLabel(accountComposite,
				"Name", SWT.NONE); //$NON-NLS-1$
		nameLabel.setForeground(getFormToolkit().getColors().getColor(
				IFormColors.TITLE));
		FormData formData31 = new FormData();
		formData31.top = new FormAttachment(isCompanyButton, 5, SWT.BOTTOM);
		formData31.left = new FormAttachment(accountNoLabel, 0, SWT.LEFT);
		nameLabel.setLayoutData(formData31);
		nameText = new TextRequired(accountComposite, SWT.BORDER,
				getFormToolkit(), true);
		getFormToolkit().adapt(nameText);
		FormData formData32 = new FormData();
		formData32.top = new FormAttachment(isCompanyButton, 5, SWT.BOTTOM);
		formData32.left = new FormAttachment(accountNoText, 0, SWT.LEFT);
		// The right edge is borrowed from accountNoText, so the name field ends where the account
		// field ends, 4 pixels from the right side.
		formData32.right = new FormAttachment(accountNoText, 0, SWT.RIGHT);
		nameText.setLayoutData(formData32);
		showAsLabel = getFormToolkit().createLabel(accountComposite,
				"Show As", SWT.NONE); //$NON-NLS-1$
		showAsLabel.setForeground(getFormToolkit().getColors().getColor(
				IFormColors.TITLE));
		FormData formData33 = new FormData();
		formData33.top = new FormAttachment(nameText, 5, SWT.BOTTOM);
		formData33.left = new FormAttachment(accountNoLabel, 0, SWT.LEFT);
		showAsLabel.setLayoutData(formData33);
		showAsText = new TextRequired(accountComposite, SWT.BORDER,
				getFormToolkit(), true);
		getFormToolkit().adapt(showAsText);
		FormData formData34 = new FormData();
		formData34.top = new FormAttachment(nameText, 5, SWT.BOTTOM);
		formData34.left = new FormAttachment(accountNoText, 0, SWT.LEFT);
		// Same right edge as accountNoText, written directly as 100% minus 4 pixels.
		formData34.right = new FormAttachment(100, -4);
		showAsText.setLayoutData(formData34);


		getFormToolkit().adapt(accountNoText);
		// personSection and companySection get identical attachments below showAsText, so they
		// occupy the same area and overlap. This class never hides either of them.
		personSection = new PersonDetailsComposite(accountComposite,
				getFormToolkit());
		personSection.setLayout(new FormLayout());
		FormData formData4 = new FormData();
		formData4.top = new FormAttachment(showAsText, 5, SWT.BOTTOM);
		// Attached from 0% to 100%, so the section spans the full width of accountComposite.
		formData4.left = new FormAttachment(0, 0);
		formData4.right = new FormAttachment(100, 0);
		personSection.setLayoutData(formData4);
		companySection = new CompanyDetailsComposite(accountComposite,
				getFormToolkit());
		companySection.setLayout(new FormLayout());
		FormData formData6 = new FormData();
		formData6.top = new FormAttachment(showAsText, 5, SWT.BOTTOM);
		formData6.left = new FormAttachment(0, 0);
		formData6.right = new FormAttachment(100, 0);
		companySection.setLayoutData(formData6);
		detailsComposite.setLayoutData(gridData22);
		detailsComposite.setLayout(layout7);

		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.FILL;
		gridData.widthHint = 380;
		gridData.grabExcessVerticalSpace = true;
		FormLayout layout1 = new FormLayout();
		// The 5-pixel side margin keeps the right column's content clear of the left column.
		layout1.marginWidth = 5;
		managerComposite = getFormToolkit().createComposite(detailsComposite,
				SWT.NONE);
		managerComposite.setLayout(layout1);
		managerComposite.setLayoutData(gridData);

		contactSection = new ContactComposite(managerComposite,
				getFormToolkit());
		FormData formData44 = new FormData();
		// The contact section sits 5 pixels below the top and spans the whole column; the manager
		// row hangs below it.
		formData44.top = new FormAttachment(0, 5);
		formData44.left = new FormAttachment(0, 0);
		formData44.right = new FormAttachment(100, 0);
		contactSection.setLayoutData(formData44);
		managerLabel = getFormToolkit().createLabel(managerComposite,
				"Manager", SWT.NONE); //$NON-NLS-1$
		managerLabel.setForeground(getFormToolkit().getColors().getColor(
				IFormColors.TITLE));
		FormData formData36 = new FormData();
		formData36.top = new FormAttachment(contactSection, 5, SWT.BOTTOM);
		formData36.left = new FormAttachment(0, 0);
		managerLabel.setLayoutData(formData36);
		managerCombo = new ComboViewerButtonRequired(managerComposite, SWT.NONE,
				getFormToolkit(), false);
		// Marked not required, so an empty manager selection is accepted.
		managerCombo.setRequired(false);
		getFormToolkit().adapt(managerCombo);
		FormData formData310 = new FormData();
		formData310.top = new FormAttachment(managerLabel, 0, SWT.TOP);
		// Same 10%-plus-80-pixel left edge as accountNoText. Both columns share the 380-pixel
		// width hint, so the value fields in the two columns start at matching offsets.
		formData310.left = new FormAttachment(10, 80);
		formData310.right = new FormAttachment(100, 0);
		managerCombo.setLayoutData(formData310);

		// A horizontal rule between details and buttons, 1 pixel high and stretched across
		// mainComposite.
		Composite separator = getFormToolkit().createCompositeSeparator(
				mainComposite);
		GridData gridData24 = new GridData();
		gridData24.grabExcessHorizontalSpace = true;
		gridData24.verticalAlignment = GridData.CENTER;
		gridData24.heightHint = 1;
		gridData24.horizontalAlignment = GridData.FILL;
		separator.setLayoutData(gridData24);

		GridData gridData21 = new GridData();
		// END alignment with horizontal grab pushes the button row to the right. FillLayout makes
		// Save and Cancel the same size, with 5 pixels between them.
		gridData21.horizontalAlignment = GridData.END;
		gridData21.grabExcessHorizontalSpace = true;
		gridData21.verticalAlignment = GridData.CENTER;
		FillLayout fillLayout = new FillLayout();
		fillLayout.spacing = 5;
		buttonComposite = getFormToolkit().createComposite(mainComposite);
		buttonComposite.setLayout(fillLayout);
		buttonComposite.setLayoutData(gridData21);
		saveButton = getFormToolkit().createButton(buttonComposite,
				"Save", SWT.PUSH); //$NON-NLS-1$
		closeButton = getFormToolkit().createButton(buttonComposite,
				"Cancel", SWT.PUSH); //$NON-NLS-1$
		// The body's one-column layout is set only after its single child, mainComposite, is in
		// place.
		body.setLayout(gridLayout);
		// Has the toolkit paint its flat borders for the eligible children of body.
		getFormToolkit().paintBordersFor(body);

	}

	/**
	 * @see com.fenrozo.sewing_shop.client.clientedit.ClientPropertiesComposite#getMyScrolledForm()
	 */
	@Override
	public ContainerForm getMyScrolledForm() {
		return form;
	}

	/**
	 * @see com.fenrozo.sewing_shop.client.clientedit.ClientPropertiesComposite#getSaveButton()
	 */
	@Override
	public Button getSaveButton() {
		return saveButton;
	}

	/**
	 * Returns the button labelled Cancel, the second of the two in the button row.
	 */
	public Button getCloseButton() {
		return closeButton;
	}

	@Override
	public FormToolkit getFormToolkit() {
		// Lazily creates one toolkit on the current display and registers a ToolkitDisposer as
		// this composite's dispose listener. Later calls return the same instance, so the listener
		// is added only once.
		if (toolkit == null) {
			toolkit = new FormToolkit(Display.getCurrent());
			addDisposeListener(new ToolkitDisposer(toolkit));
		}
		return toolkit;
	}

	/**
	 * @see com.fenrozo.sewing_shop.client.clientedit.ClientPropertiesComposite#getClientNameText()
	 */
	@Override
	public Text getClientNameText() {
		// Returns the SWT Text widget wrapped by the TextRequired field, not its string content.
		return nameText.getText();
	}

	/**
	 * @see com.fenrozo.sewing_shop.client.clientedit.ClientPropertiesComposite#getAccountNoText()
	 */
	@Override
	public Text getAccountNoText() {
		return accountNoText.getText();
	}

	/**
	 * @see com.fenrozo.sewing_shop.client.clientedit.ClientPropertiesComposite#getCompanySignCheckbox()
	 */
	@Override
	public Button getCompanySignCheckbox() {
		// Returns the is Company check box itself; this class attaches no listener to it.
		return isCompanyButton;
	}

	/**
	 * @see com.fenrozo.sewing_shop.client.clientedit.ClientPropertiesComposite#getShortNameText()
	 */
	@Override
	public Text getShortNameText() {
		// The field labelled Show As serves as the short name text.
		return showAsText.getText();
	}

	/**
	 * @see com.fenrozo.sewing_shop.client.clientedit.ClientPropertiesComposite#getBalanceLabel()
	 */
	@Override
	public Label getBalanceLabel() {
		// This form has no balance label, so callers receive null.
		return null;
	}

	/**
	 * @see com.fenrozo.sewing_shop.client.clientedit.ClientPropertiesComposite#getFirstNameText()
	 */
	@Override
	public Text getFirstNameText() {
		// Reaches through personSection's wrapper to its raw Text; the middle and last name
		// getters use the same pattern.
		return personSection.getFirstNameText().getText();
	}

	/**
	 * @see com.fenrozo.sewing_shop.client.clientedit.ClientPropertiesComposite#getMiddleNameText()
	 */
	@Override
	public Text getMiddleNameText() {
		return personSection.getMiddleNameText().getText();
	}

	/**
	 * @see com.fenrozo.sewing_shop.client.clientedit.ClientPropertiesComposite#getLastNameText()
	 */
	@Override
	public Text getLastNameText() {
		return personSection.getLastNameText().getText();
	}

	/**
	 * @see com.fenrozo.sewing_shop.client.clientedit.ClientPropertiesComposite#getEmailText()
	 */
	@Override
	public Text getEmailText() {
		// Email and phone come from contactSection's wrappers and are returned as raw Text
		// widgets.
		return contactSection.getEmailText().getText();
	}

	/**
	 * @see com.fenrozo.sewing_shop.client.clientedit.ClientPropertiesComposite#getPhoneText()
	 */
	@Override
	public Text getPhoneText() {
		return contactSection.getPhoneText().getText();
	}

	/**
	 * @return always null
	 * @see com.fenrozo.sewing_shop.client.clientedit.ClientPropertiesComposite#getNoticeText()
	 */
	@Override
	public Text getNoticeText() {
		return null;
	}

	/**
	 * @see com.fenrozo.sewing_shop.client.clientedit.ClientPropertiesComposite#getContactComposite()
	 */
	@Override
	public ContactComposite getContactComposite() {
		return contactSection;
	}

	/**
	 * @see com.fenrozo.sewing_shop.client.clientedit.ClientPropertiesComposite#getPersonalNameComposite()
	 */
	@Override
	public PersonDetailsComposite getPersonalNameComposite() {
		return personSection;
	}

	/**
	 * @see com.fenrozo.sewing_shop.client.clientedit.ClientPropertiesComposite#getCompanyDetailsComposite()
	 */
	@Override
	public CompanyDetailsComposite getCompanyDetailsComposite() {
		return companySection;
	}

	/**
	 * @see com.fenrozo.sewing_shop.client.clientedit.ClientPropertiesComposite#getEmployeeSelector()
	 */
	@Override
	public ComboViewerButtonRequired getEmployeeSelector() {
		return managerCombo;
	}

	/**
	 * @see com.fenrozo.sewing_shop.client.clientedit.ClientPropertiesComposite#getCustomerEditComposite()
	 */
	@Override
	public CustomerEditComposite getCustomerEditComposite() {
		// No customer edit composite exists on this form, so null is returned.
		return null;
	}

	/**
	 * @see com.fenrozo.sewing_shop.client.clientedit.ClientPropertiesComposite#getEmployeeSelectorButton()
	 */
	@Override
	public Button getEmployeeSelectorButton() {
		// Returns the button part of the manager combo rather than the combo itself.
		return managerCombo.getButton();
	}

}
