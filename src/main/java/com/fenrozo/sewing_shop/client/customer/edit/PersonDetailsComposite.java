/*
 * Builds a six-row personal details form in a FormLayout: last, first and middle name, then
 * passport number, date and info. Each row is a captioned field, and a getter exposes each field
 * to the owning editor. The constructor sets the initial size before createControls runs.
 * createControls installs the FormLayout first and adapts the composite to the toolkit as its last
 * step. The passport date row is a TextButtonRequired while the others are TextRequired, and all
 * of them reach the toolkit through getToolkit.
 */
package com.fenrozo.sewing_shop.client.customer.edit;

import com.fenrozo.core.rcp.ui.TextButtonRequired;
import com.fenrozo.core.rcp.ui.TextRequired;
import com.fenrozo.sewing_shop.client.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.widgets.FormToolkit;

public final class PersonDetailsComposite extends Composite {

	private Label lastNameLabel = null;
	private TextRequired lastNameText = null;
	private Label middleNameLabel = null;
	private TextRequired middleNameText = null;
	private Label firstNameLabel = null;
	private TextRequired firstNameText = null;
	private Label passportNoLabel = null;
	private TextRequired passportNoText = null;
	private Label passportDateLabel = null;
	private TextButtonRequired passportDateText = null;
	private Label passportInfoLabel = null;
	private TextRequired passportInfoText = null;
	/**
	 * The toolkit passed in to the constructor.
	 */
	private FormToolkit toolkit = null;

	/**
	 * A null toolkit is accepted, because getToolkit creates one in that case. The size is set
	 * before any child exists and is only an initial value that the parent's layout may replace.
	 */
	public PersonDetailsComposite(Composite parent, FormToolkit toolkit) {
		super(parent, SWT.NONE);
		this.toolkit = toolkit;
		setSize(new Point(396, 166));
		createControls();
	}

	private void createControls() {
		FormData loFormData;
		setLayout(new FormLayout());

		// The last name field anchors the form, and every later row copies its left edge, directly
		// or through passportNoText. At the initial width of 396, its left edge is 39 + 80 = 119
		// and its right edge is 396 - 4 = 392.
		lastNameText = new TextRequired(this, SWT.BORDER, getToolkit(), false);
		lastNameText.setRequired(false);
		getToolkit().adapt(lastNameText);

		loFormData = new FormData();
		loFormData.left = new FormAttachment(10, 80);
		loFormData.right = new FormAttachment(100, -4);
		lastNameText.setLayoutData(loFormData);

		lastNameLabel = getToolkit().createLabel(this, Messages.CustomerEditComposite_LastName, SWT.NONE);
		lastNameLabel.setForeground(getToolkit().getColors().getColor(IFormColors.TITLE));

		loFormData = new FormData();
		// With only a right edge, the caption is right-aligned 10 pixels left of the field, at x =
		// 109 for the initial width.
		loFormData.right = new FormAttachment(lastNameText, -10, SWT.LEFT);
		lastNameLabel.setLayoutData(loFormData);

		// Rows appear as last, first, then middle name, which differs from the field declaration
		// order. Each row's top hangs 5 pixels below the row above, so reordering rows means
		// repointing those top attachments.
		firstNameText = new TextRequired(this, SWT.SINGLE, getToolkit(), false);
		firstNameText.setRequired(false);
		getToolkit().adapt(firstNameText);

		loFormData = new FormData();
		loFormData.top = new FormAttachment(lastNameText, 5, SWT.BOTTOM);
		loFormData.left = new FormAttachment(lastNameText, 0, SWT.LEFT);
		loFormData.right = new FormAttachment(100, -4);
		firstNameText.setLayoutData(loFormData);

		firstNameLabel = getToolkit().createLabel(this, Messages.CustomerEditComposite_FirstName, SWT.NONE);
		firstNameLabel.setForeground(getToolkit().getColors().getColor(IFormColors.TITLE));

		loFormData = new FormData();
		// From this row on, each caption aligns its top with its own field's top (offset 0,
		// SWT.TOP). The caption therefore follows its field even if that field's spacing changes.
		loFormData.top = new FormAttachment(firstNameText, 0, SWT.TOP);
		loFormData.right = new FormAttachment(firstNameText, -10, SWT.LEFT);
		firstNameLabel.setLayoutData(loFormData);

		middleNameText = new TextRequired(this, SWT.SINGLE, getToolkit(), false);
		middleNameText.setRequired(false);

		loFormData = new FormData();
		loFormData.top = new FormAttachment(firstNameText, 5, SWT.BOTTOM);
		loFormData.left = new FormAttachment(lastNameText, 0, SWT.LEFT);
		loFormData.right = new FormAttachment(100, -4);
		middleNameText.setLayoutData(loFormData);

		middleNameLabel = getToolkit().createLabel(this, Messages.CustomerEditComposite_MiddleName, SWT.NONE);
		middleNameLabel.setForeground(getToolkit().getColors().getColor(IFormColors.TITLE));

		loFormData = new FormData();
		loFormData.top = new FormAttachment(middleNameText, 0, SWT.TOP);
		loFormData.right = new FormAttachment(middleNameText, -10, SWT.LEFT);
		middleNameLabel.setLayoutData(loFormData);

		passportNoText = new TextRequired(this, SWT.BORDER, getToolkit(), false);
		getToolkit().adapt(passportNoText);

		loFormData = new FormData();
		loFormData.top = new FormAttachment(middleNameText, 5, SWT.BOTTOM);
		loFormData.left = new FormAttachment(lastNameText, 0, SWT.LEFT);
		loFormData.right = new FormAttachment(100, -4);
		passportNoText.setLayoutData(loFormData);

		passportNoLabel = getToolkit().createLabel(this, Messages.CustomerEditComposite_PassportNo, SWT.NONE);
		passportNoLabel.setForeground(getToolkit().getColors().getColor(IFormColors.TITLE));

		loFormData = new FormData();
		loFormData.top = new FormAttachment(passportNoText, 0, SWT.TOP);
		loFormData.right = new FormAttachment(passportNoText, -10, SWT.LEFT);
		passportNoLabel.setLayoutData(loFormData);

		passportDateText = new TextButtonRequired(this, SWT.NONE, getToolkit(), false);
		passportDateText.setRequired(false);
		getToolkit().adapt(passportDateText);

		loFormData = new FormData();
		loFormData.top = new FormAttachment(passportNoText, 5, SWT.BOTTOM);
		// The left edge is copied from passportNoText, which itself copies lastNameText, so all
		// rows still share one column.
		loFormData.left = new FormAttachment(passportNoText, 0, SWT.LEFT);
		// This date row stops 120 pixels short of the right edge, at 276 for the initial width. It
		// is therefore narrower than the other rows, which reach 392.
		loFormData.right = new FormAttachment(100, -120);
		passportDateText.setLayoutData(loFormData);

		passportDateLabel = getToolkit().createLabel(this, Messages.CustomerEditComposite_PassportDate, SWT.NONE);
		passportDateLabel.setForeground(getToolkit().getColors().getColor(IFormColors.TITLE));

		loFormData = new FormData();
		loFormData.top = new FormAttachment(passportDateText, 0, SWT.TOP);
		loFormData.right = new FormAttachment(passportDateText, -10, SWT.LEFT);
		passportDateLabel.setLayoutData(loFormData);

		passportInfoText = new TextRequired(this, SWT.SINGLE, getToolkit(), false);
		passportInfoText.setRequired(false);
		getToolkit().adapt(passportInfoText);

		loFormData = new FormData();
		// The passport info row sits 7 pixels below the date row, not the 5 pixels used between
		// the other rows.
		loFormData.top = new FormAttachment(passportDateText, 7, SWT.BOTTOM);
		loFormData.left = new FormAttachment(passportNoText, 0, SWT.LEFT);
		loFormData.right = new FormAttachment(100, -4);
		passportInfoText.setLayoutData(loFormData);

		passportInfoLabel = getToolkit().createLabel(this, Messages.CustomerEditComposite_PassportInfo, SWT.NONE);
		passportInfoLabel.setForeground(getToolkit().getColors().getColor(IFormColors.TITLE));

		loFormData = new FormData();
		loFormData.top = new FormAttachment(passportInfoText, 0, SWT.TOP);
		loFormData.right = new FormAttachment(passportInfoText, -10, SWT.LEFT);
		passportInfoLabel.setLayoutData(loFormData);
		// Adapting the composite last means it happens after every child and the layout are in
		// place.
		getToolkit().adapt(this);
	}

	/**
	 * Returns the constructor's toolkit. If that was null, it creates one on the calling thread's
	 * display and stores it, so all later calls share it.
	 */
	private FormToolkit getToolkit() {
		if (toolkit == null) {
			toolkit = new FormToolkit(Display.getCurrent());
		}
		return toolkit;
	}

	/**
	 * @return the lastNameText
	 */
	public final TextRequired getLastNameText() {
		// Each getter returns the same widget instance built in createControls, non-null once
		// construction has finished. The passport date getter is typed as TextButtonRequired to
		// match its widget.
		return lastNameText;
	}

	/**
	 * @return the middleNameText
	 */
	public final TextRequired getMiddleNameText() {
		return middleNameText;
	}

	/**
	 * @return the firstNameText
	 */
	public final TextRequired getFirstNameText() {
		return firstNameText;
	}

	/**
	 * @return the passportNoText
	 */
	public final TextRequired getPassportNoText() {
		return passportNoText;
	}

	/**
	 * @return the passportDateText
	 */
	public final TextButtonRequired getPassportDateText() {
		return passportDateText;
	}

	/**
	 * @return the passportInfoText
	 */
	public final TextRequired getPassportInfoText() {
		return passportInfoText;
	}

}
