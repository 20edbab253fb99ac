/*
 * Builds a fixed five-row company details form. Each row is a text field with a caption label to
 * its left, and a FormLayout inside this composite places them. The constructor stores the toolkit
 * and createControls builds the widgets and their attachments row by row. The composite itself is
 * adapted to the toolkit only after that. Every widget reaches the toolkit through getToolkit,
 * which creates one on first use if the constructor was given null.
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

public final class CompanyDetailsComposite extends Composite {

	private Label taxNoLabel = null;
	private TextRequired taxNoText = null;
	private Label kppLabel = null;
	private TextRequired kppText = null;
	private Label bankAccLabel = null;
	private TextRequired bankAccText = null;
	private Label bankCodeLabel = null;
	private TextRequired bankCodeText = null;
	private Label bankNameLabel = null;
	private TextRequired bankNameText = null;
	/**
	 * The toolkit passed in to the constructor.
	 */
	private FormToolkit toolkit = null;

	/**
	 * A null toolkit is accepted, because getToolkit then creates one. adapt(this) runs after
	 * createControls, so the composite is adapted once all its children exist.
	 */
	public CompanyDetailsComposite(Composite parent, FormToolkit toolkit) {
		super(parent, SWT.NONE);
		this.toolkit = toolkit;
		createControls();
		getToolkit().adapt(this);
	}

	private void createControls() {
		FormData loFormData;

		// The tax number field anchors the form: every other field copies its left edge. This
		// first row has no top attachment, so FormLayout places it at the top of the composite.
		taxNoText = new TextRequired(this, SWT.BORDER, getToolkit(), false);
		taxNoText.setRequired(false);
		getToolkit().adapt(taxNoText);

		loFormData = new FormData();
		// The left edge sits at 10% of the composite width plus 80 pixels, and the right edge 120
		// pixels in from the right. At the initial width of 396 that gives 39 + 80 = 119 and 396 -
		// 120 = 276, a field 157 pixels wide.
		loFormData.left = new FormAttachment(10, 80);
		loFormData.right = new FormAttachment(100, -120);
		taxNoText.setLayoutData(loFormData);

		taxNoLabel = getToolkit().createLabel(this, Messages.CustomerEditComposite_TaxNo, SWT.NONE);
		taxNoLabel.setForeground(getToolkit().getColors().getColor(IFormColors.TITLE));

		loFormData = new FormData();
		// Captions get only a right edge, 10 pixels left of their field (109 at the initial
		// width). This right-aligns every caption against the field column whatever its text
		// length.
		loFormData.right = new FormAttachment(taxNoText, -10, SWT.LEFT);
		taxNoLabel.setLayoutData(loFormData);

		kppText = new TextRequired(this, SWT.SINGLE, getToolkit(), false);
		kppText.setRequired(false);

		loFormData = new FormData();
		// Each row's top hangs 5 pixels below the field of the row above, so the rows form a
		// chain. Inserting or removing a row means repointing the top of the row after it.
		loFormData.top = new FormAttachment(taxNoText, 5, SWT.BOTTOM);
		loFormData.left = new FormAttachment(taxNoText, 0, SWT.LEFT);
		loFormData.right = new FormAttachment(100, -120);
		kppText.setLayoutData(loFormData);

		kppLabel = getToolkit().createLabel(this, Messages.CustomerEditComposite_KPP, SWT.NONE);
		kppLabel.setForeground(getToolkit().getColors().getColor(IFormColors.TITLE));

		loFormData = new FormData();
		// The caption reuses its field's top attachment so that both start on the same line.
		loFormData.top = new FormAttachment(taxNoText, 5, SWT.BOTTOM);
		loFormData.right = new FormAttachment(kppText, -10, SWT.LEFT);
		kppLabel.setLayoutData(loFormData);

		bankAccText = new TextRequired(this, SWT.SINGLE, getToolkit(), false);
		bankAccText.setRequired(false);
		getToolkit().adapt(bankAccText);

		loFormData = new FormData();
		loFormData.top = new FormAttachment(kppText, 5, SWT.BOTTOM);
		loFormData.left = new FormAttachment(taxNoText, 0, SWT.LEFT);
		loFormData.right = new FormAttachment(100, -120);
		bankAccText.setLayoutData(loFormData);

		bankAccLabel = getToolkit().createLabel(this, Messages.CustomerEditComposite_BankAcc, SWT.NONE);
		bankAccLabel.setForeground(getToolkit().getColors().getColor(IFormColors.TITLE));

		loFormData = new FormData();
		loFormData.top = new FormAttachment(kppText, 5, SWT.BOTTOM);
		loFormData.right = new FormAttachment(bankAccText, -10, SWT.LEFT);
		bankAccLabel.setLayoutData(loFormData);

		bankCodeText = new TextRequired(this, SWT.BORDER, getToolkit(), false);
		getToolkit().adapt(bankCodeText);

		loFormData = new FormData();
		loFormData.top = new FormAttachment(bankAccText, 5, SWT.BOTTOM);
		loFormData.left = new FormAttachment(taxNoText, 0, SWT.LEFT);
		loFormData.right = new FormAttachment(100, -120);
		bankCodeText.setLayoutData(loFormData);

		bankCodeLabel = getToolkit().createLabel(this, Messages.CustomerEditComposite_BankCode, SWT.NONE);
		bankCodeLabel.setForeground(getToolkit().getColors().getColor(IFormColors.TITLE));

		loFormData = new FormData();
		loFormData.top = new FormAttachment(bankAccText, 5, SWT.BOTTOM);
		loFormData.right = new FormAttachment(bankCodeText, -10, SWT.LEFT);
		bankCodeLabel.setLayoutData(loFormData);

		bankNameText = new TextRequired(this, SWT.SINGLE, getToolkit(), false);
		bankNameText.setRequired(false);
		getToolkit().adapt(bankNameText);

		loFormData = new FormData();
		loFormData.top = new FormAttachment(bankCodeText, 5, SWT.BOTTOM);
		loFormData.left = new FormAttachment(taxNoText, 0, SWT.LEFT);
		// Only the bank name field runs to 4 pixels from the right edge (392 at the initial
		// width). The four fields above it stop at 276.
		loFormData.right = new FormAttachment(100, -4);
		bankNameText.setLayoutData(loFormData);

		bankNameLabel = getToolkit().createLabel(this, Messages.CustomerEditComposite_BankName, SWT.NONE);
		bankNameLabel.setForeground(getToolkit().getColors().getColor(IFormColors.TITLE));

		loFormData = new FormData();
		loFormData.top = new FormAttachment(bankCodeText, 5, SWT.BOTTOM);
		loFormData.right = new FormAttachment(bankNameText, -10, SWT.LEFT);
		bankNameLabel.setLayoutData(loFormData);

		// The size is only an initial value that the parent's layout may replace. Setting the
		// layout after the layout data is fine, because FormData is read only when a layout pass
		// runs.
		setSize(new Point(396, 128));
		setLayout(new FormLayout());
	}

	/**
	 * Returns the constructor's toolkit. If that was null, it creates one on the calling thread's
	 * display and keeps it in the field, so later calls share the same instance.
	 */
	private FormToolkit getToolkit() {
		if (toolkit == null) {
			toolkit = new FormToolkit(Display.getCurrent());
		}
		return toolkit;
	}

}
