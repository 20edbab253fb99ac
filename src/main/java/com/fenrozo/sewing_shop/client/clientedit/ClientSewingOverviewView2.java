/*
 * Builds the client list view: a table of clients with sortable columns, a totals footer, a header
 * toolbar of controller actions, and a search box. createPartControl does the work in a fixed
 * order. The form is created first, because the lazily built controller takes it. Actions are
 * created before the toolbar that shows them. The content provider is bound before the first
 * reloadData, so the loaded rows fill the table. searchByName sets a filter on the data model,
 * reloads, selects the first row whose name starts with the search text, and then clears the
 * filter.
 */
package com.fenrozo.sewing_shop.client.clientedit;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.views.AbstractOverviewController;
import com.fenrozo.core.rcp.views.AbstractOverviewView;
import com.fenrozo.core.rcp.widgets.LinkListAndSearchComposite;
import com.fenrozo.core.rcp.widgets.TableOverviewForm;
import com.fenrozo.sewing_shop.client.ClientSewingImageHelper;
import com.fenrozo.sewing_shop.client.ClientSewingPluginController;
import com.fenrozo.sewing_shop.client.Messages;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.forms.widgets.Form;

public class ClientSewingOverviewView2 extends AbstractOverviewView {

	/**
	 * These numbers serve both as the sort keys stored on the columns and as indexes into each
	 * row's Object[]. For example, searchByName reads the name at index nameColumn = 2. Balance is
	 * never attached to a column, so that column cannot be sorted.
	 */
	static int accountNoColumn = 1;
	static int nameColumn = 2;
	static int phoneColumn = 3;
	static int balanceColumn = 4;
	static int noticeColumn = 5;
	private static int noticeColumnWidth = 250;
	

	private TableOverviewForm overviewForm;
	LinkListAndSearchComposite searchComposite = null;
	
	IObservableValue selectionObservable;
	
	private ClientSewingOverviewController clientSewingOverviewController;
	/**
	 * The controller is created on first call, bound to overviewForm, so it must not be requested
	 * before createPartControl builds the form. The plugin controller is reassigned on every call.
	 */
	public ClientSewingOverviewController getClientSewingOverviewController() {
		
		if (clientSewingOverviewController == null) {
			clientSewingOverviewController = new ClientSewingOverviewController(overviewForm); 	
			// Paging is turned off, so getUpdatedHeaderControl skips the page navigation buttons.
			clientSewingOverviewController.getDataModel().setPagingSupport(false);
			clientSewingOverviewController.getDataModel().setPageSize(AbstractOverviewView.PAGE_SIZE);
		}
		clientSewingOverviewController.setPluginController(getPluginController());
		return clientSewingOverviewController;
	}
	
	public AbstractOverviewController getOverviewController() {
		return getClientSewingOverviewController();
	}

    public void setFocus() {
       
    }
    
	public void createPartControl(Composite parent) {
				
		overviewForm = new TableOverviewForm(parent, SWT.NONE);
		// The cast assumes TableOverviewForm gives its footer a GridLayout; the margins shrink the
		// footer to fit its 24-pixel height hint.
		GridLayout gl = (GridLayout)overviewForm.getFooterComposite().getLayout();
		
		gl.marginBottom = 1;
		gl.marginTop = 1;

		// Actions must exist before getUpdatedHeaderControl adds them to the toolbar further down.
		this.getOverviewController().createActions();
		this.createContextMenu(); 
		
		initDataBindings();
		
		overviewForm.getForm().setText(Messages.ClientSewingOverviewView_ClientSewingList);
		
		overviewForm.getForm().setImage(ClientSewingImageHelper.getInstance().getImage(ClientSewingImageHelper.IMG_CLIENTS_HOVER_SMALL));
		
		overviewForm.getListSection().setText(Messages.ClientSewingOverviewView_ClientSewingList);	
		overviewForm.getFooterComposite().setVisible(true);
		((GridData)overviewForm.getFooterComposite().getLayoutData()).heightHint = 24;
		
		// This must be built before translateLabels runs at the end of this method, which sets its
		// label text.
		totalBalanceComposite = new TotalsComposite(overviewForm.getFooterComposite(), SWT.NONE, overviewForm.getFormToolkit());
		GridData gridData = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gridData.heightHint = 24;
		totalBalanceComposite.setLayoutData(gridData);
		overviewForm.setFooterChildComposite(totalBalanceComposite);
		
		final TableViewer viewer = overviewForm.getTableViewer();		
		TableViewerColumn accountColumn;
		
		
		accountColumn = new TableViewerColumn(viewer, SWT.NONE);
		accountColumn.getColumn().setWidth(60);
		
		accountColumn.getColumn().setText(Messages.ClientSewingOverviewView_AccountNo);
		accountColumn.getColumn().setToolTipText(Messages.ClientSewingOverviewView_AccountNoToolTip);
		accountColumn.setLabelProvider(new AccountNoLabelProvider(this));
		accountColumn.getColumn().setData(AbstractOverviewController.SORT_COLUMN, accountNoColumn);
        accountColumn.getColumn().addListener(SWT.Selection, getSorterSelectionListener());   
		// Each sorted column sets itself as the sort column. The name column repeats this below,
		// so the initial sort is by name, ascending.
		getOverviewController().getDataModel().setSortColumn(accountColumn.getColumn());
		getOverviewController().getDataModel().setSortDirection(SWT.UP);
		
		
		final TableViewerColumn clientNameColumn = new TableViewerColumn(viewer, SWT.NONE);
		clientNameColumn.getColumn().setWidth(120);
		clientNameColumn.getColumn().setText(getNameMessage());
		clientNameColumn.setLabelProvider(new ClientNameLabelProvider(this));
		clientNameColumn.getColumn().setData(AbstractOverviewController.SORT_COLUMN, nameColumn);
        clientNameColumn.getColumn().addListener(SWT.Selection, getSorterSelectionListener());                
		getOverviewController().getDataModel().setSortColumn(clientNameColumn.getColumn());
		getOverviewController().getDataModel().setSortDirection(SWT.UP);

		
		final TableViewerColumn phoneNoColumn = new TableViewerColumn(viewer, SWT.NONE);
		phoneNoColumn.getColumn().setWidth(120);
		phoneNoColumn.getColumn().setText(Messages.ClientSewingOverviewViewInternal_Phone);
		phoneNoColumn.setLabelProvider(new PhoneLabelProvider(this));
		phoneNoColumn.getColumn().setData(AbstractOverviewController.SORT_COLUMN, phoneColumn);
        phoneNoColumn.getColumn().addListener(SWT.Selection, getSorterSelectionListener());                

		// Unlike the other columns, this one has no sort key and no sorter listener, so clicking
		// its header does not re-sort.
		final TableViewerColumn balanceColumnX = new TableViewerColumn(viewer, SWT.NONE);
		balanceColumnX.getColumn().setWidth(120);
		balanceColumnX.getColumn().setAlignment(SWT.RIGHT);
		balanceColumnX.getColumn().setText(Messages.ClientSewingOverviewViewInternal_Balance);
		balanceColumnX.setLabelProvider(new BalanceLabelProvider(this));
		
		
		final TableViewerColumn noticeColumnX = new TableViewerColumn(viewer, SWT.NONE);
		noticeColumnX.getColumn().setWidth(noticeColumnWidth);
		noticeColumnX.getColumn().setText(Messages.ClientSewingOverviewViewInternal_Notice);
		noticeColumnX.setLabelProvider(new NoticeLabelProvider(this));
		noticeColumnX.getColumn().setData(AbstractOverviewController.SORT_COLUMN, noticeColumn);
        noticeColumnX.getColumn().addListener(SWT.Selection, getSorterSelectionListener());                

		overviewForm.setRowHeightHint(TABLE_ROW_HEIGHT);
				
		// Double-clicking a row opens the detail view through the adapter, and the toolbar becomes
		// the list section's header control.
		overviewForm.getTableViewer().getTable().addMouseListener(new DetailDoubleClickAdapter(this));
		overviewForm.getListSection().setTextClient(getUpdatedHeaderControl(overviewForm.getListSection()));
		
		getOverviewController().reloadData();
		overviewForm.setFocus();
		overviewForm.pack(true);
		// Only columns from index 3 upward are packed to fit their contents. With the five columns
		// added here, that means balance and notice, while account, name and phone keep their
		// fixed widths.
		for (int i = 3; i < overviewForm.getTableViewer().getTable().getColumnCount(); i++) {
			overviewForm.getTableViewer().getTable().getColumn(i).pack();
		}	
		createBackButton();		
		getBackAction().setEnabled(true);
		createContextHelp();		
		searchComposite = new LinkListAndSearchComposite(overviewForm.getHeaderComposite(), SWT.NONE);

		searchComposite.hideLinks();
		overviewForm.getFormToolkit().adapt(searchComposite);
		((GridData)overviewForm.getHeaderComposite().getLayoutData()).heightHint = 30;
		overviewForm.getHeaderComposite().pack();
		searchComposite.getSearchText().setMessage(Messages.ClientSewingOverviewView_SearchByName);
		searchComposite.getGoButton().setText(Messages.ClientSewingOverviewView_Search);
		searchComposite.getGoButton().addSelectionListener(new SearchSelectionAdapter(this));
		searchComposite.getSearchText().addKeyListener(new SearchKeyAdapter(this));
		// Making Go the shell's default button lets Enter in the form run the search.
		overviewForm.getForm().getShell().setDefaultButton(searchComposite.getGoButton());
		overviewForm.setFocus();
        translateLabels();
        overviewForm.pack(true);
	}
	
	@SuppressWarnings("unchecked")
	protected DataBindingContext initDataBindings() {
		
		// The context is returned without any bindings. The table is fed by the content provider
		// over the data model's row list.
		DataBindingContext bindingContext = new DataBindingContext();
				
		ObservableListContentProvider listContentProvider = new ObservableListContentProvider();
		getOverviewController().getColumnViewer().setContentProvider(listContentProvider);
		getOverviewController().getColumnViewer().setInput(getOverviewController().getDataModel().getRowData());
		
		// Every change of the single selected row notifies the listener, which updates which
		// actions are enabled.
		selectionObservable = ViewersObservables.observeSingleSelection(overviewForm.getTableViewer());
		
		selectionObservable.addChangeListener(new ActionsEnablementListener(this));

		return bindingContext;
	}

	public Form getForm() {
		return overviewForm.getForm();
	}
	
	public TableOverviewForm getOverviewComposite() {
		return overviewForm;
	}
	
	/**
	 * Falls back to the shared plugin controller when none has been assigned to this view.
	 */
	public AbstractPluginController getPluginControllerInstance() {
		if (getPluginController() != null) {
			return getPluginController();
		}
		else {
			return ClientSewingPluginController.getInstance();
		}
	}	
	
	private TotalsComposite totalBalanceComposite;

	
	protected void translateLabels() {
		totalBalanceComposite.getTotalAmountLabel().setText(Messages.ClientSewingOverviewView_TotalBalance);
	}
    
	protected String getHelpResource() {
		return null;
	}
	
	public String getBackItemActionId() {
		 return "4606";
	}

	/**
	 * The order of the added items decides the toolbar layout: add, delete, edit, refresh, then
	 * print after a separator. This is why item 0 below is the add action.
	 */
	public Control getUpdatedHeaderControl(Composite parent) {
	
		ToolBarManager manager = new ToolBarManager(SWT.RIGHT);
		manager.add(getOverviewController().getAddItemAction());
		manager.add(getOverviewController().getDeleteItemAction());
		manager.add(getOverviewController().getEditItemAction());
		manager.add(getOverviewController().getRefreshAction());
		manager.add(new Separator());
		manager.add(getClientSewingOverviewController().getPrintHelper());
		
		if (getOverviewController().getDataModel().isPagingSupport()) {
			manager.add(new Separator());
			manager.add(getOverviewController().getFirstPageAction());
			manager.add(getOverviewController().getPreviousPageAction());
			manager.add(getOverviewController().getPage1Action());
			manager.add(getOverviewController().getPage2Action());
			manager.add(getOverviewController().getPage3Action());
			manager.add(getOverviewController().getNextPageAction());
			manager.add(getOverviewController().getLastPageAction());
			manager.add(new Separator());
			manager.add(getOverviewController().getRecordsInfoAction());
		}
		
		ToolBar toolbar = manager.createControl(parent);
		// Gives the add button a visible text label next to its icon.
		toolbar.getItems()[0].setText(getOverviewController().getAddItemAction().getText());
		
		createFilterSelector(toolbar, getOverviewController());
		return toolbar;
	}	

	// Reloads the data and selects the first row whose name starts with the search text
	void searchByName(String searchText) {
		System.out.println(new StringBuilder("Search for [").append(searchText).append("]"));
		getOverviewController().getDataModel().setSearchText(searchText);
		getOverviewController().reloadData();
		for (int i = 0; i <= getOverviewComposite().getTableViewer().getTable().getItemCount() - 1; i++) {
			TableItem item = getOverviewComposite().getTableViewer().getTable().getItem(i);
			// Rows that are not Object[] arrays, or that have no name, are skipped. Only the first
			// match is selected.
			if (item.getData() instanceof Object[]
					&& ((Object[]) item.getData())[nameColumn] != null
					&& ((Object[]) item.getData())[nameColumn].toString().toLowerCase().startsWith(searchText.toLowerCase())) {
				System.out.println(new StringBuilder("found item [").append(searchText).append("]"));
				getOverviewComposite().getTableViewer().getTable().setSelection(i);
				break;
			}
		}
		// Clearing the search text makes later reloads, such as refresh or sorting, return
		// unfiltered rows.
		getOverviewController().getDataModel().setSearchText(null);
	}
	
}
