/*
 * Drives the payment edit screen: it builds a PaymentEditComposite, binds its widgets to the
 * Payment held as the persistence object, and validates the document number and sum.
 * createPartControl must run first, because the other methods reach widgets through the composite.
 * initialize must supply the managed form before assignValidators, which passes it to both
 * validators. A Payment must be set before initDataBindings, which throws otherwise. The
 * validators call back into validateDocNo and validatePaySum, which read the current text and
 * report through the base view's validation helpers.
 */
package com.fenrozo.sewing_shop.client.payment.edit.form.view;

import com.fenrozo.core.converter.ConverterBigDecimalToString;
import com.fenrozo.core.converter.ConverterStringToBigDecimal;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.TextValidator;
import com.fenrozo.core.rcp.views.AbstractEditView;
import com.fenrozo.core.rcp.views.IEditComposite;
import com.fenrozo.model.Payment;
import com.fenrozo.model.PersistenceObject;
import com.fenrozo.sewing_shop.client.ClientSewingPluginController;
import com.fenrozo.sewing_shop.client.Messages;
import com.fenrozo.validator.RequiredValueValidator;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.databinding.swt.WidgetProperties;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * Edit view of a payment: its composite is bound to the payment through a DataBindingContext.
 */
public class PaymentEditView extends AbstractEditView
{    
    private PaymentEditComposite clientPaymentEditComposite = null;
    /**
     * Replaced by a new context on every initDataBindings call.
     */
    private DataBindingContext m_bindingContext = null;
    /**
     * Null until initialize is called, and assignValidators passes it to both validators.
     */
    private IMyManagedForm managedForm;       
    
    public PaymentEditComposite getClientPaymentEditComposite()
    {
        return clientPaymentEditComposite;
    }    
    
    public void setClientPaymentEditComposite(PaymentEditComposite clientPaymentEditComposite)
    {
        this.clientPaymentEditComposite = clientPaymentEditComposite;
    }

    public void createPartControl(Composite parent)
    {
        //  Initialize Main Composite
        clientPaymentEditComposite = new PaymentEditComposite(parent, SWT.NONE);        
        onCreatePartControl();        
    }
    
    public void fireUpdateCaptions()
    {
        // The heading caption depends only on isNewObject: new-payment text for a new object, edit
        // text otherwise.
        if (isNewObject())
        {
            getClientPaymentEditComposite().getMyScrolledForm().setText(Messages.ClientPaymentEditView_NewPayment);
        }
        else
        {
            getClientPaymentEditComposite().getMyScrolledForm().setText(Messages.ClientPaymentEditView_EditPayment);
        }        
    }        

    @Override
    public void setFocus() {}
    
    @Override
    public IEditComposite getEditComposite()
    {
        return getClientPaymentEditComposite();
    }    

    public AbstractPluginController getPluginControllerInstance()
    {
        // An explicitly set controller wins; otherwise the shared ClientSewingPluginController
        // singleton is used.
        if (getPluginController() != null)
        {
            return getPluginController();
        }
        
        return ClientSewingPluginController.getInstance();
    }
    
    public void fireSetDefaultFocus()
    {
        // Focus goes to the sum field, not to the document number that comes first on screen.
        getClientPaymentEditComposite().getPaySumText().setFocus();        
    }
    
    
    public void initialize(IMyManagedForm managedForm)
    {
        this.managedForm = managedForm;
    }

    
    public IMyManagedForm getManagedForm()
    {        
        return managedForm;
    }    
    
    public Payment getPayment()
    {
        // For objects set through setPersistenceObject here the cast cannot fail, because anything
        // but a Payment is rejected; null is returned when no object is set.
        return (Payment)this.getPersistenceObject();
    }
    
    
    // Validators
    
    TextValidator docNoValidator;
    
    TextValidator paySumValidator;
    
    
    protected void assignValidators()
    {
        
        // Validators of an existing payment get updateOnChange true and those of a new one false;
        // each is kept in a field so the validate methods can report against it, and is also added
        // to the base list.
        docNoValidator = new DocNoValidator(this, getManagedForm(), getClientPaymentEditComposite().getDocNoText(), !this.isNewObject());
        getValidators().add(docNoValidator);
        
        paySumValidator = new PaySumValidator(this, getManagedForm(), getClientPaymentEditComposite().getPaySumText(), !this.isNewObject());
        getValidators().add(paySumValidator);
    } 
    
    /**
     * Checks that the document number is filled in
     */
    boolean validateDocNo()
    {
        //  Required
        String value = getClientPaymentEditComposite().getDocNoText().getText();
        
        // The raw field text is checked, and the result goes back to
        // DocNoValidator.validateControl with any message attached through docNoValidator at ERROR
        // severity.
        return validateRequiredField(value, docNoValidator, IMessageProvider.ERROR);
    }
    
    /**
     * Checks that the payment sum is filled in and is a decimal number
     */
    boolean validatePaySum()
    {
        //  Validator ordering (REQUIRED - FORMAT)
        
        //  Required
        // Required check first. The decimal check only runs when a value is present, so an empty
        // field reports just the required error.
        boolean isValid = validateRequiredField(getClientPaymentEditComposite().getPaySumText().getText(), paySumValidator, IMessageProvider.ERROR);
        if (isValid)
        {
            //  Format
            String value = getClientPaymentEditComposite().getPaySumText().getText();
            // The text is read again for the decimal check, which reports through the same
            // paySumValidator.
            isValid = validateDecimalField(value, paySumValidator, IMessageProvider.ERROR);
        }        
                
        // True only when both the required check and the decimal check pass.
        return isValid;
    }
    
    
    // === Getters === //
    
        
    
    public ContainerForm getMyScrolledForm()
    {
        return this.getEditComposite().getMyScrolledForm();
    }
    

    // === Translate User Messages === //    
    
    @Override
    protected void translateLabels()
    {
        super.translateLabels();        
    }
    
    
    // === Assigns SWT Listeners === //
    
    @Override
    protected void assignButtonsListeners()
    {        
        super.assignButtonsListeners();
    }


    
    // === LifeCycle === //    
   
    
    @Override
    public void setPersistenceObject(PersistenceObject persistenceObject)
    {
        if (persistenceObject != null)
        {
            // Null passes through to clear the object; any other non-Payment throws
            // IllegalArgumentException before the base state changes.
            if (!(persistenceObject instanceof Payment))
            {
                throw new IllegalArgumentException("Entity have to be Payment type");
            }        
            super.setPersistenceObject(persistenceObject);
        }
        else
        {
            super.setPersistenceObject(persistenceObject);
        }
    }    
    
       
    // === Bindings === //

    public DataBindingContext initDataBindings()
    {        
        // A fresh context is built on every call and returned to the caller.
        m_bindingContext = new DataBindingContext();               
        
        // Throws when no Payment is set, so setPersistenceObject must come before this call.
        if (getPayment() == null)
        {
            throw new IllegalArgumentException("getPayment() is null");           
        }
                    
        // Client name
        getClientPaymentEditComposite().getClientNameLabel().setText(getNotNullValue(getPayment().getClientName()));
        
        // docNo
        m_bindingContext.bindValue(
                SWTObservables.observeText(getClientPaymentEditComposite().getDocNoText(), SWT.Modify), 
                BeansObservables.observeValue(getPersistenceObject(), Payment.TRIMMED_DOC_NO),
                new UpdateValueStrategy().setAfterConvertValidator(new RequiredValueValidator()), null);
        
        // payDate
        m_bindingContext.bindValue(WidgetProperties.selection().observe(getClientPaymentEditComposite().getPayDate().getDateTime()), BeansObservables.observeValue(getPayment(), Payment.PAY_DATE));
        
        // paySum
        IObservableValue paySumObserveValue = BeansObservables.observeValue(getPayment(), Payment.PAY_SUM);
        // Model to widget: the BigDecimal sum is formatted as a string for the text field.
        UpdateValueStrategy paySumModelToWidgetStrategy = new UpdateValueStrategy().setConverter(new ConverterBigDecimalToString());
        // Widget to model: the text is converted to BigDecimal, then RequiredValueValidator checks
        // the converted value; a value that fails conversion or validation is not written to the
        // Payment.
        UpdateValueStrategy paySumWidgetToModelStrategy = new UpdateValueStrategy().setConverter(new ConverterStringToBigDecimal()).setAfterConvertValidator(new RequiredValueValidator());
        // The widget-to-model strategy comes before the model-to-widget strategy in bindValue's
        // argument order.
        m_bindingContext.bindValue(
                SWTObservables.observeText(getClientPaymentEditComposite().getPaySumText(), SWT.Modify),
                paySumObserveValue, 
                paySumWidgetToModelStrategy, 
                paySumModelToWidgetStrategy);
        // notice
        m_bindingContext.bindValue(SWTObservables.observeText(getClientPaymentEditComposite().getNoticeText(), SWT.Modify), 
                BeansObservables.observeValue(getPayment(), Payment.NOTICE));
        
        // The returned context holds the docNo, payDate, paySum and notice bindings; the client
        // name label was only set once and is not among them.
        return m_bindingContext;
    }
    
            
    // === Business Logic === // 
    
    
    protected void updateButtonsEnablement()
    {
    }           
    
    
    @Override
    protected void saveItemExecute()
    {       
        // Only delegates, so saving behaves exactly as in the base view.
        super.saveItemExecute();       
    }
    
    public String getCloseActionId()
    {
        return "3506";
    }
    
    public String getSaveActionId()
    {
        return "3505";
    }
}
