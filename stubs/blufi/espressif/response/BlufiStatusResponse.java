// Stand-in for the Espressif BluFi library (not served by any registry): only the members this app calls.
package blufi.espressif.response;

public class BlufiStatusResponse {
    private final int opMode, staConnectionStatus, softAPConnectionCount;
    private final String staBSSID, staSSID, staPassword;

    public BlufiStatusResponse(int opMode, int staConnectionStatus, int softAPConnectionCount,
                               String staBSSID, String staSSID, String staPassword) {
        this.opMode = opMode;
        this.staConnectionStatus = staConnectionStatus;
        this.softAPConnectionCount = softAPConnectionCount;
        this.staBSSID = staBSSID;
        this.staSSID = staSSID;
        this.staPassword = staPassword;
    }

    public int getOpMode() {
        return opMode;
    }

    public boolean isStaConnectWifi() {
        return staConnectionStatus == 0;
    }

    public String getStaSSID() {
        return staSSID;
    }

    public String generateValidInfo() {
        StringBuilder sb = new StringBuilder("OpMode: ").append(opMode)
                .append("\nStation connect Wi-Fi: ").append(isStaConnectWifi() ? "yes" : "no")
                .append("\nSoftAP connections: ").append(softAPConnectionCount);
        if (staBSSID != null) sb.append("\nStation connect Wi-Fi bssid: ").append(staBSSID);
        if (staSSID != null) sb.append("\nStation connect Wi-Fi ssid: ").append(staSSID);
        if (staPassword != null) sb.append("\nStation connect Wi-Fi password: ").append(staPassword);
        return sb.toString();
    }
}
