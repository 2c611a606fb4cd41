/*
 * Runs tests under Robolectric with its test environment swapped for WithContentProviders, which
 * it binds as the TestEnvironmentSpec in the runner's injector. That environment turns on
 * content-provider installation. It also sets JVM properties before the application starts: the VM
 * name reads as "Dalvik", and HTTP and HTTPS traffic to non-local hosts is sent through a proxy on
 * local port 9.
 */
package com.dravedor.laverie;

import javax.inject.Named;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.manifest.AndroidManifest;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.pluginapi.config.ConfigurationStrategy.Configuration;

/**
 * Robolectric as the app's host: like Android, it installs the manifest's content providers
 * (Facebook's FacebookInitProvider among them) before AppApplication.onCreate runs.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        // The binding is done in the constructor, so every test class run with this runner gets
        // the same environment.
        super(testClass, defaultInjector().bind(AndroidSandbox.TestEnvironmentSpec.class,
                new AndroidSandbox.TestEnvironmentSpec(WithContentProviders.class)).build());
    }

    public static class WithContentProviders extends AndroidTestEnvironment {
        public WithContentProviders(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
                                    ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] lifecyclePlugins) {
            super(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins);
            // This is set in the constructor, so it is already in force when setUpApplicationState
            // installs the application.
            setInstallContentProviders(true);
        }

        @Override
        public void setUpApplicationState(String tmpDirName, Configuration configuration, AndroidManifest appManifest) {
            // Code that inspects java.vm.name sees the name Android's VM reports.
            System.setProperty("java.vm.name", "Dalvik");
            // Only this machine is reached: calls to other hosts (the Facebook SDK's own) go to a closed local port.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", "9");
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", "9");
            // Calls to localhost and 127.* skip the proxy, so the app still reaches the test's
            // LaverieServer directly.
            System.setProperty("http.nonProxyHosts", "localhost|127.*");
            // The properties are set before the superclass starts the application and its
            // providers, so those see them from their first call.
            super.setUpApplicationState(tmpDirName, configuration, appManifest);
        }
    }
}
