package org.hp.systinet.localization;

/**
 * An unchecked exception whose message is the text of an {@link L10n}.
 */
public class LocalizedRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public LocalizedRuntimeException() {
    }

    public LocalizedRuntimeException(L10n message) {
        super(message.getMessage());
    }

    public LocalizedRuntimeException(L10n message, Exception cause) {
        super(message.getMessage(), cause);
    }
}
