// Stand-in for the Espressif BluFi library (not served by any registry): only the members this app calls.
package blufi.espressif;

import blufi.espressif.response.BlufiScanResult;
import blufi.espressif.response.BlufiStatusResponse;
import blufi.espressif.response.BlufiVersionResponse;

import java.util.List;

public abstract class BlufiCallback {
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_FAILED = 1;
    public static final int CODE_WRITE_DATA_FAILED = -4000;
    public static final int CODE_INVALID_DATA = -4001;

    public void onNegotiateSecurityResult(BlufiClient client, int status) {
    }

    public void onConfigureResult(BlufiClient client, int status) {
    }

    public void onDeviceStatusResponse(BlufiClient client, int status, BlufiStatusResponse response) {
    }

    public void onDeviceScanResult(BlufiClient client, int status, List<BlufiScanResult> results) {
    }

    public void onDeviceVersionResponse(BlufiClient client, int status, BlufiVersionResponse response) {
    }

    public void onPostCustomDataResult(BlufiClient client, int status, byte[] data) {
    }

    public void onReceiveCustomData(BlufiClient client, int status, byte[] data) {
    }

    /** Error reported by the device (its error code) or by the client (CODE_*). */
    public void onError(BlufiClient client, int errCode) {
    }

    /** Every raw notification packet, before it is parsed. */
    public void onDeviceCallbackData(byte[] data) {
    }
}
