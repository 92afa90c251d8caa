/*
 * Gives each test method its own Robolectric sandbox by adding a per-method class name to the
 * instrumentation configuration's classes not acquired, which makes each method's configuration
 * differ. Each test then pays for building a new sandbox.
 */
package com.iflytek.readassistant;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runs each test in a Robolectric sandbox of its own, as each start of the app on a phone is a new
 * process: the app's static singletons (activity stack, stores, controllers) start empty. The
 * sandboxes differ only by a class name that nothing loads.
 */
public class FreshProcess extends RobolectricTestRunner {

    public FreshProcess(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // The class name is the test class's binary name, a $ and the method name.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(getTestClass().getName() + "$" + method.getName()).build();
    }
}
