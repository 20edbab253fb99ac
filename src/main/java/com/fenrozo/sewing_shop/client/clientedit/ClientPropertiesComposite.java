/*
 * Contract for the two client form layouts, giving access to the name, account, contact, employee,
 * balance and child-tab widgets that ClientEditView binds and arranges.
 */
package com.fenrozo.sewing_shop.client.clientedit;

import com.fenrozo.core.rcp.ui.ComboViewerButtonRequired;
import com.fenrozo.core.rcp.views.IEditComposite;
import com.fenrozo.sewing_shop.client.customer.edit.CompanyDetailsComposite;
import com.fenrozo.sewing_shop.client.customer.edit.PersonDetailsComposite;
import com.fenrozo.sewing_shop.client.customer.edit.ContactComposite;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public interface ClientPropertiesComposite extends IEditComposite {
	/**
	 * Several getters can return null on a layout without that widget; ClientEditView checks most
	 * of them before binding or focusing.
	 */
	Text getShortNameText();
	
	CustomerEditComposite getCustomerEditComposite();
	Text getClientNameText();
	Text getAccountNoText();
	Button getCompanySignCheckbox();
	
	PersonDetailsComposite getPersonalNameComposite();
	
	CompanyDetailsComposite getCompanyDetailsComposite();
	
	ContactComposite getContactComposite();

	Text getLastNameText();
	Text getMiddleNameText();
	Text getFirstNameText();

	ComboViewerButtonRequired getEmployeeSelector();

	Button getEmployeeSelectorButton();
	
	Label getBalanceLabel();
	
	Text getPhoneText();
	Text getEmailText();
	Text getNoticeText();

}
