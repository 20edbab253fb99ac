/*
 * Lazily built cache of the plug-in's icons shared by the whole process. The first call to
 * getImageRegistry or getImageMap loads the four client icons from the obj16 folder into both a
 * descriptor map and an ImageRegistry, and getImage loads any other plug-in path on demand. All
 * data lives in static fields, so every instance sees the same cache. Loading needs a started
 * activator, and after dispose the next access rebuilds everything.
 */
package com.fenrozo.sewing_shop.client;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;

public class ClientSewingImageHelper implements ISharedImages {

	private static ClientSewingImageHelper instance; 

	public static ClientSewingImageHelper getInstance(){
		if (instance == null){
			instance = new ClientSewingImageHelper();
		}

		return instance;
	}

	/**
	 * ICONS PLUGIN PATHES
	 */
	public static final String ICONS_PATH = "$nl$/icons/"; //$NON-NLS-1$	
	public static final String PATH_OBJECT = ICONS_PATH + "obj16/"; //$NON-NLS-1$

	public static final String NAME_PREFIX = ClientSewingActivator.PLUGIN_ID + "."; //$NON-NLS-1$  


	public static String IMG_CLIENT_SMALL = "client_16.png"; //$NON-NLS-1$
	public static String IMG_CLIENT_HOVER_SMALL = "client_16_h.png"; //$NON-NLS-1$
	public static String IMG_CLIENTS_SMALL = "clients_16.png"; //$NON-NLS-1$
	public static String IMG_CLIENTS_HOVER_SMALL = "clients_16_h.png"; //$NON-NLS-1$


	private static Map imageMap;

	private static ImageRegistry imageRegistry;


	private static void initializeImages() {
		// Both containers are created before any loadImage call, because declareImage reaches them
		// through the lazy getters, which would otherwise re-enter initializeImages without end.
		imageRegistry = new ImageRegistry();
		imageMap = new HashMap();

		loadImage(IMG_CLIENT_HOVER_SMALL, PATH_OBJECT + IMG_CLIENT_HOVER_SMALL, true);
		loadImage(IMG_CLIENT_SMALL, PATH_OBJECT + IMG_CLIENT_SMALL, true);
		loadImage(IMG_CLIENTS_HOVER_SMALL, PATH_OBJECT + IMG_CLIENTS_HOVER_SMALL, true);
		loadImage(IMG_CLIENTS_SMALL, PATH_OBJECT + IMG_CLIENTS_SMALL, true);
	}

	public static ImageRegistry getImageRegistry() {
		if (imageRegistry == null) {
			initializeImages();
		}

		return imageRegistry;
	}

	/**
	 * Order is registry, then descriptor built from a plug-in path equal to the key and cached
	 * under that key, then the IMG_OBJ_ELEMENT entry, which may be null.
	 */
	public Image getImage(String key) {
		Image image = getImageRegistry().get(key);

		if (image == null) {
			// Here the key serves as a plug-in-relative path, for example "icons/obj16/other.png".
			ImageDescriptor imageDescriptor = ClientSewingActivator.getImageDescriptor(key);

			if (imageDescriptor == null) {
				image = getImageRegistry().get(IMG_OBJ_ELEMENT);
			}
			else {
				// Putting the descriptor and reading it back makes the registry create and own the
				// Image, so callers must not dispose it themselves.
				getImageRegistry().put(key, imageDescriptor);
				image = getImageRegistry().get(key);
			}
		}
		return image;
	}

	public ImageDescriptor getImageDescriptor(String symbolicName) {
		// Only names passed to declareImage are in this map; images cached on demand by getImage
		// are absent, so their names return null.
		return (ImageDescriptor) getImageMap().get(symbolicName);
	}

	private static Map getImageMap() {
		if (imageMap == null) {
			initializeImages();
		}

		return imageMap;
	}

	public static void declareImage(String symbolicName, ImageDescriptor imageDescriptor, boolean shared) {
		// With shared false the descriptor goes only into the map, and getImage will then treat
		// the name as a path.
		getImageMap().put(symbolicName, imageDescriptor);
		if (shared)
			getImageRegistry().put(symbolicName, imageDescriptor);
	}

	private static final void loadImage(String symbolicName, String pathSuffix, boolean shared) {
		// Requires a started activator, since getDefault is null otherwise; FileLocator expands
		// the $nl$ segment to locale-specific folders.
		URL url = FileLocator.find(ClientSewingActivator.getDefault().getBundle(), new Path(pathSuffix), null);

		if (url != null) {
			declareImage(symbolicName, ImageDescriptor.createFromURL(url), shared);
		}
		else {
			// A missing icon is logged and skipped, leaving its key unregistered for getImage to
			// retry as a path.
			ClientSewingActivator.getDefault().logError("Missed Image for key=" + symbolicName + ", path=" + pathSuffix);
		}
	}

	public static void dispose() {
		if (imageRegistry != null) {
			// Disposing the registry releases the SWT images it created, and any image a caller
			// still holds becomes invalid.
			imageRegistry.dispose();
			imageRegistry = null;
		}

		imageMap = null;
	}
}
