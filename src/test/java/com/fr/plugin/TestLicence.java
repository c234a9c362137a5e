package com.fr.plugin;

/**
 * Sets the host stand-in's licence available for the tests, through its package-private field.
 */
public class TestLicence {
    public static void setAvailable(boolean available) {
        PluginLicenseManager.getInstance().available = available;
    }
}
