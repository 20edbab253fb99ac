/*
 * Edits one WareType in a form composite that has a name field and a notice field.
 * createPartControl builds the composite and then runs the base class setup. The name check goes
 * from a WareTypeNameValidator back into validateName. initDataBindings keeps both text fields in
 * step with the persistence object's properties. isNewObject decides the form caption and the
 * validator's update flag.
 */
package com.fenrozo.ware_type.views;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.TextValidator;
import com.fenrozo.core.rcp.views.AbstractEditView;
import com.fenrozo.core.rcp.views.IEditComposite;
import com.fenrozo.model.WareType;
import com.fenrozo.ware_type.Messages;
import com.fenrozo.ware_type.WareTypePluginController;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * Adds or edits one ware type. Save sends 5004, Cancel (and Back) 5005, with the ware type as
 * "persistenceObject".
 */
public class WareTypeEditView extends AbstractEditView {

	/**
	 * Set in createPartControl; the methods that touch the form assume that has already happened.
	 */
	private WareTypeEditComposite wareTypeEditComposite;
	private IMyManagedForm managedForm;
	/**
	 * Created in assignValidators and used by validateName, which reports the outcome of the
	 * required check through it.
	 */
	private TextValidator nameValidator;

	@Override
	public void createPartControl(Composite parent) {
		wareTypeEditComposite = new WareTypeEditComposite(parent, SWT.NONE);
		// The composite is assigned before onCreatePartControl runs, so getEditComposite() returns it.
		onCreatePartControl();
	}

	@Override
	public void setFocus() {
		wareTypeEditComposite.getNameText().setFocus();
	}

	@Override
	public IEditComposite getEditComposite() {
		return wareTypeEditComposite;
	}

	@Override
	public AbstractPluginController getPluginControllerInstance() {
		// Uses the controller set on this view when there is one, otherwise the plug-in's shared
		// instance.
		if (getPluginController() != null) {
			return getPluginController();
		}
		return WareTypePluginController.getInstance();
	}

	@Override
	public void initialize(IMyManagedForm managedForm) {
		// assignValidators hands this form to the validators, so it has to be set first.
		this.managedForm = managedForm;
	}

	@Override
	protected void assignValidators() {
		// The last argument is true only when an existing ware type is edited, and it is passed to
		// TextValidator as its update-on-change flag.
		nameValidator = new WareTypeNameValidator(this, managedForm, wareTypeEditComposite.getNameText(),
				!isNewObject());
		getValidators().add(nameValidator);
	}

	/**
	 * The name is required.
	 */
	boolean validateName() {
		// Uses the base class's required-field rule with ERROR severity, so an empty name is shown
		// as an error on the name validator.
		return validateRequiredField(wareTypeEditComposite.getNameText().getText(), nameValidator, IMessageProvider.ERROR);
	}

	@Override
	public void fireUpdateCaptions() {
		if (isNewObject()) {
			wareTypeEditComposite.getMyScrolledForm().setText(Messages.WareTypeEditView_NewWareType);
		} else {
			wareTypeEditComposite.getMyScrolledForm().setText(Messages.WareTypeEditView_EditWareType);
		}
	}

	@Override
	public void fireSetDefaultFocus() {
		wareTypeEditComposite.getNameText().setFocus();
	}

	@Override
	public DataBindingContext initDataBindings() {
		DataBindingContext bindingContext = new DataBindingContext();
		// Observing SWT.Modify pushes every keystroke into the bean's name property, not only the
		// value left when focus is lost.
		bindingContext.bindValue(SWTObservables.observeText(wareTypeEditComposite.getNameText(), SWT.Modify),
				BeansObservables.observeValue(getPersistenceObject(), WareType.NAME));
		bindingContext.bindValue(SWTObservables.observeText(wareTypeEditComposite.getNoticeText(), SWT.Modify),
				BeansObservables.observeValue(getPersistenceObject(), WareType.NOTICE));
		return bindingContext;
	}

	@Override
	public String getSaveActionId() {
		return "5004"; //$NON-NLS-1$
	}

	@Override
	public String getCloseActionId() {
		return "5005"; //$NON-NLS-1$
	}
}
