package com.fenrozo.core.rcp.views;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.Messages;
import com.fenrozo.core.rcp.forms.EditorManagedForm;
import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.TextValidator;
import com.fenrozo.model.PersistenceObject;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.regex.Pattern;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

/**
 * A view that edits one entity. The subclass builds its composite in createPartControl and calls
 * onCreatePartControl; the plug-in controller then sets the entity and calls initDataBindings,
 * fireUpdateCaptions and fireSetDefaultFocus. Save and Close dispatch getSaveActionId() and
 * getCloseActionId() to the plug-in controller with the entity as "persistenceObject".
 * The validateXxxField rules mark a field through its TextValidator with an IMessageProvider
 * message type.
 */
public abstract class AbstractEditView extends ViewPart {

	private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"); //$NON-NLS-1$

	private PersistenceObject persistenceObject;
	private AbstractPluginController pluginController;
	private DataBindingContext bindingContext;
	private final List<TextValidator> validators = new ArrayList<TextValidator>();
	private final DirtyStateListener dirtyStateListener = new DirtyStateListener(this);
	private boolean dirty;

	public abstract IEditComposite getEditComposite();

	/**
	 * The controller set on the view, or the plug-in's own one.
	 */
	public abstract AbstractPluginController getPluginControllerInstance();

	public abstract void initialize(IMyManagedForm managedForm);

	public abstract DataBindingContext initDataBindings();

	public abstract void fireUpdateCaptions();

	public abstract void fireSetDefaultFocus();

	public abstract String getSaveActionId();

	public abstract String getCloseActionId();

	/**
	 * Creates the field validators and adds them to getValidators().
	 */
	protected abstract void assignValidators();

	/**
	 * Builds what every edit view has once its composite exists: the managed form, Save as the
	 * default button, the button listeners, the validators, the labels, the back button and help.
	 */
	protected void onCreatePartControl() {
		initialize(new EditorManagedForm(getEditComposite().getFormToolkit(), getEditComposite().getMyScrolledForm()));
		getEditComposite().getMyScrolledForm().getShell().setDefaultButton(getEditComposite().getSaveButton());
		assignButtonsListeners();
		assignValidators();
		translateLabels();
		createBackButton();
		createContextHelp();
	}

	protected void assignButtonsListeners() {
		getEditComposite().getSaveButton().addSelectionListener(new SaveButtonListener(this));
		getEditComposite().getCloseButton().addSelectionListener(new CloseButtonListener(this));
	}

	protected void translateLabels() {
		getEditComposite().getSaveButton().setText(Messages.AbstractEditView_Save);
		getEditComposite().getCloseButton().setText(Messages.AbstractEditView_Cancel);
	}

	/**
	 * A toolbar button of the view that leaves it like Close.
	 */
	protected void createBackButton() {
		IToolBarManager toolBarManager = getViewSite().getActionBars().getToolBarManager();
		toolBarManager.add(new EditBackAction(this));
		toolBarManager.update(true);
	}

	/**
	 * F1 on the form asks for help on this view's id.
	 */
	protected void createContextHelp() {
		PlatformUI.getWorkbench().getHelpSystem().setHelp(getEditComposite().getMyScrolledForm(), getSite().getId());
	}

	/**
	 * Copies into the entity what is not bound to it directly; runs before saving.
	 */
	protected void transferDataFromUI() {
	}

	protected void saveItemExecute() {
		transferDataFromUI();
		try {
			CoreServiceFacade.logSession(CoreActivatorRCP.getDefault().getCurrentSession(), getSaveActionId(), getPersistenceObject());
		} catch (Exception e) {
			e.printStackTrace();
		}
		getPluginControllerInstance().processAction(getSaveActionId(), createActionProperties());
	}

	protected void closeItemExecute() {
		getPluginControllerInstance().processAction(getCloseActionId(), createActionProperties());
	}

	private Properties createActionProperties() {
		Properties properties = new Properties();
		if (getPersistenceObject() != null) {
			properties.put("persistenceObject", getPersistenceObject()); //$NON-NLS-1$
		}
		return properties;
	}

	public PersistenceObject getPersistenceObject() {
		return persistenceObject;
	}

	/**
	 * Drops the bindings to the previous entity; the entity's changes make the view dirty.
	 */
	public void setPersistenceObject(PersistenceObject persistenceObject) {
		if (getBindingContext() != null) {
			getBindingContext().dispose();
			setBindingContext(null);
		}
		if (this.persistenceObject != null) {
			this.persistenceObject.removePropertyChangeListener(dirtyStateListener);
		}
		this.persistenceObject = persistenceObject;
		if (persistenceObject != null) {
			persistenceObject.addPropertyChangeListener(dirtyStateListener);
		}
		dirty = false;
	}

	public Object getPersistenceObjectId() {
		return persistenceObject == null ? null : persistenceObject.getId();
	}

	public boolean isNewObject() {
		return getPersistenceObjectId() == null;
	}

	/**
	 * True once the entity changed after it was set.
	 */
	public boolean isDirty() {
		return dirty;
	}

	void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public AbstractPluginController getPluginController() {
		return pluginController;
	}

	public void setPluginController(AbstractPluginController pluginController) {
		this.pluginController = pluginController;
	}

	public DataBindingContext getBindingContext() {
		return bindingContext;
	}

	public void setBindingContext(DataBindingContext bindingContext) {
		this.bindingContext = bindingContext;
	}

	public List<TextValidator> getValidators() {
		return validators;
	}

	/**
	 * Runs every validator, so every wrong field is marked; true when all pass.
	 */
	public boolean validateInput() {
		boolean valid = true;
		for (TextValidator validator : validators) {
			valid &= validator.validate();
		}
		return valid;
	}

	protected String getNotNullValue(String value) {
		return value == null ? "" : value; //$NON-NLS-1$
	}

	protected boolean validateRequiredField(String value, TextValidator validator, int messageType) {
		return mark(value != null && value.trim().length() > 0, Messages.AbstractEditView_RequiredField, validator,
				messageType);
	}

	protected boolean validateFieldLength(String value, TextValidator validator, int messageType, int maxLength) {
		return mark(value == null || value.length() <= maxLength,
				NLS.bind(Messages.AbstractEditView_FieldTooLong, Integer.valueOf(maxLength)), validator, messageType);
	}

	/**
	 * An empty value passes (whether it is required is validateRequiredField's rule).
	 */
	protected boolean validateDateField(String value, DateFormat format, TextValidator validator, int messageType) {
		boolean valid = isEmpty(value);
		if (!valid) {
			ParsePosition position = new ParsePosition(0);
			valid = format.parse(value.trim(), position) != null && position.getIndex() == value.trim().length();
		}
		return mark(valid, NLS.bind(Messages.AbstractEditView_InvalidDate, format.format(new Date())), validator,
				messageType);
	}

	/**
	 * An empty value passes.
	 */
	protected boolean validateEmailField(String value, TextValidator validator, int messageType) {
		return mark(isEmpty(value) || EMAIL.matcher(value.trim()).matches(), Messages.AbstractEditView_InvalidEmail,
				validator, messageType);
	}

	/**
	 * A number in the application's decimal format; an empty value passes.
	 */
	protected boolean validateDecimalField(String value, TextValidator validator, int messageType) {
		boolean valid = isEmpty(value);
		if (!valid) {
			ParsePosition position = new ParsePosition(0);
			valid = CoreServiceFacade.getDecimalFormatter().parseObject(value.trim(), position) != null
					&& position.getIndex() == value.trim().length();
		}
		return mark(valid, Messages.AbstractEditView_InvalidDecimal, validator, messageType);
	}

	private static boolean isEmpty(String value) {
		return value == null || value.trim().length() == 0;
	}

	private static boolean mark(boolean valid, String message, TextValidator validator, int messageType) {
		if (valid) {
			validator.clearMessage();
		} else {
			validator.setMessage(message, messageType);
		}
		return valid;
	}
}
