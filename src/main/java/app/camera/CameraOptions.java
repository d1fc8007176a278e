/*
 * Three static tables, filled once when the class loads, pair camera facing, white balance and HDR
 * settings with integer codes, and findKey scans a table to turn a code back into its setting.
 */
package app.camera;

import com.otaliastudios.cameraview.controls.Control;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Hdr;
import com.otaliastudios.cameraview.controls.WhiteBalance;

import java.util.HashMap;
import java.util.Set;

// Maps camera controls to integer codes, with a reverse lookup from code to control.
public final class CameraOptions {

    static {
        // The final maps are assigned here rather than at their declarations; the static block
        // runs before any outside use of the fields.
        HashMap facing = new HashMap();
        facingIds = facing;
        HashMap whiteBalance = new HashMap();
        whiteBalanceIds = whiteBalance;
        HashMap hdr = new HashMap();
        hdrIds = hdr;
        facing.put(Facing.BACK, 1);
        facing.put(Facing.FRONT, 0);
        whiteBalance.put(WhiteBalance.AUTO, 1);
        whiteBalance.put(WhiteBalance.CLOUDY, 6);
        whiteBalance.put(WhiteBalance.DAYLIGHT, 5);
        whiteBalance.put(WhiteBalance.FLUORESCENT, 3);
        whiteBalance.put(WhiteBalance.INCANDESCENT, 2);
        hdr.put(Hdr.OFF, 0);
        hdr.put(Hdr.ON, 18);
    }

    public static CameraOptions instance;

    public static final HashMap facingIds;

    public static final HashMap whiteBalanceIds;

    public static final HashMap hdrIds;

    /**
     * Linear scan over the keys; because codes are unique within each table, the first match is
     * the only one. An unknown code, such as 4 in whiteBalanceIds, returns null, and a null num
     * throws.
     */
    public static Control findKey(HashMap map, Integer num) {
        for (Control control : (Set<Control>) map.keySet()) {
            if (num.equals(map.get(control))) {
                return control;
            }
        }
        return null;
    }
}
