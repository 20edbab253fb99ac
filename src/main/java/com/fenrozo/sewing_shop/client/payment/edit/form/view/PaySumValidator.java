/*
 * Connects the payment-sum text field to the form's validation by extending TextValidator and
 * passing the check to PaymentEditView.validatePaySum, so the required-then-decimal rule lives in
 * the view and this class only routes to it.
 */
package com.fenrozo.sewing_shop.client.payment.edit.form.view;

import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.TextValidator;

import org.eclipse.swt.widgets.Text;

/**
 * Validator for paySum field
 * 
 */
final class PaySumValidator extends TextValidator
{
    private PaymentEditView view;
    
    /**
     * Constructor
     * 
     * @param view
     * @param managedForm
     * @param control
     * @param updateOnChange
     */
    PaySumValidator(PaymentEditView view, IMyManagedForm managedForm, Text control, boolean updateOnChange)
    {
        super(managedForm, control, updateOnChange);
        this.view = view;
    }
    
    protected final boolean validateControl()
    {                        
        return view.validatePaySum();
    }
}
