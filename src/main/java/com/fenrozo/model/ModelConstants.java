/*
 * Fills an id-to-name table once in the static initializer and publishes it wrapped as
 * unmodifiable, so callers can look names up but cannot put or remove entries.
 */
package com.fenrozo.model;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Constants shared by the model and the plug-ins.
 */
public final class ModelConstants {

	/** Action id -> action name, for the log. */
	public static final Map<String, String> ACTIONS_MAP;

	static {
		// A plain HashMap, so iteration order is not the order of the puts below.
		Map<String, String> map = new HashMap<String, String>();
		map.put("4600", "ClientSewing");
		map.put("4601", "ClientSewing.add");
		map.put("4602", "ClientSewing.edit");
		map.put("4603", "ClientSewing.edit.close");
		map.put("4604", "ClientSewing.edit.save");
		map.put("4605", "ClientSewing.delete");
		map.put("4606", "ClientSewing.back");
		map.put("4607", "ClientSewing.select");
		map.put("4609", "ClientSewing.detail.close");
		map.put("4610", "ClientSewing.new.close");
		map.put("4611", "ClientSewing.new.save");
		map.put("3308", "Employee.show");
		map.put("3503", "Payment.add");
		map.put("3504", "Payment.edit");
		map.put("3505", "Payment.save");
		map.put("3506", "Payment.close");
		map.put("3507", "Payment.delete");
		map.put("2070", "Invoice.add");
		map.put("2071", "Invoice.edit");
		map.put("2076", "Invoice.delete");
		map.put("4802", "Invoice.save");
		map.put("4803", "Invoice.back");
		// Several ids share a name: 4803, 4804 and 4815 all map to Invoice.back, and 4703, 4704
		// and 4710 to StoreOrder.back, so the map cannot be turned round from name to id.
		map.put("4804", "Invoice.back");
		map.put("4815", "Invoice.back");
		map.put("4820", "Invoice.item.selectWareType");
		map.put("5450", "StoreOrder.add");
		map.put("5451", "StoreOrder.edit");
		map.put("5466", "StoreOrder.delete");
		map.put("4702", "StoreOrder.save");
		map.put("4703", "StoreOrder.back");
		map.put("4704", "StoreOrder.back");
		map.put("4710", "StoreOrder.back");
		map.put("7722", "StoreOrder.item.selectWareType");
		map.put("5006", "WareType.selected");
		// Wrapped only after every put, so the published map is already complete when the class
		// finishes loading.
		ACTIONS_MAP = Collections.unmodifiableMap(map);
	}

	/**
	 * Private constructor: the class only holds constants and is never instantiated.
	 */
	private ModelConstants() {
	}
}
