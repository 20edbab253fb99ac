package com.fenrozo.warehouseservice;

import org.eclipse.core.databinding.observable.Realm;

/** A realm for plain tests: every thread is in it. */
class TestRealm extends Realm {

	@Override
	public boolean isCurrent() {
		return true;
	}
}
