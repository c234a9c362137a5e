/* Stand-in for FineReport, the host: localised texts from the bundles that registered LocaleFinders name. */
package com.fr.locale;

import com.fr.base.FRContext;
import com.fr.stable.fun.impl.AbstractLocaleFinder;

import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.concurrent.CopyOnWriteArrayList;

public class InterProviderFactory {
    private static final InterProvider PROVIDER = new InterProvider();
    private static final List<AbstractLocaleFinder> FINDERS = new CopyOnWriteArrayList<>();

    public static InterProvider getProvider() {
        return PROVIDER;
    }

    public static void registerFinder(AbstractLocaleFinder finder) {
        FINDERS.add(finder);
    }

    public static class InterProvider {
        /**
         * @return the text in the host's locale, or the key itself when no bundle has it
         */
        public String getLocText(String key) {
            for (AbstractLocaleFinder finder : FINDERS) {
                try {
                    ResourceBundle bundle = ResourceBundle.getBundle(finder.find().replace('/', '.'),
                            FRContext.getLocale(), finder.getClass().getClassLoader());
                    if (bundle.containsKey(key)) {
                        return bundle.getString(key);
                    }
                } catch (MissingResourceException ignored) {
                }
            }
            return key;
        }
    }
}
