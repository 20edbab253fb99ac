/*
 * Builds the footer strip of the store orders tab with FormLayout. The read-only total field sits
 * at the right edge, and its caption, in the form title color, sits just left of it.
 * StoreOrdersOverviewController writes the formatted total through getTotalText.
 */
package com.fenrozo.sewing_shop.client.ui.clientedit.storeorders;

import com.fenrozo.sewing_shop.client.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Footer strip of the store orders tab: a read-only total field pinned to the right and its
 * caption placed just left of it.
 */
public final class StoreOrdersTotalsComposite extends Composite {

	private Label totalsLabel;
	private Text totalText;

	public StoreOrdersTotalsComposite(Composite parent, int style, FormToolkit toolkit) {
		super(parent, style);
		{
			totalText = toolkit.createText(this, null, SWT.BORDER | SWT.SINGLE);
			totalText.setEditable(false);
			FormData fd_totalText = new FormData();
			// Both edges are offset from the right side, so the field is always 170 px wide; at
			// the initial width of 600 it spans 420 to 590.
			fd_totalText.right = new FormAttachment(100, -10);
			fd_totalText.left = new FormAttachment(100, -180);
			totalText.setLayoutData(fd_totalText);
		}
		{
			totalsLabel = toolkit.createLabel(this, Messages.CustomerEditComposite_StoreOrdersTotals);
			totalsLabel.setForeground(toolkit.getColors().getColor(IFormColors.TITLE));
			FormData fd_labelTotals = new FormData();
			fd_labelTotals.top = new FormAttachment(0, 3);
			// The caption's right edge is 7 px left of the field. It has no left attachment, so it
			// takes the width of its text.
			fd_labelTotals.right = new FormAttachment(totalText, -7);
			totalsLabel.setLayoutData(fd_labelTotals);
		}
		setSize(new Point(600, 26));
		// The layout is set after the FormData objects; FormLayout reads them only when it lays
		// out the children.
		setLayout(new FormLayout());
	}

	public final Label getTotalsLabel() {
		return totalsLabel;
	}

	public final Text getTotalText() {
		return totalText;
	}

}
