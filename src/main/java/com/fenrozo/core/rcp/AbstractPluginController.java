package com.fenrozo.core.rcp;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.exception.DefaultExceptionHandler;
import com.fenrozo.core.rcp.login.LoginView;
import com.fenrozo.core.rcp.views.AbstractDetailView;
import com.fenrozo.core.rcp.views.AbstractEditView;
import com.fenrozo.core.rcp.views.AbstractOverviewView;
import com.fenrozo.model.AppUser;
import com.fenrozo.model.PersistenceObject;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;

/**
 * Base of the plug-in controllers: they receive the views' actions (processAction) and move the
 * user between perspectives and views. Entities are created, loaded and stored here for the views.
 * Properties keys used with the views: "selectedObjectId" (id of the chosen row),
 * "persistenceObject" (the view's entity), "fromForm" (the ViewForm to return to).
 */
public abstract class AbstractPluginController {

	/**
	 * Entity simple class name -> where it is edited, shown and listed.
	 */
	private static final Map<String, Navigation> NAVIGATION_MAP = new HashMap<String, Navigation>();

	private Properties selectItemProperties;

	public static Map<String, Navigation> getNavigationMap() {
		return NAVIGATION_MAP;
	}

	/**
	 * Actions of a business process no plug-in controller handles end here.
	 */
	public void processAction(String actionId, Properties properties) {
		System.out.println(new StringBuilder("Action ").append(actionId).append(" is not handled by ") //$NON-NLS-1$ //$NON-NLS-2$
				.append(getClass().getName()).append(" ").append(properties).toString()); //$NON-NLS-1$
	}

	public void switchPerspective(String perspectiveId) {
		IWorkbench workbench = PlatformUI.getWorkbench();
		try {
			workbench.showPerspective(perspectiveId, workbench.getActiveWorkbenchWindow());
		} catch (WorkbenchException e) {
			DefaultExceptionHandler.handleException(workbench.getActiveWorkbenchWindow().getShell(), e);
		}
	}

	public IViewPart back(String perspectiveId, String viewId, Properties properties) {
		return back(perspectiveId, viewId, properties, false);
	}

	/**
	 * Closes the form being left, switches to the perspective and shows the view; with refresh an
	 * overview reloads its rows.
	 */
	public IViewPart back(String perspectiveId, String viewId, Properties properties, boolean refresh) {
		closeFormLeft(viewId);
		switchPerspective(perspectiveId);
		IViewPart viewPart = showView(viewId);
		if (refresh && viewPart instanceof AbstractOverviewView) {
			((AbstractOverviewView) viewPart).getOverviewController().reloadData();
		}
		return viewPart;
	}

	/**
	 * Creates a new entity (no-argument constructor), sets the bean properties named by the keys of
	 * properties, shows the edit view and hands it the controller and the entity.
	 */
	public IViewPart gotoEntityAdd(Class<?> entityClass, String perspectiveId, String viewId,
			AbstractPluginController controller, Properties properties) {
		PersistenceObject entity;
		try {
			entity = (PersistenceObject) entityClass.getDeclaredConstructor().newInstance();
			for (PropertyDescriptor descriptor : Introspector.getBeanInfo(entityClass).getPropertyDescriptors()) {
				if (descriptor.getWriteMethod() != null && properties.containsKey(descriptor.getName())) {
					descriptor.getWriteMethod().invoke(entity, properties.get(descriptor.getName()));
				}
			}
		} catch (Exception e) {
			DefaultExceptionHandler.handleException(getShell(), e);
			return null;
		}
		return showEditView(perspectiveId, viewId, controller, entity);
	}

	/**
	 * Loads the entity whose id is "selectedObjectId" (or the id of "persistenceObject"), shows the
	 * edit view and hands it the controller and the entity.
	 */
	public IViewPart gotoEntityEdit(Class<?> entityClass, String perspectiveId, String viewId,
			AbstractPluginController controller, Properties properties) {
		PersistenceObject entity = findEntity(entityClass, properties);
		if (entity == null) {
			return null;
		}
		return showEditView(perspectiveId, viewId, controller, entity);
	}

	/**
	 * Shows the detail view the navigation map names for the entity class, with the entity whose id
	 * is "selectedObjectId".
	 */
	public IViewPart gotoEntityDetail(Class<?> entityClass, AbstractPluginController controller, Properties properties) {
		Navigation navigation = getNavigationMap().get(entityClass.getSimpleName());
		PersistenceObject entity = findEntity(entityClass, properties);
		if (navigation == null || entity == null) {
			return null;
		}
		switchPerspective(navigation.getDetailPerspectiveId());
		IViewPart viewPart = showView(navigation.getDetailViewId());
		if (viewPart instanceof AbstractDetailView) {
			AbstractDetailView view = (AbstractDetailView) viewPart;
			view.setPluginController(controller);
			view.setPersistenceObject(entity);
			view.initDataBindings();
			view.fireUpdateCaptions();
			view.fireSetDefaultFocus();
		}
		return viewPart;
	}

	/**
	 * Shows a list to choose an item from. The properties (with "fromForm", the form that asked)
	 * are remembered; the list's select action sends them back with "selectedObjectId" set.
	 */
	public IViewPart selectItem(String perspectiveId, String viewId, AbstractPluginController controller,
			Properties properties) {
		selectItemProperties = properties;
		switchPerspective(perspectiveId);
		IViewPart viewPart = showView(viewId);
		if (viewPart instanceof AbstractOverviewView) {
			((AbstractOverviewView) viewPart).setPluginController(controller);
		}
		return viewPart;
	}

	/**
	 * The properties of the last selectItem call; after a selection they hold "selectedObjectId".
	 */
	public Properties getSelectItemProperties() {
		return selectItemProperties;
	}

	public IViewPart gotoLoginView(Properties properties) {
		return showView(LoginView.ID);
	}

	/**
	 * Title of confirmation dialogs.
	 */
	public String getConfirmMessage() {
		return Messages.AbstractPluginController_Confirm;
	}

	public void persistEntity(PersistenceObject entity) {
		CoreServiceFacade.persist(getCurrentUser(), entity);
	}

	public void merge(PersistenceObject entity) {
		CoreServiceFacade.merge(getCurrentUser(), entity);
	}

	/**
	 * Returns to the edit view and stores its entity: inserted when it has no id yet, updated
	 * otherwise. The stored entity is put as "persistenceObject".
	 */
	public void processSaveAction(String perspectiveId, String viewId, Properties properties) {
		IViewPart viewPart = back(perspectiveId, viewId, properties);
		if (viewPart instanceof AbstractEditView) {
			PersistenceObject entity = ((AbstractEditView) viewPart).getPersistenceObject();
			if (entity.getId() == null) {
				persistEntity(entity);
			} else {
				merge(entity);
			}
			properties.put("persistenceObject", entity); //$NON-NLS-1$
		}
	}

	/**
	 * A form left for another form of the same entity (a new client once saved) is closed.
	 */
	private IViewPart showEditView(String perspectiveId, String viewId, AbstractPluginController controller,
			PersistenceObject entity) {
		IWorkbenchPart part = getPage().getActivePart();
		if (part instanceof AbstractEditView && entity.equals(((AbstractEditView) part).getPersistenceObject())) {
			closeFormLeft(viewId);
		}
		switchPerspective(perspectiveId);
		IViewPart viewPart = showView(viewId);
		if (viewPart instanceof AbstractEditView) {
			AbstractEditView view = (AbstractEditView) viewPart;
			view.setPluginController(controller);
			view.setPersistenceObject(entity);
			view.setBindingContext(view.initDataBindings());
			view.fireUpdateCaptions();
			view.fireSetDefaultFocus();
		}
		return viewPart;
	}

	private PersistenceObject findEntity(Class<?> entityClass, Properties properties) {
		Object id = properties.get("selectedObjectId"); //$NON-NLS-1$
		if (id == null && properties.get("persistenceObject") instanceof PersistenceObject) { //$NON-NLS-1$
			id = ((PersistenceObject) properties.get("persistenceObject")).getId(); //$NON-NLS-1$
		}
		if (id == null) {
			return null;
		}
		try {
			return (PersistenceObject) CoreServiceFacade.findById(getCurrentUser(), entityClass, id);
		} catch (Exception e) {
			DefaultExceptionHandler.handleException(getShell(), e);
			return null;
		}
	}

	/**
	 * Closes the active form unless it is the view viewId, so it cannot be saved again and its Save
	 * no longer answers Enter.
	 */
	private static void closeFormLeft(String viewId) {
		IWorkbenchPart part = getPage().getActivePart();
		if (part instanceof AbstractEditView && !viewId.equals(((AbstractEditView) part).getViewSite().getId())) {
			getPage().hideView((AbstractEditView) part);
		}
	}

	private static IWorkbenchPage getPage() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
	}

	private IViewPart showView(String viewId) {
		try {
			return getPage().showView(viewId);
		} catch (PartInitException e) {
			DefaultExceptionHandler.handleException(getShell(), e);
			return null;
		}
	}

	private static Shell getShell() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
	}

	private static AppUser getCurrentUser() {
		return CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser();
	}
}
