/* Stand-in for FineReport, the host: the loaded plugins, by id. */
package com.fr.plugin.manage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PluginManager {
    private static final Map<String, PluginContext> CONTEXTS = new ConcurrentHashMap<>();

    public static PluginContext getContext(String id) {
        return CONTEXTS.get(id);
    }

    public static void register(String id, boolean active) {
        CONTEXTS.put(id, new PluginContext(active));
    }

    public static class PluginContext {
        private final boolean active;

        PluginContext(boolean active) {
            this.active = active;
        }

        public boolean isActive() {
            return active;
        }
    }
}
