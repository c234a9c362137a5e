/* Stand-in for FineReport, the host: conversions, this machine's MAC address and the stand-in's own build number. */
package com.fr.general;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.NetworkInterface;
import java.util.Collections;

public class GeneralUtils {
    public static String objectToString(Object obj) {
        return obj == null ? "" : obj.toString();
    }

    public static Number objectToNumber(Object obj) {
        return objectToNumber(obj, false);
    }

    public static Number objectToNumber(Object obj, boolean needReturn) {
        if (obj instanceof Number) {
            return (Number) obj;
        }
        try {
            return new BigDecimal(obj.toString().trim());
        } catch (RuntimeException e) {
            return needReturn ? null : 0;
        }
    }

    public static String getMacAddress() throws IOException {
        for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            byte[] address = networkInterface.getHardwareAddress();
            if (!networkInterface.isLoopback() && address != null && address.length > 0) {
                StringBuilder mac = new StringBuilder();
                for (byte b : address) {
                    mac.append(mac.length() == 0 ? "" : "-").append(String.format("%02X", b));
                }
                return mac.toString();
            }
        }
        throw new IOException("No network interface with a hardware address");
    }

    /**
     * The Implementation-Version of the stand-in's jar manifest; null when run from classes without one.
     */
    public static String readBuildNO() {
        return GeneralUtils.class.getPackage().getImplementationVersion();
    }
}
