/*
 * Stand-in for FineReport, the host: the host's licence server is not rebuilt, so no licence is available.
 * Nothing outside the tests sets one available.
 */
package com.fr.plugin;

public class PluginLicenseManager {
    private static final PluginLicenseManager INSTANCE = new PluginLicenseManager();

    boolean available;

    public static PluginLicenseManager getInstance() {
        return INSTANCE;
    }

    public PluginLicense getPluginLicenseByID(String id) {
        return new PluginLicense(available);
    }

    public static class PluginLicense {
        private final boolean available;

        PluginLicense(boolean available) {
            this.available = available;
        }

        public boolean isAvailable() {
            return available;
        }
    }
}
