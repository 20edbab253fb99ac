package com.fenrozo.ware_type.views;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.views.AbstractOverviewController;
import com.fenrozo.core.rcp.views.AbstractOverviewView;
import com.fenrozo.core.rcp.widgets.TableOverviewForm;
import com.fenrozo.ware_type.Messages;
import com.fenrozo.ware_type.WareTypePluginController;

import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.ToolBar;

/**
 * The ware type list. Opened by selectItem (7722, 4820) in select mode: a double-click sends the
 * chosen ware type back (5006), Back (5009) returns without choosing. Otherwise a double-click edits.
 */
public class WareTypeOverviewView extends AbstractOverviewView {

	private TableOverviewForm overviewForm;

	private WareTypeOverviewController wareTypeOverviewController;

	/**
	 * Created lazily on the form that exists at the first call, so createPartControl must build
	 * overviewForm first. The plug-in controller follows getPluginController() on every call.
	 */
	private WareTypeOverviewController getWareTypeOverviewController() {
		if (wareTypeOverviewController == null) {
			wareTypeOverviewController = new WareTypeOverviewController(overviewForm);
			wareTypeOverviewController.getDataModel().setPagingSupport(false);
		}
		wareTypeOverviewController.setPluginController(getPluginController());
		return wareTypeOverviewController;
	}

	@Override
	public AbstractOverviewController getOverviewController() {
		return getWareTypeOverviewController();
	}

	@Override
	public void setFocus() {
		overviewForm.getTableViewer().getTable().setFocus();
	}

	@Override
	public void createPartControl(Composite parent) {
		overviewForm = new TableOverviewForm(parent, SWT.NONE);

		// Actions must exist before getUpdatedHeaderControl adds them to the header toolbar.
		getOverviewController().createActions();
		createContextMenu();

		initDataBindings();

		overviewForm.getForm().setText(Messages.WareTypeOverviewView_WareTypeList);
		overviewForm.getListSection().setText(Messages.WareTypeOverviewView_WareTypeList);

		TableViewer viewer = overviewForm.getTableViewer();

		TableViewerColumn nameColumn = new TableViewerColumn(viewer, SWT.NONE);
		nameColumn.getColumn().setWidth(250);
		nameColumn.getColumn().setText(getNameMessage());
		nameColumn.setLabelProvider(new WareTypeNameLabelProvider());

		TableViewerColumn noticeColumn = new TableViewerColumn(viewer, SWT.NONE);
		noticeColumn.getColumn().setWidth(350);
		noticeColumn.getColumn().setText(Messages.WareTypeOverviewView_Notice);
		noticeColumn.setLabelProvider(new WareTypeNoticeLabelProvider());

		overviewForm.setRowHeightHint(TABLE_ROW_HEIGHT);
		viewer.getTable().addMouseListener(new WareTypeDoubleClickAdapter(this));
		overviewForm.getListSection().setTextClient(getUpdatedHeaderControl(overviewForm.getListSection()));

		// Loaded after the content provider exists so the rows reach the viewer.
		getOverviewController().reloadData();
		// Disabled until the list is opened to choose (the caller enables it).
		createBackButton();
		createContextHelp();
	}

	/**
	 * The viewer shows the data model's row list; the selection drives the actions' enablement.
	 */
	protected void initDataBindings() {
		getOverviewController().getColumnViewer().setContentProvider(new ObservableListContentProvider());
		getOverviewController().getColumnViewer().setInput(getOverviewController().getDataModel().getRowData());
		getOverviewController().getColumnViewer().addSelectionChangedListener(new WareTypeSelectionListener(this));
	}

	@Override
	public AbstractPluginController getPluginControllerInstance() {
		if (getPluginController() != null) {
			return getPluginController();
		}
		return WareTypePluginController.getInstance();
	}

	@Override
	protected String getHelpResource() {
		return null;
	}

	@Override
	public String getBackItemActionId() {
		return "5009"; //$NON-NLS-1$
	}

	private Control getUpdatedHeaderControl(Composite parent) {
		ToolBarManager manager = new ToolBarManager(SWT.RIGHT);
		manager.add(getOverviewController().getAddItemAction());
		manager.add(getOverviewController().getDeleteItemAction());
		manager.add(getOverviewController().getEditItemAction());
		manager.add(getOverviewController().getRefreshAction());
		ToolBar toolbar = manager.createControl(parent);
		createFilterSelector(toolbar, getOverviewController());
		return toolbar;
	}
}
