/* Stand-in for FineReport, the host: where a recorded function comes from. */
package com.fr.intelli.record;

public enum Original {
    PLUGIN
}
