/* Stand-in for FineReport, the host: marks a class whose methods the host measures. */
package com.fr.record.analyzer;

public @interface EnableMetrics {
}
