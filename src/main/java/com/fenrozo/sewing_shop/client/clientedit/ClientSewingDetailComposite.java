/*
 * Builds a details form for a client sewing record: a form with a decorated heading holds a
 * bordered Properties section. That section's client stacks an area of name and notice label
 * pairs, a thin separator and a right-aligned bar with a Close button. The constructor runs
 * createPartControl, which chains down through the section, properties, fields and button-bar
 * builders, each adding children to the composite the step before it made, so the call order fixes
 * what exists when. One lazily created FormToolkit is shared by every builder. The value labels
 * start without text and are filled, like the captions, by callers through the getters.
 */
package com.fenrozo.sewing_shop.client.clientedit;

import com.fenrozo.core.rcp.views.IDetailComposite;
import com.fenrozo.core.rcp.widgets.ToolkitDisposer;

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
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public final class ClientSewingDetailComposite extends Composite implements IDetailComposite {

	/**
	 * Created on first use by getFormToolkit; every widget in this composite is made through it.
	 */
	private FormToolkit formToolkit;
	private Form form = null;
	private Composite bodyComposite = null;
	private Section propertiesSection = null;
	private Composite propertiesComposite = null;
	private Composite buttonBar = null;
	private Button closeButton = null;
	private Composite fieldsComposite = null;
	private Label nameLabel = null;
	private Label nameValueLabel = null;
	private Label noticeLabel = null;
	private Label noticeValueLabel = null;

	/**
	 * The style argument is not passed on: the composite is always created with SWT.NULL. The
	 * two-column grid has no margins or spacing, so the form below fills the whole area.
	 */
	public ClientSewingDetailComposite(Composite parent, int style) {
		super(parent, SWT.NULL);
		GridLayout gridLayout = new GridLayout();
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.numColumns = 2;
		gridLayout.verticalSpacing = 0;
		setLayout(gridLayout);
		// Initial size only; the owning view calls pack afterwards, which recomputes it.
		setSize(new Point(400, 250));
		createPartControl();
	}

	private void createPartControl() {
		GridData gridData11 = new GridData();
		gridData11.horizontalAlignment = GridData.FILL;
		gridData11.grabExcessHorizontalSpace = true;
		gridData11.verticalAlignment = GridData.FILL;
		// Spanning both columns of the outer two-column grid, with fill and grab in both
		// directions, lets the form take the full composite.
		gridData11.horizontalSpan = 2;
		gridData11.verticalSpan = 2;
		gridData11.grabExcessVerticalSpace = true;
		form = getFormToolkit().createForm(this);
		form.setLayoutData(gridData11);
		form.setText("ClientSewing details"); //$NON-NLS-1$
		getFormToolkit().decorateFormHeading(form);
		// Everything below is built into the form body, not the form itself, so bodyComposite must
		// be set before createPropertiesSection runs.
		bodyComposite = form.getBody();
		GridLayout bodyGridLayout = new GridLayout();
		bodyGridLayout.numColumns = 1;
		bodyGridLayout.verticalSpacing = 5;
		bodyGridLayout.marginWidth = 5;
		bodyGridLayout.marginHeight = 5;
		bodyGridLayout.horizontalSpacing = 5;
		bodyComposite.setLayout(bodyGridLayout);
		createPropertiesSection();
		getFormToolkit().paintBordersFor(bodyComposite);
	}

	public Form getForm() {
		return form;
	}
	public Button getCloseControl() {
		return closeButton;
	}

	/**
	 * Lazy creation uses the display of the calling thread, so the first call is expected on the
	 * UI thread, where Display.getCurrent is not null. The toolkit is handed to a ToolkitDisposer
	 * registered for this composite's disposal.
	 */
	private FormToolkit getFormToolkit() {
		if (formToolkit == null) {
			formToolkit = new FormToolkit(Display.getCurrent());
			addDisposeListener(new ToolkitDisposer(formToolkit));
		}
		return formToolkit;
	}

	private void createPropertiesSection() {

		GridData gridData12 = new GridData();
		gridData12.grabExcessHorizontalSpace = true;
		gridData12.verticalAlignment = GridData.BEGINNING;
		gridData12.grabExcessVerticalSpace = true;
		// Fixed hints of 400 by 246 pixels size the section, which is aligned to the top-left of
		// the body rather than stretched.
		gridData12.widthHint = 400;
		gridData12.heightHint = 246;
		gridData12.horizontalIndent = 0;
		gridData12.horizontalAlignment = GridData.BEGINNING;
		propertiesSection = getFormToolkit().createSection(bodyComposite,
				Section.TITLE_BAR | Section.EXPANDED | SWT.BORDER);
		propertiesSection.setExpanded(true);
		propertiesSection.setText("Properties");
		// The properties composite is built before setClient, which needs it to exist as a child
		// of this section.
		createPropertiesComposite();
		propertiesSection.setLayoutData(gridData12);
		propertiesSection.setClient(propertiesComposite);
	}

	public Section getPropertiesSection() {
		return propertiesSection;
	}

	private void createPropertiesComposite() {

		GridLayout gridLayout1 = new GridLayout();
		GridData gridData2 = new GridData();
		// A one-pixel-high, full-width horizontal rule between the fields and the buttons.
		gridData2.heightHint = 1;
		gridData2.verticalAlignment = GridData.CENTER;
		gridData2.horizontalAlignment = GridData.FILL;
		propertiesComposite = getFormToolkit().createComposite(
				propertiesSection, SWT.BORDER);
		propertiesComposite.setLayout(new GridLayout());

		createFieldsComposite();

		// The single-column grid stacks fields, separator and button bar in creation order; it
		// replaces the plain GridLayout set just after creation.
		gridLayout1.numColumns = 1;
		propertiesComposite.setLayout(gridLayout1);

		Composite separator = getFormToolkit().createCompositeSeparator(
				propertiesComposite);
		separator.setLayoutData(gridData2);

		createButtonBar();
	}

	public Label getNameValueLabel() {
		return nameValueLabel;
	}

	public Label getNameLabel() {
		return nameLabel;
	}

	public Label getNoticeLabel() {
		return noticeLabel;
	}

	public Label getNoticeValueLabel() {
		return noticeValueLabel;
	}

	private void createFieldsComposite() {
		GridData gridData21 = new GridData();
		gridData21.grabExcessHorizontalSpace = false;
		gridData21.verticalAlignment = GridData.CENTER;
		gridData21.horizontalAlignment = GridData.FILL;

		fieldsComposite = getFormToolkit().createComposite(propertiesComposite,
				SWT.NONE);
		// FormLayout lets each label attach to its neighbours; the attachments below are relative
		// to this composite or to earlier labels.
		fieldsComposite.setLayout(new FormLayout());

		fieldsComposite.setLayoutData(gridData21);
		getFormToolkit().paintBordersFor(fieldsComposite);

		nameLabel = getFormToolkit().createLabel(fieldsComposite, "Name",
				SWT.NONE);
		nameLabel.setForeground(getFormToolkit().getColors().getColor(
				IFormColors.TITLE));

		FormData nameLabelFormData = new FormData();
		nameLabelFormData.top = new FormAttachment(0, 5);
		nameLabelFormData.left = new FormAttachment(0, 5);
		nameLabel.setLayoutData(nameLabelFormData);

		nameValueLabel = getFormToolkit().createLabel(fieldsComposite, null,
				4);

		FormData nameValueLabelFormData = new FormData();
		// The value label's top lines up with its caption's top.
		nameValueLabelFormData.top = new FormAttachment(nameLabel, 0,
				SWT.TOP);
		// Left edge at 10% of the composite width plus 90 pixels, right edge 10 pixels in from the
		// right: in a 400-pixel-wide area the value runs from x=130 to x=390.
		nameValueLabelFormData.left = new FormAttachment(10, 90);
		nameValueLabelFormData.right = new FormAttachment(100, -10);
		nameValueLabel.setLayoutData(nameValueLabelFormData);

		noticeLabel = getFormToolkit().createLabel(fieldsComposite, "Notice",
				SWT.NONE);
		noticeLabel.setForeground(getFormToolkit().getColors().getColor(
				IFormColors.TITLE));

		FormData noticeLabelFormData = new FormData();
		// The notice row starts 5 pixels below the bottom of the name value, so a taller name
		// value pushes the notice row down.
		noticeLabelFormData.top = new FormAttachment(nameValueLabel, 5, SWT.BOTTOM);
		noticeLabelFormData.left = new FormAttachment(0, 5);
		noticeLabel.setLayoutData(noticeLabelFormData);

		noticeValueLabel = getFormToolkit().createLabel(fieldsComposite, null,
				4);

		FormData noticeValueLabelFormData = new FormData();
		noticeValueLabelFormData.top = new FormAttachment(noticeLabel, 0,
				SWT.TOP);
		noticeValueLabelFormData.left = new FormAttachment(10, 90);
		noticeValueLabelFormData.right = new FormAttachment(100, -10);
		noticeValueLabel.setLayoutData(noticeValueLabelFormData);
	}

	private void createButtonBar() {

		GridData buttonBarGridData2 = new GridData();
		// END alignment with grab pushes the bar to the right side of the properties area; the
		// FillLayout spacing puts 5 pixels between buttons.
		buttonBarGridData2.horizontalAlignment = GridData.END;
		buttonBarGridData2.grabExcessHorizontalSpace = true;
		buttonBarGridData2.verticalAlignment = GridData.CENTER;
		FillLayout fillLayout = new FillLayout();
		fillLayout.spacing = 5;
		buttonBar = getFormToolkit().createComposite(propertiesComposite);
		buttonBar.setLayoutData(buttonBarGridData2);
		buttonBar.setLayout(fillLayout);
		createCloseButton();

	}

	/**
	 * Returns the same button as getCloseControl.
	 */
	public Button getCloseButton() {
		return closeButton;
	}

	private void createCloseButton() {
		closeButton = getFormToolkit().createButton(buttonBar, "Close",
				SWT.PUSH);
		// Making Close the shell's default button lets Enter trigger it; this needs the form to
		// exist and the composite to sit in a shell, and the form is created before this runs.
		getForm().getShell().setDefaultButton(closeButton);
	}
}
