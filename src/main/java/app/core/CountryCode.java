/*
 * Returns an uppercase two-letter country code from the telephony service. It tries the SIM
 * country first and then, on phones that are not CDMA, the network country.
 */
package app.core;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

import strings.StringDecoder;

public final class CountryCode {
    static {
        StringDecoder.decode("");
    }

    /**
     * For example, a SIM reporting "us" gives "US". If neither lookup yields two letters, or an
     * exception is thrown, the last value read comes back unchanged, and it may be null, empty or
     * of another length.
     */
    public static String getCountryCode(Context context) {
        String iso = "";
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (manager != null) {
                iso = manager.getSimCountryIso();
                if (iso != null && iso.length() == 2) {
                    return iso.toUpperCase(Locale.US);
                }
                if (manager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA && (iso = manager.getNetworkCountryIso()) != null && iso.length() == 2) {
                    return iso.toUpperCase(Locale.US);
                }
            }
            return iso;
        } catch (Exception e) {
            return iso;
        }
    }
}
