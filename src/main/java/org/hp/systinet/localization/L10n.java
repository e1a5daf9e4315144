package org.hp.systinet.localization;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * A localized message: the bundle entry named by the resource id, formatted with the arguments.
 */
public abstract class L10n implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String resourceId;
    private final List<Object> arguments = new ArrayList<Object>();

    public L10n(String resourceId) {
        this.resourceId = resourceId;
    }

    public L10n(String resourceId, Object[] arguments) {
        this(resourceId);
        this.arguments.addAll(Arrays.asList(arguments));
    }

    /**
     * Adds one more argument to the message.
     */
    public L10n arg(Object argument) {
        arguments.add(argument);
        return this;
    }

    /**
     * @return the message text in the default locale
     */
    public String getMessage() {
        return MessageFormat.format(getBundle(Locale.getDefault()).getString(resourceId), arguments.toArray());
    }

    protected abstract ResourceBundle getBundle(Locale locale);
}
