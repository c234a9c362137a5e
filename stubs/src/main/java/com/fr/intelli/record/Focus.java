/* Stand-in for FineReport, the host: marks a method whose use the host records. */
package com.fr.intelli.record;

public @interface Focus {
    String id();

    String text();

    Original source() default Original.PLUGIN;
}
