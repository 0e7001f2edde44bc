// Stand-in for the Espressif BluFi library (not served by any registry): only the members this app calls.
package blufi.espressif.response;

public class BlufiVersionResponse {
    private final int major, minor;

    public BlufiVersionResponse(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    public String getVersionString() {
        return "V" + major + "." + minor;
    }
}
