/*
 * Lays out the shared edit form for entities with items. A FillLayout holds a titled ContainerForm
 * whose body has one column, container, with an info label and a two-column field group, and later
 * the items group, a separator and a button row. Construction is split: the abstract constructor
 * stops after the client row, and a subclass adds its rows through the create helpers. The
 * subclass must then call createNoticeItemsAndButtons, since until then noticeText,
 * wareItemsComposite and both buttons are null. Widgets are created or adapted through one
 * FormToolkit, made on first use and disposed with this composite.
 */
package com.fenrozo.sewing_shop.store_order.views;

import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.ui.DateTimeRequired;
import com.fenrozo.core.rcp.ui.TextRequired;
import com.fenrozo.core.rcp.views.IEditComposite;
import com.fenrozo.core.rcp.widgets.ToolkitDisposer;
import com.fenrozo.sewing_shop.store_order.Messages;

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
 * The form of an entity with items (invoice, store order): a titled form with an info line and a
 * group that starts with the client, shown only. The subclass constructor adds its own fields to
 * the group and then calls createNoticeItemsAndButtons() for the notice, the items, Save and
 * Cancel.
 */
public abstract class AbstractWareItemsEditComposite extends Composite implements IEditComposite {

	/**
	 * Not final because getFormToolkit creates it lazily; the constructor's first toolkit call is
	 * what creates it.
	 */
	private FormToolkit toolkit;
	private final ContainerForm form;
	private final Composite container;
	private final Group group;
	private final Label clientNameLabel;
	private Text noticeText;
	private WareItemsComposite wareItemsComposite;
	private Button saveButton;
	private Button closeButton;

	protected AbstractWareItemsEditComposite(Composite parent, int style, String title, String info,
			String clientLabel) {
		super(parent, style);
		setLayout(new FillLayout());
		// Calling getFormToolkit here is what creates the toolkit, before any other widget exists.
		form = new ContainerForm(this, SWT.NONE, getFormToolkit());
		form.setText(title);
		getFormToolkit().decorateFormHeading(form.getForm());
		Composite body = form.getBody();
		GridLayout bodyLayout = new GridLayout();
		bodyLayout.marginWidth = 5;
		bodyLayout.marginHeight = 5;
		body.setLayout(bodyLayout);

		// The column grabs vertical space but not horizontal, and widthHint keeps it at about 600
		// pixels instead of stretching with the view.
		GridData containerData = new GridData(SWT.FILL, SWT.FILL, false, true);
		containerData.widthHint = 600;
		container = getFormToolkit().createComposite(body);
		container.setLayoutData(containerData);
		// Zero margins let the column's rows line up with the body's own 5-pixel margin.
		GridLayout containerLayout = new GridLayout();
		containerLayout.marginWidth = 0;
		containerLayout.marginHeight = 0;
		containerLayout.verticalSpacing = 5;
		container.setLayout(containerLayout);

		Label infoLabel = getFormToolkit().createLabel(container, info);
		// The info line is drawn in the system shadow colour, set apart from the field labels in
		// the title colour.
		infoLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW));

		group = new Group(container, SWT.NONE);
		// Two columns make each create helper, which adds a label and then one widget, fill
		// exactly one row; a helper adding a single widget would shift every later row.
		group.setLayout(new GridLayout(2, false));
		group.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		getFormToolkit().adapt(group);
		// The client row is made here, so it is always the group's first row and subclass rows
		// follow it.
		clientNameLabel = createValueLabel(clientLabel);
	}

	/**
	 * The last row of the group (notice), then the items, a separator and the Save and Cancel
	 * buttons.
	 */
	protected void createNoticeItemsAndButtons(String noticeLabel) {
		createLabel(noticeLabel);
		// Created after the subclass has added its rows, so the notice is the group's last row.
		noticeText = getFormToolkit().createText(group, null, SWT.BORDER | SWT.SINGLE);
		noticeText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		// The items go into container, not the field group, and grab space both ways, so the table
		// grows with the view while the fields stay compact.
		Group itemsGroup = new Group(container, SWT.NONE);
		itemsGroup.setText(Messages.WareItemsComposite_Items);
		itemsGroup.setLayout(new FillLayout());
		itemsGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		getFormToolkit().adapt(itemsGroup);
		wareItemsComposite = new WareItemsComposite(itemsGroup, getFormToolkit());

		GridData separatorData = new GridData(SWT.FILL, SWT.CENTER, true, false);
		// A height of 1 keeps the separator a thin line across the full width.
		separatorData.heightHint = 1;
		getFormToolkit().createCompositeSeparator(container).setLayoutData(separatorData);

		// FillLayout gives Save and Cancel the same width, 5 pixels apart, and the row sits at the
		// right edge.
		FillLayout buttonsLayout = new FillLayout();
		buttonsLayout.spacing = 5;
		Composite buttonsComposite = getFormToolkit().createComposite(container);
		buttonsComposite.setLayout(buttonsLayout);
		buttonsComposite.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
		// Both buttons are created with no text.
		saveButton = getFormToolkit().createButton(buttonsComposite, null, SWT.PUSH);
		closeButton = getFormToolkit().createButton(buttonsComposite, null, SWT.PUSH);
		// Lets the toolkit paint its flat borders for the controls inside the field group.
		getFormToolkit().paintBordersFor(group);
	}

	/**
	 * The group that holds the fields, two columns: label and field.
	 */
	protected Group getGroup() {
		return group;
	}

	protected void createLabel(String text) {
		Label label = getFormToolkit().createLabel(group, text);
		// Every field label in the group uses the toolkit's title colour.
		label.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
	}

	/**
	 * A row with a label that only shows a value.
	 */
	protected Label createValueLabel(String text) {
		createLabel(text);
		Label valueLabel = getFormToolkit().createLabel(group, null);
		// The value label fills the second column, so long client names use the row's full width.
		valueLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		return valueLabel;
	}

	protected TextRequired createRequiredText(String text) {
		createLabel(text);
		TextRequired requiredText = new TextRequired(group, SWT.BORDER | SWT.SINGLE, getFormToolkit());
		getFormToolkit().adapt(requiredText);
		// Text fields stretch across the second column; the date control gets no layout data and
		// keeps its natural size.
		requiredText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		return requiredText;
	}

	protected DateTimeRequired createDateTime(String text) {
		createLabel(text);
		DateTimeRequired dateTime = new DateTimeRequired(group, SWT.NONE, getFormToolkit(), true);
		getFormToolkit().adapt(dateTime);
		return dateTime;
	}

	@Override
	public ContainerForm getMyScrolledForm() {
		return form;
	}

	@Override
	public FormToolkit getFormToolkit() {
		// Lazy creation on the current display means the first call must run on the UI thread,
		// where Display.getCurrent() is not null. The dispose listener ties the toolkit's life to
		// this composite.
		if (toolkit == null) {
			toolkit = new FormToolkit(Display.getCurrent());
			addDisposeListener(new ToolkitDisposer(toolkit));
		}
		return toolkit;
	}

	@Override
	public Button getSaveButton() {
		// Null until createNoticeItemsAndButtons has run, as is the close button.
		return saveButton;
	}

	@Override
	public Button getCloseButton() {
		return closeButton;
	}

	public Label getClientNameLabel() {
		return clientNameLabel;
	}

	public Text getNoticeText() {
		return noticeText;
	}

	public WareItemsComposite getWareItemsComposite() {
		return wareItemsComposite;
	}
}
