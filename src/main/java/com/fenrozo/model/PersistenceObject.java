package com.fenrozo.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Base of every stored entity: the generated id and the property-change support the views bind to.
 * Two objects are equal when they are of the same class and have the same id (a combo selection
 * must match an element loaded separately).
 */
public abstract class PersistenceObject {

	public static final String ID = "id";

	private transient final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		Long old = this.id;
		this.id = id;
		firePropertyChange(ID, old, id);
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.removePropertyChangeListener(listener);
	}

	public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(propertyName, listener);
	}

	public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		changeSupport.removePropertyChangeListener(propertyName, listener);
	}

	protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		changeSupport.firePropertyChange(propertyName, oldValue, newValue);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || obj.getClass() != getClass() || id == null) {
			return false;
		}
		return id.equals(((PersistenceObject) obj).getId());
	}

	@Override
	public int hashCode() {
		return id == null ? System.identityHashCode(this) : id.hashCode();
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "#" + id;
	}
}
