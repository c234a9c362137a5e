/* Stand-in for FineReport, the host: its log, written through java.util.logging. */
package com.fr.log;

import java.util.logging.Logger;

public class FineLoggerFactory {
    private static final FineLogger LOGGER = new FineLogger();

    public static FineLogger getLogger() {
        return LOGGER;
    }

    public static class FineLogger {
        private final Logger logger = Logger.getLogger("com.fr");

        /**
         * Each "{}" in the format takes the next argument.
         */
        public void info(String format, Object... args) {
            StringBuilder message = new StringBuilder();
            int start = 0;
            for (Object arg : args) {
                int at = format.indexOf("{}", start);
                if (at < 0) {
                    break;
                }
                message.append(format, start, at).append(arg);
                start = at + 2;
            }
            logger.info(message.append(format.substring(start)).toString());
        }
    }
}
