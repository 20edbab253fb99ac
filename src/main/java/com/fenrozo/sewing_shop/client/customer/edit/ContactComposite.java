/*
 * Builds a three-row contact form with captioned text fields for phone, fax and e-mail in a
 * FormLayout. Getters expose the three fields so the owning editor can read and fill them. The
 * constructor stores the toolkit and calls createControls, which builds the widgets and their
 * attachments top to bottom. Widgets obtain the toolkit through getToolkit, which creates one when
 * none was passed.
 */
package com.fenrozo.sewing_shop.client.customer.edit;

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

public final class ContactComposite extends Composite {

	/**
	 * The toolkit passed in to the constructor.
	 */
	private FormToolkit toolkit = null;
	private Label phoneLabel = null;
	private TextRequired phoneText = null;
	private Label faxLabel = null;
	private TextRequired faxText = null;
	private Label emailLabel = null;
	private TextRequired emailText = null;

	public ContactComposite(Composite parent, FormToolkit toolkit) {
		super(parent, SWT.NONE);
		this.toolkit = toolkit;
		createControls();
		getToolkit().adapt(this);
	}

	private void createControls() {
		FormData loFormData;

		// The phone field anchors the form: the fax and e-mail fields copy its left edge, and this
		// row has no top attachment so it sits at the top. At the initial width of 300, its left
		// edge is 30 + 80 = 110 and its right edge is 300 - 4 = 296.
		phoneText = new TextRequired(this, SWT.BORDER, getToolkit(), false);
		getToolkit().adapt(phoneText);

		loFormData = new FormData();
		loFormData.left = new FormAttachment(10, 80);
		loFormData.right = new FormAttachment(100, -4);
		phoneText.setLayoutData(loFormData);

		phoneLabel = getToolkit().createLabel(this, Messages.CustomerEditComposite_Phone1, SWT.NONE);
		phoneLabel.setForeground(getToolkit().getColors().getColor(IFormColors.TITLE));

		loFormData = new FormData();
		// The caption is right-aligned 10 pixels left of the field, at x = 100 for the initial
		// width.
		loFormData.right = new FormAttachment(phoneText, -10, SWT.LEFT);
		phoneLabel.setLayoutData(loFormData);

		faxText = new TextRequired(this, SWT.BORDER, getToolkit(), false);
		getToolkit().adapt(faxText);

		loFormData = new FormData();
		loFormData.top = new FormAttachment(phoneText, 5, SWT.BOTTOM);
		loFormData.left = new FormAttachment(phoneText, 0, SWT.LEFT);
		loFormData.right = new FormAttachment(100, -4);
		faxText.setLayoutData(loFormData);

		faxLabel = getToolkit().createLabel(this, Messages.CustomerEditComposite_Fax, SWT.NONE);
		faxLabel.setForeground(getToolkit().getColors().getColor(IFormColors.TITLE));

		loFormData = new FormData();
		loFormData.top = new FormAttachment(phoneText, 5, SWT.BOTTOM);
		// The fax caption is aligned to the phone field's left edge rather than the fax field's.
		// Both edges coincide only because faxText copies phoneText's left attachment, so changing
		// one without the other would misalign the caption.
		loFormData.right = new FormAttachment(phoneText, -10, SWT.LEFT);
		faxLabel.setLayoutData(loFormData);

		emailText = new TextRequired(this, SWT.BORDER, getToolkit(), false);
		getToolkit().adapt(emailText);

		loFormData = new FormData();
		loFormData.top = new FormAttachment(faxText, 5, SWT.BOTTOM);
		loFormData.left = new FormAttachment(phoneText, 0, SWT.LEFT);
		loFormData.right = new FormAttachment(100, -4);
		emailText.setLayoutData(loFormData);

		emailLabel = getToolkit().createLabel(this, Messages.CustomerEditComposite_Email, SWT.NONE);
		emailLabel.setForeground(getToolkit().getColors().getColor(IFormColors.TITLE));

		loFormData = new FormData();
		// The e-mail caption and field both hang 5 pixels below the fax field, which keeps them on
		// one line.
		loFormData.top = new FormAttachment(faxText, 5, SWT.BOTTOM);
		loFormData.right = new FormAttachment(emailText, -10, SWT.LEFT);
		emailLabel.setLayoutData(loFormData);

		setSize(new Point(300, 92));
		setLayout(new FormLayout());
		// This uses the field directly. By this point getToolkit has already filled it, so it is
		// not null even when the constructor received null.
		toolkit.adapt(this);
	}

	private FormToolkit getToolkit() {
		if (toolkit == null) {
			toolkit = new FormToolkit(Display.getCurrent());
		}
		return toolkit;
	}

	/**
	 * @return the phoneText
	 */
	public final TextRequired getPhoneText() {
		// Each getter returns the same widget instance built in createControls, and it is non-null
		// once construction has finished.
		return phoneText;
	}

	/**
	 * @return the faxText
	 */
	public final TextRequired getFaxText() {
		return faxText;
	}

	/**
	 * @return the emailText
	 */
	public final TextRequired getEmailText() {
		return emailText;
	}

}
