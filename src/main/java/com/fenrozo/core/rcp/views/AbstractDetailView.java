package com.fenrozo.core.rcp.views;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.Messages;
import com.fenrozo.model.PersistenceObject;

import java.util.Properties;

import org.eclipse.jface.action.IAction;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

/**
 * A read-only view of one entity. The plug-in controller sets the entity and calls
 * initDataBindings, fireUpdateCaptions and fireSetDefaultFocus. Edit opens the edit view the
 * navigation map names for getEntityClass(); Close sends getCloseActionId().
 */
public abstract class AbstractDetailView extends ViewPart {

	private PersistenceObject persistenceObject;
	private AbstractPluginController pluginController;
	private IAction editItemAction;

	public abstract IDetailComposite getDetailComposite();

	public abstract Class<?> getEntityClass();

	/**
	 * The controller set on the view, or the plug-in's own one.
	 */
	public abstract AbstractPluginController getPluginControllerInstance();

	public abstract void initDataBindings();

	public abstract void fireUpdateCaptions();

	public abstract void fireSetDefaultFocus();

	public abstract String getCloseActionId();

	/**
	 * A help context id, or null for the view's own id.
	 */
	protected abstract String getHelpResource();

	public PersistenceObject getPersistenceObject() {
		return persistenceObject;
	}

	public void setPersistenceObject(PersistenceObject persistenceObject) {
		this.persistenceObject = persistenceObject;
	}

	public AbstractPluginController getPluginController() {
		return pluginController;
	}

	public void setPluginController(AbstractPluginController pluginController) {
		this.pluginController = pluginController;
	}

	protected void createEditAction() {
		editItemAction = new DetailEditAction(this);
	}

	public IAction getEditItemAction() {
		return editItemAction;
	}

	protected void assignButtonsListeners() {
		getDetailComposite().getCloseButton().addSelectionListener(new DetailCloseListener(this));
	}

	protected void translateLabels() {
		getDetailComposite().getCloseButton().setText(Messages.AbstractDetailView_Close);
	}

	/**
	 * F1 on the form asks for help on getHelpResource(), or on the view's id.
	 */
	protected void createContextHelp() {
		String helpId = getHelpResource() != null ? getHelpResource() : getSite().getId();
		PlatformUI.getWorkbench().getHelpSystem().setHelp(getDetailComposite().getForm(), helpId);
	}

	protected String getNotNullValue(String value) {
		return value == null ? "" : value; //$NON-NLS-1$
	}

	/**
	 * Edit goes through the plug-in controller like the list's edit, so its checks apply.
	 */
	void editItemExecute() {
		Properties properties = new Properties();
		properties.put("selectedObjectId", getPersistenceObject().getId()); //$NON-NLS-1$
		getPluginControllerInstance().processAction(getEditItemActionId(), properties);
	}

	public abstract String getEditItemActionId();

	void closeItemExecute() {
		Properties properties = new Properties();
		if (getPersistenceObject() != null) {
			properties.put("persistenceObject", getPersistenceObject()); //$NON-NLS-1$
		}
		getPluginControllerInstance().processAction(getCloseActionId(), properties);
	}
}
