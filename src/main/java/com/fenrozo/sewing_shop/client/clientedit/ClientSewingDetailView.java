/*
 * Shows one ClientSewing's client name and notice in a ClientSewingDetailComposite and offers an
 * edit action from both a section toolbar and a context menu. createPartControl builds the
 * composite first, then the actions and context menu that hang off its properties section, then
 * the toolbar, captions and context help; creating actions before the composite would find no
 * section. The record comes from getPersistenceObject, and initDataBindings copies its fields into
 * the value labels.
 */
package com.fenrozo.sewing_shop.client.clientedit;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.views.AbstractDetailView;
import com.fenrozo.core.rcp.views.IDetailComposite;
import com.fenrozo.model.ClientSewing;
import com.fenrozo.sewing_shop.client.ClientSewingPluginController;
import com.fenrozo.sewing_shop.client.Messages;
import com.fenrozo.sewing_shop.client.forms.ClientSewingDetail;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.forms.widgets.Form;

public class ClientSewingDetailView extends AbstractDetailView {

	private ClientSewingDetailComposite detailComposite = null;

	// constructor
	public ClientSewingDetailView() {
        super();
	}

	public String getDetailPerspectiveId() {
		return ClientSewingDetail.PERSPECTIVE_ID;
	}

	public String getDetailViewId() {
		return ClientSewingDetail.VIEW_ID;
	}

	public Class getEntityClass() {
		return ClientSewing.class;
	}

	/**
	 * The edit action is enabled unconditionally, even when no record is loaded.
	 */
	protected void updateActionsEnablement() {
		getEditItemAction().setEnabled(true);
	}

	public ClientSewingDetailComposite getClientSewingDetailComposite() {
		return detailComposite;
	}

	public void setClientSewingDetailComposite(
			ClientSewingDetailComposite detailComposite) {
		this.detailComposite = detailComposite;
	}

    public void createPartControl( Composite parent ) {
    	detailComposite = new ClientSewingDetailComposite(parent, SWT.NONE);
        createActions();
        assignButtonsListeners();
        // The toolbar becomes the section's title-bar text client, so it must be created after the
        // edit action exists.
        detailComposite.getPropertiesSection().setTextClient(createActionsToolBar(detailComposite.getPropertiesSection()));
		translateLabels();
		detailComposite.pack();
		createContextHelp();
    }

    protected void createActions() {
        createEditAction();
        createContextMenu();
        updateActionsEnablement();
    }

    protected void createContextMenu() {
		MenuManager menuManager = new MenuManager();
		// With remove-all-when-shown, the menu is emptied before each display and refilled through
		// the listener every time.
		menuManager.setRemoveAllWhenShown(true);
		menuManager.addMenuListener(new ClientContextMenuListener(this));

		// Attached to the section's client composite, so right-clicking in the properties area
		// opens it.
		Menu menu = menuManager.createContextMenu(getClientSewingDetailComposite().getPropertiesSection().getClient());
		getClientSewingDetailComposite().getPropertiesSection().getClient().setMenu(menu);
	}

    public void fillContextMenu(IMenuManager manager) {
		manager.add(getEditItemAction());
	}

	public void fireUpdateCaptions() {
		getClientSewingDetailComposite().getForm().setText(Messages.ClientSewingDetailViewInternal_ClientSewingDetails);
	}

	public void fireSetDefaultFocus() {
		// Default focus goes to the Close button rather than to any field.
		getClientSewingDetailComposite().getCloseControl().setFocus();
	}

	public void setFocus() {
	}

	public ClientSewing getClientSewing() {
		return (ClientSewing) getPersistenceObject();
	}

	public void initDataBindings() {
		// With no record both labels are cleared; otherwise the field values pass through
		// getNotNullValue before setText.
		if (getClientSewing() != null) {
			getClientSewingDetailComposite().getNameValueLabel().setText(getNotNullValue(getClientSewing().getClientName()));
			getClientSewingDetailComposite().getNoticeValueLabel().setText(getNotNullValue(getClientSewing().getNotice()));
		} else {
			getClientSewingDetailComposite().getNameValueLabel().setText(""); //$NON-NLS-1$
			getClientSewingDetailComposite().getNoticeValueLabel().setText(""); //$NON-NLS-1$
		}
	}

	public Control createActionsToolBar(Composite parent) {
		ToolBarManager toolBarManager = new ToolBarManager(SWT.RIGHT);
		toolBarManager.add(getEditItemAction());
		return toolBarManager.createControl(parent);
	}

	protected void assignButtonsListeners() {
		super.assignButtonsListeners();
	}

	public IDetailComposite getDetailComposite() {
		return getClientSewingDetailComposite();
	}

	protected void translateLabels() {
		getClientSewingDetailComposite().getPropertiesSection().setText(Messages.ClientSewingDetailViewInternal_Properties);
		getClientSewingDetailComposite().getNameLabel().setText(Messages.CustomerEditComposite_ClientName);
		getClientSewingDetailComposite().getNoticeLabel().setText(Messages.CustomerEditComposite_Notice);
		// Captions are set before super.translateLabels, and both packs run last so the section
		// and composite resize to the translated text.
		super.translateLabels();

		getClientSewingDetailComposite().getPropertiesSection().pack();
		getClientSewingDetailComposite().pack();
	}

	public Form getForm() {
		return getDetailComposite().getForm();
	}

	public AbstractPluginController getPluginControllerInstance() {
		// An injected plugin controller wins; otherwise the shared ClientSewingPluginController
		// instance is used.
		if (getPluginController() != null) {
			return getPluginController();
		}
		return ClientSewingPluginController.getInstance();
	}

	protected String getHelpResource() {
		return null;
	}

	public String getCloseActionId() {
		return "4609"; //$NON-NLS-1$
	}

	/**
	 * Matches the edit-action id returned by ClientSewingOverviewController.
	 */
	public String getEditItemActionId() {
		return "4602"; //$NON-NLS-1$
	}

}
