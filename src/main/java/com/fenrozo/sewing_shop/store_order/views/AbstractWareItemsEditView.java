package com.fenrozo.sewing_shop.store_order.views;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.converter.ConverterStringToBigDecimal;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.ViewForm;
import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.TextValidator;
import com.fenrozo.core.rcp.views.AbstractEditView;
import com.fenrozo.model.PersistenceObject;
import com.fenrozo.model.WareItem;
import com.fenrozo.model.WareType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * An edit view of an entity with items (invoice, store order). The item being entered gets its
 * ware type from the ware type list (getSelectWareTypeActionId(), back through 5006 into
 * updateWareTypeData()), a quantity and a price; Add item computes amount = quantity x price and
 * puts it into getItems(). Items removed that were already stored are kept in getRemovedItems().
 * The plug-in controller stores the entity with its items on save.
 */
public abstract class AbstractWareItemsEditView<T extends WareItem> extends AbstractEditView
		implements IStoreOrderItemEditView {

	private final List<T> items = new ArrayList<T>();
	private final List<T> removedItems = new ArrayList<T>();
	private T storeOrderItem;
	private IMyManagedForm managedForm;

	// the checks of the item being entered: run by Add item, not by Save (not in getValidators())
	private TextValidator wareTypeValidator;
	private TextValidator quantityValidator;
	private TextValidator priceValidator;

	/**
	 * The items part of the view's composite.
	 */
	protected abstract WareItemsComposite getWareItemsComposite();

	/**
	 * A new, empty item of the view's kind.
	 */
	protected abstract T createItem();

	/**
	 * The stored items of the entity just set (none for a new one).
	 */
	protected abstract List<T> loadItems();

	/**
	 * The action that opens the ware type list in select mode.
	 */
	protected abstract String getSelectWareTypeActionId();

	/**
	 * The form the ware type list returns to (sent as "fromForm").
	 */
	protected abstract ViewForm getViewForm();

	@Override
	protected void onCreatePartControl() {
		super.onCreatePartControl();
		getWareItemsComposite().getTableViewer().setInput(items);
	}

	@Override
	public void initialize(IMyManagedForm managedForm) {
		// assignValidators passes this form on to the validators, so it has to be set first.
		this.managedForm = managedForm;
	}

	protected IMyManagedForm getManagedForm() {
		return managedForm;
	}

	@Override
	protected void assignValidators() {
		wareTypeValidator = new WareTypeValidator(this, managedForm, getWareItemsComposite().getWareTypeText(), false);
		quantityValidator = new QuantityValidator(this, managedForm, getWareItemsComposite().getQuantityText(), false);
		priceValidator = new PriceValidator(this, managedForm, getWareItemsComposite().getPriceText(), false);
	}

	@Override
	protected void assignButtonsListeners() {
		super.assignButtonsListeners();
		getWareItemsComposite().getSelectWareTypeButton().addSelectionListener(new SelectWareTypeListener(this));
		getWareItemsComposite().getAddItemButton().addSelectionListener(new AddItemListener(this));
		getWareItemsComposite().getRemoveItemButton().addSelectionListener(new RemoveItemListener(this));
	}

	/**
	 * The items become the entity's stored ones and the item being entered starts empty.
	 */
	@Override
	public void setPersistenceObject(PersistenceObject persistenceObject) {
		super.setPersistenceObject(persistenceObject);
		items.clear();
		removedItems.clear();
		items.addAll(loadItems());
		getWareItemsComposite().getTableViewer().refresh();
		newStoreOrderItem();
	}

	@Override
	public void setFocus() {
		getWareItemsComposite().getQuantityText().setFocus();
	}

	public List<T> getItems() {
		return items;
	}

	public List<T> getRemovedItems() {
		return removedItems;
	}

	@Override
	public WareItem getStoreOrderItem() {
		return storeOrderItem;
	}

	@Override
	public void updateWareTypeData() {
		Object selectedObjectId = getPluginControllerInstance().getSelectItemProperties().get("selectedObjectId"); //$NON-NLS-1$
		if (selectedObjectId != null) {
			storeOrderItem.setWareType((WareType) CoreServiceFacade.findById(
					CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(), WareType.class, selectedObjectId));
		}
		showWareType();
	}

	void selectWareTypeExecute() {
		Properties properties = new Properties();
		properties.put("fromForm", getViewForm()); //$NON-NLS-1$
		getPluginControllerInstance().processAction(getSelectWareTypeActionId(), properties);
	}

	void addItemExecute() {
		boolean valid = wareTypeValidator.validate();
		valid &= quantityValidator.validate();
		valid &= priceValidator.validate();
		if (!valid) {
			return;
		}
		ConverterStringToBigDecimal converter = new ConverterStringToBigDecimal();
		BigDecimal quantity = converter.convert(getWareItemsComposite().getQuantityText().getText());
		BigDecimal price = converter.convert(getWareItemsComposite().getPriceText().getText());
		storeOrderItem.setQuantity(quantity);
		storeOrderItem.setPrice(price);
		storeOrderItem.setAmount(quantity.multiply(price).setScale(2, RoundingMode.HALF_UP));
		items.add(storeOrderItem);
		getWareItemsComposite().getTableViewer().refresh();
		newStoreOrderItem();
	}

	void removeItemExecute() {
		int index = getWareItemsComposite().getTableViewer().getTable().getSelectionIndex();
		if (index < 0) {
			return;
		}
		T item = items.remove(index);
		if (item.getId() != null) {
			removedItems.add(item);
		}
		getWareItemsComposite().getTableViewer().refresh();
	}

	boolean validateWareType() {
		return validateRequiredField(getWareItemsComposite().getWareTypeText().getText(), wareTypeValidator,
				IMessageProvider.ERROR);
	}

	boolean validateQuantity() {
		return validateDecimalValue(getWareItemsComposite().getQuantityText().getText(), quantityValidator);
	}

	boolean validatePrice() {
		return validateDecimalValue(getWareItemsComposite().getPriceText().getText(), priceValidator);
	}

	/**
	 * Required first; the decimal check only runs when a value is present.
	 */
	private boolean validateDecimalValue(String value, TextValidator validator) {
		return validateRequiredField(value, validator, IMessageProvider.ERROR)
				&& validateDecimalField(value, validator, IMessageProvider.ERROR);
	}

	private void newStoreOrderItem() {
		storeOrderItem = createItem();
		getWareItemsComposite().getQuantityText().setText(""); //$NON-NLS-1$
		getWareItemsComposite().getPriceText().setText(""); //$NON-NLS-1$
		showWareType();
		wareTypeValidator.clearMessage();
		quantityValidator.clearMessage();
		priceValidator.clearMessage();
	}

	private void showWareType() {
		WareType wareType = storeOrderItem.getWareType();
		getWareItemsComposite().getWareTypeText().setText(wareType == null ? "" : getNotNullValue(wareType.getName())); //$NON-NLS-1$
	}
}
