/*
 * Edits one StoreOrder and its items in the form built by StoreOrderEditComposite.
 * createPartControl builds the composite and sets up the type combo's providers, then hands over
 * to the superclass's onCreatePartControl. The overridden hooks give AbstractWareItemsEditView the
 * stored items, new item instances, action ids and view form. initDataBindings shows the client
 * and warehouse as plain labels and binds number, date, type and notice to the order's bean
 * properties. assignValidators also registers a StoreOrderNoValidator on the number field.
 */
package com.fenrozo.sewing_shop.store_order.views;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.ViewForm;
import com.fenrozo.core.rcp.validation.TextValidator;
import com.fenrozo.core.rcp.views.IEditComposite;
import com.fenrozo.model.PersistenceObject;
import com.fenrozo.model.StoreOrder;
import com.fenrozo.model.StoreOrderItem;
import com.fenrozo.model.StoreOrderType;
import com.fenrozo.sewing_shop.store_order.Messages;
import com.fenrozo.sewing_shop.store_order.StoreOrderPluginController;
import com.fenrozo.sewing_shop.store_order.forms.StoreOrderNew;
import com.fenrozo.validator.RequiredValueValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.swt.WidgetProperties;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * The store-order editor (StoreOrderNew ids): a new store order (5450) or a stored one (5451).
 * Save sends 4702 (StoreOrderPluginController stores it with its items, then 4704), Cancel 4703.
 * The ware type of an item is picked with 7722.
 */
public class StoreOrderEditView extends AbstractWareItemsEditView<StoreOrderItem> {

	/**
	 * Assigned in createPartControl; every other method here dereferences it, so none may run
	 * before that.
	 */
	private StoreOrderEditComposite storeOrderEditComposite;

	/**
	 * Created in assignValidators and handed to validateRequiredField, so validateStoreOrderNo
	 * depends on assignValidators having run.
	 */
	private TextValidator storeOrderNoValidator;

	@Override
	public void createPartControl(Composite parent) {
		storeOrderEditComposite = new StoreOrderEditComposite(parent, SWT.NONE);
		// ArrayContentProvider shows the collection set as input in initDataBindings element by
		// element, with no conversion.
		storeOrderEditComposite.getStoreOrderTypeViewer().setContentProvider(ArrayContentProvider.getInstance());
		storeOrderEditComposite.getStoreOrderTypeViewer().setLabelProvider(new StoreOrderTypeLabelProvider());
		// The composite is assigned before onCreatePartControl runs, so getEditComposite() returns
		// it during that call.
		onCreatePartControl();
	}

	@Override
	public IEditComposite getEditComposite() {
		return storeOrderEditComposite;
	}

	@Override
	protected WareItemsComposite getWareItemsComposite() {
		return storeOrderEditComposite.getWareItemsComposite();
	}

	@Override
	public AbstractPluginController getPluginControllerInstance() {
		// Uses the shared controller instance when no controller was set.
		if (getPluginController() != null) {
			return getPluginController();
		}
		return StoreOrderPluginController.getInstance();
	}

	/**
	 * The cast cannot fail on another entity type, because setPersistenceObject rejects any
	 * non-StoreOrder.
	 */
	public StoreOrder getStoreOrder() {
		return (StoreOrder) getPersistenceObject();
	}

	@Override
	public void setPersistenceObject(PersistenceObject persistenceObject) {
		// Only a StoreOrder is accepted, so the cast in getStoreOrder cannot fail on another type.
		if (persistenceObject != null && !(persistenceObject instanceof StoreOrder)) {
			throw new IllegalArgumentException("Entity have to be StoreOrder type"); //$NON-NLS-1$
		}
		super.setPersistenceObject(persistenceObject);
	}

	@Override
	protected List<StoreOrderItem> loadItems() {
		// A new order has nothing stored yet, so it starts with an empty mutable list and no query
		// is made.
		if (isNewObject()) {
			return new ArrayList<StoreOrderItem>();
		}
		// For a stored order, the items are fetched on behalf of the current session's user.
		return CoreServiceFacade.findStoreOrderItems(CoreActivatorRCP.getDefault().getCurrentSession()
				.getCurrentUser(), getStoreOrder());
	}

	@Override
	protected StoreOrderItem createItem() {
		return new StoreOrderItem();
	}

	@Override
	protected String getSelectWareTypeActionId() {
		return "7722"; //$NON-NLS-1$
	}

	@Override
	protected ViewForm getViewForm() {
		return StoreOrderNew.getInstance();
	}

	@Override
	public void fireUpdateCaptions() {
		// The caption depends on isNewObject: the new-order text for a new order, the edit text
		// otherwise.
		if (isNewObject()) {
			storeOrderEditComposite.getMyScrolledForm().setText(Messages.StoreOrderEditView_NewStoreOrder);
		} else {
			storeOrderEditComposite.getMyScrolledForm().setText(Messages.StoreOrderEditView_EditStoreOrder);
		}
	}

	@Override
	public void fireSetDefaultFocus() {
		// Default focus goes to the ware type button of the item entry, not to the order number
		// field.
		getWareItemsComposite().getSelectWareTypeButton().setFocus();
	}

	@Override
	protected void assignValidators() {
		// The superclass validators are kept; the number validator is appended to the same list.
		super.assignValidators();
		storeOrderNoValidator = new StoreOrderNoValidator(this, getManagedForm(),
				storeOrderEditComposite.getStoreOrderNoText(), false);
		getValidators().add(storeOrderNoValidator);
	}

	/**
	 * Checks that the store order number is filled in.
	 */
	boolean validateStoreOrderNo() {
		// Checks the current text of the number field against this view's validator, reporting at
		// IMessageProvider.ERROR level.
		return validateRequiredField(storeOrderEditComposite.getStoreOrderNoText().getText(), storeOrderNoValidator,
				IMessageProvider.ERROR);
	}

	@Override
	public DataBindingContext initDataBindings() {
		DataBindingContext bindingContext = new DataBindingContext();
		// Must not be null here; the labels and bindings below dereference it.
		StoreOrder storeOrder = getStoreOrder();

		// the client and its warehouse are shown, not edited
		if (storeOrder.getWareSupplier() != null && storeOrder.getWareSupplier().getClient() != null) {
			storeOrderEditComposite.getClientNameLabel().setText(
					getNotNullValue(storeOrder.getWareSupplier().getClient().getClientName()));
		} else {
			storeOrderEditComposite.getClientNameLabel().setText(""); //$NON-NLS-1$
		}
		if (storeOrder.getWarehouse() != null) {
			storeOrderEditComposite.getWarehouseNameLabel().setText(getNotNullValue(storeOrder.getWarehouse().getName()));
		} else {
			storeOrderEditComposite.getWarehouseNameLabel().setText(""); //$NON-NLS-1$
		}

		// Updates on every keystroke. Because RequiredValueValidator runs after conversion, blank
		// or null text fails validation and is not written to the order. The null fourth argument
		// keeps the default model-to-widget strategy.
		bindingContext.bindValue(SWTObservables.observeText(storeOrderEditComposite.getStoreOrderNoText(), SWT.Modify),
				BeansObservables.observeValue(storeOrder, StoreOrder.STORE_ORDER_NO),
				new UpdateValueStrategy().setAfterConvertValidator(new RequiredValueValidator()), null);
		bindingContext.bindValue(
				WidgetProperties.selection().observe(storeOrderEditComposite.getStoreOrderDate().getDateTime()),
				BeansObservables.observeValue(storeOrder, StoreOrder.STORE_ORDER_DATE));
		// The input is loaded before the selection binding below, so the order's type can be
		// looked up among the loaded types when the binding first copies it to the combo.
		storeOrderEditComposite.getStoreOrderTypeViewer().setInput(CoreServiceFacade.findAll(
				CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(), StoreOrderType.class));
		bindingContext.bindValue(ViewersObservables.observeSingleSelection(storeOrderEditComposite
				.getStoreOrderTypeViewer()), BeansObservables.observeValue(storeOrder, StoreOrder.STORE_ORDER_TYPE));
		bindingContext.bindValue(SWTObservables.observeText(storeOrderEditComposite.getNoticeText(), SWT.Modify),
				BeansObservables.observeValue(storeOrder, StoreOrder.NOTICE));
		return bindingContext;
	}

	@Override
	public String getSaveActionId() {
		return "4702"; //$NON-NLS-1$
	}

	@Override
	public String getCloseActionId() {
		return "4703"; //$NON-NLS-1$
	}
}
