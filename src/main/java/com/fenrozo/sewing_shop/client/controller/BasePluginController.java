/*
 * Routes numeric action codes from the sewing-shop client screens to navigation, persistence and
 * license steps. processAction handles a code locally only while the session's business process id
 * is "4600", and otherwise passes it to the base controller. checkClientSewing opens the new, edit
 * and overview views and the payment, invoice, store-order and ware-type forms. It saves, updates
 * or deletes clients and payments, and hands groups of codes to the invoice, store order and ware
 * type controllers. The single instance is built lazily and registers the ClientSewing navigation
 * entry at that moment. A shared static counter, raised through incrementCounter, makes the next
 * new or edit action reset it and show the empty-license dialog instead.
 */
package com.fenrozo.sewing_shop.client.controller;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.api.CurrentSession;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.Navigation;
import com.fenrozo.core.rcp.ViewForm;
import com.fenrozo.core.rcp.exception.DefaultExceptionHandler;
import com.fenrozo.core.rcp.login.LoginView;
import com.fenrozo.core.rcp.views.AbstractEditView;
import com.fenrozo.core.service.ServiceManagerInternal;
import com.fenrozo.model.Client;
import com.fenrozo.model.ClientSewing;
import com.fenrozo.model.Employee;
import com.fenrozo.model.Invoice;
import com.fenrozo.model.ModelConstants;
import com.fenrozo.model.PaySource;
import com.fenrozo.model.Payment;
import com.fenrozo.model.StoreOrder;
import com.fenrozo.model.StoreOrderType;
import com.fenrozo.model.WareRecipient;
import com.fenrozo.model.WareSupplier;
import com.fenrozo.model.WareType;
import com.fenrozo.model.Warehouse;
import com.fenrozo.sewing_shop.client.ClientSewingActivator;
import com.fenrozo.sewing_shop.client.Messages;
import com.fenrozo.sewing_shop.client.clientedit.ClientEditView;
import com.fenrozo.sewing_shop.client.clientedit.ClientSewingEditor;
import com.fenrozo.sewing_shop.client.clientedit.ClientSewingOverviewView2;
import com.fenrozo.sewing_shop.client.forms.ClientSewingDetail;
import com.fenrozo.sewing_shop.client.forms.ClientSewingEdit;
import com.fenrozo.sewing_shop.client.forms.ClientSewingNew;
import com.fenrozo.sewing_shop.client.forms.ClientSewingOverview;
import com.fenrozo.sewing_shop.client.forms.ClientSewingPaymentEdit;
import com.fenrozo.sewing_shop.invoice.InvoicePluginController;
import com.fenrozo.sewing_shop.invoice.forms.InvoiceNew;
import com.fenrozo.sewing_shop.store_order.StoreOrderPluginController;
import com.fenrozo.sewing_shop.store_order.forms.StoreOrderNew;
import com.fenrozo.sewing_shop.store_order.views.IStoreOrderItemEditView;
import com.fenrozo.util.DateUtils;
import com.fenrozo.util.LicenseCodec;
import com.fenrozo.ware_type.WareTypePluginController;
import com.fenrozo.ware_type.forms.WareTypeOverview;
import com.fenrozo.ware_type.views.WareTypeOverviewView;
import com.fenrozo.warehouseservice.IWarehouseService;
import com.fenrozo.warehouseservice.WarehouseService;

import java.text.DateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class BasePluginController extends AbstractPluginController {

    /**
     * The shared controller, set once by getInstance.
     */
    private static BasePluginController instance;
    /**
     * Shared between threads, including the scheduler thread. Every read and write goes through
     * the synchronized static accessors at the end of the class, which all lock the class object.
     */
    private static int counter = 0;
    /**
     * Read only through getWarehouseService. A value given to setWarehouseService before first use
     * is kept, and no default service is created.
     */
    private IWarehouseService warehouseService;

    /**
     * One background thread for the whole class. The edit action uses it to run a ClientInitRunner
     * 70 seconds later when the session has no license.
     */
    private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    /**
     * Creates a WarehouseService on first use when none was set. Every service call in this class
     * goes through this getter rather than the field.
     */
    public IWarehouseService getWarehouseService() {
        if (warehouseService == null) {
            setWarehouseService(new WarehouseService());
        }
        return warehouseService;
    }

    public void setWarehouseService(IWarehouseService warehouseService) {
        this.warehouseService = warehouseService;
    }

    /**
     * Synchronized on the class, so concurrent first calls build one instance. The navigation
     * entry is keyed by the ClientSewing simple name and maps its edit, detail and overview
     * perspectives and views. It is registered only when the instance is first created.
     */
    public synchronized static BasePluginController getInstance() {
        if (instance == null) {
            instance = new BasePluginController();
            getNavigationMap().put(ClientSewing.class.getSimpleName(),
                                   new Navigation(ClientSewing.class.getSimpleName
                                   (),
                                                  ClientSewingEdit.PERSPECTIVE_ID,
                                                  ClientSewingEdit.VIEW_ID,
                                                  ClientSewingDetail.PERSPECTIVE_ID,
                                                  ClientSewingDetail.VIEW_ID,
                                                  ClientSewingOverview.PERSPECTIVE_ID,
                                                  ClientSewingOverview.
                                                  VIEW_ID));

        }
        return instance;
    }

    /**
     * Re-shows the client overview with the given properties. Actions that end on the overview use
     * it, after their save, update or delete step where they have one.
     */
    private void backToClientOverview(Properties properties) {
        super.back(ClientSewingOverview.PERSPECTIVE_ID, ClientSewingOverview.VIEW_ID,
                   properties, true);
    }

    @Override
	public void processAction(String actionId, Properties properties) {

        // The session and its business process id are dereferenced with no null check, so
        // processAction needs a current session with a process id set.
        String businessProcessId =
            CoreActivatorRCP.getDefault().getCurrentSession().
            getCurrentBusinessProcessId();

        // Only process "4600" is handled here. Any other process goes to the base implementation
        // unchanged, even for codes this class knows.
        if (businessProcessId.equals("4600")) {
            checkClientSewing(actionId, properties, this);
        } else {
            super.processAction(actionId, properties);
        }
    }

    /**
     * Matches actionId by exact string comparison in one if/else chain, so actionId must not be
     * null. No code appears in two branches. A code not listed is logged and otherwise ignored.
     * The controller argument is passed on by the edit, invoice and store-order add steps. The
     * new-client, payment and delegated ware-type and store-order paths pass this instead.
     */
    public void checkClientSewing(String actionId, Properties properties,
                                  AbstractPluginController controller) {

        // The log line shows the readable name from ACTIONS_MAP plus the full properties.
        ClientSewingActivator.getDefault().logInfo(new StringBuilder()
                .append("checkClientSewing(") //$NON-NLS-1$
                .append(ModelConstants.ACTIONS_MAP.get(actionId))
                .append(",").append(properties) //$NON-NLS-1$
                .append(")").toString()); //$NON-NLS-1$

        // "4606" leaves the sewing screens for the home perspective and skips every other step.
        if (actionId.equals("4606")){
            switchPerspective("com.fenrozo.garment_crm.home.HomePerspective");
            return;            
        }
        
        
        // A pending counter value wins over everything else. The counter is reset to 0 and only
        // the empty-license dialog is shown, so the next "4601" goes on to the license checks.
        if (actionId.equals("4601")) {
        	if (getCounter() > 0) {
	            setCounter (0);
                showEmptyLicenseDialog();
                return;
            }
            
            // A session with no license opens the new-client form directly. A null session falls
            // to the else branch, where hasValidLicense returns false and the login view with the
            // invalid-license dialog is shown.
            if ((CoreActivatorRCP.getDefault().getCurrentSession() != null) &&
                (CoreActivatorRCP.getDefault().getCurrentSession().getLicense() == null)){
                gotoNewClientSewing(this);
            } else {
                // An invalid license ends on the login view with an information dialog and a
                // single close button, and leaves the session license in place.
                if (!BasePluginController.hasValidLicense(CoreActivatorRCP.getDefault().getCurrentSession())){
                    LoginView loginView = (LoginView) gotoLoginView(null);
                    MessageDialog dialog = new MessageDialog(loginView.
                            getManagedForm().getForm().getShell(), null, null,
                                                             Messages.ClientSewing_InvalidLicense,
                                                             MessageDialog.INFORMATION,
                                                             new String[] {
                                                             Messages.ClientSewing_Close },
                                                             MessageDialog.
                                                             OK);
                    dialog.open();
                    return;
                }
                // isLicenseExpired also returns true when decoding throws. A license that passed
                // the validity check but cannot be decoded is therefore handled as expired.
                if (!isLicenseExpired(CoreActivatorRCP.getDefault().getCurrentSession())){
                    gotoNewClientSewing(this);
                } else {
                    // Clearing the license means a later "4601" in the same session takes the
                    // unlicensed branch above and opens the form without checks.
                    CoreActivatorRCP.getDefault().getCurrentSession().setLicense(null);
                    LoginView loginView = (LoginView) gotoLoginView(null);
                    MessageDialog dialog = new MessageDialog(loginView.
                            getManagedForm().getForm().getShell(), null, null,
                                                             Messages.ClientSewing_LicenseExpired,
                                                             MessageDialog.INFORMATION,
                                                             new String[] {
                                                             Messages.ClientSewing_Close },
                                                             MessageDialog.
                                                             OK);
                    dialog.open();
                }
                
            }
            
        } else if (actionId.equals("4602")) {
        	// Same counter rule as for "4601": a pending value is reset and only the dialog is
        	// shown.
        	if (getCounter() > 0) {
                setCounter (0);
                showEmptyLicenseDialog();
                return;
            }
            
            // Only a session without a license schedules a ClientInitRunner, 70 seconds later on
            // the scheduler thread. The edit view opens at once either way.
            if ((CoreActivatorRCP.getDefault().getCurrentSession() != null) &&
                (CoreActivatorRCP.getDefault().getCurrentSession().getLicense() == null)){
                ClientInitRunner runner = new ClientInitRunner(this);
                scheduler.schedule(runner, 70, TimeUnit.SECONDS);
                }
            gotoEditClientSewing(properties, controller);
        } else if (actionId.equals("4610")) {
            backToClientOverview(properties);
        } else if (actionId.equals("4611")) {
            // processSaveNewClient stores the saved client under "persistenceObject", and
            // gotoEditClientSewing then opens that client for editing.
            processSaveNewClient(ClientSewingNew.PERSPECTIVE_ID,
                                 ClientSewingNew.VIEW_ID, properties);
            gotoEditClientSewing(properties, controller);
        } else if (actionId.equals("4603")) {
            backToClientOverview(properties);
        } else if (actionId.equals("4604")) {
            // Merges the edited client and recalculates its balance before the overview is shown
            // again.
            processUpdateClient(ClientSewingEdit.PERSPECTIVE_ID,
                                ClientSewingEdit.VIEW_ID, properties);
            backToClientOverview(properties);
        } else if (actionId.equals("4605")) {
            // The overview is shown again whether the user confirmed, declined, the client was not
            // found or the delete failed.
            processDeleteClientSewing(properties);
            backToClientOverview(properties);
        } else if (actionId.equals("4609")) {
            backToClientOverview(properties);
        } else if (actionId.equals("3503")) {

            try {
                // findView gives null when the edit view is not open. The failing call is then
                // caught below and reported through DefaultExceptionHandler.
                ClientEditView view =
                    (ClientEditView) PlatformUI.getWorkbench().
                    getActiveWorkbenchWindow().getActivePage().findView
                    (ClientSewingEdit.VIEW_ID);
                // An invalid client stops here with no message from this method. Pending edits are
                // merged before the payment form opens.
                if (view.validateInput()) {
                    Client client = view.getClient();
                    // save before update
                    if (view.isDirty()) {
                        merge(client);
                    }
                    // The new payment is prefilled with the client, the user's default pay source,
                    // the operating day date and the next payment document number.
                    PaySource paySource =
                        CoreServiceFacade.findDefaultPaySource
                        (CoreActivatorRCP.getDefault().getCurrentSession().
                         getCurrentUser());
                    Date payDate =
                        CoreActivatorRCP.getDefault().getCurrentSession().
                        getOperDayDate();
                    String paymentDocNo = getWarehouseService().
                        findNextPaymentDocNo(CoreActivatorRCP.getDefault().
                                             getCurrentSession().
                                             getCurrentUser());

                    Properties newProperties = new Properties();
                    newProperties.put(Payment.CLIENT, client);
                    newProperties.put(Payment.PAY_SOURCE, paySource);
                    newProperties.put(Payment.PAY_DATE, payDate);
                    newProperties.put(Payment.TRIMMED_DOC_NO, paymentDocNo);
                    // The payment form is opened with this controller, not the caller-supplied
                    // one.
                    super.gotoEntityAdd
                        (Payment.class, ClientSewingPaymentEdit.PERSPECTIVE_ID,
                         ClientSewingPaymentEdit.VIEW_ID, this, newProperties);
                }
            } catch (Exception e) {
                DefaultExceptionHandler.handleException(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), e);
            }
        } else if (actionId.equals("3506")) {
            // Cancelling and saving a payment both return to the client edit view, rebuilt from
            // "persistenceObject".
            backToClientEditRefresh(properties);
        } else if (actionId.equals("3505")) {
            processSaveAction(ClientSewingPaymentEdit.PERSPECTIVE_ID,
                              ClientSewingPaymentEdit.VIEW_ID, properties);
            backToClientEditRefresh(properties);
        } else if (actionId.equals("3504")) {
            // Edits an existing payment with the caller's properties and this controller.
            super.gotoEntityEdit(Payment.class,
                                 ClientSewingPaymentEdit.PERSPECTIVE_ID,
                                 ClientSewingPaymentEdit.VIEW_ID, this,
                                 properties);
        } else if (actionId.equals("3507")) {
            
            // Deletes a payment chosen in the edit view's payment list. The payment is loaded by
            // "selectedObjectId", confirmed with a dialog and deleted only on Yes.
            Object selectedOid = properties.get("selectedObjectId");
			ClientEditView view = (ClientEditView) PlatformUI
					.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView(ClientSewingEdit.VIEW_ID);
			
			if (view != null) {

				Payment entity = null;
				
				try {
					// A missing id or a payment that no longer exists skips the dialog. The
					// payment list is still reloaded and the edit view refreshed.
					if (selectedOid != null) {
						entity = (Payment) CoreServiceFacade
								.findById(CoreActivatorRCP.getDefault()
										.getCurrentSession()
										.getCurrentUser(),
										Payment.class,
										selectedOid);
					}
					if(entity!=null){
						Client client = entity.getClient();
						
						// Builds the summary from the date in the default locale's medium format,
						// two spaces and the sum, then two spaces and the client link name. Each
						// part is left out when null, so a payment with only a sum shows "  "
						// followed by the sum.
						StringBuilder sb = new StringBuilder();
				        if (entity.getPayDate() != null) {
				            sb.append(DateFormat.getDateInstance(DateFormat.
				                                                 MEDIUM).
				                      format
				                      (entity.getPayDate()));
				        }
				        if (entity.getPaySum() != null) {
				            sb.append("  ").append(entity.getPaySum());
				        }				        
				        if (client != null) {
				            sb.append("  ").append(client.getLinkName());
				        }
		
						String msg =
								new StringBuilder(com.fenrozo.core.rcp.Messages.AbstractOverviewControl_AreYouSureDelete)
										.append(" ")
										.append(Messages.ClientSewingPluginController_ClientPayment)
										.append(": '").append(sb.toString()).append("'").toString();

						// Button 0 is Yes and is also the default button, so pressing Enter
						// confirms the delete.
						MessageDialog dialog = new MessageDialog(view
								.getEditComposite().getShell(), getConfirmMessage(), null,
								msg, MessageDialog.QUESTION,
								new String[] {
                                        com.fenrozo.core.rcp.Messages.AbstractOverviewControl_Yes,
                                        com.fenrozo.core.rcp.Messages.AbstractOverviewControl_No },
								0);
						dialog.open();

						// yes is the first button
						if (dialog.getReturnCode() == 0) {
	
							CoreServiceFacade.deleteObject(CoreActivatorRCP
									.getDefault().getCurrentSession()
									.getCurrentUser(), entity);
						}
						// The balance is recalculated even when the user chose No. The
						// recalculated client replaces "persistenceObject", so the refresh below
						// shows the current balance.
						if(client!=null){
							Client persistenceObject = getWarehouseService()
									.recalcClientBalance(
                                            CoreActivatorRCP.getDefault().
                                            getCurrentSession().
                                            getCurrentUser(), client);
							properties.put("persistenceObject",
									persistenceObject);
						}
					}
				} catch (Exception e) {
					// Failures are printed and shown to the user. The payment list is still
					// reloaded after the try.
					e.printStackTrace();
					DefaultExceptionHandler.handleException(PlatformUI
							.getWorkbench().getActiveWorkbenchWindow().getShell(), e);
				}
				// Reloads the payment list inside the edit view before navigating back.
				view.getClientChildPaymentsOverviewInstance().getOverviewController().reloadData();
			}
			
			backToClientEditRefresh(properties);
            
        } else if (actionId.equals("2070")) {
            try {
                // Same steps as the payment branch: validate, merge pending edits, then prefill
                // the new invoice.
                ClientEditView view =
                    (ClientEditView) PlatformUI.getWorkbench().
                    getActiveWorkbenchWindow().getActivePage().findView
                    (ClientSewingEdit.VIEW_ID);
                if (view.validateInput()) {
                    Client client = view.getClient();
                    // save before update
                    if (view.isDirty()) {
                        merge(client);
                    }
                    Properties newProperties = new Properties();
                    // The invoice gets the next invoice number, plus the client's ware recipient
                    // when one is found.
                    String invoiceNo =
                        CoreServiceFacade.findNextInvoiceNo
                        (CoreActivatorRCP.getDefault().getCurrentSession().
                         getCurrentUser());
                    newProperties.put(Invoice.INVOICE_NO, invoiceNo);
                    WareRecipient wareRecipient =
                        getWarehouseService().
                        findWareRecipientForClient
                        (CoreActivatorRCP.getDefault().getCurrentSession().
                         getCurrentUser(), client);
                    if (wareRecipient != null) {
                        newProperties.put(Invoice.WARE_RECIPIENT,
                                          wareRecipient);
                    }

                    // Opens the invoice form with the caller-supplied controller.
                    super.gotoEntityAdd(Invoice.class, InvoiceNew.PERSPECTIVE_ID,
                                        InvoiceNew.VIEW_ID,
                                        controller, newProperties);
                }
            } catch (Exception e) {
                DefaultExceptionHandler.handleException(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), e);
            }
        } else if ((actionId.equals("2071")) ||
                   (actionId.equals("2076")) ||
                   (actionId.equals("4802")) ||
                   (actionId.equals("4809")) ||
                   (actionId.equals("4805")) ||
                   (actionId.equals("4814")) ||
                   (actionId.equals("4816")) ||
                   (actionId.equals("4817")) ||
                   (actionId.equals("4813")) ||
                   (actionId.equals("4812")) ||
                   (actionId.equals("4811"))) {
            try {
                // Invoice codes go to the invoice controller with this controller as the third
                // argument. An IllegalAccessException is only printed, so the action then has no
                // visible effect.
                InvoicePluginController.getInstance().checkInvoice(actionId,
                        properties, this);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
          
        } else if ((actionId.equals("4815")) ||
                   (actionId.equals("4803")) ||
                   (actionId.equals("4804"))) {
            // These invoice codes return to the client edit view. It is refreshed from
            // "persistenceObject", which for an invoice resolves through its ware recipient.
            backToClientEditRefresh(properties);
		} else if (actionId.equals("5450")) {

			try {
				// Same validation and merge as the payment and invoice branches, but for a new
				// store order.
				ClientEditView view = (ClientEditView) PlatformUI.getWorkbench().getActiveWorkbenchWindow().
						getActivePage().findView(ClientSewingEdit.VIEW_ID);
				if (view.validateInput()) {
					Client client = view.getClient();
					// save before update
					if (view.isDirty()) {
						merge(client);
					}
					Properties newProperties = new Properties();
					// The store order gets the next store order number and the operating day as
					// its date. The client's ware supplier and that supplier's warehouse are added
					// when a supplier exists, and the default store order type when one exists.
					String storeOrderNo = CoreServiceFacade.findNextStoreOrderNo
							(CoreActivatorRCP.getDefault().getCurrentSession().
									getCurrentUser());
					newProperties.put(StoreOrder.STORE_ORDER_NO, storeOrderNo);
					WareSupplier wareSupplier = getWarehouseService().
                        findWareSupplierForClient
							(CoreActivatorRCP.getDefault().getCurrentSession().
									getCurrentUser(), client);
					if (wareSupplier != null) {
						newProperties.put(StoreOrder.WARE_SUPPLIER, wareSupplier);
						newProperties.put(StoreOrder.WAREHOUSE, wareSupplier.getWarehouse());

					}
					StoreOrderType storeOrderType = getWarehouseService().
                        findDefaultStoreOrderType
							(CoreActivatorRCP.getDefault().getCurrentSession().
									getCurrentUser());
					if (storeOrderType != null) {
						newProperties.put(StoreOrder.STORE_ORDER_TYPE, storeOrderType);
					}
					newProperties.put(StoreOrder.STORE_ORDER_DATE,
                                      CoreActivatorRCP.getDefault().
                                      getCurrentSession().getOperDayDate());
					super.gotoEntityAdd(StoreOrder.class, StoreOrderNew.PERSPECTIVE_ID,
                                        StoreOrderNew.VIEW_ID, controller, newProperties);
				}
			} catch (Exception e) {
				DefaultExceptionHandler.handleException(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), e);
			}
        } else if (actionId.equals("5466")) {
			
			// Store order deletion is done by the store order controller, using the edit view's
			// shell for its dialogs.
			Object selectedOid = properties.get("selectedObjectId");
            ClientEditView view = (ClientEditView) PlatformUI.
                getWorkbench().getActiveWorkbenchWindow().getActivePage().
                                   findView(ClientSewingEdit.VIEW_ID);
			
			if (view != null) {
                StoreOrderPluginController.getInstance().processDeleteStoreOrder(selectedOid, view.getEditComposite().
                        getShell());
				// The edit view's current client becomes "persistenceObject" so the refresh
				// recalculates that client's balance. The store order list is reloaded first.
				properties.put("persistenceObject", view.getClient());
				view.getClientChildStoreOrdersOverviewInstance().reload();
			}
			backToClientEditRefresh(properties);
        } else if ((actionId.equals("5451")) ||
                   (actionId.equals("4702")) ||
                   (actionId.equals("4709")) ||
                   (actionId.equals("4705")) ||
                   (actionId.equals("4711")) ||
                   (actionId.equals("4712")) ||
                   (actionId.equals("4713")) ||
                   (actionId.equals("4718")) ||
                   (actionId.equals("7720")) ||
                   (actionId.equals("7721"))) {
			try {
                // Store order codes go to the store order controller with this controller. An
                // IllegalAccessException is only printed.
                StoreOrderPluginController.getInstance().
                checkStoreOrder(actionId, properties, this);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
          
        } else if ((actionId.equals("4710")) ||
                    (actionId.equals("4703")) ||
                    (actionId.equals("4704"))) {
			// These store order codes end on the refreshed client edit view.
			backToClientEditRefresh(properties);


} else if ((actionId.equals("7722")) ||
           (actionId.equals("4820"))) {
    
    System.out.println(properties);
    
    // properties must not be null here; the check runs after the print above.
    if ( properties == null)
        throw new IllegalArgumentException ("properties have to be assigned");

    // Opens the ware type overview through selectItem and switches it to select-item mode. Its
    // back action is enabled only when the view has one.
    WareTypeOverviewView view = (WareTypeOverviewView)super.selectItem
        (WareTypeOverview.PERSPECTIVE_ID,
        WareTypeOverview.VIEW_ID, this, properties);
    view.setSelectItemMode(true);
    if (view.getBackAction() != null) {
            view.getBackAction().setEnabled (true);
        }
       	
       	view.setFocus();
} else if ((actionId.equals("5001")) ||
           (actionId.equals("5002")) ||
           (actionId.equals("5003")) ||
           (actionId.equals("5004")) ||
           (actionId.equals("5005")) ||
           (actionId.equals("5009"))) {
    // Ware type codes go to the ware type controller with this controller.
    WareTypePluginController.getInstance().checkWareType(actionId, properties,
                                                         this);
} else if (actionId.equals("5006")) {
    // "5006" needs the ViewForm to return to under "fromForm". It switches to that form's
    // perspective and shows its view again.
    if (!properties.containsKey("fromForm")) {
        throw new IllegalArgumentException("fromForm not set");
    }
    ViewForm viewForm = (ViewForm) properties.get("fromForm");
    this.switchPerspective(viewForm.getPerspectiveId());
    if (properties != null) {
        try {
            // The shown view is cast to AbstractEditView before the type check below.
            AbstractEditView viewPart = (AbstractEditView) PlatformUI.getWorkbench().
                getActiveWorkbenchWindow().getActivePage().showView
                (viewForm.getViewId());
            // Only store order item edit views get their ware type data refreshed. Any other view
            // just stays shown.
            if(!(viewPart instanceof IStoreOrderItemEditView)) return;
            
			((IStoreOrderItemEditView) viewPart)
					.updateWareTypeData();
			// re-assign the ware type so the item picks up the updated data
			WareType wareType = ((IStoreOrderItemEditView) viewPart)
					.getStoreOrderItem().getWareType();
			// When a ware type is set, the item is cleared first, so the final call moves it from
			// null to the saved ware type instead of setting the same value again.
			if (((IStoreOrderItemEditView) viewPart)
					.getStoreOrderItem().getWareType() != null) {
				((IStoreOrderItemEditView) viewPart).getStoreOrderItem().setWareType(null);
			}
			((IStoreOrderItemEditView) viewPart).getStoreOrderItem()
					.setWareType(wareType);
			viewPart.setFocus();
           
        } catch (PartInitException e) {
            e.printStackTrace();
        }
    }
        }
    }
    /**
     * Builds the new-client form's defaults and opens it with the given controller.
     */
    private void gotoNewClientSewing(AbstractPluginController controller) {
        Properties newProperties = new Properties();
        // The form starts with the next sewing account number.
        String trimmedAccountNo = getWarehouseService().findNextClientSewingAccountNo(CoreActivatorRCP.getDefault().
                getCurrentSession().
                getCurrentUser());
        newProperties.put(Client.TRIMMED_ACCOUNT_NO, trimmedAccountNo);
        Employee defaultEmployee = CoreServiceFacade.findDefaultEmployee(CoreActivatorRCP.getDefault().
                getCurrentSession().
                getCurrentUser());
        if (defaultEmployee == null) {
            // A missing default employee is only reported on standard error. The form still opens,
            // with no employee set.
            System.err.print("defaultEmployee not found");
        } else  {
            newProperties.put(Client.EMPLOYEE, defaultEmployee);
        }

        // The company flag comes from the preference store. An unset preference reads as false.
        if (CoreActivatorRCP.getDefault().getPreferenceStore().
            getBoolean("com.fenrozo.customer.isCompanyDefault")) {
            newProperties.put(ClientSewing.COMPANY_SIGN_BOOL, Boolean.TRUE);
        } else {
            newProperties.put(ClientSewing.COMPANY_SIGN_BOOL, Boolean.FALSE);
        }

        // goto
        IViewPart viewPart =
            super.gotoEntityAdd(ClientSewing.class, ClientSewingNew.PERSPECTIVE_ID,
                                ClientSewingNew.VIEW_ID, controller,
                                newProperties);
        // Makes the save button the shell's default, so Enter saves the new client.
        if ((viewPart != null) && (viewPart instanceof ClientSewingEditor)) {
            ((ClientSewingEditor) viewPart).getClientPropertiesComposite().
                getShell().
                setDefaultButton(((ClientSewingEditor) viewPart).
                                 getClientPropertiesComposite().getSaveButton());
        }
    }

    /**
     * Re-shows the edit view with back, then stamps the update time and user on its client, merges
     * it and recalculates its balance. The view's persistence object must be a Client.
     */
    public void processUpdateClient(String perspectiveId, String viewId,
                                    Properties properties) {
        IViewPart viewPart = back(perspectiveId, viewId, properties);
        if (!(viewPart instanceof AbstractEditView))
            new IllegalArgumentException("view have to be AbstractEditView");
        AbstractEditView view = (AbstractEditView) viewPart;
        if (view != null) {
            Client client = (Client) view.getPersistenceObject();
            client.setUpdated(new Date());
            client.setUpdatedBy(CoreActivatorRCP.getDefault().getCurrentSession
                                ().getCurrentUser());
            merge(client);
            getWarehouseService().recalcClientBalance(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(),
                                                      client);
        }
    }

	/**
	 * Saves a new client from the editor view. It stores the client, then a ware supplier and a
	 * ware recipient built from it, the default warehouse and the user's app company. It then
	 * recalculates the balance and leaves the client in "persistenceObject" for the following edit
	 * step.
	 */
	public void processSaveNewClient(String perspectiveId, String viewId,
                                     Properties properties) {
        IViewPart viewPart = back(perspectiveId, viewId, properties);
        if (!(viewPart instanceof ClientSewingEditor))
            new IllegalArgumentException("view have to be ClientSewingNewViewInternal");
        ClientSewingEditor view = (ClientSewingEditor) viewPart;
        if (view != null) {
            ClientSewing client = (ClientSewing) view.getPersistenceObject();
            // Only the update time is stamped here, not the updating user.
            client.setUpdated(new Date());
            // save in database
            persistEntity(client);
            Warehouse defaultWarehouse =
                ServiceManagerInternal.getDefault().getCoreService().findDefaultWarehouse(CoreActivatorRCP.getDefault().
                                                                                  getCurrentSession().
                                                                                  getCurrentUser());
            WareSupplier wareSupplier = new WareSupplier(defaultWarehouse, client, CoreActivatorRCP.getDefault().
                    getCurrentSession().
                    getCurrentUser().
                    getAppCompany());
            persistEntity(wareSupplier);
            WareRecipient wareRecipient =
                new WareRecipient(defaultWarehouse, client, CoreActivatorRCP.getDefault().getCurrentSession().
                                  getCurrentUser().
                                  getAppCompany());
            persistEntity(wareRecipient);
            getWarehouseService().recalcClientBalance(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(),
                                                      client);
            properties.put("persistenceObject", client);
        }
    }

    /**
     * Finds the client behind "persistenceObject". It uses the object directly, a payment's
     * client, an invoice's ware recipient client or a store order's ware supplier client. Any
     * other value, or a missing recipient or supplier, leaves it null.
     */
    private void backToClientEditRefresh(Properties properties) {
        System.out.println(new StringBuilder().append("backToClientEditViewWithPaymentsRefresh(").
                           append(properties).
                           append(")").
                           toString());
        Client client = null;

        Object object = properties.get("persistenceObject");
        if (object instanceof Client) {
            client =
                    (Client) properties.get("persistenceObject");
        } else if (object instanceof Payment) {
            client =
                    ((Payment) properties.get("persistenceObject")).getClient();
        } else if (object instanceof Invoice) {
            Invoice invoice =
                (Invoice) properties.get("persistenceObject");
            if (invoice.getWareRecipient() != null) {
                client =
                        invoice.getWareRecipient().getClient();
            }
		} else if (object instanceof StoreOrder) {
			StoreOrder storeOrder = (StoreOrder) properties
					.get("persistenceObject");
			if (storeOrder.getWareSupplier() != null) {
				client = storeOrder.getWareSupplier().getClient();
			}

        }


        // Re-shows the edit view before the balance is recalculated, so a null view still gets the
        // recalculation.
        ClientEditView view =
            (ClientEditView) super.back(ClientSewingEdit.PERSPECTIVE_ID,
                                              ClientSewingEdit.VIEW_ID,
                                              properties);

        // The recalculated client, not the one found above, becomes the view's persistence object.
        Client persistenceObject =
                getWarehouseService().recalcClientBalance(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(),
                                                      client);
        if (view != null) {
            view.setPersistenceObject(persistenceObject);
            // The binding context is cleared and bindings rebuilt so they follow the newly set
            // persistence object.
            view.setBindingContext(null);
            view.initDataBindings();


            // Child lists are reloaded only when the source was a payment, store order or invoice.
            // The balance display is updated in every case.
            if ((object instanceof Payment) || (object instanceof StoreOrder) ||
                (object instanceof Invoice)) {
                view.updateChildData();
            }
            view.updateBalance();
        }

    }

	/**
	 * Opens the edit view with the caller's controller and properties, then loads its child data.
	 * A null result skips that step.
	 */
	private void gotoEditClientSewing(Properties properties,
                                      AbstractPluginController controller) {
        // goto edit
        ClientEditView viewPart =
                (ClientEditView) super.gotoEntityEdit(ClientSewing.class,
                                                            ClientSewingEdit.PERSPECTIVE_ID,
                                                            ClientSewingEdit.VIEW_ID,
                                                            controller,
                                                            properties);
        if (viewPart != null) {
            viewPart.updateChildData();
        }
    }

    /**
     * Deletes the client selected in the overview after a Yes. A closed overview, a missing id or
     * an id with no matching client returns without a dialog. The delete itself goes through the
     * warehouse service.
     */
    public void processDeleteClientSewing(Properties properties) {
        final Object selectedObjectId = properties.get("selectedObjectId");
        ClientSewingOverviewView2 overviewView =
            (ClientSewingOverviewView2) PlatformUI.getWorkbench().
            getActiveWorkbenchWindow().getActivePage().
            findView(ClientSewingOverview.VIEW_ID);

        if ((overviewView == null) || (selectedObjectId == null))
            return;
        try {

            ClientSewing entity =
                (ClientSewing) CoreServiceFacade.findById(CoreActivatorRCP.getDefault().getCurrentSession().
                                                      getCurrentUser(),
                                                      ClientSewing.class,
                                                      selectedObjectId);
            if (entity == null) {
                return;
            }
            MessageDialog dialog =
                new MessageDialog(overviewView.getForm().getShell(),
                                  getConfirmMessage(), null,
                                  new StringBuilder(Messages.ClientSewingOverview_AreYouSureDeleteClient).append(": '").append(entity.
                                                                                                         getLinkName()).
                                  append("'").toString(),
                                  MessageDialog.QUESTION,
                                  new String[] {
                                  com.fenrozo.core.rcp.Messages.AbstractOverviewControl_Yes,
                                  com.fenrozo.core.rcp.Messages.AbstractOverviewControl_No },
                                  0);
            dialog.open();
            // yes is the first button
            if (dialog.getReturnCode() != 0) {
                return;
            }
            getWarehouseService().deleteClientSewing(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(),
                                                     entity);
        } catch (Exception e) {
            // Failures are printed, shown to the user and end the method. The caller still returns
            // to the overview.
            e.printStackTrace();
            DefaultExceptionHandler.handleException(PlatformUI.getWorkbench().
                                                    getActiveWorkbenchWindow().
                                                    getShell(), e);
            return;
        }
    }

    /**
     * A null session or license is invalid. Otherwise LicenseCodec combines the email and
     * registration code, and two checksums must match. One is computed over the whole combined
     * string; the other is rebuilt from the single hex digits at offsets 6, 7 and 8.
     */
    private static boolean hasValidLicense(CurrentSession currentSession) {
        if ((currentSession == null) || (currentSession.getLicense() == null)) {
            return false;
        }
        LicenseCodec licenseCodec = new LicenseCodec();
        int[] cipherKey = { 0, 0, 0 };
        try {

            String newEmail =
                licenseCodec.combineEmailAndCode
                (currentSession.getLicense().getEmail(),
                 currentSession.getLicense().getRegistrationCode());
            String hostExpected = licenseCodec.checksum(newEmail, cipherKey);

            String hashValueStr = newEmail.substring(6, 9);
            int hashValueAtBegin =
                Integer.parseInt(hashValueStr.substring(0, 1), 16);
            int hashValueAtMiddle =
                Integer.parseInt(hashValueStr.substring(1, 2), 16);
            int hashValueAtEnd =
                Integer.parseInt(hashValueStr.substring(2, 3), 16);

            // checksum rebuilt from the three hex digits at positions 6..8
            String hostActual =
                licenseCodec.checksumOfDigits(cipherKey, hashValueAtBegin, hashValueAtMiddle,
                               hashValueAtEnd);


            boolean ret = hostActual.equals(hostExpected);
            return ret;
        } catch (Throwable e) {
            // Any exception, such as a combined string shorter than 9 characters or a non-hex
            // digit at those offsets, ends as false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Throws IllegalArgumentException for a null session or license. checkClientSewing calls it
     * only after hasValidLicense has passed, which rules both out.
     */
    private boolean isLicenseExpired(CurrentSession currentSession) {
        if ((currentSession == null) || (currentSession.getLicense() == null)) {
            throw new IllegalArgumentException();
        }
        
        Date beginDate = null;
        Date endDate = null;
        Date currentDate = new Date();
        
        LicenseCodec licenseCodec = new LicenseCodec();

        try {
            String strHash =
                licenseCodec.extractHashPart(currentSession.getLicense().getRegistrationCode());
            String strEncryptedHashDiscriminatedString =
            licenseCodec.extractEncodedPart(currentSession.getLicense().getRegistrationCode());
            // The hash part is read in radix 32 and reduced by 1024. A hash part reading 1030
            // gives 6.
            long discriminatedHash =
                licenseCodec.parseNumber(strHash, 32) -
                1024L;

            // An invalid license or a value outside 0 to 59 returns false here, meaning not
            // expired.
            if ((!hasValidLicense(currentSession)) ||
                (discriminatedHash < 0L) ||
                (discriminatedHash > 59L)) {
                return false;
            }
            
            // check permission
            long encryptedHashDiscriminatedIntegerStr =
            licenseCodec.parseNumber(strEncryptedHashDiscriminatedString, 32);
            
            // The end date starts from LicenseCodec's base date. It is moved by the count decoded
            // from the encoded part, then by the reduced value plus one, so a value of 6 adds 7.
            beginDate =
            licenseCodec.baseDate();
            
            long lastDaysWithoutExpiration =
            licenseCodec.parseNumber(licenseCodec.formatNumber(encryptedHashDiscriminatedIntegerStr, 32), 32);
            beginDate = DateUtils.add(beginDate, null, 5, new Long(lastDaysWithoutExpiration).
                    intValue());
            endDate = DateUtils.add(beginDate, null, 2, new Long(discriminatedHash+1).intValue());
            
            // Expired only when the end date is strictly before now. An end date equal to now
            // still counts as valid.
            if (endDate.before(currentDate)) {
                return true;
            }
            return false;
                       
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Any exception while decoding makes the license count as expired.
        return true;
    }

    /**
     * Locks the class, like the getter and setter, so the read-and-add step cannot interleave with
     * a reset from the new or edit actions.
     */
    static synchronized void incrementCounter() {
        setCounter(getCounter() + 1);
    }

	private static synchronized int getCounter() {
		return counter;
	}

	private static synchronized void setCounter(int counter) {
		BasePluginController.counter = counter;
	}
    
   /**
    * Opens the login view and shows the empty-license message over its shell, with a single close
    * button.
    */
   private void showEmptyLicenseDialog() {
        LoginView loginView =
        (LoginView) gotoLoginView(null);
           MessageDialog dialog =
        new MessageDialog(loginView.
                       getManagedForm().getForm().getShell(), null, null,
                                Messages.ClientSewing_EmptyLicense,
                       MessageDialog.INFORMATION,
                       new String[] {
                       Messages.ClientSewing_Close },
                            0);
       dialog.open();

   }

}
