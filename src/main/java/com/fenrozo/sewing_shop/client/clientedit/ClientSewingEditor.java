/*
 * Edits one client in a form. The widget values are kept in step with the client's bean properties
 * through JFace data binding, and the result is written back before saving. createPartControl
 * picks the composite. setPersistenceObject loads the client, giving a new client its next account
 * number. initDataBindings first installs the employee combo providers and then binds each widget
 * that the chosen composite actually has. The passport date is the one field bound to this editor
 * as text rather than to the client, so transferDataFromUI must run before the client is used, to
 * turn that text into a date and to fill the short name in short-form mode.
 */
package com.fenrozo.sewing_shop.client.clientedit;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.views.IEditComposite;
import com.fenrozo.model.Client;
import com.fenrozo.model.Employee;
import com.fenrozo.model.PersistenceObject;
import com.fenrozo.sewing_shop.client.ClientSewingImageHelper;
import com.fenrozo.sewing_shop.client.ClientSewingPluginController;
import com.fenrozo.sewing_shop.client.Messages;
import com.fenrozo.sewing_shop.client.forms.ClientSewingNew;
import com.fenrozo.validator.RequiredValueValidator;

import java.text.ParseException;
import java.util.Date;
import java.util.Properties;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.map.IObservableMap;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.ObservableMapLabelProvider;
import org.eclipse.jface.databinding.viewers.ObservableSetContentProvider;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * Subclass that supplies the concrete composite, the bindings and the action ids for the client
 * form; load, save and label handling come from the parent view.
 */
public class ClientSewingEditor extends AbstractClientEditView {

	/**
	 * Set only in createPartControl, so every method that reads it through the getter needs
	 * createPartControl to have run first.
	 */
	private ClientPropertiesComposite clientPropertiesComposite = null;
	/**
	 * Replaced by a fresh context on each initDataBindings call and returned by getBindingContext.
	 */
	private DataBindingContext bindingContext = null;
	/**
	 * Plain text slot with accessors; nothing in this class reads or writes it apart from those
	 * accessors.
	 */
	private String setupDate ;
	/**
	 * Holds the passport date as the user typed it, formatted with CoreServiceFacade's
	 * date-without-time format; null when the client has no date.
	 */
	private String passportDate ;

	public String getSetupDate() {
		return setupDate;
	}

	public void setSetupDate(String setupDate) {
		this.setupDate = setupDate;
	}

	public String getPassportDate() {
		return passportDate;
	}

	public void setPassportDate(String passportDate) {
		this.passportDate = passportDate;
	}

	@Override
	public ClientPropertiesComposite getClientPropertiesComposite() {
		return clientPropertiesComposite;
	}

	public void setClientPropertiesComposite(ClientPropertiesComposite clientPropertiesComposite) {
		this.clientPropertiesComposite = clientPropertiesComposite;
	}

	public void fireUpdateCaptions() {
		// The scrolled form's title is always the new-client caption, whether the client being
		// edited is new or already saved.
		this.getClientPropertiesComposite().getMyScrolledForm().setText(Messages.ClientSewingEditView_NewClientSewing);
		translateLabels();
	}

	public void fireSetDefaultFocus() {
		// Runs the company check before focusing the name field, presumably so the company or
		// person layout is settled before the caret lands.
		checkIsCompanyComposite();
		getClientPropertiesComposite().getClientNameText().setFocus();
	}

	@Override
	public void setFocus() {

	}

	@Override
	public IEditComposite getEditComposite() {
		return getClientPropertiesComposite();
	}

	/**
	 * Returns the controller set on the view, or the plugin's singleton controller when none was
	 * set, so managerExecute still has a target.
	 */
	public AbstractPluginController getPluginControllerInstance() {
		if(getPluginController()!=null){
			return getPluginController();
		} else {
			return ClientSewingPluginController.getInstance();
		}
	}

	public void createPartControl(Composite parent) {
		// Short-form mode uses ClientSewingEditComposite and the full form uses
		// NewClientComposite; the binding code below copes with either because it null-checks
		// every optional widget.
		if(isShortFormMode()) {
			clientPropertiesComposite = new ClientSewingEditComposite(parent, SWT.NONE);
		} else {
			clientPropertiesComposite = new NewClientComposite(parent, SWT.NONE);
		}
		// Runs after the field is assigned, so any hook in the parent that reads
		// getClientPropertiesComposite sees the new composite.
		onCreatePartControl();
		
		// Not every composite has a short-name field, so the focus adapter is attached only when
		// that field exists.
		if(clientPropertiesComposite.getShortNameText()!=null){
			clientPropertiesComposite.getShortNameText().addFocusListener(new FullNameFocusAdapter2(this));
		}
		
		getMyScrolledForm().setImage(ClientSewingImageHelper.getInstance().getImage(ClientSewingImageHelper.IMG_CLIENT_HOVER_SMALL));

	}

	public DataBindingContext initDataBindings() {
		// Lookup providers must be in place before the employee combo's selection is bound, and
		// updateClientSewingData runs before the bean observables are made on getClient.
		initData();
		bindingContext = new DataBindingContext();
		IObservableValue cWidgetObserveText = SWTObservables.observeText(getClientPropertiesComposite().getAccountNoText(), SWT.Modify);
		IObservableValue cClientObserveValue = BeansObservables.observeValue(getClient(), Client.TRIMMED_ACCOUNT_NO);
		// The required-value check runs after the text is converted on its way to the client, so
		// an empty account number fails validation and is not written to the TRIMMED_ACCOUNT_NO
		// property.
		UpdateValueStrategy textValidStrategy = new UpdateValueStrategy().setAfterConvertValidator(new RequiredValueValidator());
		Binding cBinding = bindingContext.bindValue(cWidgetObserveText, cClientObserveValue, textValidStrategy, null);

//		additional bindings for company sign checkbox
		IObservableValue isCompanyObservableValue = SWTObservables.observeSelection(getClientPropertiesComposite().getCompanySignCheckbox());
		IObservableValue cClientIsCompanyObservableValue = BeansObservables.observeValue(getClient(), Client.COMPANY_SIGN_BOOL);
		Binding cBindingIsCompanyCheckboxBinding = bindingContext.bindValue(isCompanyObservableValue, cClientIsCompanyObservableValue, null, null);

		// additional binding for full name
		if(getClientPropertiesComposite().getClientNameText() != null){
			IObservableValue fullNameTextObserveWidget = SWTObservables.observeText(getClientPropertiesComposite().getClientNameText(), SWT.Modify);
			IObservableValue fullNameClientObserveValue = BeansObservables.observeValue(getClient(), Client.CLIENT_NAME);
			Binding fullNameBinding = bindingContext.bindValue(fullNameTextObserveWidget, fullNameClientObserveValue, null,null);
		}
		// additional binding for short name
		if(getClientPropertiesComposite().getShortNameText() != null){
			IObservableValue shortNameTextObserveWidget = SWTObservables.observeText(getClientPropertiesComposite().getShortNameText(), SWT.Modify);
			IObservableValue shortNameClientObserveValue = BeansObservables.observeValue(getClient(), Client.SHORT_NAME);
			Binding shortNameBinding = bindingContext.bindValue(shortNameTextObserveWidget, shortNameClientObserveValue, null,null);
		}
		// additional binding for last name
		if(getClientPropertiesComposite().getLastNameText() != null){
			IObservableValue lastNameTextObserveWidget = SWTObservables.observeText(getClientPropertiesComposite().getLastNameText(), SWT.Modify);
			IObservableValue lastNameClientObserveValue = BeansObservables.observeValue(getClient(), Client.LASTNAME);
			Binding lastNameBinding = bindingContext.bindValue(lastNameTextObserveWidget, lastNameClientObserveValue, null,null);
		}
		// additional binding for middle name
		if(getClientPropertiesComposite().getMiddleNameText() != null){
			IObservableValue middleNameTextObserveWidget = SWTObservables.observeText(getClientPropertiesComposite().getMiddleNameText(), SWT.Modify);
			IObservableValue middleNameClientObserveValue = BeansObservables.observeValue(getClient(), Client.MIDDLENAME);
			Binding middleNameBinding = bindingContext.bindValue(middleNameTextObserveWidget, middleNameClientObserveValue, null,null);
		}
		// additional binding for first name
		if(getClientPropertiesComposite().getFirstNameText() != null){
			IObservableValue firstNameTextObserveWidget = SWTObservables.observeText(getClientPropertiesComposite().getFirstNameText(), SWT.Modify);
			IObservableValue firstNameClientObserveValue = BeansObservables.observeValue(getClient(), Client.FIRSTNAME);
			Binding firstNameBinding = bindingContext.bindValue(firstNameTextObserveWidget, firstNameClientObserveValue, null,null);
		}
		// additional binding for Passport
		if(getClientPropertiesComposite().getPersonalNameComposite() != null && getClientPropertiesComposite().getPersonalNameComposite().getPassportNoText() != null && getClientPropertiesComposite().getPersonalNameComposite().getPassportNoText().getText()!=null){
			IObservableValue passportTextObserveWidget = SWTObservables.observeText(getClientPropertiesComposite().getPersonalNameComposite().getPassportNoText().getText(), SWT.Modify);
			IObservableValue passportClientObserveValue = BeansObservables.observeValue(getClient(), Client.PASSPORT_NO);
			Binding passportBinding = bindingContext.bindValue(passportTextObserveWidget, passportClientObserveValue, null,null);
		}
		// additional binding for Passport Date
		if(getClientPropertiesComposite().getPersonalNameComposite() != null && getClientPropertiesComposite().getPersonalNameComposite().getPassportDateText() != null && getClientPropertiesComposite().getPersonalNameComposite().getPassportDateText().getText()!=null){
			IObservableValue passportDateTextObserveWidget = SWTObservables.observeText(getClientPropertiesComposite().getPersonalNameComposite().getPassportDateText().getText(), SWT.Modify);
			// The property named by Client.PASSPORT_DATE is looked up on this editor rather than
			// on the client, so it must match the getPassportDate and setPassportDate pair here.
			// The text thus lands in the passportDate string, which transferDataFromUI later
			// parses into the client.
			IObservableValue passportDateClientObserveValue = BeansObservables.observeValue(this, Client.PASSPORT_DATE);
			Binding passportDateBinding = bindingContext.bindValue(passportDateTextObserveWidget, passportDateClientObserveValue, null,null);
		}
		// additional binding for Passport issuing organization
		if(getClientPropertiesComposite().getPersonalNameComposite() != null && getClientPropertiesComposite().getPersonalNameComposite().getPassportInfoText() != null && getClientPropertiesComposite().getPersonalNameComposite().getPassportInfoText().getText()!=null){
			IObservableValue passportIssuedTextObserveWidget = SWTObservables.observeText(getClientPropertiesComposite().getPersonalNameComposite().getPassportInfoText().getText(), SWT.Modify);
			IObservableValue passportIssuedClientObserveValue = BeansObservables.observeValue(getClient(), Client.PASSPORT_ORG);
			Binding passportIssuedBinding = bindingContext.bindValue(passportIssuedTextObserveWidget, passportIssuedClientObserveValue, null,null);
		}
		// additional binding for phoneText
		if(getClientPropertiesComposite() != null && getClientPropertiesComposite().getPhoneText() != null){
			IObservableValue phoneTextObserveWidget = SWTObservables.observeText(getClientPropertiesComposite().getPhoneText(), SWT.Modify);
			IObservableValue phoneClientObserveValue = BeansObservables.observeValue(getClient(), Client.PHONE_NO);
			Binding phoneBinding = bindingContext.bindValue(phoneTextObserveWidget, phoneClientObserveValue, null,null);
		}
		// additional binding for fax
		if(getClientPropertiesComposite().getContactComposite() != null && getClientPropertiesComposite().getContactComposite().getFaxText() != null && getClientPropertiesComposite().getContactComposite().getFaxText().getText()!=null){
			IObservableValue faxTextObserveWidget = SWTObservables.observeText(getClientPropertiesComposite().getContactComposite().getFaxText().getText(), SWT.Modify);
			IObservableValue faxClientObserveValue = BeansObservables.observeValue(getClient(), Client.FAX_NO);
			Binding faxBinding = bindingContext.bindValue(faxTextObserveWidget, faxClientObserveValue, null,null);
		}

		// additional binding for email
		if(getClientPropertiesComposite().getEmailText() != null){
			IObservableValue emailTextObserveWidget = SWTObservables.observeText(getClientPropertiesComposite().getEmailText(), SWT.Modify);
			IObservableValue emailClientObserveValue = BeansObservables.observeValue(getClient(), Client.EMAIL);
			Binding emailBinding = bindingContext.bindValue(emailTextObserveWidget, emailClientObserveValue, null,null);
		}
		// additional binding for employee combo viewer
		if(getClientPropertiesComposite().getEmployeeSelector() != null && getClientPropertiesComposite().getEmployeeSelector().getComboViewer() != null){
			// Binds the single selected Employee object itself to the client's employee property;
			// the combo's elements come from the content provider set up in initLookupProviders.
			IObservableValue employeeSelectionObserveWidget = ViewersObservables.observeSingleSelection(getClientPropertiesComposite().getEmployeeSelector().getComboViewer());
			IObservableValue employeeClientObserveValue = BeansObservables.observeValue(getClient(), Client.EMPLOYEE);
			Binding employeeBinding = bindingContext.bindValue(employeeSelectionObserveWidget, employeeClientObserveValue, null,null);
		}
		// additional binding for note
		if(getClientPropertiesComposite().getNoticeText() != null){
			IObservableValue noteTextObserveWidget = SWTObservables.observeText(getClientPropertiesComposite().getNoticeText(), SWT.Modify);
			IObservableValue noteClientObserveValue = BeansObservables.observeValue(getClient(), Client.NOTICE);
			Binding noteBinding = bindingContext.bindValue(noteTextObserveWidget, noteClientObserveValue, null,null);
		}

		return bindingContext;
	}
	
	
	

	protected void initData() {
		initLookupProviders();
		updateClientSewingData();
	}
	
	/**
	 * The first call finds no content provider, so it installs an observable-set content provider
	 * and a label provider showing each employee's full name. Later calls find the provider
	 * already there and only refresh the combo.
	 */
	protected void initLookupProviders(){
        if(getClientPropertiesComposite() != null && getClientPropertiesComposite().getEmployeeSelector() != null && getClientPropertiesComposite().getEmployeeSelector().getComboViewer() != null && getClientPropertiesComposite().getEmployeeSelector().getComboViewer().getContentProvider() == null) {
	
			ObservableSetContentProvider contentProvider = new ObservableSetContentProvider();
			getClientPropertiesComposite().getEmployeeSelector().getComboViewer().setContentProvider(contentProvider);
			// The observable maps follow the provider's known elements, so labels update when an
			// employee's full name changes while the combo shows it.
			IObservableMap[] observeMaps = BeansObservables.observeMaps(contentProvider.getKnownElements(), Employee.class , new String[]{Employee.FULL_NAME} );
			getClientPropertiesComposite().getEmployeeSelector().getComboViewer().setLabelProvider(new ObservableMapLabelProvider(observeMaps));
	
        } else if(getClientPropertiesComposite() != null && getClientPropertiesComposite().getEmployeeSelector() != null && getClientPropertiesComposite().getEmployeeSelector().getComboViewer() != null) {
        	getClientPropertiesComposite().getEmployeeSelector().getComboViewer().refresh();
        }
	}
	
	@Override
	public void setPersistenceObject(PersistenceObject persistenceObject) {
		// A null object is passed straight to the parent. A non-Client object is rejected with
		// IllegalArgumentException before the parent sees it.
		if(persistenceObject != null){
			if(persistenceObject instanceof Client){
				// A null id marks an unsaved client, which gets the next account number for the
				// current session's user before the parent stores it; saved clients keep their
				// number.
				if((persistenceObject != null) && ((Client)persistenceObject).getId() == null) {
					((Client)persistenceObject).setAccountNo(CoreServiceFacade.getNextAccountNo(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser()));
				}
				super.setPersistenceObject(persistenceObject);
				
				// The date is rendered as text for the bound passport date field. For example, a
				// stored date comes back as whatever string the date-without-time format produces,
				// and a missing date clears the field to null.
				if(getClient().getPassportDate() != null){
				setPassportDate(CoreServiceFacade.getDateWithoutTimeFormat().format(getClient().getPassportDate()));
				} else {
					setPassportDate(null);
				}
			} else {
				throw new IllegalArgumentException("Entity have to be Client type");
			}
		} else {
			super.setPersistenceObject(null);
		}

	}

	@Override
	protected void translateLabels() {
		super.translateLabels();
		// Re-checks the company layout after the parent translates the labels, so the visible
		// captions match the company or person mode.
		checkIsCompanyComposite();
	}

	@Override
	protected void saveItemExecute() {
		super.saveItemExecute();
	}

	@Override
	protected void assignButtonsListeners() {
		super.assignButtonsListeners();
	}

	@Override
	protected void managerExecute() {
		// Collects the parameters for action 3308: the client's employee id when one is set, and
		// the ClientSewingNew form instance as the origin.
		Properties properties = new Properties();
		if(getClient().getEmployee() != null){
			properties.put("selectedObjectId", getClient().getEmployee().getId());
		} else {
			System.err.print("getClient().getEmployee() is null");
		}
		properties.put("fromForm", ClientSewingNew.getInstance());
//		log session
		try {
			CoreServiceFacade.logSession(CoreActivatorRCP.getDefault().getCurrentSession(),"3308", properties);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		getPluginControllerInstance().processAction("3308", properties);
	}

	/**
	 * Action ids handed to the parent view for closing and saving this editor.
	 */
	public String getCloseActionId() {
		return "4610";
	}

	public String getSaveActionId() {
		return "4611";
	}

	public DataBindingContext getBindingContext() {
		return bindingContext;
	}

	public void setBindingContext(DataBindingContext bindingContext) {
		this.bindingContext = bindingContext;
	}

	public void transferDataFromUI() {
		// In short-form mode the short name is derived from the client name. A name longer than
		// Client.SHORT_NAME_SIZE is cut to that many leading characters, so a name one character
		// over the limit loses its last character. A shorter name is copied whole, and a null name
		// leaves the short name unchanged.
		if(isShortFormMode()){
			if(getClient().getClientName() != null){
				if(getClient().getClientName().length() > Client.SHORT_NAME_SIZE) {
					String shortName = getClient().getClientName().substring(0, Client.SHORT_NAME_SIZE);
					getClient().setShortName(shortName);
				} else {
					getClient().setShortName(getClient().getClientName());
				}
			}
		}
		try {

			// Whitespace-only text counts as empty, so a field holding only spaces clears the
			// client's passport date instead of trying to parse it.
			if(getPassportDate() != null && getPassportDate().trim().length() > 0){
				Date createDate;
				try {
					// An emptied field clears the date. A text that does not parse (the passport
					// date validator stops its save) leaves the client's previous passport date.
					createDate = CoreServiceFacade.getDateWithoutTimeFormat().parse(getPassportDate());
					getClient().setPassportDate(createDate);
				} catch (ParseException ex) {
					ex.printStackTrace();
				}
			} else {
				getClient().setPassportDate(null);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


}
