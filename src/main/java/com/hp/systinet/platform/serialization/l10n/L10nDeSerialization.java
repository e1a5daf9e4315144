/*
 * Localized message for deserialization that resolves its resource ids against the
 * deSerializationMessages resource bundle in this same package, passing an optional argument array
 * to the inherited L10n constructor.
 */
package com.hp.systinet.platform.serialization.l10n;

import java.util.Locale;
import java.util.ResourceBundle;

import org.hp.systinet.localization.L10n;

public class L10nDeSerialization extends L10n {

    private static final long serialVersionUID = 2908741826830973127L;

    private static final String BUNDLE_NAME =
            L10nDeSerialization.class.getPackage().getName() + ".deSerializationMessages";

    public L10nDeSerialization(String resourceId) {
        super(resourceId);
    }

    public L10nDeSerialization(String resourceId, Object[] arguments) {
        super(resourceId, arguments);
    }

    /**
     * ResourceBundle.getBundle falls back through the locale's parents and throws
     * MissingResourceException if no bundle with this base name is found.
     */
    protected ResourceBundle getBundle(Locale locale) {
        return ResourceBundle.getBundle(BUNDLE_NAME, locale);
    }
}
