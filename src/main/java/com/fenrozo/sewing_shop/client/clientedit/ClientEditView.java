/*
 * Editor view for one Client record. createPartControl builds a short or full properties
 * composite, wires the summary, payments, store-orders and invoices tabs to their controllers and
 * footers, and initializes the managed form. initDataBindings must run afterwards: it links each
 * widget the composite offers to a Client bean property and then lets the child views bind. A tab
 * change goes through ChildDataListener to updateChildData, which reloads only the visible tab and
 * refreshes the balance. Saving first derives the short name in short-form mode, then logs the
 * session and passes the save action id to the plugin controller.
 */
package com.fenrozo.sewing_shop.client.clientedit;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.converter.ConverterDateToString;
import com.fenrozo.core.converter.ConverterStringToDate;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.exception.DefaultExceptionHandler;
import com.fenrozo.core.rcp.forms.EditorManagedForm;
import com.fenrozo.core.rcp.views.IEditComposite;
import com.fenrozo.model.Client;
import com.fenrozo.model.PersistenceObject;
import com.fenrozo.sewing_shop.client.ClientSewingImageHelper;
import com.fenrozo.sewing_shop.client.ClientSewingPluginController;
import com.fenrozo.sewing_shop.client.Messages;
import com.fenrozo.sewing_shop.client.summary.SummaryOverviewController;
import com.fenrozo.sewing_shop.client.summary.SummaryView;
import com.fenrozo.sewing_shop.client.payments.ClientPaymentsOverviewController;
import com.fenrozo.sewing_shop.client.payments.ClientPaymentsView;
import com.fenrozo.sewing_shop.client.payments.PaymentTotalsComposite;
import com.fenrozo.sewing_shop.client.ui.clientedit.storeorders.ClientStoreOrdersChildView;
import com.fenrozo.sewing_shop.client.ui.clientedit.storeorders.StoreOrdersOverviewController;
import com.fenrozo.sewing_shop.client.ui.clientedit.storeorders.StoreOrdersTotalsComposite;
import com.fenrozo.sewing_shop.client.invoices.ClientInvoicesChildView;
import com.fenrozo.sewing_shop.client.invoices.ClientInvoicesOverviewController;
import com.fenrozo.sewing_shop.client.invoices.TotalAmountComposite;
import com.fenrozo.sewing_shop.client.forms.ClientSewingEdit;
import com.fenrozo.validator.RequiredValueValidator;

import java.util.Properties;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class ClientEditView extends AbstractClientEditView{

	/**
	 * Created in createPartControl and null until then; almost every method here dereferences it
	 * without a check, so it must run first.
	 */
	private ClientPropertiesComposite clientPropertiesComposite = null;
	/**
	 * Replaced by a new context on every initDataBindings call; setBindingContext can also swap it
	 * from outside.
	 */
	private DataBindingContext bindingContext = null;
	/**
	 * Plain holder for callers; no method in this class reads it.
	 */
	private String passportDate;
	/**
	 * Shared static row height applied to all four child tables in createPartControl, so a change
	 * affects every instance of this view.
	 */
	private static int rowHeightHint = 20; 
	
    /**
     * Child views are created lazily by the getters below; the footer fields are set only in
     * createPartControl and read by translateLabels.
     */
    private SummaryView summaryOverview;
    private ClientPaymentsView paymentsOverview;
    private PaymentTotalsComposite paymentsFooter;
    private ClientStoreOrdersChildView storeOrdersOverview;
    private ClientInvoicesChildView invoicesOverview;
    private StoreOrdersTotalsComposite storeOrdersFooter;
    private TotalAmountComposite invoicesFooter;
    
    /**
     * The first call creates the view with this editor as its parent and later calls return the
     * same object, so createPartControl, initDataBindings and updateChildData all work on one
     * instance as long as they go through these getters.
     */
    public SummaryView getClientChildSummaryOverviewInstance() {
    return summaryOverview == null ? summaryOverview = new SummaryView(this) : summaryOverview;
    }

    public ClientPaymentsView getClientChildPaymentsOverviewInstance() {
    return paymentsOverview == null ? paymentsOverview = new ClientPaymentsView(this) : paymentsOverview;
    }

    public ClientInvoicesChildView getClientChildInvoicesOverviewInstance() {
    return invoicesOverview == null ? invoicesOverview = new ClientInvoicesChildView(this) : invoicesOverview;
    }

    public ClientStoreOrdersChildView getClientChildStoreOrdersOverviewInstance() {
    return storeOrdersOverview == null ? storeOrdersOverview = new ClientStoreOrdersChildView(this) : storeOrdersOverview;
    }

    public DataBindingContext getBindingContext() {
		return bindingContext;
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

    /**
     * Sets the form title and re-runs translateLabels, which writes to the footers, so it only
     * works after createPartControl.
     */
    public void fireUpdateCaptions() {
        this.getClientPropertiesComposite().getMyScrolledForm().setText(Messages.ClientSewingEditView_EditClientSewing);
        this.translateLabels();
    }
    
    /**
     * Runs checkIsCompanyComposite first, then focuses the short-name field if that layout has
     * one, otherwise the client-name field; when neither exists, focus is left alone.
     */
    public void fireSetDefaultFocus() {
    	this.checkIsCompanyComposite();
        if (this.getClientPropertiesComposite().getShortNameText() != null) {
            this.getClientPropertiesComposite().getShortNameText().setFocus();
        } else if (this.getClientPropertiesComposite().getClientNameText() != null) {
        	this.getClientPropertiesComposite().getClientNameText().setFocus();
        }
    }
    
    /**
     * Leaves focus untouched; fireSetDefaultFocus is the method in this class that moves focus
     * into a field.
     */
    @Override
    public void setFocus() {
    }

    @Override
    public IEditComposite getEditComposite() {
        return this.getClientPropertiesComposite();
    }
    
	/**
	 * Uses the injected controller when there is one and falls back to the shared
	 * ClientSewingPluginController instance; save and manager actions both dispatch through it.
	 */
	public AbstractPluginController getPluginControllerInstance() {
		if (getPluginController() != null) {
			return getPluginController();
		} else {
			return ClientSewingPluginController.getInstance();
		}
	}
    

    /**
     * Calls initData first, then builds a fresh context. The account number is bound for every
     * layout, while each later binding is guarded because the short and full composites expose
     * different widgets. Child views bind last, and the invoices view uses bindData instead of
     * bindViewer.
     */
    public DataBindingContext initDataBindings() {
        this.initData();
        bindingContext = new DataBindingContext();

        // The required-value validator runs widget-to-model after conversion, so an empty account
        // number marks the binding invalid; model-to-widget uses the default strategy.
        bindingContext.bindValue(SWTObservables.observeText(this.getClientPropertiesComposite().getAccountNoText(),
				SWT.Modify),
				BeansObservables.observeValue(getClient(),
						Client.TRIMMED_ACCOUNT_NO),
				new UpdateValueStrategy()
						.setAfterConvertValidator(new RequiredValueValidator()),
				null);
        
        if (this.getClientPropertiesComposite().getCompanySignCheckbox() != null) {
	        bindingContext.bindValue(
	        		SWTObservables.observeSelection(this.getClientPropertiesComposite().getCompanySignCheckbox()), 
	        		BeansObservables.observeValue(getClient(),Client.COMPANY_SIGN_BOOL),
					null,
					null);
        }
        if (this.getClientPropertiesComposite().getClientNameText() != null) {
	        bindingContext.bindValue(
	        		SWTObservables.observeText(this.getClientPropertiesComposite().getClientNameText(), SWT.Modify), 
	        		BeansObservables.observeValue(getClient(),Client.CLIENT_NAME),
					null,
					null);
        }
        if (this.getClientPropertiesComposite().getShortNameText() != null) {
	    	bindingContext.bindValue(
	                SWTObservables.observeText(
	                		this.getClientPropertiesComposite().getShortNameText(), 
	                		SWT.Modify), 
	                BeansObservables.observeValue(getClient(),Client.SHORT_NAME),
	                null,
	                null);
        }
    	// Person fields are bound only when the person-details composite and the wrapper field
    	// both exist; the wrapper's getText() supplies the control that observeText watches.
    	if ((this.getClientPropertiesComposite().getPersonalNameComposite() != null) && (this.getClientPropertiesComposite().getPersonalNameComposite().getLastNameText() != null)) {
	        bindingContext.bindValue(
	        		SWTObservables.observeText(this.getClientPropertiesComposite().getPersonalNameComposite().getLastNameText().getText(), SWT.Modify), 
	        		BeansObservables.observeValue(getClient(),Client.LASTNAME),
	                null,
	                null);
    	}
    	if ((this.getClientPropertiesComposite().getPersonalNameComposite() != null) && (this.getClientPropertiesComposite().getPersonalNameComposite().getMiddleNameText() != null)) {
	        bindingContext.bindValue(
	        		SWTObservables.observeText(this.getClientPropertiesComposite().getPersonalNameComposite().getMiddleNameText().getText(), SWT.Modify), 
		            BeansObservables.observeValue(getClient(),Client.MIDDLENAME),
		            null,
		            null);
    	}
    	if ((this.getClientPropertiesComposite().getPersonalNameComposite() != null) && (this.getClientPropertiesComposite().getPersonalNameComposite().getFirstNameText() != null)) {
	    	bindingContext.bindValue(
	                SWTObservables.observeText(this.getClientPropertiesComposite().getPersonalNameComposite().getFirstNameText().getText(), SWT.Modify), 
	                BeansObservables.observeValue(getClient(),Client.FIRSTNAME),
	                null,
	                null);
    	}
    	// Passport
    	if ((this.getClientPropertiesComposite().getPersonalNameComposite() != null) && (this.getClientPropertiesComposite().getPersonalNameComposite().getPassportNoText() != null)) {
	        bindingContext.bindValue(
	                SWTObservables.observeText(this.getClientPropertiesComposite().getPersonalNameComposite().getPassportNoText().getText(), SWT.Modify), 
	                BeansObservables.observeValue(getClient(),Client.PASSPORT_NO),
	                null,
	                null);
    	}
    	// Passport date is the only converted field: the model Date becomes text for display, and
    	// typed text is parsed back to a Date and then checked as required.
    	if ((this.getClientPropertiesComposite().getPersonalNameComposite() != null) && (this.getClientPropertiesComposite().getPersonalNameComposite().getPassportDateText() != null)) {
	        ISWTObservableValue widgetValuePassportDate = SWTObservables.observeText(this.getClientPropertiesComposite().getPersonalNameComposite().getPassportDateText().getText(), SWT.Modify);
	        IObservableValue modelValuePassportDate = BeansObservables.observeValue(getClient(),Client.PASSPORT_DATE);
	        UpdateValueStrategy modelToTargetStrategy = 
                new UpdateValueStrategy().setConverter(
                       new ConverterDateToString());
	        UpdateValueStrategy targetToModelStrategy = 
                new UpdateValueStrategy().setConverter(
			    		  new ConverterStringToDate())
			    	.setAfterConvertValidator(
		    	    new RequiredValueValidator());
	    	// bindValue takes the widget-to-model strategy before the model-to-widget one, so the
	    	// order of these two arguments matters.
	    	bindingContext.bindValue(widgetValuePassportDate, modelValuePassportDate, targetToModelStrategy, modelToTargetStrategy);
    	}
    	if ((this.getClientPropertiesComposite().getPersonalNameComposite() != null) && (this.getClientPropertiesComposite().getPersonalNameComposite().getPassportInfoText() != null)) {
	        bindingContext.bindValue(
	                SWTObservables.observeText(this.getClientPropertiesComposite().getPersonalNameComposite().getPassportInfoText().getText(), SWT.Modify), 
	                BeansObservables.observeValue(getClient(),Client.PASSPORT_ORG),
	                null,
	                null);
    	}
    	if (this.getClientPropertiesComposite().getPhoneText() != null) {
	        bindingContext.bindValue(
	                SWTObservables.observeText(this.getClientPropertiesComposite().getPhoneText(), SWT.Modify), 
	                BeansObservables.observeValue(getClient(),Client.PHONE_NO),
	                null,
	                null);
    	}
    	if ((this.getClientPropertiesComposite().getContactComposite() != null) && (this.getClientPropertiesComposite().getContactComposite().getFaxText() != null)) {
	        bindingContext.bindValue(
	                SWTObservables.observeText(this.getClientPropertiesComposite().getContactComposite().getFaxText().getText(), SWT.Modify), 
	                BeansObservables.observeValue(getClient(),Client.FAX_NO),
	                null,
	                null);
    	}
    	if (this.getClientPropertiesComposite().getEmailText() != null) {
	        bindingContext.bindValue(
	        		SWTObservables.observeText(this.getClientPropertiesComposite().getEmailText(), SWT.Modify), 
	                BeansObservables.observeValue(getClient(),Client.EMAIL),
	                null,
	                null);
    	}
    	// Binds the single selected combo entry to the client's employee property; it is skipped
    	// if the selector or its viewer is missing.
    	if ((this.getClientPropertiesComposite().getEmployeeSelector() != null) && (this.getClientPropertiesComposite().getEmployeeSelector().getComboViewer() != null)) {
	    	bindingContext.bindValue(
	    	    ViewersObservables.observeSingleSelection(this.getClientPropertiesComposite().getEmployeeSelector().getComboViewer()),
			    BeansObservables.observeValue(getClient(),Client.EMPLOYEE),
			    null,
			    null);
    	}
    	if (this.getClientPropertiesComposite().getNoticeText() != null) {
	        bindingContext.bindValue(SWTObservables.observeText(this.getClientPropertiesComposite().getNoticeText(), SWT.Modify), 
	                BeansObservables.observeValue(getClient(),Client.NOTICE),
	                null,
	                null);
    	}
		// Child tabs bind after the form fields, using the instances created in createPartControl.
		this.getClientChildSummaryOverviewInstance().bindViewer();
		this.getClientChildPaymentsOverviewInstance().bindViewer();
		this.getClientChildStoreOrdersOverviewInstance().bindViewer();
		this.getClientChildInvoicesOverviewInstance().bindData();
        return bindingContext;
    }
    
    /**
     * Shows the client's debt sum through the shared decimal formatter, or an empty string when
     * there is no client or no debt sum. Exceptions are printed and swallowed, so a formatting
     * failure leaves the previous text in place.
     */
    public void updateBalance() {
		try {
			if ((getClient() != null) && (getClient().getDebtSum() != null)) {
				this.getClientPropertiesComposite().getBalanceLabel().setText(CoreServiceFacade.getDecimalFormatter().format(getClient().getDebtSum()));
			} else {
				this.getClientPropertiesComposite().getBalanceLabel().setText(""); //$NON-NLS-1$
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
    	// Outside the try block, so the label is resized to its text even when formatting failed.
    	this.getClientPropertiesComposite().getBalanceLabel().pack();
    }
    
    /**
     * Has no lookups to load; initData calls it before any binding is made.
     */
    protected void initLookupProviders() {
    }
    
    @Override
    public void setPersistenceObject(PersistenceObject persistenceObject) {
    	if (persistenceObject != null) {
    		if (!(persistenceObject instanceof Client)) {
        		throw new IllegalArgumentException("Entity have to be Client type");
        	}
    		Client client = (Client)persistenceObject;
    		// Existing clients keep their stored account number; only a new record draws a number,
    		// once per call.
    		if ((client != null) && (client.getId() == null)) {
    			client.setAccountNo(CoreServiceFacade.getNextAccountNo(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser()));
    		}
    		super.setPersistenceObject(persistenceObject);
    	} else {
    		super.setPersistenceObject(persistenceObject);
    	}
    }
	
	/**
	 * Runs only in short-form mode, where the client name feeds the short name. For example, if
	 * SHORT_NAME_SIZE were 10, a 14-character name would be cut to its first 10 characters and a
	 * 6-character name copied whole. A null name leaves the short name unchanged, and in full-form
	 * mode nothing happens.
	 */
	protected void transferDataFromUI() {
		if (this.isShortFormMode()) {
			if (getClient().getClientName() != null) {
				if (getClient().getClientName().length() > Client.SHORT_NAME_SIZE) {
					getClient().setShortName(getClient().getClientName().substring(0, Client.SHORT_NAME_SIZE));
				} else {
					getClient().setShortName(getClient().getClientName());
				}
			}
		}
		
	}

	@Override
	protected void saveItemExecute() {
		// Runs before the save so the derived short name goes out with the object.
		this.transferDataFromUI();
		try {
			Properties properties = new Properties();
			// Only a client that already has an id is put into the properties; a new client is
			// sent with empty properties.
			if (this.getPersistenceObjectId() != null) {
				properties.put("persistenceObject", this.getPersistenceObject());
			}
			// Logging has its own try so a logging failure is printed and does not stop the save.
			try {
				CoreServiceFacade.logSession(CoreActivatorRCP.getDefault().getCurrentSession(), this.getSaveActionId(), this.getPersistenceObject());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			this.getPluginControllerInstance().processAction(this.getSaveActionId(), properties);
		} catch (Exception ex) {
			// Any failure of the save action is reported to the user through the shell's exception
			// handler rather than thrown.
			DefaultExceptionHandler.handleException(getSite().getShell(), ex);
		}
	}
	
    @Override
    protected void translateLabels() {
    	super.translateLabels();
    	
    	this.paymentsFooter.getTotalsLabel().setText(Messages.CustomerEditComposite_PaymentsTotals);
    	this.storeOrdersFooter.getTotalsLabel().setText(Messages.CustomerEditComposite_StoreOrdersTotals);
    	this.invoicesFooter.getAmountLabel().setText(Messages.CustomerEditComposite_InvoicesTotals);
    }

	/**
	 * Picks the short or full composite by isShortFormMode. Each of the four tabs then gets a
	 * controller wrapping its overview, the shared row height and, for three of them, a visible
	 * 24-pixel footer that hosts its totals composite. The tab listener, managed form, default
	 * button, listeners, validators, labels and context help are set up only after that.
	 */
	public void createPartControl(Composite parent) {
		if (this.isShortFormMode()) {
			this.clientPropertiesComposite = new ClientSewingEditComposite2(parent, SWT.NONE);
		} else {
			this.clientPropertiesComposite = new CustomerEditComposite2(parent, SWT.NONE);
		}
		if (this.clientPropertiesComposite.getShortNameText() != null) {
			// The focus listener goes only on layouts that have a short-name field.
			this.clientPropertiesComposite.getShortNameText().addFocusListener(new FullNameFocusAdapter(this));
		}
		this.getMyScrolledForm().setImage(ClientSewingImageHelper.getInstance().getImage(ClientSewingImageHelper.IMG_CLIENT_HOVER_SMALL));
		// open the payments tab first
		this.clientPropertiesComposite.getCustomerEditComposite().getTabFolder().setSelection(1);
		SummaryOverviewController summaryController = new SummaryOverviewController(this.clientPropertiesComposite.getCustomerEditComposite().getSummaryOverview(), this);
		this.getClientChildSummaryOverviewInstance().setupViewer(summaryController);
		this.clientPropertiesComposite.getCustomerEditComposite().getSummaryOverview().setRowHeightHint(rowHeightHint);
		
		ClientPaymentsOverviewController paymentsController = new ClientPaymentsOverviewController(this.clientPropertiesComposite.getCustomerEditComposite().getPaymentsOverview(), this);
		this.getClientChildPaymentsOverviewInstance().initController(paymentsController);
		this.clientPropertiesComposite.getCustomerEditComposite().getPaymentsOverview().setRowHeightHint(rowHeightHint);
		this.clientPropertiesComposite.getCustomerEditComposite().getPaymentsOverview().getFooterComposite().setVisible(true);
		((GridData)this.clientPropertiesComposite.getCustomerEditComposite().getPaymentsOverview().getFooterComposite().getLayoutData()).heightHint = 24;
		// The footer is created inside the overview's footer composite and then registered with
		// the overview; translateLabels writes its caption later.
		this.paymentsFooter = new PaymentTotalsComposite(this.clientPropertiesComposite.getCustomerEditComposite().getPaymentsOverview().getFooterComposite(), SWT.NONE, getClientPropertiesComposite().getFormToolkit());
        this.clientPropertiesComposite.getCustomerEditComposite().getPaymentsOverview().setFooterChildComposite(paymentsFooter);

		StoreOrdersOverviewController storeOrdersController = new StoreOrdersOverviewController(this.clientPropertiesComposite.getCustomerEditComposite().getStoreOrdersOverview(), this);
		this.getClientChildStoreOrdersOverviewInstance().initController(storeOrdersController);
		this.clientPropertiesComposite.getCustomerEditComposite().getStoreOrdersOverview().setRowHeightHint(rowHeightHint);
		this.clientPropertiesComposite.getCustomerEditComposite().getStoreOrdersOverview().getFooterComposite().setVisible(true);
		((GridData)this.clientPropertiesComposite.getCustomerEditComposite().getStoreOrdersOverview().getFooterComposite().getLayoutData()).heightHint = 24;
		this.storeOrdersFooter = new StoreOrdersTotalsComposite(this.clientPropertiesComposite.getCustomerEditComposite().getStoreOrdersOverview().getFooterComposite(), SWT.NONE, getClientPropertiesComposite().getFormToolkit());
        this.clientPropertiesComposite.getCustomerEditComposite().getStoreOrdersOverview().setFooterChildComposite(storeOrdersFooter);

        ClientInvoicesOverviewController invoicesController = new ClientInvoicesOverviewController(this.clientPropertiesComposite.getCustomerEditComposite().getInvoicesOverview(), this);
		this.getClientChildInvoicesOverviewInstance().setController(invoicesController);
		this.clientPropertiesComposite.getCustomerEditComposite().getInvoicesOverview().setRowHeightHint(rowHeightHint);
		this.clientPropertiesComposite.getCustomerEditComposite().getInvoicesOverview().getFooterComposite().setVisible(true);
		((GridData)this.clientPropertiesComposite.getCustomerEditComposite().getInvoicesOverview().getFooterComposite().getLayoutData()).heightHint = 24;
		this.invoicesFooter = new TotalAmountComposite(this.clientPropertiesComposite.getCustomerEditComposite().getInvoicesOverview().getFooterComposite(), SWT.NONE, getClientPropertiesComposite().getFormToolkit());
        this.clientPropertiesComposite.getCustomerEditComposite().getInvoicesOverview().setFooterChildComposite(invoicesFooter);
        
		// Tab changes are passed to ChildDataListener together with this view.
		this.clientPropertiesComposite.getCustomerEditComposite().getTabFolder().addListener(SWT.Selection,new ChildDataListener(this));
		
        // The managed form wraps the composite's toolkit and scrolled form, so it has to be
        // created after the composite exists.
        initialize(new EditorManagedForm(this.getEditComposite().getFormToolkit(), this.getEditComposite().getMyScrolledForm()));
        // Makes the save button the shell's default button, so pressing Enter in the form triggers
        // it.
        this.getEditComposite().getMyScrolledForm().getShell().setDefaultButton(this.getEditComposite().getSaveButton());
        assignButtonsListeners();
        assignValidators();
        this.translateLabels();
        this.checkIsCompanyComposite();
        this.createBackButton();
        this.createContextHelp();
	}

	protected void initData() {
		initLookupProviders();
	}
	
	@Override
	protected void assignButtonsListeners() {
		super.assignButtonsListeners();
	}
	
	@Override
	protected void managerExecute() {
		Properties props = new Properties();
		if (getClient().getEmployee() != null) {
			props.put("selectedObjectId", getClient().getEmployee().getId());
		} else {
			System.err.print("getClient().getEmployee() is null");
		}
		props.put("fromForm", ClientSewingEdit.getInstance());
		try {
			// A failure to write the log is printed and does not prevent processAction from
			// running.
			CoreServiceFacade.logSession(CoreActivatorRCP.getDefault().getCurrentSession(), "3308", props);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		this.getPluginControllerInstance().processAction("3308", props);
	}
	
	/**
	 * Fixed close action id; like the save id below, it is a plain string for the plugin
	 * controller to match.
	 */
	public String getCloseActionId() {
		return "4603";
	}

	public String getSaveActionId() {
		// Used both as the logged action in saveItemExecute and as the action the plugin
		// controller processes.
		return "4604";
	}

	public void setBindingContext(DataBindingContext bindingContext) {
		this.bindingContext = bindingContext;
	}

	/**
	 * Reloads only the child of the selected tab: 0 refreshes the summary, 1 payments, 2 store
	 * orders, 3 invoices. Any other index, such as -1 when nothing is selected, reloads nothing.
	 * The balance label is updated in every case.
	 */
	public void updateChildData() {
		System.out.println("!!!!!!! updateChildData()  !!!!!!!");
		int i = this.clientPropertiesComposite.getCustomerEditComposite().getTabFolder().getSelectionIndex();
		switch (i) {
		case 0:
			this.getClientChildSummaryOverviewInstance().refresh();
			break;
		case 1:
			this.getClientChildPaymentsOverviewInstance().reload();
			break;
		case 2:
			this.getClientChildStoreOrdersOverviewInstance().reload();
			break;
		case 3:
			this.getClientChildInvoicesOverviewInstance().reloadInvoices();
			break;
		default:
			break;
		}
		this.updateBalance();
	}
}
