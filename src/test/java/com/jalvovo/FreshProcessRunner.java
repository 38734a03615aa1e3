package com.jalvovo;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runs each test in a sandbox of its own, as a new process: the game keeps its managers in static
 * singletons, and on a phone each launch starts with them fresh (onDestroy ends the process).
 */
public class FreshProcessRunner extends RobolectricTestRunner {
	public FreshProcessRunner(final Class<?> pTestClass) throws InitializationError {
		super(pTestClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(final FrameworkMethod pMethod) {
		// Naming a class unique to each test method gives every test its own configuration, so
		// Robolectric builds a separate sandbox and class loader, and the static singletons start
		// fresh.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(pMethod))
				.doNotAcquireClass(pMethod.getDeclaringClass().getName() + "$" + pMethod.getName()).build();
	}
}
