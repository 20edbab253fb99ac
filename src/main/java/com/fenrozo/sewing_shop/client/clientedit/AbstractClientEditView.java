/*
 * Base for client edit views. A subclass supplies the ClientPropertiesComposite, and this class
 * attaches field validators, button listeners and derived name values to the widgets that
 * composite exposes. The managed form has to be set through initialize before assignValidators
 * runs, because every validator is built with getManagedForm(). assignValidators stores each
 * validator in a field, and the package-private validate* methods pass that field to the
 * base-class checks so that errors are reported against it. checkIsCompanyComposite and
 * generateFullName both read the company flag and switch between the personal-name fields and the
 * company-details fields.
 */
package com.fenrozo.sewing_shop.client.clientedit;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.TextValidator;
import com.fenrozo.core.rcp.views.AbstractEditView;
import com.fenrozo.model.Client;

import java.util.StringTokenizer;

import org.eclipse.jface.dialogs.IMessageProvider;

public abstract class AbstractClientEditView extends AbstractEditView {
		
	/**
	 * Starts as true; this class only reads and writes it through the accessors below.
	 */
	private boolean shortFormMode = true;
	
	/**
	 * Each validator field is set only by assignValidators and stays null when its widget is
	 * absent. The matching validate* method hands it to the base checks as the target for
	 * messages.
	 */
	TextValidator customerNameValidator;
    TextValidator accountNoValidator;
    TextValidator shortNameValidator;    
    TextValidator lastNameValidator;
    TextValidator firstNameValidator;
    TextValidator middleNameValidator;
    TextValidator passportNoValidator;
    TextValidator passportOrgValidator;
    TextValidator passportDateValidator;
    TextValidator phoneValidator;
    TextValidator emailValidator;
    TextValidator noticeValidator;
    
    /**
     * Set by initialize; it is null until then, and every validator built in assignValidators
     * receives it.
     */
    private IMyManagedForm managedForm;
    
	public abstract ClientPropertiesComposite getClientPropertiesComposite();

	public void initialize(IMyManagedForm managedForm) {
		
		this.managedForm = managedForm;
		
	}
	
	public IMyManagedForm getManagedForm() {
		return managedForm;
	}
	
	/**
	 * Casts the base persistence object, so this throws ClassCastException if the subclass edits
	 * anything other than a Client.
	 */
	public Client getClient() {
		return (Client) getPersistenceObject();
	}
	
	public ContainerForm getMyScrolledForm() {
        return this.getEditComposite().getMyScrolledForm();
    }
		
	/**
	 * Every validator gets this view, the managed form, the widget and the flag !isNewObject(),
	 * which is true when an existing client is being edited. Only the account-number validator is
	 * created unconditionally, so every composite must provide that text control.
	 */
	@Override
	protected void assignValidators() {
		
        accountNoValidator = new ClientAccountNoValidator(this, getManagedForm(), getClientPropertiesComposite().getAccountNoText(), !isNewObject());
        getValidators().add(accountNoValidator);
        
        if (getClientPropertiesComposite().getShortNameText() != null) {
        	
	        shortNameValidator = new ClientShortNameValidator(this, getManagedForm(), getClientPropertiesComposite().getShortNameText(), !isNewObject());
	        getValidators().add(shortNameValidator);
        
        }
        
        if (getClientPropertiesComposite().getClientNameText() != null) {
	        customerNameValidator = new ClientCustomerNameValidator(this, getManagedForm(), getClientPropertiesComposite().getClientNameText(), !isNewObject());
	        getValidators().add(customerNameValidator);
        }
        
        if (getClientPropertiesComposite().getLastNameText() != null) {
            lastNameValidator = new ClientLastNameValidator(this, getManagedForm(), getClientPropertiesComposite().getLastNameText(), !isNewObject());
            getValidators().add(lastNameValidator);
        }
        
        if (getClientPropertiesComposite().getFirstNameText() != null) {
            firstNameValidator = new ClientFirstNameValidator(this, getManagedForm(), getClientPropertiesComposite().getFirstNameText(), !isNewObject());
            getValidators().add(firstNameValidator);
        }
       
        if (getClientPropertiesComposite().getMiddleNameText() != null) {
             middleNameValidator = new ClientMiddleNameValidator(this, getManagedForm(), getClientPropertiesComposite().getMiddleNameText(), !isNewObject());
             getValidators().add(middleNameValidator);
        }
        
        // The passport and email widgets are wrappers, so the validator receives the inner control
        // returned by getText() rather than the wrapper itself.
        if (getClientPropertiesComposite().getPersonalNameComposite() != null && getClientPropertiesComposite() != null && 
        	getClientPropertiesComposite().getPersonalNameComposite().getPassportNoText() != null && getClientPropertiesComposite().getPersonalNameComposite().getPassportNoText().getText() != null) {
            passportNoValidator = new ClientPassportNoValidator(this, getManagedForm(), getClientPropertiesComposite().getPersonalNameComposite().getPassportNoText().getText(), !isNewObject());
            getValidators().add(passportNoValidator);
        }
        
        if (getClientPropertiesComposite() != null && getClientPropertiesComposite().getPersonalNameComposite()!= null && 
       		getClientPropertiesComposite().getPersonalNameComposite().getPassportDateText() != null && getClientPropertiesComposite().getPersonalNameComposite().getPassportDateText().getText() != null) {
            passportDateValidator = new ClientPassportDateValidator(this, getManagedForm(), getClientPropertiesComposite().getPersonalNameComposite().getPassportDateText().getText(), !isNewObject());
            getValidators().add(passportDateValidator);
        }        

        if (getClientPropertiesComposite() != null && getClientPropertiesComposite().getPersonalNameComposite()!= null 
       		 && getClientPropertiesComposite().getPersonalNameComposite().getPassportInfoText() != null && getClientPropertiesComposite().getPersonalNameComposite().getPassportInfoText().getText() != null) {
	       	passportOrgValidator = new ClientPassportOrgValidator(this, getManagedForm(), getClientPropertiesComposite().getPersonalNameComposite().getPassportInfoText().getText(), !isNewObject());
	       	getValidators().add(passportOrgValidator);
	    }
        
        if (getClientPropertiesComposite() != null && getClientPropertiesComposite().getPhoneText() != null) {
            phoneValidator = new ClientPhoneValidator(this, getManagedForm(), getClientPropertiesComposite().getPhoneText(), !isNewObject());
            getValidators().add(phoneValidator);
        }
                
        if (getClientPropertiesComposite() != null && getClientPropertiesComposite().getContactComposite() != null
        		&& getClientPropertiesComposite().getContactComposite().getEmailText() != null && getClientPropertiesComposite().getContactComposite().getEmailText().getText() != null ) {
	        emailValidator = new ClientEmailValidator(this, getManagedForm(), getClientPropertiesComposite().getContactComposite().getEmailText().getText(), !isNewObject());
	        getValidators().add(emailValidator);
        }

        if (getClientPropertiesComposite().getNoticeText() != null) {
        	noticeValidator = new ClientNoticeValidator(this, getManagedForm(), getClientPropertiesComposite().getNoticeText(), !isNewObject());
        	getValidators().add(noticeValidator);
        }
	}
		
	/**
	 * Company mode hides the personal-name panel and shows company details; personal mode does the
	 * reverse. A missing panel is skipped. The checkbox itself is not null-checked here, unlike in
	 * assignButtonsListeners.
	 */
	protected void checkIsCompanyComposite() {
		if (getClientPropertiesComposite() != null) {
			if (getClientPropertiesComposite().getCompanySignCheckbox().getSelection()) {
				if (getClientPropertiesComposite().getPersonalNameComposite() != null) {
					getClientPropertiesComposite().getPersonalNameComposite().setVisible(false);
				}
				if (getClientPropertiesComposite().getCompanyDetailsComposite() != null) {
					getClientPropertiesComposite().getCompanyDetailsComposite().setVisible(true);
				}
			}
			else {
				if (getClientPropertiesComposite().getPersonalNameComposite() != null) {
					getClientPropertiesComposite().getPersonalNameComposite().setVisible(true);
				}
				if (getClientPropertiesComposite().getCompanyDetailsComposite() != null) {
					getClientPropertiesComposite().getCompanyDetailsComposite().setVisible(false);
				}
			}
		}
	}
	
	/**
	 * The base listeners are added first. Each extra listener is attached only when its widget
	 * exists, so composites without a company checkbox, passport date button or employee button
	 * still work.
	 */
	protected void assignButtonsListeners() {
		super.assignButtonsListeners();
		if (getClientPropertiesComposite().getCompanySignCheckbox() != null) {
			getClientPropertiesComposite().getCompanySignCheckbox().addSelectionListener(new CompanyCheckListener(this));
		}
		if (getClientPropertiesComposite().getPersonalNameComposite() != null && getClientPropertiesComposite().getPersonalNameComposite().getPassportDateText() != null 
				&& getClientPropertiesComposite().getPersonalNameComposite().getPassportDateText().getButton() != null) {
			getClientPropertiesComposite().getPersonalNameComposite().getPassportDateText().getButton().addSelectionListener(new DateSelectionAdapter(this));
		}
		
		if (getClientPropertiesComposite().getEmployeeSelectorButton() != null) {
			
			getClientPropertiesComposite().getEmployeeSelectorButton().addSelectionListener(new ManagerExecuteSelectionAdapter(this));
		}
	}
	
	/**
	 * Refills the employee combo with the set the facade returns for the current session's user.
	 * The combo is left unchanged when any part of the widget chain is missing.
	 */
	public void updateClientSewingData() {
		
		if (getClientPropertiesComposite() != null && getClientPropertiesComposite().getEmployeeSelector() != null 
				 && getClientPropertiesComposite().getEmployeeSelector().getComboViewer() != null) {
			getClientPropertiesComposite().getEmployeeSelector().getComboViewer().setInput(CoreServiceFacade.getEmployeesSet(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser()));	
		}

	}
	
	protected abstract void managerExecute();
	
	/**
	 * Runs only for a client that has never been updated, has no client name and does have a short
	 * name. Example: the short name "Alpha Beta Gamma" for a person becomes the client name, and
	 * its words fill the last, first and middle name fields.
	 */
	protected void generateFullName() {
		
		//Generate full name if not exists
		if (getClient() != null && getClient().getUpdated() == null && getClient().getClientName() == null && getClient().getShortName() != null) {
		
			// The truncation keeps CUSTOMER_NAME_SIZE - 1 characters. If the size were 10, a
			// 12-character short name would give its first 9 characters; a name exactly 10 long
			// also falls into this branch.
			if (getClient().getShortName().length() < Client.CUSTOMER_NAME_SIZE) {
				getClientPropertiesComposite().getClientNameText().setText(getClient().getShortName());
			}
			else {
				getClientPropertiesComposite().getClientNameText().setText(getClient().getShortName().substring(0, Client.CUSTOMER_NAME_SIZE - 1));
			}

			// The flag is unboxed through equals, so it must not be null. Companies keep only the
			// client name and get no split into personal names.
			if (!getClient().getCompanySignBool().equals(Boolean.TRUE)) {

				// The string is split on whitespace. A fourth word or later is ignored, and a name
				// with fewer words leaves the later name fields untouched.
				StringTokenizer tokenizer = new StringTokenizer(getClient().getShortName());	
				if (tokenizer.hasMoreTokens()) {
					String text = tokenizer.nextToken();
					getClientPropertiesComposite().getLastNameText().setText(text);
				}
				
				if (tokenizer.hasMoreTokens()) {
					String text = tokenizer.nextToken();
					getClientPropertiesComposite().getFirstNameText().setText(text);
				}
				
				if (tokenizer.hasMoreTokens()) {
					String text = tokenizer.nextToken();
					getClientPropertiesComposite().getMiddleNameText().setText(text);
				}
				
			}
		}	
	}

	public boolean isShortFormMode() {
		return shortFormMode;
	}

	public void setShortFormMode(boolean shortFormMode) {
		this.shortFormMode = shortFormMode;
	}

	// Field checks used by the client validators
	boolean validateAccountNo() {
		// The length check runs only when the required check passes, so an empty value produces
		// one error message and not two.
		boolean valid = validateRequiredField(getClientPropertiesComposite().getAccountNoText().getText(), accountNoValidator, IMessageProvider.ERROR);
		if (valid) {
			valid = validateFieldLength(getClientPropertiesComposite().getAccountNoText().getText(), accountNoValidator, IMessageProvider.ERROR,
					Client.ACCOUNT_NO_SIZE);
		}
		return valid;
	}

	boolean validateShortName() {
		boolean valid = validateRequiredField(getClientPropertiesComposite().getShortNameText().getText(), shortNameValidator, IMessageProvider.ERROR);
		if (valid) {
			valid = validateFieldLength(getClientPropertiesComposite().getShortNameText().getText(), shortNameValidator, IMessageProvider.ERROR,
					Client.SHORT_NAME_SIZE);
		}
		return valid;
	}

	boolean validateCustomerName() {
		boolean valid = validateRequiredField(getClientPropertiesComposite().getClientNameText().getText(), customerNameValidator, IMessageProvider.ERROR);
		if (valid) {
			valid = validateFieldLength(getClientPropertiesComposite().getClientNameText().getText(), customerNameValidator, IMessageProvider.ERROR,
					Client.CUSTOMER_NAME_SIZE);
		}
		return valid;
	}

	/**
	 * The personal-name fields are optional, so only their maximum length is checked.
	 */
	boolean validateLastName() {
		return validateFieldLength(getClientPropertiesComposite().getLastNameText().getText(), lastNameValidator, IMessageProvider.ERROR, Client.LAST_NAME_SIZE);
	}

	boolean validateFirstName() {
		return validateFieldLength(getClientPropertiesComposite().getFirstNameText().getText(), firstNameValidator, IMessageProvider.ERROR, Client.FIRST_NAME_SIZE);
	}

	boolean validateMiddleName() {
		return validateFieldLength(getClientPropertiesComposite().getMiddleNameText().getText(), middleNameValidator, IMessageProvider.ERROR, Client.MIDDLE_NAME_SIZE);
	}

	/**
	 * The passport widgets wrap a text control, so the value is read through two getText calls.
	 */
	boolean validatePassportNo() {
		return validateFieldLength(getClientPropertiesComposite().getPersonalNameComposite().getPassportNoText().getText().getText(), passportNoValidator, IMessageProvider.ERROR,
				Client.PASSPORT_NO_SIZE);
	}

	boolean validatePassportDate() {
		// A null value counts as valid, so the date is parsed only when text is present.
		if (getClientPropertiesComposite().getPersonalNameComposite().getPassportDateText().getText().getText() == null) {
			return true;
		}
		return validateDateField(getClientPropertiesComposite().getPersonalNameComposite().getPassportDateText().getText().getText(),
				CoreServiceFacade.getDateWithoutTimeFormat(), passportDateValidator, IMessageProvider.ERROR);
	}

	boolean validatePassportOrg() {
		return validateFieldLength(getClientPropertiesComposite().getPersonalNameComposite().getPassportInfoText().getText().getText(), passportOrgValidator, IMessageProvider.ERROR,
				Client.PASSPORT_ORG_SIZE);
	}

	boolean validatePhone() {
		return validateFieldLength(getClientPropertiesComposite().getPhoneText().getText(), phoneValidator, IMessageProvider.ERROR, Client.PHONE_NO_SIZE);
	}

	/**
	 * Delegates to the base email check, with no separate length limit.
	 */
	boolean validateEmail() {
		return validateEmailField(getClientPropertiesComposite().getContactComposite().getEmailText().getText().getText(),
				emailValidator, IMessageProvider.ERROR);
	}

	boolean validateNotice() {
		return validateFieldLength(getClientPropertiesComposite().getNoticeText().getText(), noticeValidator, IMessageProvider.ERROR, Client.NOTICE_SIZE);
	}
}
