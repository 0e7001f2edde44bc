// Stand-in for the Espressif BluFi library (not served by any registry): only the members this app calls.
package blufi.espressif.params;

public class BlufiConfigureParams {
    public static final int OP_MODE_STA = 1;

    private int opMode = OP_MODE_STA;
    private String staSSID;
    private String staPassword;

    public int getOpMode() {
        return opMode;
    }

    public void setOpMode(int opMode) {
        this.opMode = opMode;
    }

    public String getStaSSID() {
        return staSSID;
    }

    public void setStaSSID(String staSSID) {
        this.staSSID = staSSID;
    }

    public String getStaPassword() {
        return staPassword;
    }

    public void setStaPassword(String staPassword) {
        this.staPassword = staPassword;
    }
}
