/*
 * Footer row holding a read-only amount field with a caption to its left;
 * ClientInvoicesOverviewController fills the field with the client's formatted invoice total or
 * clears it. Widgets come from the given FormToolkit, or from one created lazily on the current
 * display when none is given.
 */
package com.fenrozo.sewing_shop.client.invoices;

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

/**
 * Shows additional information about totals.
 */
public final class TotalAmountComposite extends Composite {

	private FormToolkit toolkit = null;

	private Label amountLabel = null;
	private Text amountText = null;

	/**
	 * @param toolkit
	 *            FormToolkit the widgets are made with.
	 * @param parent
	 *            Parent composite.
	 * @param style
	 *            Style.
	 */
	private TotalAmountComposite(final FormToolkit toolkit, final Composite parent, final int style) {
		super(parent, style);
		this.toolkit = toolkit;

		// Goes through getToolkit rather than the field, so a null toolkit argument is replaced
		// before the first widget is made.
		amountText = this.getToolkit().createText(this, null,
				SWT.BORDER | SWT.SINGLE);
		amountText.setEditable(false);

		FormData formData = new FormData();
		// FormAttachment(40, offset) places an edge at 40% of the composite width plus the offset:
		// at the initial width of 664 the 40% line is at 265, so the text spans x 115 to 255.
		formData.left = new FormAttachment(40, -150);
		formData.right = new FormAttachment(40, -10);
		amountText.setLayoutData(formData);

		this.amountLabel = this.getToolkit().createLabel(this,
				"Total Amount");
		this.amountLabel.setForeground(this.getToolkit().getColors()
				.getColor(IFormColors.TITLE));

		formData = new FormData();
		formData.top = new FormAttachment(amountText, 0, SWT.TOP);
		// The label shares the text's top edge and ends 10 pixels left of the text's left edge.
		formData.right = new FormAttachment(amountText, -10, SWT.LEFT);
		amountLabel.setLayoutData(formData);

		
		this.setSize(new Point(664, 22));
		FormLayout formLayout = new FormLayout();
		this.setLayout(formLayout);

	}

	/**
	 * @param parent
	 *            Parent composite.
	 * @param style
	 *            Style.
	 * @param paramToolkit
	 *            FormToolkit.
	 */
	public TotalAmountComposite(final Composite parent, final int style,
			final FormToolkit paramToolkit) {
		this(paramToolkit, parent, style);
	}

	/**
	 * @return The toolkit.
	 */
	private FormToolkit getToolkit() {
		if (this.toolkit == null) {
			this.toolkit = new FormToolkit(Display.getCurrent());
		}
		return toolkit;
	}

	/**
	 * @return the amountLabel
	 */
	public final Label getAmountLabel() {
		return amountLabel;
	}

	/**
	 * @return the amountText
	 */
	public final Text getAmountText() {
		return amountText;
	}

}
