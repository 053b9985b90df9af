// Stand-in for the desugar runtime's com.google.devtools.build.android.desugar.runtime.ThrowableExtension (a build-tool class, no library of its own).
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
