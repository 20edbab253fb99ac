/*
 * Draws a one-row footer that shows a read-only payment total with a title-coloured label to its
 * left. The overview controller places it as the table's footer child and writes the formatted
 * total into getTotalText on each reload. Both widgets are laid out with FormLayout relative to
 * the right edge, so they stay right-aligned when the composite widens.
 */
package com.fenrozo.sewing_shop.client.payments;

import com.fenrozo.sewing_shop.client.Messages;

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

public final class PaymentTotalsComposite extends Composite {

	private FormToolkit toolkit;
	private Label totalsLabel;
	private Text totalText;

	/**
	 * Widgets are created through the toolkit, which gives them the form look; a null toolkit is
	 * replaced by getToolkit.
	 */
	private PaymentTotalsComposite(FormToolkit toolkit, Composite parent, int style) {
		super(parent, style);
		this.toolkit = toolkit;
		totalsLabel = null;
		totalText = null;
		{
			totalText = getToolkit().createText(this, null, SWT.BORDER | SWT.SINGLE);
			totalText.setEditable(false);
			FormData fd_totalText = new FormData();
			// Both attachments are offsets from the right edge: 180 to 10 pixels in gives a
			// 170-pixel-wide field.
			fd_totalText.right = new FormAttachment(100, -10);
			fd_totalText.left = new FormAttachment(100, -180);
			totalText.setLayoutData(fd_totalText);	
		}
		{
			totalsLabel = getToolkit().createLabel(this, Messages.CustomerEditComposite_PaymentsTotals);
			totalsLabel.setForeground(getToolkit().getColors().getColor(IFormColors.TITLE));
			FormData fd_labelTotals = new FormData();
			fd_labelTotals.top = new FormAttachment(0, 3);
			// The label sits 7 pixels left of the text field and 3 pixels from the top, so the
			// text must be created first.
			fd_labelTotals.right = new FormAttachment(totalText, -7);
			totalsLabel.setLayoutData(fd_labelTotals);
		}
		// Sets a default size of 600 by 26; the FormLayout set next positions both children when
		// the composite is laid out.
		setSize(new Point(600, 26));
		setLayout(new FormLayout());
	}

	public PaymentTotalsComposite(Composite parent, int style, FormToolkit toolkit) {
		this(toolkit, parent, style);
	}

	/**
	 * Creates a toolkit for the calling thread's display on first use, so it must run on the UI
	 * thread.
	 */
	private FormToolkit getToolkit() {
		if (toolkit == null) {
			toolkit = new FormToolkit(Display.getCurrent());
		}
		return toolkit;
	}
	
	public final Label getTotalsLabel() {
		return totalsLabel;
	}
	public final Text getTotalText() {
		return totalText;
	}

}
