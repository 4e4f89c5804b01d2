/*
 * Extends Robolectric's runner so that the class-loading configuration for each test method starts
 * from the default and then excludes four package prefixes.
 */
package chat.stupid.app;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/** Loads the stand-in server and its Socket.IO library outside the sandbox, uninstrumented. */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Packages that are not acquired are loaded by the parent class loader without bytecode
        // instrumentation, so the server classes run as plain JVM code beside the app under test.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("chat.stupid.server")
                .doNotAcquirePackage("com.corundumstudio")
                .doNotAcquirePackage("io.netty")
                .doNotAcquirePackage("com.fasterxml")
                .build();
    }
}
