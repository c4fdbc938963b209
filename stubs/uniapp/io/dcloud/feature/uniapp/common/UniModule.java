// Stand-in for the uni-app runtime's base class of a module. The runtime sets mUniSDKInstance and
// forwards the Activity's permission answers to onRequestPermissionsResult.
package io.dcloud.feature.uniapp.common;

public abstract class UniModule {
    public UniSDKInstance mUniSDKInstance;

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
