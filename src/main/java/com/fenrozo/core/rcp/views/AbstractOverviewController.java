package com.fenrozo.core.rcp.views;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.Messages;
import com.fenrozo.core.rcp.widgets.IOverviewComposite;
import com.fenrozo.core.rcp.widgets.TableOverviewComposite;
import com.fenrozo.model.PersistenceObject;

import java.util.Properties;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;

/**
 * Drives a list: its data model (rows, sort column and direction, search text, paging), its
 * actions and their enablement. Add, edit, delete and select send their action ids to the plug-in
 * controller; edit, delete and select with "selectedObjectId", the id of the selected row
 * (Object[] row: element 0; entity: getId(); any other row: its public getId()).
 * A sortable column carries its sort key as the Integer data "SORT_COLUMN".
 */
public abstract class AbstractOverviewController {

	public static final String SORT_COLUMN = "SORT_COLUMN"; //$NON-NLS-1$

	protected IAction addItemAction;
	protected IAction editItemAction;
	protected IAction deleteItemAction;
	private IAction refreshAction;
	private IAction firstPageAction;
	private IAction previousPageAction;
	private IAction page1Action;
	private IAction page2Action;
	private IAction page3Action;
	private IAction nextPageAction;
	private IAction lastPageAction;
	private IAction recordsInfoAction;

	private final IOverviewComposite overviewComposite;
	private OverviewDataModel dataModel;
	private AbstractPluginController pluginController;
	private Control headerControl;
	private boolean selectItemMode;

	public AbstractOverviewController(IOverviewComposite overviewComposite) {
		this.overviewComposite = overviewComposite;
	}

	public abstract Class<?> getEntityClass();

	public abstract String getEntityName();

	/**
	 * The controller set on this one, or the plug-in's own one.
	 */
	public abstract AbstractPluginController getPluginControllerInstance();

	public abstract String getOverviewPerspectiveId();

	public abstract String getOverviewViewId();

	/**
	 * Loads the rows into the data model (after updateSortStateInModel) and the viewer.
	 */
	public abstract void reloadData();

	public abstract String getAddItemActionId();

	public abstract String getEditItemActionId();

	public abstract String getDeleteItemActionId();

	protected abstract String getRefreshToolTipText();

	/**
	 * The action id sent when a row is chosen in select mode; none by default.
	 */
	public String getSelectItemActionId() {
		return null;
	}

	protected String getAddToolTipText() {
		return Messages.AbstractOverviewControl_AddToolTip;
	}

	protected String getEditToolTipText() {
		return Messages.AbstractOverviewControl_EditToolTip;
	}

	protected String getDeleteToolTipText() {
		return Messages.AbstractOverviewControl_DeleteToolTip;
	}

	public void createActions() {
		addItemAction = new AddItemAction(this, getAddToolTipText());
		editItemAction = new EditItemAction(this, getEditToolTipText());
		deleteItemAction = new DeleteItemAction(this, getDeleteToolTipText());
		refreshAction = new RefreshAction(this, getRefreshToolTipText());
		firstPageAction = new PagingAction(Messages.AbstractOverviewControl_FirstPage);
		previousPageAction = new PagingAction(Messages.AbstractOverviewControl_PreviousPage);
		page1Action = new PagingAction(Messages.AbstractOverviewControl_Page1);
		page2Action = new PagingAction(Messages.AbstractOverviewControl_Page2);
		page3Action = new PagingAction(Messages.AbstractOverviewControl_Page3);
		nextPageAction = new PagingAction(Messages.AbstractOverviewControl_NextPage);
		lastPageAction = new PagingAction(Messages.AbstractOverviewControl_LastPage);
		recordsInfoAction = new PagingAction(Messages.AbstractOverviewControl_RecordsInfo);
		updateActionsEnablement();
	}

	/**
	 * Edit and delete need a selected row; add and refresh are always enabled.
	 */
	public void updateActionsEnablement() {
		boolean selected = getSelectedRow() != null;
		editItemAction.setEnabled(selected);
		deleteItemAction.setEnabled(selected);
	}

	/**
	 * A double-click chooses the row in select mode and edits it otherwise (when edit is enabled).
	 */
	public void doubleClickExecute() {
		if (selectItemMode) {
			selectItemExecute();
		} else if (editItemAction.isEnabled()) {
			editItemExecute();
		}
	}

	void addItemExecute() {
		getPluginControllerInstance().processAction(getAddItemActionId(), new Properties());
	}

	void detailItemExecute() {
		getPluginControllerInstance().gotoEntityDetail(getEntityClass(), getPluginControllerInstance(),
				createSelectionProperties(new Properties()));
	}

	void editItemExecute() {
		getPluginControllerInstance().processAction(getEditItemActionId(), createSelectionProperties(new Properties()));
	}

	protected void deleteItemExecute() {
		getPluginControllerInstance().processAction(getDeleteItemActionId(),
				createSelectionProperties(new Properties()));
	}

	/**
	 * Sends the select action id with the properties remembered by selectItem (the form that
	 * asked), now holding "selectedObjectId", and leaves select mode.
	 */
	void selectItemExecute() {
		AbstractPluginController controller = getPluginControllerInstance();
		Properties properties = controller.getSelectItemProperties();
		if (properties == null) {
			properties = new Properties();
		}
		selectItemMode = false;
		controller.processAction(getSelectItemActionId(), createSelectionProperties(properties));
	}

	void setSelectItemMode(boolean selectItemMode) {
		this.selectItemMode = selectItemMode;
	}

	private Properties createSelectionProperties(Properties properties) {
		Object id = getSelectedObjectId();
		if (id != null) {
			properties.put("selectedObjectId", id); //$NON-NLS-1$
		}
		return properties;
	}

	protected Object getSelectedRow() {
		return ((IStructuredSelection) getColumnViewer().getSelection()).getFirstElement();
	}

	protected Object getSelectedObjectId() {
		Object row = getSelectedRow();
		if (row == null) {
			return null;
		}
		if (row instanceof Object[]) {
			return ((Object[]) row)[0];
		}
		if (row instanceof PersistenceObject) {
			return ((PersistenceObject) row).getId();
		}
		try {
			return row.getClass().getMethod("getId").invoke(row); //$NON-NLS-1$
		} catch (ReflectiveOperationException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * A click on a sortable header: the same column again reverses the direction, another column
	 * sorts ascending by it. Then the rows are reloaded.
	 */
	void sortBy(Item column) {
		OverviewDataModel model = getDataModel();
		if (column == model.getSortColumn()) {
			model.setSortDirection(model.getSortDirection() == SWT.UP ? SWT.DOWN : SWT.UP);
		} else {
			model.setSortColumn(column);
			model.setSortDirection(SWT.UP);
		}
		reloadData();
	}

	/**
	 * The sort key of the model's sort column, 0 when there is none.
	 */
	public int getSortColumnId() {
		Item column = getDataModel().getSortColumn();
		if (column != null && column.getData(SORT_COLUMN) instanceof Integer) {
			return ((Integer) column.getData(SORT_COLUMN)).intValue();
		}
		return 0;
	}

	/**
	 * "DESC" for SWT.DOWN, "ASC" otherwise.
	 */
	public String getOrderAsString(int sortDirection) {
		return sortDirection == SWT.DOWN ? "DESC" : "ASC"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Shows the model's sort column and direction in the table or tree header.
	 */
	public void updateSortStateInModel() {
		Item column = getDataModel().getSortColumn();
		Control control = getColumnViewer().getControl();
		if (control instanceof Table && column instanceof TableColumn) {
			((Table) control).setSortColumn((TableColumn) column);
			((Table) control).setSortDirection(getDataModel().getSortDirection());
		} else if (control instanceof Tree && column instanceof TreeColumn) {
			((Tree) control).setSortColumn((TreeColumn) column);
			((Tree) control).setSortDirection(getDataModel().getSortDirection());
		}
	}

	public OverviewDataModel getDataModel() {
		if (dataModel == null) {
			dataModel = new OverviewDataModel();
		}
		return dataModel;
	}

	public ColumnViewer getColumnViewer() {
		return overviewComposite.getColumnViewer();
	}

	/**
	 * The list's composite when it is a table (with a footer), otherwise null.
	 */
	public TableOverviewComposite getTableOverviewComposite() {
		if (overviewComposite instanceof TableOverviewComposite) {
			return (TableOverviewComposite) overviewComposite;
		}
		return null;
	}

	/**
	 * The header toolbar of the list, packed again after a reload; null until a view sets it.
	 */
	public Control getHeaderControl() {
		return headerControl;
	}

	void setHeaderControl(Control headerControl) {
		this.headerControl = headerControl;
	}

	public AbstractPluginController getPluginController() {
		return pluginController;
	}

	public void setPluginController(AbstractPluginController pluginController) {
		this.pluginController = pluginController;
	}

	public IAction getAddItemAction() {
		return addItemAction;
	}

	public IAction getEditItemAction() {
		return editItemAction;
	}

	public IAction getDeleteItemAction() {
		return deleteItemAction;
	}

	public IAction getRefreshAction() {
		return refreshAction;
	}

	public IAction getFirstPageAction() {
		return firstPageAction;
	}

	public IAction getPreviousPageAction() {
		return previousPageAction;
	}

	public IAction getPage1Action() {
		return page1Action;
	}

	public IAction getPage2Action() {
		return page2Action;
	}

	public IAction getPage3Action() {
		return page3Action;
	}

	public IAction getNextPageAction() {
		return nextPageAction;
	}

	public IAction getLastPageAction() {
		return lastPageAction;
	}

	public IAction getRecordsInfoAction() {
		return recordsInfoAction;
	}
}
