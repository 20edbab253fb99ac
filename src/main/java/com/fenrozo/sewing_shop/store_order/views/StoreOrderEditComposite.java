/*
 * Builds the store-order form on top of AbstractWareItemsEditComposite. The superclass constructor
 * gets the title, info and client captions. The constructor then adds the warehouse label, number,
 * date and type combo in grid order, and createNoticeItemsAndButtons completes the form.
 * StoreOrderEditView reads the widgets through the getters and binds them to a StoreOrder.
 */
package com.fenrozo.sewing_shop.store_order.views;

import com.fenrozo.core.rcp.ui.DateTimeRequired;
import com.fenrozo.core.rcp.ui.TextRequired;
import com.fenrozo.sewing_shop.store_order.Messages;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The store-order form: the client (ware supplier) and its warehouse, shown only; number, date,
 * type and notice; the items; Save and Cancel.
 */
public final class StoreOrderEditComposite extends AbstractWareItemsEditComposite {

	private final Label warehouseNameLabel;
	private final TextRequired storeOrderNoText;
	private final DateTimeRequired storeOrderDate;
	private final ComboViewer storeOrderTypeViewer;

	public StoreOrderEditComposite(Composite parent, int style) {
		super(parent, style, Messages.StoreOrderEditView_NewStoreOrder, Messages.StoreOrderEditView_Info,
				Messages.StoreOrderEditView_Client);
		warehouseNameLabel = createValueLabel(Messages.StoreOrderEditView_Warehouse);
		storeOrderNoText = createRequiredText(Messages.StoreOrderEditView_StoreOrderNo);
		storeOrderDate = createDateTime(Messages.StoreOrderEditView_StoreOrderDate);
		createLabel(Messages.StoreOrderEditView_StoreOrderType);
		// Read-only, so a type can only be chosen from the viewer's input, which the view sets in
		// initDataBindings.
		storeOrderTypeViewer = new ComboViewer(getGroup(), SWT.READ_ONLY | SWT.DROP_DOWN);
		getFormToolkit().adapt(storeOrderTypeViewer.getCombo());
		storeOrderTypeViewer.getCombo().setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		// Called last so that the notice, the items and the buttons come after the type combo in
		// the group's grid.
		createNoticeItemsAndButtons(Messages.StoreOrderEditView_Notice);
	}

	public Label getWarehouseNameLabel() {
		return warehouseNameLabel;
	}

	/**
	 * Returns the inner Text of the required field, because binding and validation attach to that
	 * widget.
	 */
	public Text getStoreOrderNoText() {
		return storeOrderNoText.getText();
	}

	public DateTimeRequired getStoreOrderDate() {
		return storeOrderDate;
	}

	public ComboViewer getStoreOrderTypeViewer() {
		return storeOrderTypeViewer;
	}
}
