/*
 * Builds a tabbed panel of overviews for one customer: Summary, Payments, Store Orders and
 * Invoices tabs in a CTabFolder. Each tab is a page composite holding a titled, expanded Section
 * whose client is an overview widget. The constructor stores the toolkit and calls initialize,
 * which creates the folder and then each tab in turn; the tab order on screen follows those calls.
 * Summary uses a tree overview and the other three use tables. The getters expose the folder, each
 * overview and each section so a caller can fill and title them; nothing here loads data.
 */
package com.fenrozo.sewing_shop.client.clientedit;

import com.fenrozo.core.rcp.widgets.IOverviewComposite;
import com.fenrozo.core.rcp.widgets.TableOverviewComposite;
import com.fenrozo.core.rcp.widgets.ToolkitDisposer;
import com.fenrozo.core.rcp.widgets.TreeOverviewComposite;
import com.fenrozo.sewing_shop.client.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public final  class CustomerEditComposite extends Composite {

	/**
	 * Holds the four tabs; each tab's page is a direct child of this folder.
	 */
	private CTabFolder tabFolder = null;

	private TreeOverviewComposite summaryOverview = null;

	private CTabItem summaryTab = null;

	private Section summarySection = null;

	private Composite summaryComposite = null;

	private TableOverviewComposite paymentsOverview = null;

	private CTabItem paymentsTab = null;

	private Section paymentsSection = null;

	private Composite paymentsComposite = null;

	private TableOverviewComposite invoicesOverview = null;

	private CTabItem invoicesTab = null;

	private Section invoicesSection = null;

	private Composite invoicesComposite = null;

	private TableOverviewComposite storeOrdersOverview = null;

	private CTabItem storeOrdersTab = null;

	private Section storeOrdersSection = null;

	private Composite storeOrdersComposite = null;

	/**
	 * Either the toolkit the caller passed in or, when that was null, one made by getFormToolkit.
	 */
	private FormToolkit toolkit;

	public CustomerEditComposite(Composite parent, FormToolkit toolkit) {
		super(parent, SWT.NONE);
		// A null toolkit is allowed; getFormToolkit then creates one on first use.
		this.toolkit = toolkit;
		initialize();
	}

	private FormToolkit getFormToolkit() {
		if (toolkit == null) {
			// Only a toolkit created here gets a ToolkitDisposer on this composite; a toolkit
			// passed to the constructor gets no such listener here.
			toolkit = new FormToolkit(Display.getCurrent());
			addDisposeListener(new ToolkitDisposer(toolkit));
		}
		return toolkit;
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		// Zero margins and spacing let the tab folder fill the composite edge to edge.
		GridLayout thisLayout = new GridLayout();
		thisLayout.horizontalSpacing = 0;
		thisLayout.verticalSpacing = 0;
		thisLayout.marginWidth = 0;
		thisLayout.marginHeight = 0;
		GridData thisLayoutData = new GridData();
		thisLayoutData.horizontalAlignment = GridData.FILL;
		thisLayoutData.grabExcessHorizontalSpace = true;
		thisLayoutData.grabExcessVerticalSpace = true;
		thisLayoutData.verticalAlignment = GridData.FILL;
		// This GridData only takes effect when the parent lays out with a GridLayout.
		this.setLayoutData(thisLayoutData);
		GridData tabFolderLayoutData = new GridData();
		tabFolderLayoutData.horizontalAlignment = GridData.FILL;
		tabFolderLayoutData.grabExcessHorizontalSpace = true;
		tabFolderLayoutData.grabExcessVerticalSpace = true;
		tabFolderLayoutData.verticalAlignment = GridData.FILL;
		tabFolder = new CTabFolder(this, SWT.TOP | SWT.FLAT);
		// adapt gives the folder the toolkit's colors first, and the next line then overrides the
		// background with the gradient start color.
		this.getFormToolkit().adapt(tabFolder);
		tabFolder.setBackground(getFormToolkit().getColors().getColor(IFormColors.H_GRADIENT_START));

		// Tabs appear in the order their CTabItems are made: Summary, Payments, Store Orders,
		// Invoices. Swapping these calls reorders the tabs.
		createSummaryTab();
		createPaymentsTab();
		createStoreOrdersTab();
		createInvoicesTab();

		tabFolder.setLayoutData(tabFolderLayoutData);
		this.setLayout(thisLayout);
		// This is only an initial size, which a layout in the parent can change.
		this.setSize(new Point(737, 175));
		// Applies the toolkit's colors to this composite itself; its children were adapted as they
		// were made.
		getFormToolkit().adapt(this);
	}

	/**
	 * Fills and grabs space in both directions; each tab uses it for its Section inside the page.
	 */
	private GridData createGridDataFillHorGrabVer() {
		GridData gridData = null;
		gridData = new GridData();
		gridData.grabExcessVerticalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		return gridData;
	}

	/**
	 * Sets the same four fields as createGridDataFillHorGrabVer, so the result is equivalent; each
	 * tab uses it for the overview inside its Section.
	 */
	private GridData createGridDataFillHorFillVerGrabExcess() {
		GridData layoutData = null;
		layoutData = new GridData();
		layoutData.horizontalAlignment = GridData.FILL;
		layoutData.grabExcessHorizontalSpace = true;
		layoutData.grabExcessVerticalSpace = true;
		layoutData.verticalAlignment = GridData.FILL;
		return layoutData;
	}

	/**
	 * Creates controls for 'Summary' tab
	 */
	private void createSummaryTab() {
		// Each tab builder follows the same steps: a page composite in the folder, a Section in
		// the page, an overview in the Section, then the CTabItem that shows the page.
		GridData summarySectionGridData = createGridDataFillHorGrabVer();
		summaryComposite = getFormToolkit().createComposite(tabFolder);
		summaryComposite.setLayout(new GridLayout());
		GridData summaryOverviewGridData = createGridDataFillHorFillVerGrabExcess();

		GridLayout summarySectionGridLayout = new GridLayout();
		summarySectionGridLayout.numColumns = 1;
		// TITLE_BAR gives the section a heading bar, and EXPANDED shows its client from the start.
		summarySection = getFormToolkit().createSection(summaryComposite, Section.TITLE_BAR | Section.EXPANDED);
		GridLayout summaryOverviewGridLayout = new GridLayout();
		summaryOverviewGridLayout.horizontalSpacing = 0;
		summaryOverviewGridLayout.marginWidth = 0;
		summaryOverviewGridLayout.marginHeight = 0;
		summaryOverviewGridLayout.verticalSpacing = 0;
		// The overview is created with the Section as its parent because Section.setClient accepts
		// only a child of that Section.
		summaryOverview = new TreeOverviewComposite(summarySection, SWT.BORDER);

		summarySection.setClient(summaryOverview);
		summarySection.setLayoutData(summarySectionGridData);
		summaryOverview.setLayoutData(summaryOverviewGridData);
		summaryOverview.setLayout(summaryOverviewGridLayout);

		getFormToolkit().adapt(summaryOverview);
		summarySection.setLayout(summarySectionGridLayout);

		summaryTab = new CTabItem(tabFolder, SWT.NONE);
		// setControl requires the page to be a child of tabFolder, which holds because the page
		// was created in the folder above.
		summaryTab.setControl(summaryComposite);
		summaryTab.setText(Messages.CustomerEditComposite_Summary);
	}

	/**
	 * Creates controls for 'Payments' tab
	 */
	private void createPaymentsTab() {
		GridData paymentsSectionGridData = createGridDataFillHorGrabVer();
		paymentsComposite = getFormToolkit().createComposite(tabFolder);
		paymentsComposite.setLayout(new GridLayout());
		GridData paymentsOverviewGridData = createGridDataFillHorFillVerGrabExcess();

		GridLayout paymentsSectionGridLayout = new GridLayout();
		paymentsSectionGridLayout.numColumns = 1;
		paymentsSection = getFormToolkit().createSection(paymentsComposite, Section.TITLE_BAR | Section.EXPANDED);
		GridLayout paymentsOverviewGridLayout = new GridLayout();
		paymentsOverviewGridLayout.horizontalSpacing = 0;
		paymentsOverviewGridLayout.marginWidth = 0;
		paymentsOverviewGridLayout.marginHeight = 0;
		paymentsOverviewGridLayout.verticalSpacing = 0;
		// Payments, store orders and invoices use table overviews; only the summary uses a tree.
		paymentsOverview = new TableOverviewComposite(paymentsSection, SWT.BORDER);

		paymentsSection.setClient(paymentsOverview);
		paymentsSection.setLayoutData(paymentsSectionGridData);
		paymentsOverview.setLayoutData(paymentsOverviewGridData);
		paymentsOverview.setLayout(paymentsOverviewGridLayout);

		getFormToolkit().adapt(paymentsOverview);
		paymentsSection.setLayout(paymentsSectionGridLayout);

		paymentsTab = new CTabItem(tabFolder, SWT.NONE);
		paymentsTab.setControl(paymentsComposite);
		paymentsTab.setText(Messages.CustomerEditComposite_Payments);
	}

	/**
	 * Creates controls for 'StoreOrders' tab
	 */
	private void createStoreOrdersTab() {
		GridData storeOrdersSectionGridData = createGridDataFillHorGrabVer();
		storeOrdersComposite = getFormToolkit().createComposite(tabFolder);
		storeOrdersComposite.setLayout(new GridLayout());
		GridData storeOrdersOverviewGridData = createGridDataFillHorFillVerGrabExcess();

		GridLayout storeOrdersSectionGridLayout = new GridLayout();
		storeOrdersSectionGridLayout.numColumns = 1;
		storeOrdersSection = getFormToolkit().createSection(storeOrdersComposite, Section.TITLE_BAR | Section.EXPANDED);
		GridLayout storeOrdersOverviewGridLayout = new GridLayout();
		storeOrdersOverviewGridLayout.horizontalSpacing = 0;
		storeOrdersOverviewGridLayout.marginWidth = 0;
		storeOrdersOverviewGridLayout.marginHeight = 0;
		storeOrdersOverviewGridLayout.verticalSpacing = 0;
		storeOrdersOverview = new TableOverviewComposite(storeOrdersSection, SWT.BORDER);

		storeOrdersSection.setClient(storeOrdersOverview);
		storeOrdersSection.setLayoutData(storeOrdersSectionGridData);
		storeOrdersOverview.setLayoutData(storeOrdersOverviewGridData);
		storeOrdersOverview.setLayout(storeOrdersOverviewGridLayout);

		getFormToolkit().adapt(storeOrdersOverview);
		storeOrdersSection.setLayout(storeOrdersSectionGridLayout);

		storeOrdersTab = new CTabItem(tabFolder, SWT.NONE);
		storeOrdersTab.setControl(storeOrdersComposite);
		storeOrdersTab.setText(Messages.CustomerEditComposite_StoreOrders);
	}

	/**
	 * Creates controls for 'Invoices' tab
	 */
	private void createInvoicesTab() {
		GridData invoicesSectionGridData = createGridDataFillHorGrabVer();
		invoicesComposite = getFormToolkit().createComposite(tabFolder);
		invoicesComposite.setLayout(new GridLayout());
		GridData invoicesOverviewGridData = createGridDataFillHorFillVerGrabExcess();

		GridLayout invoicesSectionGridLayout = new GridLayout();
		invoicesSectionGridLayout.numColumns = 1;
		invoicesSection = getFormToolkit().createSection(invoicesComposite, Section.TITLE_BAR | Section.EXPANDED);
		GridLayout invoicesOverviewGridLayout = new GridLayout();
		invoicesOverviewGridLayout.horizontalSpacing = 0;
		invoicesOverviewGridLayout.marginWidth = 0;
		invoicesOverviewGridLayout.marginHeight = 0;
		invoicesOverviewGridLayout.verticalSpacing = 0;
		invoicesOverview = new TableOverviewComposite(invoicesSection, SWT.BORDER);

		invoicesSection.setClient(invoicesOverview);
		invoicesSection.setLayoutData(invoicesSectionGridData);
		invoicesOverview.setLayoutData(invoicesOverviewGridData);
		invoicesOverview.setLayout(invoicesOverviewGridLayout);

		getFormToolkit().adapt(invoicesOverview);
		invoicesSection.setLayout(invoicesSectionGridLayout);

		invoicesTab = new CTabItem(tabFolder, SWT.NONE);
		invoicesTab.setControl(invoicesComposite);
		invoicesTab.setText(Messages.CustomerEditComposite_Invoices);
	}

	// *******************************************************
	// GETTERS
	// *******************************************************
	/**
	 * @return the tabFolder
	 */
	public CTabFolder getTabFolder() {
		return tabFolder;
	}

	/**
	 * @return the summaryOverview
	 */
	public IOverviewComposite getSummaryOverview() {
		// The summary holds a TreeOverviewComposite, so it is returned through IOverviewComposite
		// rather than the concrete table type that the other overview getters return.
		return summaryOverview;
	}

	/**
	 * @return the summarySection
	 */
	public Section getSummarySection() {
		// No section title is set here; callers can set one through this getter and the other
		// section getters.
		return summarySection;
	}

	/**
	 * @return the paymentsOverview
	 */
	public TableOverviewComposite getPaymentsOverview() {
		return paymentsOverview;
	}

	/**
	 * @return the paymentsSection
	 */
	public Section getPaymentsSection() {
		return paymentsSection;
	}

	/**
	 * @return the storeOrdersOverview
	 */
	public TableOverviewComposite getStoreOrdersOverview() {
		return storeOrdersOverview;
	}

	/**
	 * @return the storeOrdersSection
	 */
	public Section getStoreOrdersSection() {
		return storeOrdersSection;
	}

	/**
	 * @return the invoicesOverview
	 */
	public TableOverviewComposite getInvoicesOverview() {
		return invoicesOverview;
	}

	/**
	 * @return the invoicesSection
	 */
	public Section getInvoicesSection() {
		return invoicesSection;
	}

}
