/*
 * Bean for a store order header: number, date, supplier, warehouse, type, notice and a total.
 * Every setter keeps the old value, stores the new one and fires a property change under the
 * matching constant, so bound views refresh. The total is bound like the stored properties but is
 * only ever set from outside.
 */
package com.fenrozo.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A store order: wares a client (its ware supplier) brings into a warehouse.
 * sum is not stored: the services fill it with the total of the items.
 */
public class StoreOrder extends PersistenceObject {

	/**
	 * These constants equal the bean property names, so a binding or listener can name a property
	 * by its constant.
	 */
	public static final String STORE_ORDER_NO = "storeOrderNo";
	public static final String STORE_ORDER_DATE = "storeOrderDate";
	public static final String WARE_SUPPLIER = "wareSupplier";
	public static final String WAREHOUSE = "warehouse";
	public static final String STORE_ORDER_TYPE = "storeOrderType";
	public static final String NOTICE = "notice";
	/**
	 * SUM fires like the stored properties, so a view showing the total refreshes when the total
	 * is set.
	 */
	public static final String SUM = "sum";

	private String storeOrderNo;
	private Date storeOrderDate;
	/**
	 * Supplier, warehouse and type are entity references; PersistenceObject makes two of them
	 * equal when they have the same class and id.
	 */
	private WareSupplier wareSupplier;
	private Warehouse warehouse;
	private StoreOrderType storeOrderType;
	private String notice;
	/**
	 * Null until set; BigDecimal keeps exact decimal totals.
	 */
	private BigDecimal sum;

	public String getStoreOrderNo() {
		return storeOrderNo;
	}

	public void setStoreOrderNo(String storeOrderNo) {
		String old = this.storeOrderNo;
		this.storeOrderNo = storeOrderNo;
		firePropertyChange(STORE_ORDER_NO, old, storeOrderNo);
	}

	public Date getStoreOrderDate() {
		return storeOrderDate;
	}

	public void setStoreOrderDate(Date storeOrderDate) {
		Date old = this.storeOrderDate;
		this.storeOrderDate = storeOrderDate;
		firePropertyChange(STORE_ORDER_DATE, old, storeOrderDate);
	}

	public WareSupplier getWareSupplier() {
		return wareSupplier;
	}

	public void setWareSupplier(WareSupplier wareSupplier) {
		WareSupplier old = this.wareSupplier;
		this.wareSupplier = wareSupplier;
		firePropertyChange(WARE_SUPPLIER, old, wareSupplier);
	}

	public Warehouse getWarehouse() {
		return warehouse;
	}

	public void setWarehouse(Warehouse warehouse) {
		Warehouse old = this.warehouse;
		// Switching to another Warehouse instance with the same id fires no event, because equals
		// compares class and id.
		this.warehouse = warehouse;
		firePropertyChange(WAREHOUSE, old, warehouse);
	}

	public StoreOrderType getStoreOrderType() {
		return storeOrderType;
	}

	public void setStoreOrderType(StoreOrderType storeOrderType) {
		StoreOrderType old = this.storeOrderType;
		// With a null id, equality falls back to identity, so any other new, unsaved type object
		// counts as a change and fires.
		this.storeOrderType = storeOrderType;
		firePropertyChange(STORE_ORDER_TYPE, old, storeOrderType);
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		String old = this.notice;
		this.notice = notice;
		firePropertyChange(NOTICE, old, notice);
	}

	public BigDecimal getSum() {
		return sum;
	}

	public void setSum(BigDecimal sum) {
		BigDecimal old = this.sum;
		// An equal amount at another scale still fires, because BigDecimal.equals compares scale:
		// 10.0 and 10.00 differ.
		this.sum = sum;
		firePropertyChange(SUM, old, sum);
	}
}
