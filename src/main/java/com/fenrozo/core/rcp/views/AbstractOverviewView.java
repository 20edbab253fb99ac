package com.fenrozo.core.rcp.views;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.Messages;

import java.util.Properties;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

/**
 * A view that lists entities through its overview controller. The subclass builds the list in
 * createPartControl and uses the pieces here: context menu, sortable headers, back button, help.
 */
public abstract class AbstractOverviewView extends ViewPart {

	public static final int PAGE_SIZE = 50;

	public static final int TABLE_ROW_HEIGHT = 20;

	private AbstractPluginController pluginController;
	private IAction backAction;

	public abstract AbstractOverviewController getOverviewController();

	/**
	 * The controller set on the view, or the plug-in's own one.
	 */
	public abstract AbstractPluginController getPluginControllerInstance();

	public abstract String getBackItemActionId();

	/**
	 * A help context id, or null for the view's own id.
	 */
	protected abstract String getHelpResource();

	public AbstractPluginController getPluginController() {
		return pluginController;
	}

	public void setPluginController(AbstractPluginController pluginController) {
		this.pluginController = pluginController;
	}

	/**
	 * In select mode a double-click chooses the row for the form that asked (see
	 * AbstractPluginController.selectItem) instead of editing it.
	 */
	public void setSelectItemMode(boolean selectItemMode) {
		getOverviewController().setSelectItemMode(selectItemMode);
	}

	/**
	 * The list's context menu: add, delete, edit, refresh.
	 */
	protected void createContextMenu() {
		MenuManager menuManager = new MenuManager();
		menuManager.setRemoveAllWhenShown(true);
		menuManager.addMenuListener(new OverviewContextMenuListener(getOverviewController()));
		Control control = getOverviewController().getColumnViewer().getControl();
		control.setMenu(menuManager.createContextMenu(control));
	}

	/**
	 * For the SWT.Selection event of a sortable column header.
	 */
	public Listener getSorterSelectionListener() {
		return new SorterSelectionListener(getOverviewController());
	}

	/**
	 * A toolbar button of the view that sends getBackItemActionId(); disabled until enabled.
	 */
	protected void createBackButton() {
		backAction = new OverviewBackAction(this);
		backAction.setEnabled(false);
		IToolBarManager toolBarManager = getViewSite().getActionBars().getToolBarManager();
		toolBarManager.add(backAction);
		toolBarManager.update(true);
	}

	public IAction getBackAction() {
		return backAction;
	}

	void backItemExecute() {
		getPluginControllerInstance().processAction(getBackItemActionId(), new Properties());
	}

	/**
	 * F1 on the list asks for help on getHelpResource(), or on the view's id.
	 */
	protected void createContextHelp() {
		String helpId = getHelpResource() != null ? getHelpResource() : getSite().getId();
		PlatformUI.getWorkbench().getHelpSystem().setHelp(getOverviewController().getColumnViewer().getControl(),
				helpId);
	}

	/**
	 * Registers the list's header toolbar with the controller, which packs it after each reload.
	 */
	protected void createFilterSelector(ToolBar toolBar, AbstractOverviewController controller) {
		controller.setHeaderControl(toolBar);
	}

	/**
	 * Header of the name column.
	 */
	protected String getNameMessage() {
		return Messages.AbstractOverviewView_Name;
	}
}
