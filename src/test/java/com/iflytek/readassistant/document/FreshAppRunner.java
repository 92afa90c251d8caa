package com.iflytek.readassistant.document;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runs a test class in a Robolectric sandbox of its own, as each start of the app on a phone is a
 * process of its own: the app's static singletons (document store, sync controller, user
 * session...) start fresh instead of holding the previous test class's application. The sandbox
 * key differs only by a class name that nothing loads.
 */
public class FreshAppRunner extends RobolectricTestRunner {

    public FreshAppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(getTestClass().getName() + "$Process").build();
    }
}
