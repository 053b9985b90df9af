// Stand-in for the Baidu location SDK's com.baidu.location.BDAbstractLocationListener (not served by Maven Central).
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);

    /**
     * Why locating went wrong; the stand-in never reports one.
     */
    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
