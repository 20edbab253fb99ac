/*
 * Lays out the item table and the entry fields for one item in a two-column grid. The table spans
 * both columns, each entry field follows its label, and the button row spans both columns at the
 * right. The table shows items through one WareItemLabelProvider instance per column. The getters
 * let the view set the table input and attach listeners, and they return the inner widgets of the
 * required fields.
 */
package com.fenrozo.sewing_shop.store_order.views;

import com.fenrozo.core.rcp.ui.TextButtonRequired;
import com.fenrozo.core.rcp.ui.TextRequired;
import com.fenrozo.sewing_shop.store_order.Messages;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * The items of an invoice or a store order: a table of the items, below it the item being entered
 * (ware type picked from the ware type list, quantity, price) and the Add item / Remove item
 * buttons.
 */
public final class WareItemsComposite extends Composite {

	/**
	 * Supplied by the caller; createLabel uses it after construction.
	 */
	private final FormToolkit toolkit;
	private final TableViewer tableViewer;
	private final TextButtonRequired wareTypeField;
	private final TextRequired quantityText;
	private final TextRequired priceText;
	private final Button addItemButton;
	private final Button removeItemButton;

	public WareItemsComposite(Composite parent, FormToolkit toolkit) {
		super(parent, SWT.NONE);
		this.toolkit = toolkit;
		toolkit.adapt(this);
		// Two columns, label then field; the table and the button row use a horizontal span of 2.
		setLayout(new GridLayout(2, false));

		// SINGLE allows at most one selected row; FULL_SELECTION highlights the whole row, not
		// only the first cell.
		Table table = toolkit.createTable(this, SWT.BORDER | SWT.SINGLE | SWT.FULL_SELECTION);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		GridData tableData = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
		// Gives the table a preferred height of 120 pixels while it still grabs extra space in
		// both directions.
		tableData.heightHint = 120;
		table.setLayoutData(tableData);
		tableViewer = new TableViewer(table);
		tableViewer.setContentProvider(ArrayContentProvider.getInstance());
		// The column constant picks what each provider returns: ware type name, quantity, price or
		// amount. The three numeric columns are right-aligned.
		createColumn(Messages.WareItemsComposite_WareType, 220, SWT.LEFT, WareItemLabelProvider.WARE_TYPE);
		createColumn(Messages.WareItemsComposite_Quantity, 90, SWT.RIGHT, WareItemLabelProvider.QUANTITY);
		createColumn(Messages.WareItemsComposite_Price, 90, SWT.RIGHT, WareItemLabelProvider.PRICE);
		createColumn(Messages.WareItemsComposite_Amount, 100, SWT.RIGHT, WareItemLabelProvider.AMOUNT);

		// the item being entered; the ware type comes only from the ware type list
		createLabel(Messages.WareItemsComposite_WareType);
		wareTypeField = new TextButtonRequired(this, SWT.NONE, toolkit, true);
		// Typing is blocked, so the text changes only when code sets it.
		wareTypeField.getText().setEditable(false);
		wareTypeField.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		createLabel(Messages.WareItemsComposite_Quantity);
		quantityText = new TextRequired(this, SWT.BORDER | SWT.SINGLE, toolkit);
		toolkit.adapt(quantityText);
		quantityText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		createLabel(Messages.WareItemsComposite_Price);
		priceText = new TextRequired(this, SWT.BORDER | SWT.SINGLE, toolkit);
		toolkit.adapt(priceText);
		priceText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		FillLayout fillLayout = new FillLayout();
		fillLayout.spacing = 5;
		// FillLayout gives both buttons equal size side by side, 5 pixels apart.
		Composite buttonsComposite = toolkit.createComposite(this);
		buttonsComposite.setLayout(fillLayout);
		buttonsComposite.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false, 2, 1));
		addItemButton = toolkit.createButton(buttonsComposite, Messages.WareItemsComposite_AddItem, SWT.PUSH);
		removeItemButton = toolkit.createButton(buttonsComposite, Messages.WareItemsComposite_RemoveItem, SWT.PUSH);
		// Run after all children exist, so that every created child gets the toolkit's form-style
		// border painting.
		toolkit.paintBordersFor(this);
	}

	private void createColumn(String text, int width, int style, int column) {
		TableViewerColumn viewerColumn = new TableViewerColumn(tableViewer, style);
		viewerColumn.getColumn().setText(text);
		viewerColumn.getColumn().setWidth(width);
		viewerColumn.setLabelProvider(new WareItemLabelProvider(column));
	}

	private void createLabel(String text) {
		Label label = toolkit.createLabel(this, text);
		// Labels use the form's title colour, matching the other forms' captions.
		label.setForeground(toolkit.getColors().getColor(IFormColors.TITLE));
	}

	public TableViewer getTableViewer() {
		return tableViewer;
	}

	/**
	 * The read-only text showing the ware type of the item being entered.
	 */
	public Text getWareTypeText() {
		return wareTypeField.getText();
	}

	public Button getSelectWareTypeButton() {
		// The button part of the ware type field; StoreOrderEditView gives it the default focus.
		return wareTypeField.getButton();
	}

	public Text getQuantityText() {
		return quantityText.getText();
	}

	public Text getPriceText() {
		return priceText.getText();
	}

	public Button getAddItemButton() {
		return addItemButton;
	}

	public Button getRemoveItemButton() {
		return removeItemButton;
	}
}
