/*
 * Builds a customer editing form: a titled ContainerForm whose body stacks a vertical sash above a
 * right-aligned row of Save and Cancel buttons. The sash's upper pane is a scrollable two-column
 * area. Its left column holds account number, client type, short name, client name and the person
 * or company details. Its right column holds the balance, contacts and a hidden manager selector.
 * The lower pane is a CustomerEditComposite. The constructor creates every widget, and the
 * ClientPropertiesComposite getters hand out the inner SWT widgets so other code can read and fill
 * them, all sharing one FormToolkit made on first use by getFormToolkit.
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
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * "nls" silences Eclipse string-externalization warnings for the literal strings in the
 * constructor, such as the button labels.
 */
@SuppressWarnings("nls")
public final class CustomerEditComposite2 extends Composite implements ClientPropertiesComposite {
	
	/**
	 * Null until getFormToolkit first runs, so it is read only through that method; the
	 * constructor's first such call creates it.
	 */
	private FormToolkit toolkit; 
	private ContainerForm scrolledForm;
	@Override
	public final ContainerForm getMyScrolledForm() {
		return scrolledForm;
	}

	private Composite bodyComposite = null;
	private Composite contentComposite = null;
	private Composite fieldsComposite = null;
	private PersonDetailsComposite personPanel = null;
	private CompanyDetailsComposite companyPanel = null;
	private Composite buttonComposite = null;
	private Button saveButton = null;
	@Override
	public final Button getSaveButton() {
		return saveButton;
	}

	private Button closeButton = null;
	public final Button getCloseButton() {
		return closeButton;
	}

	private Label accountNoLabel = null;
	private TextRequired accountNoText = null;
	private Label clientNameLabel = null;
	private TextRequired clientNameText = null;
	private Label shortNameLabel = null;
	private TextRequired shortNameText = null;
	private Label placeholderLabel = null;
	private Label clientTypeLabel = null;
	private Button isCompanyButton = null;
	private Composite balanceComposite = null;
	
	private Label managerLabel = null;
	private CustomerEditComposite sideComposite = null;
	private ComboViewerButtonRequired managerCombo = null;
	private ContactComposite contactPanel = null;
	private Label balanceLabel = null;
	private Label balanceValueLabel = null;
	private Composite detailsComposite = null;
	private ScrolledComposite scroller = null;

	/**
	 * The style argument is not passed on, so the composite is always created with SWT.NONE.
	 * Widgets are built in dependency order: a FormAttachment that names a control needs that
	 * control to exist already, which is why most labels are created after the field they align
	 * to.
	 */
	public CustomerEditComposite2(final Composite parent, final int style) {
		super(parent, SWT.NONE);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = org.eclipse.swt.layout.GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.verticalAlignment = org.eclipse.swt.layout.GridData.CENTER;
		GridLayout gridLayout = new GridLayout();
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.numColumns = 1;
		gridLayout.verticalSpacing = 0;
		this.setLayout(gridLayout);
		// A preferred size of 772 by 348 pixels; once the parent lays this composite out, its
		// layout sets the actual bounds.
		this.setSize(new Point(772, 348));
		// This first call creates the shared toolkit and registers a ToolkitDisposer as a dispose
		// listener on this composite.
		scrolledForm = new ContainerForm(this, SWT.NONE, getFormToolkit());
		GridData gridData1 = new GridData(GridData.FILL, GridData.FILL, true, true);
		gridData1.horizontalAlignment = org.eclipse.swt.layout.GridData.FILL;
		gridData1.grabExcessHorizontalSpace = true;
		gridData1.grabExcessVerticalSpace = true;
		gridData1.verticalAlignment = org.eclipse.swt.layout.GridData.FILL;
		scrolledForm.setLayoutData(gridData1);
		scrolledForm.setText(Messages.ClientSewingEditView_EditClientSewing);
		getFormToolkit().decorateFormHeading(scrolledForm.getForm());
		bodyComposite = scrolledForm.getBody();
		// One column with no margins or spacing, so the sash and the button row below it stack
		// directly on top of each other.
		GridLayout gL = new GridLayout();
		gL.horizontalSpacing = 0;
		gL.marginWidth = 0;
		gL.marginHeight = 0;
		gL.verticalSpacing = 0;
		gridData1 = new GridData();
		gridData1.grabExcessHorizontalSpace = true;
		gridData1.horizontalAlignment = org.eclipse.swt.layout.GridData.FILL;
		gridData1.verticalAlignment = org.eclipse.swt.layout.GridData.FILL;
		gridData1.widthHint = SWT.DEFAULT;
		gridData1.heightHint = SWT.DEFAULT;
		gridData1.horizontalSpan = 2;
		gridData1.grabExcessVerticalSpace = true;
		bodyComposite.setLayoutData(gridData1);
		bodyComposite.setLayout(gL);
		// A vertical SashForm stacks its children top to bottom with a draggable divider; the
		// scroller created next is its first child and so the upper pane.
		SashForm form = new SashForm(scrolledForm.getBody(), SWT.VERTICAL);
		// Grabs vertical but not horizontal space and asks for 360 pixels of height, which the two
		// panes then share.
		GridData scrolledFormData = new GridData(GridData.FILL, GridData.FILL, false, true, 1, 1);
		scrolledFormData.heightHint = 360;
		form.setLayoutData(scrolledFormData);
		getFormToolkit().adapt(form);
		getFormToolkit().paintBordersFor(form);
		GridLayout gridLayout2 = new GridLayout();
		gridLayout2.numColumns = 2;
		// Only a vertical scroll bar is requested, and it stays visible; with both expand flags
		// set the content is stretched to the viewport, and the minimum size set near the end
		// decides how far it scrolls.
		scroller = new ScrolledComposite(form, SWT.V_SCROLL);
		scroller.setExpandHorizontal(true);
		scroller.setExpandVertical(true);
		scroller.setLayout(new FormLayout());
		scroller.setAlwaysShowScrollBars(true);
		contentComposite = getFormToolkit().createComposite(scroller, SWT.NULL);
		getFormToolkit().adapt(contentComposite);
		scroller.setContent(contentComposite);
		// Two columns: fieldsComposite takes the left cell and balanceComposite the right, each
		// asking for 370 pixels of width and centred in its cell.
		contentComposite.setLayout(gridLayout2);
		contentComposite.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		GridData fieldsCompositeData = new GridData();
		fieldsCompositeData.widthHint = 370;
		fieldsCompositeData.verticalAlignment = org.eclipse.swt.layout.GridData.FILL;
		fieldsCompositeData.grabExcessVerticalSpace = false;
		fieldsCompositeData.horizontalAlignment = org.eclipse.swt.layout.GridData.CENTER;
		FormLayout flMain = new FormLayout();
		flMain.marginWidth = 0;
		fieldsComposite = getFormToolkit().createComposite(contentComposite, SWT.NONE);
		fieldsComposite.setLayout(flMain);
		fieldsComposite.setLayoutData(fieldsCompositeData);
		accountNoText = new TextRequired(fieldsComposite, SWT.BORDER, getFormToolkit());
		getFormToolkit().adapt(accountNoText);
		FormData formData3 = new FormData();
		// the label is not created yet here, so this attaches to no control
		formData3.top = new FormAttachment(accountNoLabel, 0, SWT.TOP);
		// (10, 80) puts the left edge at 10% of the width plus 80 pixels, and (100, -120) puts the
		// right edge 120 pixels short of the far side; in a 370-pixel composite that is 117 and
		// 250, leaving room on the left for the label.
		formData3.left = new FormAttachment(10, 80);
		formData3.right = new FormAttachment(100, -120);
		accountNoText.setLayoutData(formData3);
		// Created after the field so its right edge can be attached 10 pixels left of the field's
		// left edge.
		accountNoLabel = getFormToolkit().createLabel(fieldsComposite, Messages.CustomerEditComposite_AccountNo, SWT.NONE);
		accountNoLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
		FormData formData2 = new FormData();
		formData2.top = new FormAttachment(null, 5, SWT.BOTTOM);
		formData2.right = new FormAttachment(accountNoText, -10, SWT.LEFT);
		accountNoLabel.setLayoutData(formData2);
		// The check box sits 5 pixels under the account number field and shares its left edge;
		// getCompanySignCheckbox returns it.
		isCompanyButton = getFormToolkit().createButton(fieldsComposite, Messages.CustomerEditComposite_IsCompany, SWT.CHECK);
		FormData formData5 = new FormData();
		formData5.top = new FormAttachment(accountNoText, 5, SWT.BOTTOM);
		formData5.left = new FormAttachment(accountNoText, 0, SWT.LEFT);
		isCompanyButton.setLayoutData(formData5);
		clientTypeLabel = getFormToolkit().createLabel(fieldsComposite, Messages.CustomerEditComposite_ClientType, SWT.NULL);
		clientTypeLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
		FormData formData4 = new FormData();
		formData4.top = new FormAttachment(accountNoText, 5, SWT.BOTTOM);
		// The caption's right edge follows the check box, mirroring the account number row.
		formData4.right = new FormAttachment(isCompanyButton, -10, SWT.LEFT);
		clientTypeLabel.setLayoutData(formData4);
		shortNameText = new TextRequired(fieldsComposite, SWT.BORDER, getFormToolkit(), true);
		getFormToolkit().adapt(shortNameText);
		FormData formData1 = new FormData();
		formData1.top = new FormAttachment(isCompanyButton,5, SWT.BOTTOM);
		formData1.left = new FormAttachment(accountNoText, 0, SWT.LEFT);
		// Unlike the account number field, this one stretches to 4 pixels before the right edge,
		// so at 370 pixels wide it spans 117 to 366.
		formData1.right = new FormAttachment(100, -4);
		shortNameText.setLayoutData(formData1);
		shortNameLabel = getFormToolkit().createLabel(fieldsComposite, Messages.CustomerEditComposite_ShortName, SWT.NONE);
		shortNameLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
		FormData formData = new FormData();
		formData.top = new FormAttachment(shortNameText, 0, SWT.TOP);
		formData.right = new FormAttachment(shortNameText, -10, SWT.LEFT);
		shortNameLabel.setLayoutData(formData);
		// Client name and both detail panels go into this nested FormLayout composite spanning the
		// full width under the short name field; their attachments are measured inside it, not
		// inside fieldsComposite.
		detailsComposite = getFormToolkit().createComposite(fieldsComposite, SWT.NONE);
		detailsComposite.setLayout(new FormLayout());
		FormData detailsCompositeData = new FormData();
		detailsCompositeData.top = new FormAttachment(shortNameText, 5, SWT.BOTTOM);
		detailsCompositeData.left = new FormAttachment(0, 0);
		detailsCompositeData.right = new FormAttachment(100, 0);
		detailsComposite.setLayoutData(detailsCompositeData);
		clientNameText = new TextRequired(detailsComposite, SWT.BORDER, getFormToolkit(), true);
		getFormToolkit().adapt(clientNameText);
		// With no top attachment the client name field sits at the top of detailsComposite; the
		// same 10%-plus-80 left edge lines it up with the fields above.
		FormData formData8= new FormData();
		formData8.left = new FormAttachment(10, 80);
		formData8.right = new FormAttachment(100, -4);
		clientNameText.setLayoutData(formData8);
		clientNameLabel = getFormToolkit().createLabel(detailsComposite, Messages.CustomerEditComposite_ClientName, SWT.NONE);
		clientNameLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
		FormData formData7 = new FormData();
		formData7.top = new FormAttachment(clientNameText, 0, SWT.TOP);
		formData7.right = new FormAttachment(clientNameText, -10, SWT.LEFT);
		clientNameLabel.setLayoutData(formData7);
		// The person panel and the company panel below get identical attachments, so they occupy
		// the same place under the client name and overlap unless one of them is hidden.
		personPanel = new PersonDetailsComposite(detailsComposite, getFormToolkit());
		FormData formData13 = new FormData();
		formData13.top = new FormAttachment(clientNameText, 5, SWT.BOTTOM);
		formData13.left = new FormAttachment(0, 0);
		formData13.right = new FormAttachment(100, 0);
		personPanel.setLayoutData(formData13);
		companyPanel = new CompanyDetailsComposite(detailsComposite, getFormToolkit());
		FormData formData14 = new FormData();
		formData14.top = new FormAttachment(clientNameText, 5, SWT.BOTTOM);
		formData14.left = new FormAttachment(0, 0);
		formData14.right = new FormAttachment(100, 0);
		companyPanel.setLayoutData(formData14);
		// Right-column layout data, matching the left column's 370-pixel width hint and centring.
		GridData balanceCompositeData = new GridData();
		balanceCompositeData.widthHint = 370;
		balanceCompositeData.verticalAlignment = org.eclipse.swt.layout.GridData.FILL;
		balanceCompositeData.grabExcessVerticalSpace = false;
		balanceCompositeData.horizontalAlignment = org.eclipse.swt.layout.GridData.CENTER;
		FormLayout flMain1 = new FormLayout();
		// A 5-pixel side margin insets every attachment in this column, unlike the left column's
		// zero margin.
		flMain1.marginWidth = 5;
		balanceComposite = getFormToolkit().createComposite(contentComposite, SWT.NONE);
		balanceComposite.setLayout(flMain1);
		balanceComposite.setLayoutData(balanceCompositeData);
		// getBalanceLabel returns this value label, not the caption created after it.
		balanceValueLabel = getFormToolkit().createLabel(balanceComposite, "000", 4);
		FormData data2 = new FormData();
		data2.left = new FormAttachment(10, 80);
		data2.right = new FormAttachment(100, -120);
		balanceValueLabel.setLayoutData(data2);
		balanceLabel = getFormToolkit().createLabel(balanceComposite, Messages.CustomerEditComposite_Balance, SWT.NONE);
		balanceLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
		FormData data1 = new FormData();
		data1.top = new FormAttachment(balanceValueLabel, 0, SWT.TOP);
		data1.right = new FormAttachment(balanceValueLabel, -10, SWT.LEFT);
		balanceLabel.setLayoutData(data1);
		// Contacts start 5 pixels below the balance caption; the email and phone getters read from
		// this panel.
		contactPanel = new ContactComposite(balanceComposite, getFormToolkit());
		FormData data4 = new FormData();
		data4.top = new FormAttachment(balanceLabel, 5, SWT.BOTTOM);
		data4.left = new FormAttachment(0, 0);
		data4.right = new FormAttachment(100, 0);
		contactPanel.setLayoutData(data4);
		// The manager label and the combo below are hidden, but they are still created and
		// attached, so getEmployeeSelector and getEmployeeSelectorButton return existing widgets.
		managerLabel = getFormToolkit().createLabel(balanceComposite, Messages.CustomerEditComposite_Manager, SWT.NONE);
		managerLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
		managerLabel.setVisible(false);
		// The earlier FormData object stays with the balance caption; data1 now names a new object
		// for the manager label.
		data1 = new FormData();
		data1.top = new FormAttachment(contactPanel, 5, SWT.BOTTOM);
		data1.left = new FormAttachment(0,0);
		managerLabel.setLayoutData(data1);
		Combo cb;
		managerCombo = new ComboViewerButtonRequired(balanceComposite, SWT.NONE, getFormToolkit(), false);
		cb = managerCombo.getComboViewer().getCombo();
		cb.setLayoutData(new FormData());
		cb = managerCombo.getComboViewer().getCombo();
		cb.setLayoutData(new FormData());
		managerCombo.setRequired(false);
		managerCombo.setVisible(false);
		getFormToolkit().adapt(managerCombo);
		// Reassigning formData leaves the short name caption's layout data untouched; this new
		// object aligns the combo's top with the manager label.
		formData = new FormData();
		formData.top = new FormAttachment(managerLabel, 0, SWT.TOP);
		formData.left = new FormAttachment(10, 80);
		formData.right = new FormAttachment(100,0);
		managerCombo.setLayoutData(formData);
		// Zero margins and spacing let the lower pane's content fill it edge to edge.
		GridLayout sideCompositeGrid = new GridLayout();
		sideCompositeGrid.horizontalSpacing = 0;
		sideCompositeGrid.verticalSpacing = 0;
		sideCompositeGrid.marginWidth = 0;
		sideCompositeGrid.marginHeight = 0;
		// As the second sash child, this becomes the lower pane. getCustomerEditComposite returns it.
		sideComposite = new CustomerEditComposite(form, getFormToolkit());
		sideComposite.setLayout(sideCompositeGrid);
		// Equal weights split the sash evenly, so with the 360-pixel hint each pane gets about 180
		// pixels, less the divider.
		form.setWeights(new int[] { 127, 127 });
		// Computed only after every child of the content composite exists, since an earlier value
		// would miss later widgets and leave them unreachable by scrolling; nothing here
		// recomputes it if the content's size changes later.
		scroller.setMinSize(contentComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		// END alignment with horizontal grab pushes the button row against the right edge of the
		// body.
		GridData buttonCompositeData = new GridData();
		buttonCompositeData.horizontalAlignment = org.eclipse.swt.layout.GridData.END;
		buttonCompositeData.grabExcessHorizontalSpace = true;
		buttonCompositeData.verticalAlignment = org.eclipse.swt.layout.GridData.CENTER;
		// FillLayout gives both buttons the same width, with 5 pixels between them.
		FillLayout fillLayout = new FillLayout();
		fillLayout.spacing = 5;
		// Created after the sash, so in the body's one-column grid the buttons appear below it.
		buttonComposite = getFormToolkit().createComposite(bodyComposite);
		buttonComposite.setLayout(fillLayout);
		buttonComposite.setLayoutData(buttonCompositeData);
		saveButton = getFormToolkit().createButton(buttonComposite, "Save", SWT.PUSH);
		closeButton = getFormToolkit().createButton(buttonComposite, "Cancel", SWT.PUSH);
		// Has the toolkit draw its flat borders around the body's toolkit-styled children.
		getFormToolkit().paintBordersFor(bodyComposite);
	}

	/**
	 * Lazily creates the toolkit on the calling thread's display; Display.getCurrent returns null
	 * off the SWT UI thread, so the first call has to happen there. Later calls return the same
	 * instance.
	 */
	@Override
	public final FormToolkit getFormToolkit() {
		if (toolkit == null) {
			toolkit = new FormToolkit(Display.getCurrent());
			addDisposeListener(new ToolkitDisposer(toolkit));
		}
		return toolkit;
	}
	
	/**
	 * TextRequired wraps an SWT Text; these getters unwrap it with getText so callers get the
	 * plain Text.
	 */
	@Override
	public final Text getShortNameText() { return shortNameText.getText(); }
	
	@Override
	public final CustomerEditComposite getCustomerEditComposite() { return sideComposite; }

	@Override
	public final Text getClientNameText() { return clientNameText.getText(); }
	
	@Override
	public final Text getAccountNoText() { return accountNoText.getText(); }
	
	@Override
	public final Button getCompanySignCheckbox() { return isCompanyButton; }
	
	@Override
	public final PersonDetailsComposite getPersonalNameComposite() { return personPanel; }
	
	@Override
	public final CompanyDetailsComposite getCompanyDetailsComposite() { return companyPanel; }
	
	@Override
	public final ContactComposite getContactComposite() { return contactPanel; }
	
	/**
	 * First, middle and last names always come from the person panel, whatever the company check
	 * box shows.
	 */
	@Override
	public final Text getLastNameText() { return personPanel.getLastNameText().getText(); }
	
	@Override
	public final Text getMiddleNameText() { return personPanel.getMiddleNameText().getText(); }
	
	@Override
	public final Text getFirstNameText() { return personPanel.getFirstNameText().getText(); }
	
	@Override
	public final ComboViewerButtonRequired getEmployeeSelector() {
		return managerCombo;
		
	}
	
	@Override
	public final Button getEmployeeSelectorButton() {
		// The select button belongs to the hidden employee combo, so it is hidden along with it.
		return managerCombo.getButton();
		
	}
	
	@Override
	public final Label getBalanceLabel() { return balanceValueLabel; }

	/**
	 * Email and phone are unwrapped from the contact panel's fields the same way.
	 */
	@Override
	public final Text getEmailText() {
		return contactPanel.getEmailText().getText();
	}

	@Override
	public final Text getPhoneText() {
		return contactPanel.getPhoneText().getText();
	}

	// this composite has no notice field
	@Override
	public final Text getNoticeText() {
		return null;
	}

	
}
