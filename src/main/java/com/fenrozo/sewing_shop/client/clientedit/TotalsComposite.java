/*
 * Shows a read-only total amount at the right end of a one-line strip, plus a quantity field and
 * label on the left half that are created hidden. Both texts are non-editable, so the owner fills
 * the total through getTotalAmountText; only the total amount label and text are exposed.
 */
package com.fenrozo.sewing_shop.client.clientedit;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.widgets.FormToolkit;

public final class TotalsComposite extends Composite {

	private FormToolkit toolkit = null;

	private Label quantityLabel = null;

	private Text quantityText = null;

	private Label totalAmountLabel = null;

	private Text totalAmountText = null;

	/**
	 * The widgets are made with the given toolkit.
	 */
	public TotalsComposite(Composite parent, int style, FormToolkit toolkit) {
		this(toolkit, parent, style);
	}

	/**
	 * The public constructor forwards here with the toolkit first; the toolkit must be stored
	 * before the first getFormToolkit call below.
	 */
	private TotalsComposite(FormToolkit toolkit, Composite parent, int style) {
		super(parent, style);
		this.toolkit = toolkit;

		quantityText = getFormToolkit().createText(this, null, SWT.BORDER | SWT.SINGLE);
		quantityText.setEditable(false);
		quantityText.setVisible(false);
		FormData formData = new FormData();
		// Percent 50 anchors the quantity field to the middle; at the 664 pixel width it spans 332
		// - 150 = 182 to 332 - 10 = 322.
		formData.left = new FormAttachment(50, -150);
		formData.right = new FormAttachment(50, -10);
		quantityText.setLayoutData(formData);

		quantityLabel = getFormToolkit().createLabel(this, "Quantity");
		quantityLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
		quantityLabel.setVisible(false);
		FormData formData5 = new FormData();
		formData5.top = new FormAttachment(quantityText, 0, SWT.TOP);
		// The label's right edge sits 10 pixels left of its field, with its top aligned to the
		// field's top.
		formData5.right = new FormAttachment(quantityText, -10, SWT.LEFT);
		quantityLabel.setLayoutData(formData5);

		totalAmountText = getFormToolkit().createText(this, null, SWT.BORDER | SWT.SINGLE);
		totalAmountText.setEditable(false);
		FormData formData1 = new FormData();
		// The total field is 140 pixels wide and sits 10 pixels from the right edge; at 664 pixels
		// that is 514 to 654.
		formData1.left = new FormAttachment(100, -150);
		formData1.right = new FormAttachment(100, -10);
		totalAmountText.setLayoutData(formData1);

		totalAmountLabel = getFormToolkit().createLabel(this, "Total Amount");
		totalAmountLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
		FormData formData6 = new FormData();
		formData6.top = new FormAttachment(0);
		formData6.right = new FormAttachment(totalAmountText, -10);
		totalAmountLabel.setLayoutData(formData6);

		this.setSize(new Point(664, 26));
		FormLayout formLayout = new FormLayout();
		// FormLayout reads the FormData above at layout time, so setting the layout after the
		// children is fine.
		this.setLayout(formLayout);
	}

	private FormToolkit getFormToolkit() {
		// With a null toolkit, one is created on the current display on first use, which must be
		// on the UI thread.
		if (toolkit == null) {
			toolkit = new FormToolkit(Display.getCurrent());
		}
		return toolkit;
	}

	/**
	 * @return the totalAmountLabel
	 */
	public Label getTotalAmountLabel() {
		return totalAmountLabel;
	}

	/**
	 * @return the totalAmountText
	 */
	public Text getTotalAmountText() {
		return totalAmountText;
	}

}
